package com.oocourse;

/**
 * Stand-in for the com.oocourse input/output library, which no package registry serves. Prints
 * each line behind the seconds since initStartTimestamp().
 */
public class TimableOutput {
    private static long startTime = System.currentTimeMillis();

    public static synchronized void initStartTimestamp() {
        startTime = System.currentTimeMillis();
    }

    // Synchronized so that lines printed by several elevator threads never mix.
    public static synchronized void println(Object obj) {
        double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
        System.out.println(String.format("[%9.4f]%s", seconds, obj));
    }
}

package com.oocourse.elevator3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the com.oocourse input/output library, which no package registry serves. Reads one
 * request a line, ID-FROM-X-TO-Y, and skips with a report on standard error any line that does
 * not parse or names a floor outside -3..-1 and 1..20, or the same floor twice.
 */
public class ElevatorInput {
    private static final Pattern REQUEST =
            Pattern.compile("(\\d{1,9})-FROM-(-?\\d{1,2})-TO-(-?\\d{1,2})");
    private final BufferedReader reader;

    public ElevatorInput(InputStream inputStream) {
        this.reader =
                new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    }

    /**
     * Waits for the next valid line. Returns null at end of input.
     */
    public PersonRequest nextPersonRequest() throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher matcher = REQUEST.matcher(line.trim());
            if (matcher.matches()) {
                int from = Integer.parseInt(matcher.group(2));
                int to = Integer.parseInt(matcher.group(3));
                if (isFloor(from) && isFloor(to) && from != to) {
                    return new PersonRequest(from, to, Integer.parseInt(matcher.group(1)));
                }
            }
            System.err.println("invalid request skipped: " + line);
        }
        return null;
    }

    private static boolean isFloor(int floor) {
        return floor >= -3 && floor <= 20 && floor != 0;
    }

    public void close() throws IOException {
        reader.close();
    }
}

/*
 * Starts the output clock, then one request-reader thread and three elevator threads A, B and C,
 * each bound to its own Scheduler; the cars differ in capacity (6, 8, 7) and in milliseconds per
 * floor (400, 500, 600).
 */
import com.oocourse.TimableOutput;

public class Main extends Thread {
    public static void main(String[] args) {
        TimableOutput.initStartTimestamp();
        int volumeA;
        int volumeB;
        int volumeC;

        volumeA = 6;
        volumeB = 8;
        volumeC = 7;

        Scheduler schedulerA = new Scheduler("A");
        Scheduler schedulerB = new Scheduler("B");
        Scheduler schedulerC = new Scheduler("C");

        Thread reqProducer = new Thread(new ReqProducer());
        reqProducer.start();

        Thread elevatorA = new Thread(new Elevator(schedulerA, volumeA, 400));
        Thread elevatorB = new Thread(new Elevator(schedulerB, volumeB, 500));
        Thread elevatorC = new Thread(new Elevator(schedulerC, volumeC, 600));

        elevatorA.start();
        elevatorB.start();
        elevatorC.start();
    }
}

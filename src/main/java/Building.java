/*
 * Holds the waiting queues for every floor and coordinates idle elevator threads. The request
 * producer calls put to enqueue passengers or mark input finished, and elevators re-queue
 * transferring passengers with the two-argument put. Each Scheduler reads the floor list to plan
 * and to take passengers. Every method locks the single instance, so Wait can sleep on it and each
 * put wakes all sleepers.
 */
import com.oocourse.elevator3.PersonRequest;

import java.util.ArrayList;

public class Building {
    /**
     * Twenty-three queue slots cover floors -3 to 20 without floor 0; 3 is how many elevator
     * threads must be waiting before Wait can report termination.
     */
    private static final Building INSTANCE =
            new Building(23, 3);
    private ArrayList<Floor> floors;
    private int maxFloor;
    private boolean inputOver;
    private ArrayList<String> waitingElevators;
    private int elevNum;

    private Building(int floornum, int elevNum) {
        this.maxFloor = floornum - 1;
        this.floors = new ArrayList<>();
        for (int i = 0; i < floornum; i++) {
            Floor floor = new Floor();
            this.floors.add(floor);
        }
        this.inputOver = false;
        this.waitingElevators = new ArrayList<>();
        this.elevNum = elevNum;
    }

    public static synchronized Building getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isbuildingEmpty() {
        boolean result = true;
        for (Floor floor : floors) {
            result = result && floor.isEmpty();
        }
        return result;
    }

    public synchronized boolean isbuildingEmpty(String name) {
        boolean result = true;
        // The loop index is a queue index, which is what ispaValid expects, so for car A indices
        // 4..16 (floors 2..14) are skipped.
        for (int i = 0; i < floors.size(); i++) {
            if (Destmapper.ispaValid(i, name)) {
                result = result && floors.get(i).isEmpty();
            }
        }
        return result;
    }

    public static int maxVfloor() {
        return 20;
    }

    public static int minVfloor() {
        return -3;
    }

    // There is no floor 0: -3..-1 map to indices 0..2, 1..20 to 3..22.
    private synchronized int map(int a) {
        if (a < 0) {
            return a + 3;
        }
        return a + 2;
    }

    public synchronized ArrayList<Floor> getFloors() {
        return this.floors;
    }

    public synchronized int getMaxFloor() {
        return maxFloor;
    }

    public synchronized void put(Tagrequest tag) {
        if (tag.isOver()) {
            this.inputOver = true;
            // Waking every waiter lets parked elevators re-check the termination condition in
            // Wait.
            notifyAll();
            return;
        }
        int floor = map(tag.getReq().getFromFloor());
        floors.get(floor).put(tag);
        notifyAll();
    }

    /**
     * Re-queues a transferring passenger at the floor where they left the car, which becomes their
     * source floor. The history of cars that carried them stays.
     */
    public synchronized void put(Tagrequest tag, int parfloor) {
        int floor = map(parfloor);
        Tagrequest requeued = new Tagrequest(new PersonRequest(parfloor,
                tag.getReq().getToFloor(), tag.getReq().getPersonId()));
        // Copying the history matters because Floor.get will not hand the passenger to any car
        // already listed.
        requeued.getHistory().addAll(tag.getHistory());
        floors.get(floor).put(requeued);
        notifyAll();
    }


    public synchronized boolean Wait(String name) throws InterruptedException {
        waitingElevators.add(name);
        // Termination needs every elevator parked here, input finished and no passenger queued
        // anywhere; notifyAll wakes the other waiters so they see the same state and also return
        // true.
        if (waitingElevators.size() == elevNum && inputOver && this.isbuildingEmpty()) {
            notifyAll();
            return true;
        }
        // Any put wakes this loop, but the car resumes only once a floor it may stop at has
        // waiters; until then its name stays in waitingElevators and it sleeps again.
        while (this.isbuildingEmpty(name)) {
            System.err.println(name + " is waiting ");
            this.wait();
            System.err.println("wait over " + name);
            if (waitingElevators.size() == elevNum && inputOver && this.isbuildingEmpty()) {
                notifyAll();
                return true;
            }
        }
        waitingElevators.remove(name);
        return false;
    }
}

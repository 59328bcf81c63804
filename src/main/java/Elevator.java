/*
 * Runs one car as a thread. Each loop it unloads passengers whose mapped drop-off floor is the
 * current one, asks its Scheduler for a direction, parks in Building.Wait when there is nothing to
 * do, boards passengers headed its way and moves one floor. Passengers left at a transfer floor go
 * back through the scheduler so another car can pick them up. Every event is printed with
 * TimableOutput, and the thread ends when Wait reports that input is over and all cars are idle.
 */
import com.oocourse.TimableOutput;

import java.util.ArrayList;

public class Elevator implements Runnable {
    private ArrayList<Tagrequest> currentGroup; //电梯桶
    private Scheduler scheduler;
    private int floor;
    private boolean isOpen;
    private String name;
    private int volume; //电梯的容量
    /**
     * Milliseconds slept by move for each floor travelled; Main gives each car a different value.
     */
    private int timeUnit;

    public Elevator(Scheduler scheduler, int volume, int timeUnit) {
        this.scheduler = scheduler;
        this.currentGroup = new ArrayList<>();
        floor = 1;
        isOpen = false;
        this.name = scheduler.getName();
        this.volume = volume;
        this.timeUnit = timeUnit;
    }

    private synchronized int spaceNum() {
        return volume - currentGroup.size();
    }

    private synchronized void print(String parmsg) throws InterruptedException {
        if (parmsg.equals("open")) {
            TimableOutput.println(String.format("OPEN-%d-%s", floor, name));
        } else if (parmsg.equals("close")) {
            TimableOutput.println(String.format("CLOSE-%d-%s", floor, name));
        } else if (parmsg.equals("arrive")) {
            TimableOutput.println(String.format("ARRIVE-%d-%s", floor, name));
        }
    }

    private synchronized void print(String parmsg, int personId) throws InterruptedException {
        if (parmsg.equals("in")) {
            TimableOutput.println(String.format("IN-%d-%d-%s", personId, floor, name));
        } else if (parmsg.equals("out")) {
            TimableOutput.println(String.format("OUT-%d-%d-%s", personId, floor, name));
        }
    }

    private synchronized void release() throws InterruptedException {
        // Compares the mapped drop-off floor, not the real destination, so a passenger bound for 5
        // leaves car A at 1; those with reach false are re-queued at this floor.
        for (int i = 0; i < currentGroup.size(); i++) {
            if (Destmapper.map(currentGroup.get(i).getReq().getToFloor(), this.name).getResult()
                    == floor) {
                print("out", currentGroup.get(i).getReq().getPersonId());
                Tagrequest temp = currentGroup.remove(i);
                if (!Destmapper.map(temp.getReq().getToFloor(), this.name).isReach()) {
                    System.err.println(temp.getReq().getPersonId() + " haven't arrived, " +
                            "need transition");
                    scheduler.put(temp, floor); //放回同一集合进行二次处理
                }
                // Steps back because remove shifted the next passenger into index i.
                i--;
            }
        }
    }

    private synchronized void absorb(String dir) throws InterruptedException {
        // Floor.get already limits the batch to the free seats; recording this car's name stops it
        // from taking the same passenger again after a transfer.
        ArrayList<Tagrequest> temp = scheduler.get(floor, dir, name, spaceNum());
        for (Tagrequest tag : temp) {
            tag.getHistory().add(name);
            print("in", tag.getReq().getPersonId());
        }
        currentGroup.addAll(temp);
    }

    private synchronized void move(String dir) throws InterruptedException {
        Thread.sleep(timeUnit);
        if (dir.equals("up")) {
            // There is no floor 0, so going up from -1 lands on 1 and going down from 1 lands on
            // -1.
            if (this.floor == -1) {
                floor += 2;
            } else {
                floor += 1;
            }
        } else {
            if (this.floor == 1) {
                floor -= 2;
            } else {
                floor -= 1;
            }
        }
    }

    private synchronized boolean somebodyArrive() {
        for (Tagrequest tag : currentGroup) {
            if (Destmapper.map(tag.getReq().getToFloor(), this.name).getResult() == floor) {
                return true;
            }
        }
        return false;
    }

    private synchronized void open() throws InterruptedException {
        print("open");
        this.isOpen = true;
    }

    private synchronized void close() throws InterruptedException {
        print("close");
        this.isOpen = false;
    }

    private synchronized void closeifopen() throws InterruptedException {
        if (isOpen) {
            // Doors stay open 400 ms before closing, the same pause run takes while boarding.
            Thread.sleep(400);
            close();
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (somebodyArrive()) {
                    open();
                    release();
                    // An empty car resets to stop so the scheduleDirection call below plans from
                    // scratch through scheduleStop.
                    if (currentGroup.isEmpty()) {
                        scheduler.reset();
                    }
                }
                if (currentGroup.isEmpty()) {
                    scheduler.scheduleDirection(floor);
                }
                if (scheduler.getDirection().equals("stop")) {
                    closeifopen();
                    // Blocks until this car has a request at a floor it may stop at or the whole
                    // system is finished; true ends the loop.
                    Boolean over = scheduler.elevatorWait(name);
                    if (over) {
                        break;
                    }
                    scheduler.scheduleDirection(floor);
                }
                // Direction can still be stop if this car's floors emptied again before
                // rescheduling; the loop then starts over instead of moving.
                if (scheduler.getDirection().equals("stop")) {
                    closeifopen();
                    continue;
                }
                // Boards only when someone here wants to go the current way, a seat is free and
                // the car may stop at this floor.
                if (scheduler.inquire(floor, scheduler.getDirection(), name) && spaceNum() > 0 &&
                        Destmapper.isvaValid(floor, name)) {
                    if (!isOpen) {
                        open();
                    }
                    Thread.sleep(400);
                    absorb(scheduler.getDirection());
                    close();
                    if (somebodyArrive()) {
                        continue;
                    }
                } else {
                    closeifopen();
                }
                // Turns around at floors 20 and -3 so move never leaves the served range.
                if (floor == Building.maxVfloor() && scheduler.getDirection().equals("up")) {
                    scheduler.setDirection("down");
                } else if (floor == Building.minVfloor() && scheduler.getDirection().equals("down")) {
                    scheduler.setDirection("up");
                }
                move(scheduler.getDirection());
                print("arrive");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

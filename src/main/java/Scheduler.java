/*
 * Plans the direction of one car, named at construction, over the shared Building queues. The
 * elevator thread asks scheduleDirection to pick up, down or stop from its floor and from the
 * waiting requests at floors it may serve, then reads the result with getDirection. It uses get,
 * put and inquire to board, re-queue and probe passengers. map turns floors into queue indices, so
 * the request searches work on indices 0..22.
 */
import java.util.ArrayList;

public class Scheduler {

    private String name;
    private Building building;
    private String direction;

    public Scheduler(String name) {
        this.building = Building.getInstance();
        this.direction = "stop";
        this.name = name;
    }

    // There is no floor 0: -3..-1 map to indices 0..2, 1..20 to 3..22.
    private int map(int source) {
        if (source < 0) {
            return source + 3;
        }
        return source + 2;
    }

    public String getName() {
        return this.name;
    }

    public void setDirection(String dir) {
        this.direction = dir;
    }

    public synchronized ArrayList<Tagrequest> get(int floor, String dir, String type, int space) {
        floor = map(floor);
        return building.getFloors().get(floor).get(dir, type, space);
    }

    public synchronized void put(Tagrequest tag, int parfloor) {
        building.put(tag, parfloor);
    }

    public synchronized boolean elevatorWait(String name) throws InterruptedException {
        return building.Wait(name);
    }

    public synchronized String getDirection() {
        return direction;
    }

    public synchronized int highestRequest(String type) {
        int maxfloor = building.getMaxFloor();
        // Scans down from the top index, skipping floors this car cannot stop at, and returns the
        // first with waiters; with none it returns -1.
        for (; maxfloor >= 0; maxfloor--) {
            if (!Destmapper.ispaValid(maxfloor, type)) {
                continue;
            }
            if (!building.getFloors().get(maxfloor).isEmpty()) {
                break;
            }
        }
        return maxfloor;
    }

    /**
     * Mirror of highestRequest scanning upward; with no waiters it returns getMaxFloor() + 1,
     * which is 23.
     */
    public synchronized int lowestRequest(String type) {
        int minfloor = 0;
        for (; minfloor <= building.getMaxFloor(); minfloor++) {
            if (!Destmapper.ispaValid(minfloor, type)) {
                continue;
            }
            if (!building.getFloors().get(minfloor).isEmpty()) {
                break;
            }
        }
        return minfloor;
    }

    public synchronized void reset() {
        this.direction = "stop";
    }

    public synchronized boolean inquire(int floor, String dir, String type) {
        int mapfloor = map(floor);
        if (dir.equals("up")) {
            return building.getFloors().get(mapfloor).hasUp(type);
        } else {
            return building.getFloors().get(mapfloor).hasDown(type);
        }
    }

    /**
     * Picks a direction for a stopped car from its queue index. Between the lowest and highest
     * waiting floors it heads for the nearer one: at index 10 with lowest 8 and highest 20, 2 < 10
     * gives down. At either end it follows the requests on its own floor.
     */
    void scheduleStop(int mapfloor) {
        if (mapfloor < lowestRequest(this.name)) {
            direction = "up";
        } else if (mapfloor == lowestRequest(this.name)) {
            if (building.getFloors().get(mapfloor).hasDown(this.name)) {
                direction = "down";
            } else {
                direction = "up";
            }
        } else if (lowestRequest(this.name) < mapfloor && mapfloor < highestRequest(this.name)) {
            if (mapfloor - lowestRequest(this.name) < highestRequest(this.name) - mapfloor) {
                direction = "down";
            } else {
                direction = "up";
            }
        } else if (mapfloor == highestRequest(this.name)) {
            if (building.getFloors().get(mapfloor).hasUp(this.name)) {
                direction = "up";
            } else {
                direction = "down";
            }
        } else {
            direction = "down";
        }
    }

    public synchronized void scheduleDirection(int parfloor) {
        int mapfloor = map(parfloor);
        // With nothing this car can serve, it stops if it may stop here and otherwise drifts
        // toward a floor it may use: every car may stop at 1 and 15, so floors below 1 go up, 2..7
        // go down, 8..14 go up and those above 15 go down.
        if (building.isbuildingEmpty(this.name)) {
            if (Destmapper.isvaValid(parfloor, name)) {
                direction = "stop";
            } else if (parfloor < 1) {
                direction = "up";
            } else if (parfloor > 1 && parfloor <= 7) {
                direction = "down";
            } else if (parfloor >= 8 && parfloor < 15) {
                direction = "up";
            } else if (parfloor > 15) {
                direction = "down";
            }
        } else if (mapfloor == building.getMaxFloor() || mapfloor == 0) {
            if (mapfloor == building.getMaxFloor()) {
                direction = "down";
            } else {
                direction = "up";
            }
        } else if (direction.equals("up") && mapfloor < highestRequest(this.name) ||
                direction.equals("down") && mapfloor > lowestRequest(this.name)) {
            return;
        } else if (direction.equals("up") && mapfloor >= highestRequest(this.name)) {
            if (mapfloor > highestRequest(this.name)) {
                direction = "down";
            } else {
                if (building.getFloors().get(mapfloor).hasUp(this.name)) {
                    direction = "up";
                } else {
                    direction = "down";
                }
            }
        } else if (direction.equals("down") && mapfloor <= lowestRequest(this.name)) {
            if (mapfloor < lowestRequest(this.name)) {
                direction = "up";
            } else {
                if (building.getFloors().get(mapfloor).hasDown(this.name)) {
                    direction = "down";
                } else {
                    direction = "up";
                }
            }
        } else if (direction.equals("stop")) {
            scheduleStop(mapfloor);
        }
    }
}

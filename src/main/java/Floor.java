/*
 * Queues the passengers waiting on one floor; Building creates one per floor and all access goes
 * through synchronized methods. Elevators take passengers with get and Scheduler probes with hasUp
 * and hasDown, all judging direction by the car's mapped drop-off floor rather than the real
 * destination.
 */
import java.util.ArrayList;

public class Floor {
    private ArrayList<Tagrequest> group;

    public Floor() {
        group = new ArrayList<>();
    }

    public synchronized ArrayList<Tagrequest> get(String dir, String type, int space) {
        ArrayList<Tagrequest> temp;
        ArrayList<Tagrequest> temp2;
        temp = new ArrayList<>();
        if (dir.equals("up")) {
            for (int i = group.size() - 1; i >= 0; i--) {
                if (Destmapper.map(group.get(i).getReq().getToFloor(), type).getResult() >
                        group.get(i).getReq().getFromFloor()) {
                    temp.add(group.remove(i));
                }
            }
        } else {
            for (int i = group.size() - 1; i >= 0; i--) {
                if (Destmapper.map(group.get(i).getReq().getToFloor(), type).getResult() <
                        group.get(i).getReq().getFromFloor()) {
                    temp.add(group.remove(i));
                }
            }
        }
        temp2 = new ArrayList<>();
        temp2.addAll(temp);
        temp.clear();
        // Passengers whose history already names this car go back to the queue instead of
        // boarding.
        for (int i = temp2.size() - 1; i >= 0; i--) {
            if (temp2.get(i).getHistory().contains(type)) {
                //上电梯到下电梯，不能达成。
                group.add(temp2.remove(i));
            }
        }

        // Example: group [p1, p2, p3], all going up, with space 2 gives temp2 [p3, p2, p1]; this
        // trim returns p3 to the queue and hands back [p2, p1], so earlier arrivals board first.
        while (temp2.size() > space) {
            group.add(temp2.remove(0));
        }

        return temp2;
    }

    public synchronized void put(Tagrequest tag) {
        group.add(tag);
    }

    public synchronized boolean isEmpty() {
        return group.isEmpty();
    }

    public synchronized boolean hasUp(String type) {
        for (Tagrequest tag : group) {
            if (Destmapper.map(tag.getReq().getToFloor(), type).getResult() >
                    tag.getReq().getFromFloor()) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasDown(String type) {
        for (Tagrequest tag : group) {
            if (Destmapper.map(tag.getReq().getToFloor(), type).getResult() <
                    tag.getReq().getFromFloor()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Checks the routing rules on their own: Destmapper.map gives each car's drop floor and reach flag
 * for a wanted floor, Destmapper's two validity checks decide where a car stops, and Floor and
 * Building decide which queued passengers go to which car. Floor.get removes what it hands out, so
 * the later assertions in floorHandsOnByDirectionSpaceAndHistory depend on the earlier calls.
 * Building is a shared instance, so the last test assumes no other test left passengers waiting in
 * it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oocourse.elevator3.PersonRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The rules the rides rest on: where each car drops a passenger, where it stops, and which
 * waiting passengers a floor hands to it.
 */
public class RulesTest {
    private static void assertMap(int source, String name, int result, boolean reach) {
        MapResult mapResult = Destmapper.map(source, name);
        assertEquals(name + " to " + source, result, mapResult.getResult());
        assertEquals(name + " to " + source, reach, mapResult.isReach());
    }

    private static Tagrequest tag(int id, int from, int to) {
        return new Tagrequest(new PersonRequest(from, to, id));
    }

    private static ArrayList<Integer> ids(ArrayList<Tagrequest> tags) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Tagrequest tag : tags) {
            ids.add(tag.getReq().getPersonId());
        }
        return ids;
    }

    @Test
    public void mapGivesDropFloorAndReach() {
        assertMap(5, "A", 1, false);
        assertMap(10, "A", 15, false);
        assertMap(-3, "A", -3, true);
        assertMap(-3, "B", 1, false);
        assertMap(3, "B", 5, false);
        assertMap(17, "B", 15, false);
        assertMap(4, "B", 4, true);
        assertMap(-2, "C", 1, false);
        assertMap(2, "C", 1, false);
        assertMap(6, "C", 7, false);
        assertMap(18, "C", 15, false);
        assertMap(9, "C", 9, true);
    }

    @Test
    public void slotAndFloorStopsAgree() {
        for (String name : new String[] {"A", "B", "C"}) {
            int slot = 0;
            // slot counts floors from -3 while skipping 0, so floors -3 to -1 are slots 0 to 2 and
            // floor 1 is slot 3; the check by slot must agree with the check by floor for every
            // floor.
            for (int floor = -3; floor <= 20; floor++) {
                if (floor == 0) {
                    continue;
                }
                assertEquals(name + " at " + floor, Destmapper.isvaValid(floor, name),
                        Destmapper.ispaValid(slot, name));
                // Every trip a car serves ends where that car stops.
                assertTrue(Destmapper.isvaValid(Destmapper.map(floor, name).getResult(), name));
                slot++;
            }
        }
    }

    @Test
    public void floorHandsOnByDirectionSpaceAndHistory() {
        Floor floor = new Floor();
        floor.put(tag(1, 4, 8));
        floor.put(tag(2, 4, 9));
        floor.put(tag(3, 4, 2));
        floor.put(tag(4, 4, 3));
        Tagrequest rode = tag(5, 4, 6);
        rode.getHistory().add("B");
        floor.put(rode);
        // B drops a passenger bound for 3 at 5, so 4 goes up with B. The oldest two of 1, 2 and 4
        // fit, and 5 already rode B.
        assertEquals(Arrays.asList(2, 1), ids(floor.get("up", "B", 2)));
        assertEquals(Arrays.asList(3), ids(floor.get("down", "B", 8)));
        assertEquals(Arrays.asList(4), ids(floor.get("up", "B", 8)));
        // Passenger 4 was removed by the call before, so asking again gives nothing.
        assertTrue(floor.get("up", "B", 8).isEmpty());
        // The history only bars B, so passenger 5 is still handed to C.
        assertEquals(Arrays.asList(5), ids(floor.get("up", "C", 8)));
        assertTrue(floor.isEmpty());
    }

    @Test
    public void requeuedPassengerGoesTowardDropFloorFromTransferFloor() {
        Building building = Building.getInstance();
        Tagrequest tag = tag(7, 2, 3);
        tag.getHistory().add("B");
        building.put(tag, 5);
        // By the same slot counting, index 7 is floor 5, where the passenger was put.
        Floor five = building.getFloors().get(7);
        // B would drop them right here, so B is not offered them either way.
        assertFalse(five.hasUp("B") || five.hasDown("B"));
        assertFalse(five.hasUp("C"));
        assertTrue(five.get("up", "C", 7).isEmpty());
        ArrayList<Tagrequest> taken = five.get("down", "C", 7);
        assertEquals(Arrays.asList(7), ids(taken));
        // Handing the passenger out does not add C to the history; only B stays.
        assertEquals(Arrays.asList("B"), taken.get(0).getHistory());
        // Taking the only passenger leaves the shared Building with nobody waiting.
        assertTrue(building.isbuildingEmpty());
    }
}

/*
 * Reads passenger requests from standard input on its own thread and hands each one to the shared
 * Building wrapped in a Tagrequest. A null request ends input: it is sent as a Tagrequest with the
 * over flag set, which lets idle elevators finish, and then the reader is closed.
 */
import com.oocourse.elevator3.ElevatorInput;
import com.oocourse.elevator3.PersonRequest;

public class ReqProducer implements Runnable {
    private Building building;

    public ReqProducer() {
        this.building = Building.getInstance();
    }

    @Override
    public void run() {
        try {
            ElevatorInput elevatorInput = new ElevatorInput(System.in);
            while (true) {
                PersonRequest request = elevatorInput.nextPersonRequest();
                Tagrequest tag = new Tagrequest(request);
                if (request == null) {
                    tag.setOver(true);
                    building.put(tag);
                    elevatorInput.close();
                    break;
                } else {
                    tag.setOver(false);
                    building.put(tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

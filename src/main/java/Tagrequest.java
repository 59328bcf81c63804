/*
 * Wraps a PersonRequest with an end-of-input flag and the names of the cars that have carried the
 * passenger; Floor.get checks these names so no car boards the same passenger twice.
 */
import com.oocourse.elevator3.PersonRequest;

import java.util.ArrayList;

public class Tagrequest {
    private PersonRequest req;
    private boolean isOver; //不是真的over，只是结束电梯进程(无请求了)
    private ArrayList<String> history;

    public Tagrequest(PersonRequest req) {
        this.req = req;
        this.isOver = false;
        this.history = new ArrayList<String>();
    }

    public synchronized boolean isOver() {
        return this.isOver;
    }

    public synchronized void setOver(boolean parisOver) {
        this.isOver = parisOver;
    }

    public PersonRequest getReq() {
        return this.req;
    }

    public ArrayList<String> getHistory() {
        return history;
    }
}

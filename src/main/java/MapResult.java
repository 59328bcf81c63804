/**
 * Holds a car's drop-off floor for a passenger and whether that floor is the final destination.
 */
public class MapResult {
    private boolean reach;
    private int result;

    public synchronized void setReach(boolean reach) {
        this.reach = reach;
    }

    public synchronized void setResult(int result) {
        this.result = result;
    }

    public synchronized int getResult() {
        return result;
    }

    public synchronized boolean isReach() {
        return reach;
    }


}

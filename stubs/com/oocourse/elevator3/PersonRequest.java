package com.oocourse.elevator3;

/**
 * Stand-in for the com.oocourse input/output library, which no package registry serves. One
 * person's trip from fromFloor to toFloor.
 */
public class PersonRequest {
    private final int fromFloor;
    private final int toFloor;
    private final int personId;

    public PersonRequest(int fromFloor, int toFloor, int personId) {
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.personId = personId;
    }

    public int getFromFloor() {
        return fromFloor;
    }

    public int getToFloor() {
        return toFloor;
    }

    public int getPersonId() {
        return personId;
    }
}

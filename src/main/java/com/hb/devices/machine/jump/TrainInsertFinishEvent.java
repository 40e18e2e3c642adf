/*
 * Event carrying a single string id, set by its constructor.
 */
package com.hb.devices.machine.jump;

public class TrainInsertFinishEvent {
    public String tId;

    public TrainInsertFinishEvent(String tId) {
        this.tId = tId;
    }
}

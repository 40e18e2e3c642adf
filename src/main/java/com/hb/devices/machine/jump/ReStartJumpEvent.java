/*
 * Event carrying one integer sport type, set by its constructor.
 */
package com.hb.devices.machine.jump;

public class ReStartJumpEvent {

    public int sportType;

    public ReStartJumpEvent(int sportType) {
        this.sportType = sportType;
    }
}

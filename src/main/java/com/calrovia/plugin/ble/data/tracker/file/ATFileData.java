package com.calrovia.plugin.ble.data.tracker.file;

import com.calrovia.plugin.ble.data.tracker.ATDeviceData;

/**
 * A frame of the file transfer: parsed from the device's bytes, or built by the app from a command
 * and written with toBytes. Frames are little-endian.
 */
public abstract class ATFileData extends ATDeviceData {

    protected int sessionId;
    protected ATFileState state;

    public ATFileData(ATFileCmd cmd) {
        super(null);
        this.cmd = cmd.getValue();
    }

    public ATFileData(byte[] data) {
        super(data);
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public ATFileState getState() {
        return state;
    }

    public void setState(ATFileState state) {
        this.state = state;
    }

    public abstract byte[] toBytes();
}

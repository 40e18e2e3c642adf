package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Dial transfer status frame: dial index and status (1 byte each, 0 = done).
 */
public class ATDialSyncStatusData extends ATDeviceData {
    private int index;
    private int status;

    public ATDialSyncStatusData(byte[] srcData) {
        super(srcData);
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.index = buffer.get() & 0xFF;
            this.status = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATDialSyncStatusData{" + "index=" + index + ", status=" + status + '}';
    }
}

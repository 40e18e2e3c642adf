package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Reply to a dial information push: dial index and result (1 byte each, 0 = accepted).
 */
public class ATDialInfoResp extends ATDeviceData {
    private int index;
    private int result;

    public ATDialInfoResp(byte[] srcData) {
        super(srcData);
    }

    public int getIndex() {
        return index;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.index = buffer.get() & 0xFF;
            this.result = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATDialInfoResp{" + "index=" + index + ", result=" + result + '}';
    }
}

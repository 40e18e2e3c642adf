package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Device log frame: the rest of the frame as text.
 */
public class ATLogData extends ATDeviceData {
    private String log;

    public ATLogData(byte[] srcData) {
        super(srcData);
    }

    public String getLog() {
        return log;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            byte[] text = new byte[buffer.remaining()];
            buffer.get(text);
            this.log = new String(text, java.nio.charset.StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATLogData{" + "log=" + log + '}';
    }
}

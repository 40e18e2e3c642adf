package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.IDeviceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A record reported by an activity tracker, parsed from its frame when constructed, with the
 * broadcast id of the device that sent it.
 */
public abstract class ATDeviceData extends com.calrovia.ble.bean.ATDeviceData {

    protected String broadcastId;

    public ATDeviceData(byte[] srcData) {
        super(srcData);
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * Formats a frame time stamp (seconds since 1970) as local date and time.
     */
    public String formatUtcTime(int utc) {
        return IDeviceData.utcToString(IDeviceData.formatVendorUtc(utc));
    }

    /**
     * The frame as a big-endian buffer positioned after the command byte, which it stores in cmd.
     */
    protected ByteBuffer open(byte[] frame) {
        ByteBuffer buffer = ByteBuffer.wrap(frame).order(ByteOrder.BIG_ENDIAN);
        this.cmd = toUnsignedInt(buffer.get());
        return buffer;
    }

    /**
     * Reads a text field: one length byte, then that many UTF-8 bytes.
     */
    protected static String readString(ByteBuffer buffer) {
        int length = buffer.get() & 0xFF;
        byte[] text = new byte[length];
        buffer.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }
}

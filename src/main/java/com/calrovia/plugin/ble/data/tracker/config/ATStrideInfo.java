/*
 * Carries the walking and running stride lengths in centimetres as config item 0x1C, a two-byte
 * payload of one unsigned byte each, walking first. The no-arg constructor plus the setters build
 * it for sending, and the byte-array constructor decodes the device's copy.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Walking and running stride in centimetres.
 */
public class ATStrideInfo extends ATConfigItem {
    private int walkingStride;
    private int runningStride;

    /**
     * Both strides stay at 0 until they are set.
     */
    public ATStrideInfo() {
        this.type = 0x1C;
    }

    public ATStrideInfo(byte[] bytes) {
        this.type = 0x1C;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Each stride is read unsigned, so 0xA0 is 160 cm.
            this.walkingStride = buffer.get() & 0xFF;
            this.runningStride = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getWalkingStride() {
        return walkingStride;
    }

    public void setWalkingStride(int walkingStride) {
        this.walkingStride = walkingStride;
    }

    public int getRunningStride() {
        return runningStride;
    }

    public void setRunningStride(int runningStride) {
        this.runningStride = runningStride;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // The cast keeps only the low 8 bits, so strides above 255 cm do not fit: 260 would go out
        // as 4.
        payload.put((byte) walkingStride);
        payload.put((byte) runningStride);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATStrideInfo{" + "walkingStride=" + walkingStride + ", runningStride=" + runningStride + '}';
    }
}

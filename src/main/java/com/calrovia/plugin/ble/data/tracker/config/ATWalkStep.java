/*
 * Represents the target step setting with item type 0x2e, built either from a short or from a
 * payload, and encodes back to a four-byte record.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATWalkStep extends ATConfigItem {
    /**
     * 目标步数
     */
    private int targetStep;


    public ATWalkStep(short targetStep) {
        this.targetStep = targetStep;
        this.type = 0x2e;
    }

    public ATWalkStep(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) return;
        this.type = 0x2e;
        //解析data区域
        try {
            //目标步数
            targetStep = ByteUtils.toUnsignedInt(ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).getShort());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encodeCmdBytes() {
        // Layout is type, length 2, then the big-endian target, so 10000 encodes as 2E 02 27 10;
        // the copy trims the 20-byte buffer to the 4 bytes written.
        ByteBuffer order = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        order.put((byte) this.type);
        order.put((byte) 2);
        order.putShort((short) targetStep);
        return Arrays.copyOf(order.array(), order.position());
    }

    @Override
    public int getCmd() {
        return 0;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(short targetStep) {
        this.targetStep = targetStep;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return new StringBuilder("ATWalkStep{")
                .append("targetStep=")
                .append(targetStep)
                .append('}')
                .toString();
    }
}

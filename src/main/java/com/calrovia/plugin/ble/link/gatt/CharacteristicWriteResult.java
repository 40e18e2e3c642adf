/*
 * Holds the outcome of one characteristic write: target service and characteristic, the bytes
 * sent, command and write mode, an optional message key, the frame's position within a multi-frame
 * send, and a success flag. Callers fill it through setters and read it back, and
 * GattLinkBase.postCharacteristicWrite receives it alongside the raw value. isFrameComplete
 * compares frame index with frame count. toString renders bytes and UUIDs through the byte and
 * address helpers for logging.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class CharacteristicWriteResult {
    private String msgKey;
    private int cmd;
    private int writeMode;
    private UUID service;
    private UUID characteristic;
    private byte[] data;
    private int length;
    private int frameIndex;
    private int frameCount;
    private boolean success;

    public String getMsgKey() {
        return msgKey;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public void setService(UUID service) {
        this.service = service;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setWriteMode(int writeMode) {
        this.writeMode = writeMode;
    }

    public void setCharacteristic(UUID characteristic) {
        this.characteristic = characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public UUID getService() {
        return service;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getCmd() {
        return cmd;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getWriteMode() {
        return writeMode;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Null and empty keys are treated the same: both return false.
     */
    public boolean hasMsgKey() {
        return msgKey != null && msgKey.length() > 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * With frameCount 3, this is true only once frameIndex has been set to 3. A fresh object has
     * both at 0 and so already reads as complete.
     */
    public boolean isFrameComplete() {
        return frameCount == frameIndex;
    }

    @Override
    public String toString() {
        // Data is rendered as hex and the UUIDs go through the address formatter; fields that were
        // never set are passed to them as null.
        return "IBGattPacket{" +
                "msgKey='" + msgKey + '\'' +
                ", data=" + ByteUtils.toHexString(data) +
                ", service=" + AddressUtils.formatUuid(service) +
                ", characteristic=" + AddressUtils.formatUuid(characteristic) +
                ", cmd=" + cmd +
                ", length=" + length +
                ", writeMode=" + writeMode +
                ", frameIndex=" + frameIndex +
                ", frameCount=" + frameCount +
                '}';
    }
}

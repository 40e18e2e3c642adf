/*
 * Holds one queued GATT operation for GattOperationQueue. The action, service and characteristic
 * are fixed at construction. The payload, write type, command, message key, frame position and MTU
 * are set afterwards and stay null or zero until then. The queue reads the action and target to
 * start the operation. IBGattHandler copies the write fields into the write result when the write
 * callback arrives.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

/**
 * One queued GATT operation: what to do (read, write, enable or disable notifications, request an
 * MTU, or a completion marker), on which service and characteristic, and the bytes of a write with
 * their frame position.
 */
public class GattErrorCode {

    private final CharacteristicAction action;
    private final UUID service;
    private final UUID characteristic;
    /**
     * The array is kept as given, so changing it after queuing changes the bytes the queue writes.
     */
    private byte[] data;
    /**
     * Passed to setWriteType on the characteristic right before the write starts.
     */
    private int writeType;
    private int cmd;
    private String msgKey;
    private int frameIndex;
    private int frameCount;
    private int mtu;

    public GattErrorCode(CharacteristicAction action, UUID service, UUID characteristic) {
        this.action = action;
        this.service = service;
        this.characteristic = characteristic;
    }

    public CharacteristicAction getAction() {
        return action;
    }

    public UUID getService() {
        return service;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWriteType() {
        return writeType;
    }

    public void setWriteType(int writeType) {
        this.writeType = writeType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Index and count are set together. They are carried into the write result and printed as
     * index/count, for example 2/5.
     */
    public void setFrame(int frameIndex, int frameCount) {
        this.frameIndex = frameIndex;
        this.frameCount = frameCount;
    }

    public int getMtu() {
        return mtu;
    }

    /**
     * Read only by the RequestMtu action, which passes it to requestMtu.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /**
     * Markers complete at once; they report the end of a group of operations.
     */
    public boolean isMarker() {
        // Only these three actions are markers. Every other action waits for a GATT callback, a
        // failed start or a timeout.
        return action == CharacteristicAction.EnableDone || action == CharacteristicAction.DisableDone
                || action == CharacteristicAction.ReadDone;
    }

    @Override
    public String toString() {
        // Null data prints as "null", and any other payload prints as hex.
        return "GattEvent{action=" + action + ", service=" + AddressUtils.formatUuid(service) + ", characteristic="
                + AddressUtils.formatUuid(characteristic) + ", cmd=" + cmd + ", frame=" + frameIndex + "/" + frameCount
                + ", data=" + (data == null ? "null" : ByteUtils.toHexString(data)) + '}';
    }
}

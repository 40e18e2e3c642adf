package com.calrovia.plugin.ble.device.ancs;

import com.calrovia.ble.util.ByteUtils;

/**
 * A packet read from a device, keeping its raw bytes, with the number readers packets share.
 */
public abstract class PacketBase {

    protected byte[] data;

    public byte[] getData() {
        return data;
    }

    public String getHexString() {
        return ByteUtils.toHexString(data);
    }

    protected static int unsignedByte(byte value) {
        return value & 0xFF;
    }

    protected static int unsignedShort(short value) {
        return value & 0xFFFF;
    }

    /**
     * Up to four bytes as a big-endian number.
     */
    protected static int bytesToInt(byte[] bytes) {
        return ByteUtils.bytesToInt(bytes);
    }

    /**
     * Two bytes as a big-endian unsigned number.
     */
    protected static int bytesToUnsignedShort(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
}

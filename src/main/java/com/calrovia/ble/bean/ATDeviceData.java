/*
 * Holds one raw device packet and its command code, and gives subclasses helpers for turning bytes
 * into unsigned ints. The constructor stores the bytes and then calls parse on them straight away.
 * Because of that order, a subclass field that parse sets must not have its own initializer, since
 * those initializers run after this constructor returns and would overwrite it.
 */
package com.calrovia.ble.bean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ATDeviceData implements IPacketDecoder {

    public byte[] srcData;
    public int cmd;

    public ATDeviceData(byte[] srcCode) {
        this.srcData = srcCode;
        this.parse(this.srcData);
    }

    /**
     * Masking with 0xFF drops sign extension, so byte -1 becomes 255.
     */
    public int toUnsignedInt(byte mByte) {
        return mByte & 0xFF;
    }

    public int toUnsignedInt(short mShort) {
        return mShort & 0xFFFF;
    }

    /**
     * Reads the first four bytes in the given order and returns them as a signed int, so FF FF FF
     * FF gives -1. With fewer than four bytes the read throws, and the method returns 0.
     */
    public int byte2Uint32(byte[] bBytes, ByteOrder mByteOrder) {
        try {
            return ByteBuffer.wrap(bBytes).order(mByteOrder).getInt();
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }

    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    /**
     * @return the srcData
     */
    public byte[] getSrcData() {
        return srcData;
    }

    /**
     * @param cmd
     *            the cmd to set
     */
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    /**
     * @param srcData
     *            the srcData to set
     */
    public void setSrcData(byte[] srcData) {
        this.srcData = srcData;
    }


}

/*
 * Base for the OTA TLV blocks, holding tag, length and data plus two byte helpers used by the
 * subclasses' toBytes methods.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class TlvBlock {

    public int tag;
    public int length;
    public byte[] data;

    /**
     * Returns exactly length bytes, cut or zero-padded: a 2-byte string with length 5 gives its 2
     * bytes then 3 zeros; null when the string yields no bytes.
     */
    public byte[] encodeString(String value, int length) {
        byte[] bytes = ByteUtils.stringToBytes(value);
        if (null != bytes && bytes.length > 0) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(bytes, 0, bytes.length > length ? length : bytes.length);
            return byteBuffer.array();
        }
        return null;
    }

    /**
     * Returns the ByteUtils CRC-32 of data as bytes in little-endian order.
     */
    public byte[] encodeLittleEndian(byte[] data) {
        return ByteUtils.getCrc32(data, ByteOrder.LITTLE_ENDIAN);
    }
}

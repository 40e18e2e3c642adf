/*
 * Builds the OTA header record by joining the file-descriptor and sub-binary descriptor records,
 * framing them behind a tag and a 2-byte length, and prefixing a 4-byte CRC-32 of the bytes that
 * follow. Returns null when either descriptor is unset or serialises to null or empty.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import android.util.Log;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TlvOtaHeader extends TlvBlock {

    private int crcHdr;
    private TlvOtaFileDesc otaDesc;
    private TlvSubBinDesc binDesc;

    public TlvOtaHeader() {
        this.tag = TlvTagType.Hdr.getCode();
    }

    public void setOtaDesc(TlvOtaFileDesc otaDesc) {
        this.otaDesc = otaDesc;
    }

    public void setBinDesc(TlvSubBinDesc binDesc) {
        this.binDesc = binDesc;
    }

    public byte[] toBytes() {
        if (null == otaDesc || null == binDesc) {
            return null;
        }
        byte[] otaBytes = otaDesc.toBytes();
        byte[] binBytes = binDesc.toBytes();

        if (otaBytes == null || binBytes == null || otaBytes.length == 0 || binBytes.length == 0) {
            return null;
        }

        // The buffer is sized to the two records exactly, so tlvContent has no trailing padding.
        ByteBuffer buffer = ByteBuffer.allocate(otaBytes.length + binBytes.length).order(ByteOrder.LITTLE_ENDIAN);

        buffer.put(otaBytes);
        buffer.put(binBytes);

        byte[] tlvContent = buffer.array();
        Log.e("LS-BLE", "tlvContent=" + tlvContent.length + "; bytes=" + ByteUtils.toHexString(tlvContent));
        encodeLittleEndian(tlvContent);
        int contentLength = tlvContent.length;
        // Layout: a 4-byte slot holding 0 for now, then tag, 16-bit content length and content;
        // the slot is overwritten below once the CRC is known.
        buffer = ByteBuffer.allocate(4 + 1 + 2 + otaBytes.length + binBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0);
        buffer.put((byte) tag);
        buffer.putShort((short) contentLength);
        buffer.put(tlvContent);

        byte[] lastByte = buffer.array();

        // checksum over the 99 bytes following the 4-byte checksum slot
        byte[] cantacontent = new byte[99];
        // 99 covers tag (1) + length (2) + 96 content bytes, so with the 24-byte file descriptor
        // it spans the whole body exactly when the sub-binary record is 72 bytes.
        System.arraycopy(lastByte, 4, cantacontent, 0, 99);

        cantacontent = ByteUtils.getCrc32(cantacontent, ByteOrder.LITTLE_ENDIAN);
        lastByte[0] = cantacontent[0];
        lastByte[1] = cantacontent[1];
        lastByte[2] = cantacontent[2];
        lastByte[3] = cantacontent[3];
        return lastByte;
    }

    @Override
    public String toString() {
        return "LSTlvOtagHdr{" + "u32CrcHdr=" + crcHdr + ", otaDesc=" + otaDesc + ", binDesc=" + binDesc + ", tag=" + tag + ", len=" + length + ", data=" + Arrays.toString(data) + '}';
    }
}

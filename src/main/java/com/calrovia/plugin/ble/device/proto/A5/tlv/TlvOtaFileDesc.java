/*
 * Serialises an OTA file descriptor into a 24-byte little-endian TLV record tagged FileDesc, with
 * the model and hardware version packed into fixed 5- and 3-byte fields.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TlvOtaFileDesc extends TlvBlock {

    private int subBinCount;
    private String model;
    private String hardVer;
    private int offsetBinData;
    private int lenBinData;
    private int crcBinData;

    public TlvOtaFileDesc() {
        this.tag = TlvTagType.FileDesc.getCode();
    }

    public void setOffsetBinData(int offsetBinData) {
        this.offsetBinData = offsetBinData;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public byte[] toBytes() {
        // Both strings go through encodeString; if either yields no bytes the whole record is
        // null.
        byte[] modelBytes = encodeString(model, 5);
        byte[] hardBytes = encodeString(hardVer, 3);
        if (null == modelBytes || null == hardBytes) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(100).order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put((byte) tag);
        // 0x0015 is 21, the body size after tag and length: 1 + 5 + 3 + 4 + 4 + 4.
        byteBuffer.putShort((short) 0x0015);
        // A count of 1 is always written here.
        byteBuffer.put((byte) 1);
        byteBuffer.put(modelBytes);
        byteBuffer.put(hardBytes);
        // The three ints are written low byte first because of the buffer's byte order.
        byteBuffer.putInt(offsetBinData);
        byteBuffer.putInt(lenBinData);
        byteBuffer.putInt(crcBinData);

        byte[] bytes = byteBuffer.array();
        // Trims the 100-byte buffer to the 24 bytes written.
        bytes = Arrays.copyOf(bytes, byteBuffer.position());
        return bytes;
    }

    public void setLenBinData(int lenBinData) {
        this.lenBinData = lenBinData;
    }

    public void setHardVer(String hardVer) {
        this.hardVer = hardVer;
    }


    public void setCrcBinData(int crcBinData) {
        this.crcBinData = crcBinData;
    }


    @Override
    public String toString() {
        return "LSTlvOtaFileDesc{" + "u8CntSubBin=" + subBinCount + ", model='" + model + '\'' + ", hardVer='" + hardVer + '\'' + ", u32OffsetBinData=" + offsetBinData + ", u32LenBinData=" + lenBinData + ", u32CrcBinData=" + crcBinData + '}';
    }
}

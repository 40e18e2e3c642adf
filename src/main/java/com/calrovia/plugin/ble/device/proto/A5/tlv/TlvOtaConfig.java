/*
 * Holds the fields of an OTA binary configuration block and serialises them with toBytes into a
 * fixed-size little-endian TLV record. Setters fill the fields before toBytes is called; the
 * constructor fixes the tag to the BinCfg code.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TlvOtaConfig extends TlvBlock {

    private int binOtaType;
    private int comprsType;
    private int chipIdx;
    private int addrLoad;
    private int sizeComprsBlock;
    private int offsetOtaFile;
    private int sizeComprsed;
    private int crcComprsed;
    private int sizeSource;
    private int crcSource;
    private int offsetVersion;

    public TlvOtaConfig() {
        this.tag = TlvTagType.BinCfg.getCode();
    }

    public int getSizeComprsed() {
        return sizeComprsed;
    }

    public void setBinOtaType(int binOtaType) {
        this.binOtaType = binOtaType;
    }

    public int getCrcComprsed() {
        return crcComprsed;
    }

    public void setComprsType(int comprsType) {
        this.comprsType = comprsType;
    }

    public void setChipIdx(int chipIdx) {
        this.chipIdx = chipIdx;
    }

    /**
     * Layout: tag (1 byte), length 0x0021 (2), three single bytes, a 4-byte constant, a 2-byte
     * block size, then six 4-byte ints; the body after tag and length is 3 + 4 + 2 + 24 = 33
     * bytes, matching 0x21, and the whole record is 36 bytes.
     */
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) tag);
        byteBuffer.putShort((short) 0x0021);
        // Each of these values is cast to a byte, so only its low 8 bits are written.
        byteBuffer.put((byte) binOtaType);
        byteBuffer.put((byte) comprsType);
        byteBuffer.put((byte) chipIdx);
        byteBuffer.putInt(0x7FFFFFFF);
        // The cast to short keeps only the low 16 bits; 70000 would be written as 4464.
        byteBuffer.putShort((short) sizeComprsBlock);
        byteBuffer.putInt(offsetOtaFile);

        byteBuffer.putInt(sizeComprsed);
        byteBuffer.putInt(crcComprsed);
        byteBuffer.putInt(sizeSource);
        byteBuffer.putInt(crcSource);
        byteBuffer.putInt(offsetVersion);

        byte[] bytes = byteBuffer.array();
        // The 200-byte buffer is cut to the bytes actually written, so the result is 36 bytes
        // long.
        bytes = Arrays.copyOf(bytes, byteBuffer.position());
        return bytes;
    }

    public void setAddrLoad(int addrLoad) {
        this.addrLoad = addrLoad;
    }

    public void setSizeComprsBlock(int sizeComprsBlock) {
        this.sizeComprsBlock = sizeComprsBlock;
    }

    public void setOffsetOtaFile(int offsetOtaFile) {
        this.offsetOtaFile = offsetOtaFile;
    }

    public void setSizeComprsed(int sizeComprsed) {
        this.sizeComprsed = sizeComprsed;
    }

    public void setCrcComprsed(int crcComprsed) {
        this.crcComprsed = crcComprsed;
    }

    public void setSizeSource(int sizeSource) {
        this.sizeSource = sizeSource;
    }

    public void setCrcSource(int crcSource) {
        this.crcSource = crcSource;
    }

    public void setOffsetVersion(int offsetVersion) {
        this.offsetVersion = offsetVersion;
    }

    @Override
    public String toString() {
        return "LSTlvOtaConfig{" + "u8BinOtaType=" + binOtaType + ", u8ComprsType=" + comprsType + ", u8ChipIdx=" + chipIdx + ", u32AddrLoad=" + addrLoad + ", u16SizeComprsBlock=" + sizeComprsBlock + ", u32OffsetOtaFile=" + offsetOtaFile + ", u32SizeComprsed=" + sizeComprsed + ", u32CrcComprsed=" + crcComprsed + ", u32SizeSource=" + sizeSource + ", u32CrcSource=" + crcSource + ", u32OffsetVersion=" + offsetVersion + '}';
    }
}

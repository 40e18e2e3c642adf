/*
 * Wraps a resource binary and file name into one packet, built once in the constructor and
 * returned by getPacket. The packet holds the CRC-32 of a fixed-value resource header, that
 * header, a file header with magic, size and padded name, the binary, and the header again. The
 * header alone is kept in resHeader.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TlvResBin extends TlvBlock {

    private int chipIdx;
    private int chipId;
    private int addrLoad;
    private int offsetResData;
    private int lenResData;
    private int crcResData;
    private int cntResItem;
    private int sizeResItemDesc;

    private byte[] resHeader;
    private byte[] binData;
    private String fileName;
    private byte[] packet;

    public TlvResBin(byte[] binData, String fileName) {
        this.tag = TlvTagType.ResBinVer.getCode();

        this.binData = binData;
        this.fileName = fileName;

        // buildPacket also fills chipIdx, addrLoad, length and resHeader; with null or empty data
        // the packet is null and those fields keep their defaults.
        packet = buildPacket();
    }

    public int getChipIdx() {
        return chipIdx;
    }

    public int getAddrLoad() {
        return addrLoad;
    }

    public void setPacket(byte[] packet) {
        this.packet = packet;
    }

    public byte[] getPacket() {
        return packet;
    }

    public byte[] getResHeader() {
        return resHeader;
    }

    public byte[] buildPacket() {
        if (null == binData || binData.length == 0) {
            return null;
        }

        int magic = 'E';
        // The file header is 4 + 4 + 24 = 32 bytes: magic, binary size and the name cut or padded
        // to 24 bytes.
        int fileSize = binData.length;
        byte[] filenameBytes = encodeString(fileName, 24);

        ByteBuffer byteBuffer = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(magic);
        byteBuffer.putInt(fileSize);
        byteBuffer.put(filenameBytes);

        byte[] fileHeader = byteBuffer.array();
        fileHeader = Arrays.copyOf(fileHeader, byteBuffer.position());

        byte[] binCrc = encodeLittleEndian(binData);

        byteBuffer = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put((byte) tag);

        // 30 is the header body after tag and length: 4 (text) + 1 + 1 + 4 + 4 + 4 + 4 (CRC) + 4 +
        // 4; the whole header is 33 bytes.
        length = 30;
        byteBuffer.putShort((short) 30);

        byteBuffer.put("V001".getBytes());
        chipIdx = 49;
        byteBuffer.put((byte) chipIdx);
        chipId = 48;
        byteBuffer.put((byte) chipId);
        addrLoad = 2147483647;
        byteBuffer.putInt(addrLoad);
        offsetResData = 'E';
        byteBuffer.putInt(offsetResData);
        lenResData = binData.length;
        byteBuffer.putInt(lenResData);
        byteBuffer.put(binCrc);

        cntResItem = 1;
        byteBuffer.putInt(cntResItem);
        sizeResItemDesc = 32;
        byteBuffer.putInt(sizeResItemDesc);

        byte[] bytes = byteBuffer.array();
        bytes = Arrays.copyOf(bytes, byteBuffer.position());
        // The header CRC is taken over its 33 bytes before the header is stored and copied into
        // the packet.
        byte[] headerCrc = encodeLittleEndian(bytes);

        resHeader = bytes;

        // Size example: 100 bytes of data give 4 + 33 + 32 + 100 + 33 = 202 bytes, filled exactly
        // so no trimming is needed.
        byteBuffer = ByteBuffer.allocate(4 + bytes.length + fileHeader.length + binData.length + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(headerCrc);
        byteBuffer.put(bytes);
        byteBuffer.put(fileHeader);
        byteBuffer.put(binData);
        byteBuffer.put(bytes);

        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return "LSTlvResBin{" + ", fileName='" + fileName + '\'' + ", u8ChipIdx=" + chipIdx + ", u8ChipId=" + chipId + ", u32AddrLoad=" + addrLoad + ", u32OffsetResData=" + offsetResData + ", u32LenResData=" + lenResData + ", u32CrcResData=" + crcResData + ", u32CntResItem=" + cntResItem + ", u32SizeResItemDesc=" + sizeResItemDesc + ", resBin=" + Arrays.toString(packet) + ", resHeader=" + Arrays.toString(resHeader) + '}';
    }
}

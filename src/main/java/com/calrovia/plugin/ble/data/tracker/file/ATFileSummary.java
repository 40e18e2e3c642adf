package com.calrovia.plugin.ble.data.tracker.file;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATFileSummary extends ATFileData {

    private String fileName;
    private int fileSize;
    private int fileOffset;
    private int uniqueId;
    private int crc;
    private int mtu;
    private int maxFrames;
    private ATFileCategory type;

    public ATFileSummary(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileSummary(byte[] data) {
        super(data);
    }

    // mtu in the low 10 bits, max frames in bits 10-13
    private int formatControlValue(int mtu, int frames) {
        int value = mtu & 0x03FF;
        value = (value | ((frames << 10) & 0x3C00));
        return value;
    }

    private int parseMaxFrames(int value) {
        return (value & 0x3C00) >> 10;
    }

    private int parseMtu(int value) {
        return value & 0x03FF;
    }

    public int getCrc() {
        return crc;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileOffset() {
        return fileOffset;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getMaxFrames() {
        return maxFrames;
    }

    public int getMtu() {
        return mtu;
    }

    public ATFileCategory getType() {
        return type;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            cmd = super.toUnsignedInt(buffer.get());
            if (cmd == ATFileCmd.DevPushFile.getValue()) {
                sessionId = buffer.getInt();
                type = ATFileCategory.getFileCategory(super.toUnsignedInt(buffer.get()));
                int params = super.toUnsignedInt(buffer.getShort());
                mtu = parseMtu(params);
                maxFrames = parseMaxFrames(params);
                // bit 0 flags a unique id, bits 1-7 hold it
                int uniqueIdValue = super.toUnsignedInt(buffer.get());
                boolean uniqueIdEnable = (uniqueIdValue & 0x01) == 1;
                if (uniqueIdEnable) {
                    uniqueId = (uniqueIdValue & 0xFE) >> 1;
                }
                crc = buffer.getInt();
                fileSize = buffer.getInt();
                // length includes the trailing zero byte, which is skipped
                int fileNameLen = buffer.get() - 1;
                byte[] fileNameBuffer = new byte[fileNameLen];
                buffer.get(fileNameBuffer, 0, fileNameBuffer.length);
                buffer.get();
                fileName = ByteUtils.bytesToString(fileNameBuffer);
            } else {
                state = ATFileState.getFileState(super.toUnsignedInt(buffer.get()));
                int params = super.toUnsignedInt(buffer.getShort());
                mtu = parseMtu(params);
                maxFrames = parseMaxFrames(params);
                fileOffset = buffer.getInt();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileOffset(int fileOffset) {
        this.fileOffset = fileOffset;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setMaxFrames(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setType(ATFileCategory type) {
        this.type = type;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public byte[] toBytes() {
        if (cmd == ATFileCmd.DevPushFile.getValue()) {
            ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) getCmd());
            buffer.put((byte) state.getState());
            buffer.putShort((short) this.formatControlValue(mtu, maxFrames));
            buffer.putInt(fileOffset);
            return Arrays.copyOf(buffer.array(), buffer.position());
        } else if (cmd == ATFileCmd.AppPushFile.getValue()) {
            byte[] fileNameBuffer = ByteUtils.stringToBytes(fileName + "\u0000");
            int len = fileNameBuffer.length;
            if (len > 64) {
                return null;
            }
            ByteBuffer buffer = ByteBuffer.allocate(20 + len).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) getCmd());
            buffer.putInt(sessionId);
            buffer.put((byte) type.getValue());
            buffer.putShort((short) this.formatControlValue(mtu, maxFrames));
            int value = 0;
            if (uniqueId > 0) {
                value = (value | 0x01 | ((uniqueId << 1) & 0xFE));
            }
            buffer.put((byte) value);
            buffer.putInt(crc);
            buffer.putInt(fileSize);
            buffer.put((byte) len);
            buffer.put(fileNameBuffer);
            return Arrays.copyOf(buffer.array(), buffer.position());
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ATFileSummary{");
        sb.append("sessionId=").append(sessionId);
        sb.append(", state=").append(state);
        sb.append(", type=").append(type);
        sb.append(", uniqueId=").append(uniqueId);
        sb.append(", mtu=").append(mtu);
        sb.append(", maxFrames=").append(maxFrames);
        sb.append(", crc=").append(crc);
        sb.append(", fileSize=").append(fileSize);
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", fileOffset=").append(fileOffset);
        sb.append('}');
        return sb.toString();
    }
}

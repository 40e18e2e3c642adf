/*
 * Frames and unframes the scale's packets: a control byte (low nibble frame number, high nibble
 * frame count, zero for an acknowledgement), a length byte, then content. An inbound single-frame
 * packet is parsed straight into a message; multi-frame packets keep their content so a caller can
 * collect them and merge them with pack. Outgoing messages set content and frame count, then call
 * encode.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

public class ScalePacket {
    private int control;

    private int frameNum;
    private int frameCount;

    private int len;

    private byte[] content;

    private boolean ackPacket;


    private AlarmType dataMsg;

    public ScalePacket(boolean isAckPacket) {
        this.ackPacket = isAckPacket;
    }

    public ScalePacket(byte[] data) {
        if (data != null && data.length > 0) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            control = toUnsignedByte(buffer.get());
            len = buffer.hasRemaining() ? toUnsignedByte(buffer.get()) : 0;
            // Bounded by the bytes actually present, so a length byte larger than the data yields
            // shorter content instead of an underflow; e.g. 0x10 0x03 AA BB gives two content
            // bytes.
            content = new byte[Math.min(len, buffer.remaining())];
            buffer.get(content, 0, content.length);
            // low nibble: frame number, high nibble: frame count
            frameNum = control & 0x0F;
            frameCount = (control & 0xF0) >> 4;

            // A zero control byte marks an ack and is checked first; any frame count other than
            // one leaves dataMsg null until pack merges the pieces.
            if (control == 0) {
                //应答包
                ackPacket = true;
            } else if (frameCount == 1) {//没有分包
                dataMsg = parse(content);
            }

        }
    }

    public static int toUnsignedByte(byte value) {
        return value & 0xFF;
    }

    public static int toUnsignedShort(short value) {
        return value & 0xFFFF;
    }

    public static ScalePacket pack(Map<Integer, ScalePacket> packets) {
        ScalePacket packet = new ScalePacket(false);
        // Sized at 20 bytes per packet; the byte order has no effect since only byte arrays are
        // written. Content is joined in the map's iteration order, so a map ordered by frame
        // number gives the frames in sequence.
        ByteBuffer buffer = ByteBuffer.allocate(20 * packets.size()).order(ByteOrder.LITTLE_ENDIAN);

        for (ScalePacket cmdPackage : packets.values()) {
            // The frame numbered 0 supplies the merged packet's frame count and control byte;
            // without one both stay 0.
            if (cmdPackage.getFrameNum() == 0) {
                packet.setFrameCount(cmdPackage.getFrameCount());
                packet.setControl(cmdPackage.control);
            }
            byte[] array = cmdPackage.getContent();
            if (array != null && array.length > 0) {
                buffer.put(array);
            }
        }
        byte[] content = Arrays.copyOf(buffer.array(), buffer.position());
        packet.setContent(content);
        // The merged bytes go through the same command dispatch as a single frame; an unknown
        // command leaves dataMsg null.
        AlarmType dataMsg = parse(content);
        packet.setDataMsg(dataMsg);
        packet.setAckPacket(false);
        return packet;
    }

    public static String xorHex(String hex1, String hex2) {
        if (hex1 == null || hex2 == null) {
            return null;
        }
        // Colons are stripped only from hex2, so it may be written as colon-separated byte pairs;
        // e.g. hex1 "000000000001" and hex2 "00:00:00:00:00:03" XOR to 2 before padding. Non-hex
        // input throws NumberFormatException.
        long number2 = Long.parseLong(hex2.replace(":", ""), 16);
        long number1 = Long.parseLong(hex1, 16);
        long xorResult = number1 ^ number2;
        return ByteUtils.padHex(Long.toHexString(xorResult), 12);
    }

    public static AlarmType parse(byte[] data) {
        if (data == null || data.length < 2) {
            return null;
        }
        // The whole array, command included, is handed to the chosen constructor, which re-reads
        // the command itself; short data or an unlisted command gives null.
        int cmd = toUnsignedShort(ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN).getShort());
        if (LSScaleCmd.RequestInit.getValue() == cmd) {
            return new InitMsg(data);
        } else if (LSScaleCmd.RequestAuth.getValue() == cmd) {
            return new LoginMsg(data);
        } else if (LSScaleCmd.ResponseBind.getValue() == cmd) {
            return new BindMsg(data);
        } else if (LSScaleCmd.ResponseDeviceID.getValue() == cmd) {
            return new RegisterMsg(data);
        } else if (LSScaleCmd.MeasureData.getValue() == cmd || LSScaleCmd.MeasureDataBpm.getValue() == cmd) {
            return new SyncMsg(data);
        } else if (LSScaleCmd.ResponseSetting.getValue() == cmd || LSScaleCmd.ResponseSettingBpm.getValue() == cmd) {
            return new SettingMsg(data);
        } else {
            return null;
        }
    }

    public static byte[] ackPacketBytes(boolean ackSucess) {
        // Control 0 marks an ack, the length is 1, and the single content byte is 1 for success or
        // 2 for failure, matching the inbound control == 0 check.
        byte[] bytes = new byte[3];
        bytes[0] = 0x0;
        bytes[1] = 1;
        bytes[2] = ackSucess ? (byte) 0x01 : (byte) 0x02;
        return bytes;
    }

    public AlarmType getDataMsg() {
        return dataMsg;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setDataMsg(AlarmType dataMsg) {
        this.dataMsg = dataMsg;
    }

    public void setAckPacket(boolean ackPacket) {
        this.ackPacket = ackPacket;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public boolean isAckPacket() {
        return ackPacket;
    }

    public byte[] getContent() {
        return content;
    }

    public byte[] encode() {
        if (content == null || content.length <= 0) {
            return null;
        }
        if (isAckPacket()) {
            ByteBuffer cmdBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
            cmdBuffer.put((byte) 0x0);
            cmdBuffer.put((byte) content.length);
            cmdBuffer.put(content);
            return Arrays.copyOf(cmdBuffer.array(), cmdBuffer.position());
        } else {

            // E.g. frameNum 0 and frameCount 1 give control 0x10, which the byte constructor
            // splits back into the same two fields. Content over 18 bytes overflows the 20-byte
            // buffer.
            int nibble = 0b1111 & frameNum;
            int nibble1 = 0b11110000 & (frameCount << 4);

            control = nibble | nibble1;
            ByteBuffer cmdBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
            cmdBuffer.put((byte) control);
            cmdBuffer.put((byte) content.length);
            cmdBuffer.put(content);
            return Arrays.copyOf(cmdBuffer.array(), cmdBuffer.position());
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("A6ScalePacket{");
        sb.append("control=").append(control);
        sb.append(", frameNum=").append(frameNum);
        sb.append(", frameCount=").append(frameCount);
        sb.append(", len=").append(len);
        sb.append(", content=").append(Arrays.toString(content));
        sb.append(", ackPacket=").append(ackPacket);
        sb.append(", dataMsg=").append(dataMsg);
        sb.append('}');
        return sb.toString();
    }
}

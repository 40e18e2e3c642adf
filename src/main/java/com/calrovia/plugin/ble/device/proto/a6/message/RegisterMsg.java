/*
 * Handles device registration: the inbound form reads a one-byte result from the payload, and the
 * outbound form encodes command 0x0001 with the device id's bytes and a status byte as one frame.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RegisterMsg extends AlarmType {

    private int results;
    private String deviceId;
    private int status;

    public RegisterMsg(byte[] message) {
        super(message);
    }

    public RegisterMsg(String deviceId, int status) {
        super(null);
        this.deviceId = deviceId;
        this.status = status;
        this.cmd = 0x0001;
    }

    @Override
    public void decode(byte[] content) {
        if (content != null && content.length > 0) {
            results = toUnsignedByte(content[0]);
        }
    }

    public int getResults() {
        return results;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) cmd);
        // The bytes from stringToBytes must number at most 17, leaving room for cmd(2) and
        // status(1) in the 20-byte buffer; more make put throw BufferOverflowException.
        buffer.put(ByteUtils.stringToBytes(deviceId));
        buffer.put((byte) status);

        // Only the written prefix is kept, so the frame's length byte equals the real content
        // size, e.g. 2 + 6 + 1 = 9 for a six-byte id.
        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(
                "A6RegisterMsg{cmd=")
                .append(cmd)
                .append(", results=")
                .append(results)
                .append(", deviceId=")
                .append("\'")
                .append(deviceId)
                .append('\'')
                .append(", status=")
                .append(status)
                .append('}');
        return sb.toString();
    }
}

/*
 * Carries the bind exchange: the inbound form reads a one-byte state from the payload, and the
 * outbound form builds command 0x0003 with a user number and state, wrapped in a single-frame
 * packet.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class BindMsg extends AlarmType {

    private int userNumber;
    private int state;

    public BindMsg(byte[] message) {
        super(message);
    }

    public BindMsg(int userNumber, int state) {
        super(null);
        this.userNumber = userNumber;
        this.state = state;
        this.cmd = 0x0003;
    }

    @Override
    public void decode(byte[] content) {
        if (content != null && content.length > 0) {
            state = toUnsignedByte(content[0]);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Content is cmd(2), userNumber(1), state(1); with frame count 1 and frame number 0 the packet
     * header becomes 0x10, 0x04, giving six bytes on the wire.
     */
    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) cmd);
        buffer.put((byte) userNumber);
        buffer.put((byte) state);
        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }

    @Override
    public String toString() {
        return "A6BindMsg{" +
                "cmd=" + cmd +
                ", userNumber=" + userNumber +
                ", state=" + state +
                '}';
    }
}

/*
 * Base for the scale messages: given a frame's reassembled bytes, it splits off a two-byte
 * big-endian command and hands the remaining payload to the subclass's decode. Subclasses that
 * build outgoing messages pass null, which skips parsing and leaves cmd for them to set.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public abstract class AlarmType implements Decodable {

    public int cmd;
    public byte[] raw;
    public byte[] content;

    public AlarmType(byte[] message) {
        raw = message;
        if (message != null && message.length >= 2) {
            // the first two bytes hold the command, the rest is the payload
            ByteBuffer buffer = ByteBuffer.wrap(message).order(ByteOrder.BIG_ENDIAN);
            cmd = toUnsignedShort(buffer.getShort());
            content = new byte[message.length - 2];
            buffer.get(content, 0, content.length);
            System.out.println("decode byte:" + ByteUtils.bytesToHex(content));
            // Runs inside the superclass constructor, before subclass field initializers, so any
            // subclass field written by decode must have no initializer or the initializer would
            // overwrite it.
            decode(content);
        }
    }

    public int getCmd() {
        return cmd;
    }

    public static int toUnsignedShort(short value) {
        return value & 0xFFFF;
    }

    public static int toUnsignedByte(byte value) {
        return value & 0xFF;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("A6ScaleMsg{");
        sb.append("cmd=").append(cmd);
        sb.append(", content=").append(Arrays.toString(content));
        sb.append('}');
        return sb.toString();
    }
}

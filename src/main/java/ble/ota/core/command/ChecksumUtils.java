package ble.ota.core.command;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 手环命令帧: a frame is the 3-byte header of its command, a 2-byte payload length, 2 flag bytes,
 * the payload from byte 7, and a checksum byte, the low byte of the sum of all bytes before it.
 */
public class ChecksumUtils {
    // 查询某类数据帧数的命令 (health-data group)
    private static final byte[] FRAME_COUNT_REQUEST = {0x55, 4, 0x01};

    /**
     * The low byte of the sum of every byte of the array (a frame's own checksum byte is left 0
     * while it is computed).
     */
    public static byte checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return (byte) sum;
    }

    public static byte[] appendChecksum(byte[] data) {
        byte[] frame = Arrays.copyOf(data, data.length + 1);
        frame[data.length] = checksum(data);
        return frame;
    }

    public static byte[] wrapPacket(byte[] data) {
        return appendChecksum(data);
    }

    public static byte[] calculate(byte[] data) {
        return appendChecksum(data);
    }

    public static byte[] stripChecksum(byte[] frame) {
        return Arrays.copyOf(frame, frame.length - 1);
    }

    /**
     * A frame of the command header with no payload.
     */
    public static byte[] buildPacket(byte[] header) {
        return appendChecksum(Arrays.copyOf(header, 7));
    }

    /**
     * A frame of the command header with the payload given in parts: an int is one byte, a byte
     * array is copied whole; the payload length goes into bytes 3 and 4.
     */
    public static byte[] buildCommand(byte[] header, Object... parts) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                payload.write((byte[]) part, 0, ((byte[]) part).length);
            } else {
                payload.write((Integer) part);
            }
        }
        byte[] data = payload.toByteArray();
        byte[] frame = Arrays.copyOf(header, 7 + data.length);
        frame[3] = (byte) (data.length >> 8);
        frame[4] = (byte) data.length;
        System.arraycopy(data, 0, frame, 7, data.length);
        return appendChecksum(frame);
    }

    public static byte[] packCommand(byte[] header) {
        return buildPacket(header);
    }

    public static byte[] buildQueryCommand(byte[] header) {
        return buildPacket(header);
    }

    /**
     * Asks how many frames of data type {@code type} the band holds.
     */
    public static byte[] buildRequest(int type) {
        byte[] frame = Arrays.copyOf(FRAME_COUNT_REQUEST, 8);
        frame[4] = 1;
        frame[7] = (byte) type;
        return appendChecksum(frame);
    }

    /**
     * A frame of the command header whose one payload byte has bit i set for flags[i].
     */
    public static byte[] buildFlagCommand(byte[] header, boolean... flags) {
        byte[] frame = Arrays.copyOf(header, 8);
        frame[4] = 1;
        int bits = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                bits |= 1 << i;
            }
        }
        frame[7] = (byte) bits;
        return appendChecksum(frame);
    }
}

/*
 * Reads and writes the completion frame of a file transfer in little-endian order: command byte,
 * 32-bit session id, state byte and 32-bit CRC, ten bytes in all. parse fills the fields from
 * device bytes, and toBytes writes what the app has set.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * End of a transfer: session, state and the CRC-32 of the whole file (4 bytes).
 */
public class ATFileCompleted extends ATFileData {
    private int crc;

    public ATFileCompleted(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileCompleted(byte[] data) {
        super(data);
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            sessionId = buffer.getInt();
            // An unlisted state byte becomes Failed through getFileState, never null.
            state = ATFileState.getFileState(toUnsignedInt(buffer.get()));
            // The CRC is kept as a signed int. Values at or above 0x80000000 read as negative but
            // write back to the same four bytes.
            crc = buffer.getInt();
        } catch (RuntimeException e) {
            // A truncated frame ends parsing here, and fields read before the failure keep their
            // new values.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putInt(sessionId);
        // A null state is written as 0, the same byte as Success.
        buffer.put((byte) (state == null ? 0 : state.getState()));
        buffer.putInt(crc);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFileCompleted{" + "crc=" + crc + '}';
    }
}

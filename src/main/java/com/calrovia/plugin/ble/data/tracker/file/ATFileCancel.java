/*
 * Reads and writes the cancel frame of a file transfer: a command byte, a little-endian 32-bit
 * session id and one reason byte, six bytes in all. Device frames are read by parse. Frames the
 * app sends are built from a command, filled through the setters and written by toBytes.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Stops a transfer: session and reason (1 byte).
 */
public class ATFileCancel extends ATFileData {
    private int reason;

    public ATFileCancel(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileCancel(byte[] data) {
        super(data);
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public void parse(byte[] data) {
        // Null or empty input leaves every field as it was.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            sessionId = buffer.getInt();
            reason = toUnsignedInt(buffer.get());
        } catch (RuntimeException e) {
            // A frame shorter than six bytes stops at the failing read. Fields read before it keep
            // their new values, and the rest keep their old ones.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] toBytes() {
        // The buffer has eight bytes of room for a six-byte frame, and the copy below trims it.
        // For example, cmd 0xD9, session 1 and reason 2 give D9 01 00 00 00 02.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putInt(sessionId);
        buffer.put((byte) reason);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFileCancel{" + "reason=" + reason + '}';
    }
}

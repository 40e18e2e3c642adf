/*
 * Reads and writes the receipt frame of a file transfer in little-endian order: command byte,
 * 32-bit session id, state byte and 32-bit offset, ten bytes in all. parse fills the fields from
 * device bytes, and toBytes writes what the app has set.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Receipt for file data: session, state and the offset received so far (4 bytes).
 */
public class ATFileConfirm extends ATFileData {
    private int offset;

    public ATFileConfirm(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileConfirm(byte[] data) {
        super(data);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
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
            // An unlisted state byte becomes Failed.
            state = ATFileState.getFileState(toUnsignedInt(buffer.get()));
            // The offset is little-endian. For example, bytes 00 10 00 00 give 4096.
            offset = buffer.getInt();
        } catch (RuntimeException e) {
            // A truncated frame ends parsing here, and fields read before the failure keep their
            // new values.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] toBytes() {
        // The buffer has sixteen bytes of room for a ten-byte frame, and the copy below trims it
        // to what was written.
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putInt(sessionId);
        // A null state is written as 0, the same byte as Success.
        buffer.put((byte) (state == null ? 0 : state.getState()));
        buffer.putInt(offset);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFileConfirm{" + "offset=" + offset + '}';
    }
}

/*
 * Carries one block of file bytes in a little-endian frame: command byte, session id, file offset,
 * 16-bit length and the block. The frame is therefore eleven bytes plus the block. parse allocates
 * the block from the length field, and toBytes sizes its buffer from the block so any block fits.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A block of file data: session, offset in the file (4 bytes), length (2 bytes) and the bytes.
 */
public class ATFileDetails extends ATFileData {
    private int offset;
    private byte[] content;

    public ATFileDetails(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileDetails(byte[] data) {
        super(data);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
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
            offset = buffer.getInt();
            // The length is read as unsigned 16 bits, from 0 to 65535. For example, bytes 00 02
            // give 512.
            content = new byte[buffer.getShort() & 0xFFFF];
            // content is already assigned above. If fewer bytes remain than the length states,
            // this read throws and content stays a zero-filled array of the announced length.
            buffer.get(content);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] toBytes() {
        // Sixteen bytes of headroom cover the eleven header bytes. Null content counts as an empty
        // block.
        ByteBuffer buffer = ByteBuffer.allocate(16 + (content == null ? 0 : content.length)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putInt(sessionId);
        buffer.putInt(offset);
        int length = content == null ? 0 : content.length;
        buffer.putShort((short) length);
        // Null or empty content writes only a length of 0 and no block bytes.
        if (length > 0) {
            buffer.put(content);
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFileDetails{" + "offset=" + offset + ", content=" + content + '}';
    }
}

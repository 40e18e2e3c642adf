/*
 * Stand-in for com.realsil.sdk.dfu.image.BaseBinInputStream (Realtek DFU SDK, not served): a
 * firmware image: a header (HEADER_SIZE bytes) and the image data that is sent packet by packet.
 */
package com.realsil.sdk.dfu.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class BaseBinInputStream extends InputStream {
    public static final int HEADER_SIZE = 12;

    private final byte[] header;
    private final byte[] image;
    private int position;

    /** Reads the whole image: the first HEADER_SIZE bytes are its header. */
    public BaseBinInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        byte[] all = out.toByteArray();
        int headerLength = Math.min(HEADER_SIZE, all.length);
        header = Arrays.copyOf(all, headerLength);
        image = Arrays.copyOfRange(all, headerLength, all.length);
    }

    public byte[] getHeaderBuf() {
        return header;
    }

    /** Size of the image data, without the header. */
    public int getImageSize() {
        return image.length;
    }

    public int remainSize() {
        return image.length - position;
    }

    @Override
    public int read() {
        return position < image.length ? (image[position++] & 0xFF) : -1;
    }

    @Override
    public int read(byte[] buffer) {
        return read(buffer, buffer.length);
    }

    /** Reads up to length bytes into the start of buffer; -1 at the end. */
    public int read(byte[] buffer, int length) {
        if (position >= image.length) {
            return -1;
        }
        int count = Math.min(Math.min(length, buffer.length), image.length - position);
        System.arraycopy(image, position, buffer, 0, count);
        position += count;
        return count;
    }

    /** Reads one packet (buffer.length bytes, fewer at the end). */
    public int readPacket(byte[] buffer) {
        return read(buffer, buffer.length);
    }

    @Override
    public int available() {
        return remainSize();
    }
}

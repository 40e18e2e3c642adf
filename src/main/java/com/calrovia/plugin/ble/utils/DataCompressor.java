package com.calrovia.plugin.ble.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Block compression used for watch-face and resource files sent to the band.
 *
 * <p>The source is cut into blocks of at most {@code maxBlock} bytes; each block is deflated
 * (raw deflate, no zlib header) on its own and written as a little-endian 16-bit compressed
 * length followed by the compressed bytes, so the band can inflate block by block into a buffer
 * of {@code maxBlock} bytes.
 */
public final class DataCompressor {

    private DataCompressor() {
    }

    /** Returns null for null or empty input, a level outside 0..9 or a block size outside 1..65535. */
    public static byte[] compress(byte[] data, int level, int maxBlock) {
        if (data == null || data.length == 0 || level < 0 || level > 9 || maxBlock <= 0 || maxBlock > 0xFFFF) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buf = new byte[maxBlock + maxBlock / 2 + 64];
        for (int offset = 0; offset < data.length; offset += maxBlock) {
            int len = Math.min(maxBlock, data.length - offset);
            Deflater deflater = new Deflater(level, true);
            try {
                deflater.setInput(data, offset, len);
                deflater.finish();
                int n = 0;
                while (!deflater.finished()) {
                    if (n == buf.length) {
                        return null;
                    }
                    n += deflater.deflate(buf, n, buf.length - n);
                }
                if (n > 0xFFFF) {
                    return null;
                }
                out.write(n & 0xFF);
                out.write((n >> 8) & 0xFF);
                out.write(buf, 0, n);
            } finally {
                deflater.end();
            }
        }
        return out.toByteArray();
    }

    /** Reverses {@link #compress}; returns null when the data is malformed. */
    public static byte[] decompress(byte[] data, int maxBlock) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[Math.max(1, maxBlock)];
        int pos = 0;
        while (pos < data.length) {
            if (pos + 2 > data.length) {
                return null;
            }
            int n = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
            pos += 2;
            if (pos + n > data.length) {
                return null;
            }
            Inflater inflater = new Inflater(true);
            try {
                inflater.setInput(data, pos, n);
                int got = 0;
                while (!inflater.finished()) {
                    int r = inflater.inflate(buf, got, buf.length - got);
                    got += r;
                    if (r == 0 && (inflater.needsInput() || got == buf.length)) {
                        break;
                    }
                }
                if (!inflater.finished()) {
                    return null;
                }
                out.write(buf, 0, got);
            } catch (DataFormatException e) {
                return null;
            } finally {
                inflater.end();
            }
            pos += n;
        }
        return out.toByteArray();
    }
}

package com.vallelia.ble.common;

import java.nio.charset.StandardCharsets;

/**
 * Bytes of the device's JSON replies and scan records.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static String bytesToUtf8String(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] stringToUtf8Bytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Copies {@code length} bytes of {@code src} from {@code from} to the start of {@code dest}.
     */
    public static void copyBytes(byte[] src, byte[] dest, int from, int length) {
        System.arraycopy(src, from, dest, 0, length);
    }
}

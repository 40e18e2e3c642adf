package app.util2;

import java.nio.charset.StandardCharsets;

/** Text in the band's packets: UTF-8 bytes, a zero byte ending a fixed-size field. */
public final class BytesCodec {
    private BytesCodec() {
    }

    public static byte[] encodeString(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The text of bytes up to the first zero byte. */
    public static String decode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return decode(bytes);
    }
}

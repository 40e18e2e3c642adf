package com.calrovia.ble.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Byte, hex-text and number conversions shared by the device protocols. Hex text is written in
 * upper case without separators and read in either case; numbers are big-endian unless a method
 * says otherwise.
 */
public final class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    // ---- hex text ----

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    public static String bytesToHex(byte[] data) {
        return toHexString(data);
    }

    public static String bytesToHexString(byte[] data) {
        return toHexString(data);
    }

    /**
     * Hex bytes separated by spaces, for logs; "null" for null.
     */
    public static String formatHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return text.toString();
    }

    public static String formatBytes(byte[] data) {
        return formatHex(data);
    }

    /**
     * Reads hex text; an odd number of digits is read as if led by a zero, and characters that are
     * not hex digits count as zero.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        String text = hex.trim();
        if (text.length() % 2 != 0) {
            text = "0" + text;
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            out[i] = (byte) (((high < 0 ? 0 : high) << 4) | (low < 0 ? 0 : low));
        }
        return out;
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] parseHex(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] decodeHex(char[] hex) {
        return hex == null ? null : hexToBytes(new String(hex));
    }

    public static byte[] hexCharsToBytes(char[] hex) {
        return decodeHex(hex);
    }

    public static byte[] toBytes(char[] hex) {
        return decodeHex(hex);
    }

    public static byte[] toBytes(String hex) {
        return hexToBytes(hex);
    }

    /**
     * The hex text from the given character index to its end; empty when the text is shorter.
     */
    public static String getSubString(String hex, int start) {
        if (hex == null || hex.length() <= start) {
            return "";
        }
        return hex.substring(start);
    }

    public static String subHexString(String hex, int start) {
        return getSubString(hex, start);
    }

    /**
     * Left-pads hex text with zeros to the given length; longer text is returned unchanged.
     */
    public static String padHex(String hex, int length) {
        StringBuilder text = new StringBuilder(hex == null ? "" : hex);
        while (text.length() < length) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    /**
     * Right-pads text with zeros to the given length.
     */
    public static String fillToLength(String hex, int length) {
        StringBuilder text = new StringBuilder(hex == null ? "" : hex);
        while (text.length() < length) {
            text.append('0');
        }
        return text.toString();
    }

    /**
     * The bytes of a device id read from the system id characteristic, as hex text of the bytes in
     * reverse order (the characteristic is little-endian).
     */
    public static String bytesToDeviceId(byte[] data) {
        return toHexString(reverseBytes(data));
    }

    /**
     * A broadcast id is 8 to 12 hex digits.
     */
    public static boolean isValidBroadcastId(String broadcastId) {
        return broadcastId != null && broadcastId.matches("[0-9a-fA-F]{8,12}");
    }

    // ---- numbers ----

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    public static int toUnsignedInt(short value) {
        return value & 0xFFFF;
    }

    public static int toUnsignedShort(short value) {
        return value & 0xFFFF;
    }

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static int unsignedByte(byte value) {
        return value & 0xFF;
    }

    public static int unsignedByteToInt(byte value) {
        return value & 0xFF;
    }

    /**
     * Up to the first four bytes as a big-endian unsigned number; 0 for null or empty.
     */
    public static int bytesToInt(byte[] data) {
        if (data == null) {
            return 0;
        }
        int value = 0;
        for (int i = 0; i < Math.min(4, data.length); i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static int toInt(byte[] data) {
        return bytesToInt(data);
    }

    /**
     * length bytes from offset as a little-endian number.
     */
    public static int bytesToInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static short bytesToShort(byte[] data, ByteOrder order) {
        return ByteBuffer.wrap(data).order(order).getShort();
    }

    public static byte[] intToBytes(int value) {
        return intToBytes(value, ByteOrder.BIG_ENDIAN);
    }

    public static byte[] intToBytes(int value, ByteOrder order) {
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    public static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(value).array();
    }

    /**
     * A 32-bit medical FLOAT: signed 8-bit exponent of ten over a signed 24-bit mantissa.
     */
    public static float intToFloat(int value) {
        int mantissa = value & 0x00FFFFFF;
        if ((mantissa & 0x00800000) != 0) {
            mantissa -= 0x01000000;
        }
        int exponent = value >> 24;
        return (float) (mantissa * Math.pow(10, exponent));
    }

    /**
     * A 16-bit medical SFLOAT: signed 4-bit exponent of ten over a signed 12-bit mantissa.
     */
    public static float shortToFloat(short value) {
        int mantissa = value & 0x0FFF;
        if ((mantissa & 0x0800) != 0) {
            mantissa -= 0x1000;
        }
        int exponent = (value >> 12) & 0x0F;
        if ((exponent & 0x08) != 0) {
            exponent -= 0x10;
        }
        return (float) (mantissa * Math.pow(10, exponent));
    }

    // ---- byte arrays ----

    public static byte[] reverseBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    /**
     * The first count bytes, or all of them when there are fewer.
     */
    public static byte[] takeBytes(byte[] data, int count) {
        return data == null ? null : Arrays.copyOf(data, Math.min(count, data.length));
    }

    public static byte[] firstBytes(byte[] data, int count) {
        return takeBytes(data, count);
    }

    public static byte[] copyRange(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }

    /**
     * Splits data into pieces of at most size bytes, in order.
     */
    public static List<byte[]> splitIntoChunks(byte[] data, int size) {
        List<byte[]> chunks = new ArrayList<>();
        if (data == null) {
            return chunks;
        }
        for (int offset = 0; offset < data.length; offset += size) {
            chunks.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + size)));
        }
        return chunks;
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * A text field for the device: type byte, length byte, then the UTF-8 bytes.
     */
    public static byte[] encodeString(String text, int type) {
        byte[] value = stringToBytes(text == null ? "" : text);
        byte[] out = new byte[value.length + 2];
        out[0] = (byte) type;
        out[1] = (byte) value.length;
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }

    // ---- checksums ----

    public static long checksum(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return crc.getValue();
    }

    /**
     * The CRC-32 of data as four bytes in the given order.
     */
    public static byte[] getCrc32(byte[] data, ByteOrder order) {
        return intToBytes((int) checksum(data), order);
    }

    /**
     * The CRC-32 of the bytes written as hex text, itself as eight hex digits.
     */
    public static String getCrc32(String hex) {
        return padHex(Long.toHexString(checksum(hexToBytes(hex))).toUpperCase(), 8);
    }

    public static boolean isCrcMatch(String expected, String actual) {
        return expected != null && expected.equalsIgnoreCase(actual);
    }
}

package app.util2;

/**
 * Byte helpers of the device protocols. Multi-byte numbers are big-endian (most significant byte
 * first), and bit arrays list one bit a byte, from the high bit to the low bit.
 */
public final class HexUtil {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private HexUtil() {
    }

    /** "0A1B" for {0x0A, 0x1B}. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** "0A 1B" for {0x0A, 0x1B}. */
    public static String bytesToSpacedHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0F]).append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** The unsigned big-endian number of bytes, {0x01, 0x02} gives 258. */
    public static int bytesToIntFromHex(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The low length bytes of value, big-endian. */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /** The low 32 bits of value as 4 bytes, big-endian (a CRC32 value). */
    public static byte[] longToBytes(long value) {
        return intToBytes((int) value, 4);
    }

    /** The 8 bits of b, high bit first. */
    public static byte[] byteToBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((b >> (7 - i)) & 1);
        }
        return bits;
    }

    /** The number of a bit array, high bit first. */
    public static int bitsToInt(byte[] bits) {
        int value = 0;
        if (bits != null) {
            for (byte bit : bits) {
                value = (value << 1) | (bit & 1);
            }
        }
        return value;
    }

    /** The byte of up to 8 bits, high bit first. */
    public static byte bitsToByte(byte[] bits) {
        return (byte) bitsToInt(bits);
    }

    /** Reads big-endian 2-byte values, e.g. the packet numbers the device asks to be sent again. */
    public static int[] bytesToIntArray(byte[] bytes) {
        int[] values = new int[bytes.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = (bytes[2 * i] & 0xff) << 8 | (bytes[2 * i + 1] & 0xff);
        }
        return values;
    }
}

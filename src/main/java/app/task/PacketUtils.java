/*
 * Static helpers for the band's byte framing: two frame builders that prepend a fixed 13- or
 * 14-byte header with big-endian length fields, a 4-byte packed date codec (bytesToDateString and
 * its inverse dateToBytes), and a single hex-digit converter.
 */
package app.task;

/**
 * 蓝牙数据包构建与解析
 * 处理 BLE 命令帧的构建、时间戳解码
 */
public class PacketUtils {

    public static int[] supportedTypes = {2, 3, 4, 7, 8, 9, 10, 21, 22, 23, 26, 27, 30, 31, 32, 41, 49, 50, 60};


    /**
     * Builds a new three-byte array on each call, so a caller may modify the result without
     * affecting later calls.
     */
    public static byte[] defaultPayload() {
        return new byte[]{0x00, 0x00, 0x17};
    }

    /**
     * 将十六进制单个字符转换为字节值
     * 支持: 0-9, A-F
     */
    public static byte hexDigitToByte(char c) {
        // indexOf gives the digit's position, e.g. 'B' gives 11; any other character, lowercase
        // included, gives -1, returned as the byte 0xFF.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


    /**
     * 将4字节压缩的时间戳解码为日期时间字符串
     * 格式: YYYY-MM-DD HH:mm:ss
     */
    public static String bytesToDateString(byte[] data) {
        // 拆分字节位
        int year = (data[0x00] & 0xFC) >> 2;
        // The 32 bits split high-first into year 6, month 4, day 5, hour 5, minute 6 and second 6,
        // so month, hour and minute straddle byte boundaries. Example: byte 1 = 0x8A gives month
        // low bits 2, day (0x0A >> 1) = 5 and hour high bit 0.
        int month = (data[0x00] & 0x03) << 2 | (data[1] & 0xC0) >> 6;
        int day = (data[0x01] & 0x3E) >> 1;
        int hour = (data[0x01] & 0x01) << 4 | (data[0x02] & 0xF0) >> 4;
        int minute = (data[0x02] & 0x0F) << 2 | (data[0x03] & 0xC0) >> 6;
        // data needs at least four bytes; a shorter array throws ArrayIndexOutOfBoundsException,
        // and extra bytes are ignored.
        int second = data[0x03] & 0x3F;

        // 补零处理
        String dayStr = day < 10
            ? new StringBuilder("0").append(String.valueOf(day)).toString()
            : String.valueOf(day);
        // No range check: a month field of 0 or 13 to 15, or a day of 0, prints as decoded, e.g.
        // month 0 gives "00".
        String monthStr = month < 10
            ? new StringBuilder("0").append(String.valueOf(month)).toString()
            : String.valueOf(month);
        String hourStr = hour < 10
            ? new StringBuilder("0").append(String.valueOf(hour)).toString()
            : String.valueOf(hour);
        String minuteStr = minute < 10
            ? new StringBuilder("0").append(String.valueOf(minute)).toString()
            : String.valueOf(minute);
        String secondStr = second < 10
            ? new StringBuilder("0").append(String.valueOf(second)).toString()
            : String.valueOf(second);

        // The 6-bit year spans 0 to 63, so the printed year stays between 2000 and 2063.
        StringBuilder sb = new StringBuilder();
        // The year is zero-padded to two digits, so a year value of 5 prints as 2005.
        sb.append("20").append(year < 10 ? "0" + year : String.valueOf(year))
          .append("-").append(monthStr)
          .append("-").append(dayStr)
          .append(" ").append(hourStr)
          .append(":").append(minuteStr)
          .append(":").append(secondStr);

        return sb.toString();
    }

    /**
     * 构建 BLE 命令帧（包含 13 字节头）
     *
     * @param payload 命令数据
     * @param cmdType 命令类型
     * @param option 选项字节
     * @return 完整的命令帧
     */
    public static byte[] buildCommandFrame(byte[] payload, byte cmdType, int option) {
        // Header: 0xAB, 0, big-endian count of bytes after index 7 (payload + 5), four zeros,
        // cmdType, 0, option, big-endian payload length. Example: a 3-byte payload gives 16 bytes,
        // with bytes 2-3 = 00 08 and 11-12 = 00 03. A null payload throws here.
        int packetLength = payload.length + 13;
        int dataLength = payload.length;
        byte[] frame = new byte[packetLength];

        // 构建帧头
        frame[0] = (byte) 0xAB;
        frame[1] = 0;
        int pduLength = packetLength - 8;
        // Both length fields keep only their low 16 bits, and option keeps only its low 8 bits.
        frame[2] = (byte) (pduLength >> 8 & 255);
        frame[3] = (byte) (pduLength & 255);
        frame[4] = 0;
        frame[5] = 0;
        frame[6] = 0;
        frame[7] = 0;
        frame[8] = cmdType;
        frame[9] = 0;
        frame[10] = (byte) option;
        frame[11] = (byte) (dataLength >> 8 & 255);
        frame[12] = (byte) (dataLength & 255);

        // 拷贝数据
        System.arraycopy(payload, 0, frame, 13, payload.length);

        return frame;
    }

    /**
     * 构建扩展命令帧（包含 14 字节头，payload 可为空）
     *
     * @param payload 命令数据
     * @param cmdType 命令类型
     * @param option 选项字节
     * @return 完整的扩展命令帧
     */
    public static byte[] buildExtendedFrame(byte[] payload, byte cmdType, int option) {
        int packetLength;
        // The option byte moves to index 13 and counts as data, so the data length is payload + 1
        // while byte 10 is fixed at 127. Example: a null payload gives 14 bytes with 00 06 and 00
        // 01; a 3-byte payload gives 17 bytes with 00 09 and 00 04.
        int dataLength = 1;

        // 根据是否有数据决定帧长度
        if (payload != null) {
            packetLength = payload.length + 14;
            dataLength = payload.length + 1;
        } else {
            packetLength = 14;
        }

        byte[] frame = new byte[packetLength];

        // 构建帧头
        frame[0] = (byte) 0xAB;
        frame[1] = 0;
        int pduLength = packetLength - 8;
        frame[2] = (byte) (pduLength >> 8 & 255);
        frame[3] = (byte) (pduLength & 255);
        frame[4] = 0;
        frame[5] = 0;
        frame[6] = 0;
        frame[7] = 0;
        frame[8] = cmdType;
        frame[9] = 0;
        frame[10] = 127;
        frame[11] = (byte) (dataLength >> 8 & 255);
        frame[12] = (byte) (dataLength & 255);
        int offset = 13;

        // 拷贝选项和数据
        frame[offset] = (byte) option;
        if (payload != null) {
            System.arraycopy(payload, 0, frame, 14, payload.length);
        }

        return frame;
    }



    /** The inverse of bytesToDateString: year-2000 (6 bits), month, day, hour, minute, second. */
    public static byte[] dateToBytes(java.util.Calendar c) {
        // The year is stored as an offset from 2000 in 6 bits, so only offsets 0 to 63 round-trip;
        // an offset of 64 loses its high bits and decodes as 0.
        int year = c.get(java.util.Calendar.YEAR) - 2000;
        // Calendar.MONTH counts from 0, so 1 is added to give the 1-12 value that
        // bytesToDateString prints.
        int month = c.get(java.util.Calendar.MONTH) + 1;
        int day = c.get(java.util.Calendar.DAY_OF_MONTH);
        int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = c.get(java.util.Calendar.MINUTE);
        int second = c.get(java.util.Calendar.SECOND);
        // Day, hour, minute and second from Calendar fit their bit widths unmasked; only the year
        // offset can overflow its field.
        return new byte[]{
            (byte) (year << 2 | month >> 2),
            (byte) ((month & 0x03) << 6 | day << 1 | hour >> 4),
            (byte) ((hour & 0x0F) << 4 | minute >> 2),
            (byte) ((minute & 0x03) << 6 | second)};
    }

    /** ZhBraceletService's names of buildCommandFrame / buildExtendedFrame. */
    public static byte[] buildCommand(byte[] payload, byte cmdType, int option) {
        return buildCommandFrame(payload, cmdType, option);
    }

    public static byte[] buildExtendedCommand(byte[] payload, byte cmdType, int option) {
        return buildExtendedFrame(payload, cmdType, option);
    }
}

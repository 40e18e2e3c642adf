/*
 * Static, stateless helpers that convert device data between byte arrays, hex text, bit flags,
 * integers, floats and time strings. Some helpers build on others: the hex decoders share hex2Dec,
 * strings2bytes chains hexString2Bytes with byteMerger, and BinstrToIntArray relies on binary.
 * Since nothing is stored, calls can come in any order.
 */
package com.zaldevel.ble.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zh.ble.wear.protobuf.FitnessProtos;


import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BleUtils {

    /**
     * Returns the eight bits of a byte, most significant first. binary drops leading zeros, so the
     * loop right-aligns the digits: 5 gives "101", which fills indexes 5 to 7 with 1, 0, 1 and
     * leaves the rest 0. Negative bytes are read unsigned.
     */
    public static int[] BinstrToIntArray(byte sum) {
        String str = binary(new byte[] {sum}, 2);
        int[] value = new int[8];
        for (int i = str.length() - 1; i >= 0; i--) {
            value[8 - str.length() + i] =
                    Integer.valueOf(str.substring(i, i + 1));
        }
        return value;
    }

    /**
     * Copies indexes from up to but not including end, so end must not be below from.
     */
    public static String[] arraySub(String[] array, int from, int
            end) {
        String[] sub = new String[end - from];
        int j = 0;
        for (int i = from; i < end; i++) {
            sub[j] = array[i];
            j++;
        }
        return sub;
    }

    public static String binary(byte[] bytes, int radix) {
        // Reading the bytes as an unsigned magnitude means {0xFF} in radix 16 gives "ff", not a
        // negative number.
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }

    public static List<Integer> byteArrayToList(byte[] byteArray) {
        List<Integer> result = new ArrayList<>();

        for (int i = 0; i < byteArray.length; i++) {
            // Masking maps signed bytes into 0..255, so -1 becomes 255.
            result.add(byteArray[i] & 0xFF);
        }
        return result;
    }

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static String[] byteMerger(String[] bt1, String[] bt2) {
        String[] bt3 = new String[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static String bytes2HexString(byte[] b) {
        StringBuilder ret = new StringBuilder(b.length);
        if (b.length > 0) {
            for (byte aB : b) {
                // %02X prints a negative byte as its unsigned value, so {0x0A, -1} gives "0A FF "
                // with a trailing space. An empty array gives "".
                ret.append(String.format(Locale.ENGLISH, "%02X ", aB));
            }
        }

        return ret.toString();
    }

    public static boolean getBinaryBit(long number, int numberBit) { // 位下标0开始
        // Shifting 1L instead of 1 keeps indexes 32 to 63 valid for a long. For example,
        // getBinaryBit(6, 1) is true because 6 is 110.
        return (number & (1L << numberBit)) != 0;
    }

    /**
     * Packs eight flags into one byte-sized int with bit7 highest. Setting only bit7 and bit0
     * gives 0x81, which is 129.
     */
    public static int getBinaryValue(boolean bit7,
                                     boolean bit6, boolean bit5, boolean bit4,
                                     boolean bit3, boolean bit2, boolean bit1,
                                     boolean bit0) {
        int num = 0x00;
        if (bit7) num = num | 0x80;
        if (bit6) num = num | 0x40;
        if (bit5) num = num | 0x20;
        if (bit4) num = num | 0x10;
        if (bit3) num = num | 0x08;
        if (bit2) num = num | 0x04;
        if (bit1) num = num | 0x02;
        if (bit0) num = num | 0x01;

        return num;
    }

    /**
     * Reads the first four bytes as a little-endian float: 00 00 80 3F becomes 0x3F800000, which
     * is 1.0f.
     */
    public static float getFloat(byte[] b) {
        int accum;
        accum = b[0] & 0xff;
        accum |= (b[1] & 0xff) << 8;
        accum |= (b[2] & 0xff) << 16;
        accum |= (b[3] & 0xff) << 24;
        return Float.intBitsToFloat(accum);
    }

    /**
     * 取mac的后几位字符
     */
    public static String getMacLastStr(String mac, int macLength) {
        // An empty mac or a non-positive length gives "". A length of 12 or more returns the input
        // unchanged, colons included.
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        if (macLength <= 0) {
            return "";
        }
        if (macLength >= 12) {
            return mac;
        }
        String returnStr = mac;
        // Assumes twelve digits once colons are removed: "AA:BB:CC:DD:EE:FF" with 4 becomes
        // "AABBCCDDEEFF" and returns "EEFF". Input shorter than macLength comes back unchanged.
        if (!TextUtils.isEmpty(mac) && mac.length() >= macLength) {
            if (mac.contains(":") || mac.length() != 12) {
                mac = mac.replace(":", "");
            }
            returnStr = mac.substring(12 - macLength);
        }
        return returnStr;
    }

    public static String getTimeString(FitnessProtos.SEFitnessTypeId timeStamp) {
        String date = timeToString(
                timeStamp.getTime().getYear(),
                timeStamp.getTime().getMonth(),
                timeStamp.getTime().getDay(),
                timeStamp.getTime().getHour(),
                timeStamp.getTime().getMinute(),
                timeStamp.getTime().getSecond()
        );
        return date;
    }

    /**
     * Accepts only digits and uppercase A to F, which is why hexString2Bytes upper-cases its input
     * first. Any other character throws IllegalArgumentException.
     */
    private static int hex2Dec(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static byte[] hexString2Bytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) return new byte[0];

        int len = hexString.length();
        // A leading zero makes the digits pair up: "ABC" becomes "0ABC" and decodes to {0x0A,
        // 0xBC}.
        if (len % 2 != 0) {
            hexString = "0" + hexString;
            len = len + 1;
        }

        char[] hexBytes = hexString.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            // The high digit is shifted left four bits and ORed with the low digit, so "7F" gives
            // 7 << 4 | 15 = 127.
            ret[i >> 1] = (byte) (hex2Dec(hexBytes[i]) << 4 | hex2Dec(hexBytes[i + 1]));
        }
        return ret;
    }

    public static byte[] hexString2bytes(String address) {
        // Expects one hex token per byte, separated by spaces: "0A FF" gives {10, -1}. A token
        // that fails to parse is logged and stored as 0, and conversion continues.
        String[] temps = address.split(" ");
        byte[] bytes = new byte[temps.length];
        for (int i = 0; i < temps.length; i++) {
            try {
                bytes[i] = (byte) Integer.parseInt(temps[i], 16);
            } catch (Exception e) {
                bytes[i] = (byte) 0;
                Log.e("命令转换出错", temps[i]);
            }
        }
        return bytes;
    }

    public static float hexToFloat(String hexStr) {
        // Treats the hex text as raw float bits: "3F800000" gives 1.0f.
        BigInteger bigInteger = new BigInteger(hexStr, 16);
        return Float.intBitsToFloat(bigInteger.intValue());
    }

    public static String printHexString(byte[] b) {
        // Produces the same format as bytes2HexString, but null gives "".
        if (b == null) return "";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            s.append(hex.toUpperCase()).append(" ");
        }
        return s.toString();
    }

    public static List<Integer> stringArrayToList(String value) {
        String[] valueBytes = value.split(" ");
        List<Integer> result = new ArrayList<>();
        // Joins each pair of tokens into one big-endian 16-bit value: "01 02 03 04" gives [258,
        // 772]. The token count must be even.
        for (int i = 0; i < valueBytes.length; i += 2) {
            result.add(Integer.parseInt(valueBytes[i] + valueBytes[i + 1], 16));
        }
        return result;
    }

    public static byte[] strings2bytes(String[] address) {
        // Returns null for an empty array.
        byte[] result = null;
        for (int i = 0; i < address.length; i++) {
            if (result == null) {
                result = hexString2Bytes(address[i]);
            } else {
                result = byteMerger(result, hexString2Bytes(address[i]));
            }
        }
        return result;
    }

    public static String timeToString(int year, int month, int day, int hour,
                                int minute, int second) {
        // Only the year is left unpadded, so hour 9 and minute 5 print as "09:05".
        return String.format(Locale.ENGLISH, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    public static int uInt32BytesToInt(byte[] byteNum) {
        // Big-endian. Null or fewer than four bytes give 0, {0, 0, 1, 2} gives 258, and values
        // from 0x80000000 upward come out negative.
        if (byteNum == null || byteNum.length < 4) return 0;
        return (byteNum[0] & 0xFF) << 24 | (byteNum[1] & 0xFF) << 16 | (byteNum[2] & 0xFF) << 8
                | ((0 | byteNum[3]) & 0xFF) << 0;
    }

}

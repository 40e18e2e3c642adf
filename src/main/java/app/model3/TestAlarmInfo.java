/*
 * Holds an alarm's id, hour, minute and an 8-bit day mask, and converts between bit layouts.
 * setAlarmData reorders the bits of a byte before storing it. toString splits the stored mask with
 * toBitArray into a switch bit and seven weekday bits.
 */
package app.model3;

import java.math.BigInteger;

public class TestAlarmInfo {

    public int alarmId;
    public int alarmHour;
    public int alarmMinute;
    public int alarmData;

    /**
     * Returns the low 8 bits of new_i, most significant bit first. For 5, the binary text is 101,
     * which is placed right-aligned to give [0,0,0,0,0,1,0,1]. For 0, every slot is 0.
     */
    public int[] toBitArray(int new_i) {
        /** 实现将int类型的数字转化成bit的形式*/
        final byte b = (byte) new_i;
        int[] new_s = new int[8];
        String s = new BigInteger(1, new byte[] { b }).toString(2);
        for (int i = s.length() - 1; i >= 0; i--) {
            new_s[8 - s.length() + i] = Integer.valueOf(s.substring(i, i + 1));
        }
        return new_s;
    }

    public void setAlarmData(int ii) {
        String s = new BigInteger(1, new byte[] { (byte) ii }).toString(2);
        int len = s.length();
        for (int i = 0; i < 8 - len; i++) {
            s = "0" + s;
        }
        // 按二进制字符串下标重新计算权值：下标0记为2^7，其余下标i记为2^(i-1)
        int jj = 0;
        // Keeps bit 7 and reverses the low seven bits. For example, 130 (10000010) gives 128 + 2^5
        // = 160, and 64 gives 1.
        for (int i = 0; i < s.length(); i++) {
            if (Integer.valueOf(s.substring(i, i + 1)) == 1) {
                if (i == 0) {
                    jj = jj + (int) Math.pow(2, 7);
                } else {
                    jj = jj + (int) Math.pow(2, i - 1);
                }
            }
        }
        alarmData = jj;
    }

    @Override
    public String toString() {
        // Only the low byte of alarmData is shown: bit 7 is the switch, bit 0 is Monday, and so on
        // up to bit 6 for Sunday.
        int[] data = toBitArray((byte) alarmData);
        return "TestAlarmInfo{" +
                "AlarmId=" + alarmId +
                ", AlarmtHour=" + alarmHour +
                ", AlarmtMin=" + alarmMinute +
                ", AlarmtData=" + alarmData +
                ", Wwitch=" + data[0] +
                ", Monday=" + data[7] +
                ", Tuesday=" + data[6] +
                ", Wednesday=" + data[5] +
                ", Thursday=" + data[4] +
                ", Friday=" + data[3] +
                ", Saturday=" + data[2] +
                ", Sunday=" + data[1] +
                '}';
    }
}

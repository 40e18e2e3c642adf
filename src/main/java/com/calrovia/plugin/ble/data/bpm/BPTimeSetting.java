/*
 * Builds the command that pushes the current time to a blood-pressure device. The time is held as
 * a count of seconds since a fixed start instant, and toVendorUtc computes it when no value is
 * given. encodeCmdBytes packs a one-byte marker and that count as a big-endian int inside a
 * SettingMsg tagged PushBpmTime, the same command getCmd reports. The timeZone value is stored and
 * printed but is not written into the payload.
 */
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @ClassName: BPTimeSetting
 * @Description: 血压计设置时间
 */
public class BPTimeSetting extends LSDeviceSyncSetting {
    private int utc;
    private int timeZone;

    /**
     * Fills utc from the current clock through toVendorUtc; timeZone stays 0.
     */
    public BPTimeSetting() {
        long vendorUtc = BPTimeSetting.toVendorUtc();

        this.utc = (int) vendorUtc;
    }

    public BPTimeSetting(int utc, int timeZone) {
        this.utc = utc;
        this.timeZone = timeZone;
    }

    /**
     * Reads the wall-clock fields from a Calendar in the default zone, then parses both that text
     * and the fixed start literal in the Asia/Shanghai zone, so the result is the gap between two
     * wall-clock readings in one zone. Example: a wall clock exactly one day after the start gives
     * 86400. A ParseException leaves a date null, and the method then returns 0.
     */
    public static long toVendorUtc() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String strDate = "";
        String strYear = "" + year;
        String strMonth = "" + month;
        String strDay = "" + day;
        String strHour = "" + hour;
        String strMinute = "" + minute;
        String strSecond = "" + second;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strYear)
                .append("-")
                .append(strMonth)
                .append("-")
                .append(strDay)
                .append(" ")
                .append(strHour)
                .append(":")
                .append(strMinute)
                .append(":")
                .append(strSecond);
        strDate = stringBuilder.toString();

        Date phoneCurrentDate = null;
        Date vendorStartDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZoneShanghai = TimeZone.getTimeZone("Asia/Shanghai");
        simpleDateFormat.setTimeZone(timeZoneShanghai);
        try {
            phoneCurrentDate = simpleDateFormat.parse(strDate);
            vendorStartDate = simpleDateFormat.parse("2010-01-01 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (phoneCurrentDate != null && vendorStartDate != null) {
            long phoneCurrentMillSecond = phoneCurrentDate.getTime();
            long vendorStartMillSecond = vendorStartDate.getTime();
            return ((phoneCurrentMillSecond - vendorStartMillSecond) / 1000);
        }
        return 0;
    }


    @Override
    public byte[] encodeCmdBytes() {
        byte _payloadSetting = 0x01;
        // Example: utc 86400 (0x00015180) yields the five bytes 01 00 01 51 80, because the copy
        // keeps only up to the buffer position and drops the unused rest of the 20 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer = buffer.order(java.nio.ByteOrder.BIG_ENDIAN);
        buffer.put(_payloadSetting); // 写入this pair setting
        buffer.putInt(utc);
        byte[] bytes = Arrays.copyOf(buffer.array(), buffer.position());

        SettingMsg setting = new SettingMsg(LSScaleCmd.PushBpmTime, bytes);
        return setting.encode();
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushBpmTime.getValue();
    }

    public int getTimeZone() {
        return this.timeZone;
    }

    public int getUtc() {
        return this.utc;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    public String toString() {
        return "ScaleTimeSetting{utc=" + this.utc + ", timeZone=" + this.timeZone + ", cmd=" + cmd + '}';
    }
}

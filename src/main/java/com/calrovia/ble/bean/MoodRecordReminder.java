/*
 * Holds a reminder's on/off flag, its start and end times as strings, and its vibration interval
 * and duration, and serialises them into an 11-byte command packet. The constructor sets the
 * inherited cmd code that getData writes first. PacketEncoder splits each time string into an hour
 * and a minute byte.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.ByteUtils;

public class MoodRecordReminder extends DeviceMessage {
    /**
     * Length of the body after the length byte: four time bytes, two interval bytes and one
     * duration byte, so 4 + 2 + 1 = 7.
     */
    private final static int FIXED_LENGTH = 7;
    private final static int type = 1;
    private String startTime;
    private String endTime;
    private int vibrationInterval;
    private int vibrationTime;
    private boolean enable;

    public MoodRecordReminder() {
        cmd = PacketProfile.PUSH_MOOD_RECORD.getCommndValue();
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public byte[] getData() {
        // Four header bytes (command, type, enable flag, length) plus the seven-byte body give 7 +
        // 4 = 11 bytes.
        byte[] data = new byte[FIXED_LENGTH + 4];
        int index = 0;
        data[index++] = (byte) cmd;
        data[index++] = (byte) type;
        data[index++] = (byte) (enable ? 1 : 0);
        data[index++] = FIXED_LENGTH;
        data[index++] = (byte) PacketEncoder.getHour(startTime);
        data[index++] = (byte) PacketEncoder.getMinute(startTime);
        data[index++] = (byte) PacketEncoder.getHour(endTime);
        data[index++] = (byte) PacketEncoder.getMinute(endTime);
        // The interval is narrowed to 16 bits before the two-byte copy, so 70000 becomes 70000 -
        // 65536 = 4464. The byte order is whatever ByteUtils.shortToBytes produces.
        byte[] temp = ByteUtils.shortToBytes((short) vibrationInterval);
        System.arraycopy(temp, 0, data, index, 2);
        index += 2;
        // Only the low 8 bits survive the cast, so a duration of 300 is sent as 44.
        data[index++] = (byte) vibrationTime;
        return data;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getVibrationInterval() {
        return vibrationInterval;
    }

    public int getVibrationTime() {
        return vibrationTime;
    }

    public boolean isEnable() {
        return enable;
    }


    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVibrationInterval(int vibrationInterval) {
        this.vibrationInterval = vibrationInterval;
    }


    public void setVibrationTime(int vibrationTime) {
        this.vibrationTime = vibrationTime;
    }


    @Override
    public String toString() {
        return "MoodRecordReminder [enable=" + enable + ", startTime=" + startTime + ", endTime=" + endTime + ", vibrationTime=" + vibrationTime + ", vibrationInterval="
                + vibrationInterval + "]";
    }


}

/*
 * Builds the command that sets the scale's clock. encodeCmdBytes packs a 6-byte payload: a leading
 * 0x03 byte, the 4-byte big-endian UTC seconds and a 1-byte time zone. SettingMsg frames it under
 * PushScaleTime, and getCmd returns the same 0x1002 code.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 体脂称时间设置
 */
public class WSTimeSetting extends LSDeviceSyncSetting {

    /**
     * 时间戳
     */
    private int utc;

    /**
     * 时区
     */
    private int timeZone;

    public WSTimeSetting() {
        super();
        // Uses the current time in whole seconds since the epoch, narrowed to int.
        this.utc = (int) (System.currentTimeMillis() / 1000);

        // The default zone is 0 unless set later through setTimeZone.
        this.timeZone = 0;

    }

    public WSTimeSetting(int utc, int timeZone) {
        super();
        this.utc = utc;
        this.timeZone = timeZone;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getUtc() {
        return utc;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    public byte[] encodeCmdBytes() {
        ByteBuffer inst = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        // This fixed first byte is written before the time fields in every encoded payload.
        inst.put((byte) 0x3);
        inst.putInt(utc);
        // Only the low 8 bits of timeZone are sent, so 8 becomes 0x08.
        inst.put((byte) timeZone);

        byte[] content = Arrays.copyOf(inst.array(), inst.position());

        SettingMsg msg = new SettingMsg(LSScaleCmd.PushScaleTime, content);
        return msg.encode();
    }

    /**
     * 
     * @see com.calrovia.plugin.ble.data.LSDeviceSyncSetting#getCmd()
     */
    public int getCmd() {
        return LSScaleCmd.PushScaleTime.getValue();
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ScaleTimeSetting{utc=").append(utc).append(", timeZone=").append(timeZone).append(", cmd=")).append(cmd).append('}').toString();
    }

}

/*
 * Builds the command that sets the scale's display unit. encodeCmdBytes writes the unit as one
 * byte, trimmed from a 20-byte scratch buffer. SettingMsg frames that byte under PushUnit. getCmd
 * returns the matching 0x1004, so the code a caller reads back always matches the encoded command.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 体脂称单位设置
 */
public class WSUnitSetting extends LSDeviceSyncSetting {

    /**
     * 单位
     */
    private int unit;

    public WSUnitSetting(int unit) {
        super();
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public byte[] encodeCmdBytes() {
        ByteBuffer inst = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        // Only the low 8 bits of unit are sent, so 1 becomes 0x01 and 257 also becomes 0x01.
        inst.put((byte) unit);
        byte[] content = Arrays.copyOf(inst.array(), inst.position());

        SettingMsg msg = new SettingMsg(LSScaleCmd.PushUnit, content);
        return msg.encode();
    }

    /**
     * 
     * @see com.calrovia.plugin.ble.data.LSDeviceSyncSetting#getCmd()
     */
    public int getCmd() {
        return LSScaleCmd.PushUnit.getValue();
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ScaleUnitSetting{unit=").append(unit).append(", cmd=")).append(cmd).append('}').toString();
    }

   

}

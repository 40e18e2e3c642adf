/*
 * Builds either a full reset command or a selective data-clear command for the scale, chosen by
 * the state flag. When state is true the payload is just the PushReset code, sent in a ScalePacket
 * with frame count 1 rather than through SettingMsg. Otherwise userNumber and the reset type's
 * value go into a SettingMsg tagged PushClearData. getCmd follows the same flag, so both methods
 * must see the same state. Only setters configure the object, so state, type and userNumber must
 * be set before encoding.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.ScalePacket;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSResetSetting extends LSDeviceSyncSetting {

    /**
     * 用户编号
     */
    private int userNumber;

    /**
     * 恢复类型
     */
    private WSResetType type;
    /**
     * 是否是恢复出厂设置（重置）
     */
    private boolean state;

    @Override
    public byte[] encodeCmdBytes() {
        byte[] content = null;
        if (state) {
            // Reset payload is two bytes, 0x10 0x0A, the PushReset code itself.
            ByteBuffer inst = ByteBuffer.allocate(10).order(ByteOrder.BIG_ENDIAN);
            inst.putShort((short) LSScaleCmd.PushReset.getValue());
            content = Arrays.copyOf(inst.array(), inst.position());
            ScalePacket packet = new ScalePacket(false);
            packet.setContent(content);
            packet.setFrameCount(1);
            return packet.encode();
        } else {
            // Clear payload is five bytes. For example, userNumber 1 with HistoricalData gives 01
            // 00 00 00 08. type must be non-null here, or getValue throws NullPointerException.
            ByteBuffer inst = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
            inst.put((byte) userNumber);
            inst.putInt(type.getValue());
            content = Arrays.copyOf(inst.array(), inst.position());
            SettingMsg msg = new SettingMsg(LSScaleCmd.PushClearData, content);
            return msg.encode();
        }
    }

    @Override
    public int getCmd() {
        return state ? LSScaleCmd.PushReset.getValue() : LSScaleCmd.PushClearData.getValue();
    }

    public WSResetType getType() {
        return type;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setType(WSResetType type) {
        this.type = type;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("WSResetSetting{userNumber=").append(userNumber).append(", type=").append(type).append(", state=")).append(state).append('}').toString();
    }

}

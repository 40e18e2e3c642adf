/*
 * Builds the command that sends one user's goal to the scale. encodeCmdBytes packs a 4-byte
 * payload: user number, target type, then the target value in hundredths as a big-endian short.
 * SettingMsg frames the payload under PushTarget, and getCmd returns the same 0x1003 code. The
 * no-argument constructor leaves all three fields at zero until the setters are called.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 体脂称用户目标设置
 */
public class WSTargetSetting extends LSDeviceSyncSetting {

    /**
     * 用户编号
     */
    private int userNumber;

    /**
     * 目标类型
     */
    private int targetType;

    /**
     * 目标值
     */
    private float targetValue;

    public WSTargetSetting() {
        super();
    }

    public WSTargetSetting(int userNumber, int targetType, float targetValue) {
        super();
        this.userNumber = userNumber;
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    public int getTargetType() {
        return targetType;
    }

    public float getTargetValue() {
        return targetValue;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public byte[] encodeCmdBytes() {
        ByteBuffer inst = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        // User number and target type each keep only their low 8 bits.
        inst.put((byte) userNumber);
        inst.put((byte) targetType);
        // The value is scaled by 100 and truncated toward zero, so 70.456 is sent as 7045. With
        // userNumber 1, type 2 and value 65.5, the payload is 01 02 19 96. Only the low 16 bits
        // are kept, so values above 655.35 wrap.
        inst.putShort((short) (targetValue * 100f));
        byte[] content = Arrays.copyOf(inst.array(), inst.position());

        SettingMsg msg = new SettingMsg(LSScaleCmd.PushTarget, content);
        return msg.encode();
    }

    /**
     * 
     * @see com.calrovia.plugin.ble.data.LSDeviceSyncSetting#getCmd()
     */
    public int getCmd() {
        return LSScaleCmd.PushTarget.getValue();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("ScaleTargetSetting{userNumber=");
        builder.append(userNumber);
        builder.append(", targetType=");
        builder.append(targetType);
        builder.append(", targetValue=");
        builder.append(targetValue);
        builder.append('}');
        return builder.toString();
    }

}

/*
 * Packs one health-score value into a four-byte push message in the order command, type, length,
 * value. The command code comes from PacketProfile.PUSH_DEVICE_MESSAGE, and type and length stay
 * fixed at 1.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

/**
 *@ClassName: HealthScoreInfo
 *@Description: 健康评分
 */
public class HealthScoreInfo extends DeviceMessage
{
    
    
    private int type  = 1;
    
    private int length = 1;
    
    private int value;
    

    public HealthScoreInfo(int value) {
	super();
	this.cmd = PacketProfile.PUSH_DEVICE_MESSAGE.getCommndValue();
	this.value = value;
    }

    @Override
    public int getCmd() {
	return cmd;
    }

    @Override
    public byte[] getData() {
	
	// Each cast keeps only the low 8 bits; for example, value 300 is sent as 44 (300 - 256).
	return new byte[]{
		(byte)this.cmd,
		(byte)this.type,
		(byte)this.length,
		(byte)this.value
	};
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @return the value
     */
    public int getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
	return "HealthScoreInfo [type=" + type + ", length=" + length + ", value=" + value + "]";
    }
    

    
    
}

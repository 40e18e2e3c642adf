/*
 * Builds a four-byte device message whose command comes from PacketProfile.PUSH_DEVICE_MESSAGE,
 * followed by a fixed type of 2, a length of 1 and one value byte.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;


public class PhotographingInfo extends DeviceMessage {

    private int type = 2;
    private int length = 1;

    private int value;

    public PhotographingInfo(int value) {
        this.cmd = PacketProfile.PUSH_DEVICE_MESSAGE.getCommndValue();
        this.value = value;
    }

    @Override
    public int getCmd() {
        return this.cmd;
    }

    @Override
    public byte[] getData() {
        // Each field is cast to byte, keeping only its low 8 bits; a value of 300, for example, is
        // sent as 44, and a value of -1 as 0xFF.
        byte[] data = new byte[4];
        data[0] = (byte) cmd;
        data[1] = (byte) type;
        data[2] = (byte) length;
        data[3] = (byte) value;
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("PhotographingInfo [type=");
        builder.append(this.type);
        builder.append(", length=");
        builder.append(this.length);
        builder.append(", value=");
        return builder.append((int) this.value).append("]").toString();
    }

}

/*
 * Wraps an ATUserInfo; the setters forward to it, and the array constructor lets ATUserInfo parse
 * a query reply. encodeCmdBytes reuses the item's own encoding: it keeps all but its first two
 * bytes, puts this setting's command byte 0x68 in front and appends the product model through
 * ATMusicInfoSetting.putText.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The user profile for the device: command byte, the profile in its configuration item form, then
 * the product model as length-prefixed text. A query reply carries the item form alone.
 */
public class ATUserInfoSetting extends LSDeviceSyncSetting {

    public static final int CMD = 0x68;

    /**
     * getUserInfo returns this same object, so changes made through it appear in the next
     * encoding.
     */
    private final ATUserInfo userInfo;
    private String productModel;

    public ATUserInfoSetting() {
        this.cmd = CMD;
        this.userInfo = new ATUserInfo();
    }

    public ATUserInfoSetting(byte[] data) {
        this.cmd = CMD;
        // When built from a reply, productModel stays null until it is set.
        this.userInfo = new ATUserInfo(data);
    }

    public ATUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserGender(LSUserGender gender) {
        userInfo.setUserGender(gender);
    }

    public void setAge(int age) {
        userInfo.setAge(age);
    }

    public void setHeight(float height) {
        userInfo.setHeight(height);
    }

    public void setWeight(float weight) {
        userInfo.setWeight(weight);
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    @Override
    public byte[] encodeCmdBytes() {
        byte[] item = userInfo.encodeCmdBytes();
        // The bytes written before the text are 1 + (item.length - 2), which leaves 81 bytes for
        // the length-prefixed model text.
        ByteBuffer buffer = ByteBuffer.allocate(item.length + 80).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Skips the item form's first two bytes, so item.length must be at least 2; the command
        // byte written above goes in front of the rest.
        buffer.put(item, 2, item.length - 2);
        ATMusicInfoSetting.putText(buffer, productModel);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATUserInfoSetting{userInfo=" + userInfo + ", productModel='" + productModel + "'}";
    }
}

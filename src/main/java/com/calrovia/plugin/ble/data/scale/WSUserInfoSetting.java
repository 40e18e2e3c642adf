/*
 * Holds one scale user's profile and turns it into a push-user-info setting command.
 * encodeCmdBytes packs the fields big-endian into a 9-byte body and wraps it in a SettingMsg
 * tagged PushUserInfo. getCmd reports that same command value. Fields are plain values set through
 * the setters before encoding, and gender starts as Male.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WSUserInfoSetting extends LSDeviceSyncSetting {
    private int userNumber;
    private LSUserGender gender = LSUserGender.Male;
    private int age;
    private float height;
    private boolean isAthlete;
    private int athleteLevel;
    private float weight;

    @Override
    public byte[] encodeCmdBytes() {
        // The 20-byte buffer is larger than needed: the body is 1+1+1+2+1+1+2 = 9 bytes, and the
        // unused tail is dropped further down.
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        // Each byte cast keeps only the low 8 bits, so a user number of 300 goes out as 44.
        buffer.put((byte) userNumber);
        buffer.put((byte) gender.getCommand());
        buffer.put((byte) age);
        // Height is sent in hundredths and the cast drops any fraction, so 1.75 becomes 175
        // (0x00AF). Results above 32767 wrap to negative shorts.
        buffer.putShort((short) (height * 100));
        buffer.put((byte) (isAthlete ? 1 : 0));
        buffer.put((byte) athleteLevel);
        // Weight uses the same hundredths scaling, so 70.5 becomes 7050 (0x1B8A).
        buffer.putShort((short) (weight * 100));

        // Keeps only the bytes written so far, which is position 9, so the message body carries no
        // zero padding.
        byte[] contentBytes = Arrays.copyOf(buffer.array(), buffer.position());

        SettingMsg msg = new SettingMsg(LSScaleCmd.PushUserInfo, contentBytes);
        return msg.encode();
    }

    public int getAge() {
        return age;
    }

    public int getAthleteLevel() {
        return athleteLevel;
    }

    @Override
    public int getCmd() {
        return LSScaleCmd.PushUserInfo.getValue();

    }

    public LSUserGender getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isAthlete() {
        return isAthlete;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAthlete(boolean athlete) {
        isAthlete = athlete;
    }

    public void setAthleteLevel(int athleteLevel) {
        this.athleteLevel = athleteLevel;
    }

    public void setGender(LSUserGender gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScaleUserSetting{");
        sb.append("userNumber=").append(userNumber);
        sb.append(", gender=").append(gender);
        sb.append(", age=").append(age);
        sb.append(", height=").append(height);
        sb.append(", isAthlete=").append(isAthlete);
        sb.append(", athleteLevel=").append(athleteLevel);
        sb.append(", weight=").append(weight);
        sb.append('}');
        return sb.toString();
    }
}

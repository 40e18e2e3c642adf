/*
 * Converts the device's user profile between the fields here and an 8-byte payload: gender command
 * byte, age byte, height in centimetres as an unsigned big-endian short, weight in tenths of a
 * kilogram as a short, then the athlete flag and the activity level. The byte-array constructor
 * decodes a payload read back from the device. The no-arg constructor and the setters fill the
 * profile from the app, and encodeCmdBytes frames it with type 0x10 through ATConfigItem.wrap,
 * giving ten bytes in all.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The user profile kept on the device: gender, age, height in metres, weight in kilograms, and whether the user is an athlete and at which activity level.
 */
public class ATUserInfo extends ATConfigItem {
    private LSUserGender userGender;
    private int age;
    private float height;
    private float weight;
    private boolean athlete;
    private int athleteActivityLevel;

    public ATUserInfo(byte[] bytes) {
        // The type is set before the empty check, so even a null or empty payload yields an item
        // tagged 0x10 with every field at its default.
        this.type = 0x10;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Only the Female command byte reads as Female; any other byte falls back to Male.
            this.userGender = buffer.get() == LSUserGender.Female.getCommand() ? LSUserGender.Female : LSUserGender.Male;
            this.age = buffer.get() & 0xFF;
            // Height arrives in hundredths of a metre, read as unsigned, so 175 becomes 1.75;
            // weight below uses tenths, so 705 becomes 70.5 kg.
            this.height = (buffer.getShort() & 0xFFFF) / 100f;
            this.weight = (buffer.getShort() & 0xFFFF) / 10f;
            this.athlete = buffer.get() == 1;
            this.athleteActivityLevel = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public LSUserGender getUserGender() {
        return userGender;
    }

    public void setUserGender(LSUserGender userGender) {
        this.userGender = userGender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public boolean isAthlete() {
        return athlete;
    }

    public void setAthlete(boolean athlete) {
        this.athlete = athlete;
    }

    public int getAthleteActivityLevel() {
        return athleteActivityLevel;
    }

    public void setAthleteActivityLevel(int athleteActivityLevel) {
        this.athleteActivityLevel = athleteActivityLevel;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // A null gender is sent as Male, which matches how an unknown byte decodes.
        payload.put((byte) (userGender == null ? LSUserGender.Male : userGender).getCommand());
        payload.put((byte) age);
        // Height and weight are rounded to the nearest hundredth of a metre and tenth of a
        // kilogram, so 70.46 kg is sent as 705 and reads back as 70.5.
        payload.putShort((short) Math.round(height * 100));
        payload.putShort((short) Math.round(weight * 10));
        payload.put((byte) (athlete ? 1 : 0));
        payload.put((byte) athleteActivityLevel);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    public ATUserInfo() {
        this.type = 0x10;
    }

    @Override
    public String toString() {
        return "ATUserInfo{" + "userGender=" + userGender + ", age=" + age + ", height=" + height + ", weight=" + weight + ", athlete=" + athlete + ", athleteActivityLevel=" + athleteActivityLevel + '}';
    }
}

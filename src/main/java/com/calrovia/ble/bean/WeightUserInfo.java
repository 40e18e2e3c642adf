/*
 * Mutable profile holder with plain getters and setters and no validation. sex and unit are enum
 * references that stay null until set, and toString prints them by name or as "null".
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;

/**
 * The user a scale measures for; the scale needs it to compute body composition. Height in
 * metres, weight in kg.
 */
public class WeightUserInfo {

    private String macAddress;
    private String deviceId;
    /**
     * No range check; 0 until set.
     */
    private int productUserNumber;
    /**
     * No range check; negative or zero values are stored as given.
     */
    private int age;
    /**
     * Metres: 175 cm is set as 1.75f; a value of 175 would be stored unchanged.
     */
    private float height;
    /**
     * Kilograms as a float, stored as given with no unit conversion even if unit is not UNIT_KG.
     */
    private float weight;
    private SexType sex;
    private UnitType unit;
    private boolean athlete;
    /**
     * 0 until set; nothing here ties it to athlete being true.
     */
    private int athleteActivityLevel;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getProductUserNumber() {
        return productUserNumber;
    }

    public void setProductUserNumber(int productUserNumber) {
        this.productUserNumber = productUserNumber;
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

    public SexType getSex() {
        return sex;
    }

    public void setSex(SexType sex) {
        this.sex = sex;
    }

    public UnitType getUnit() {
        return unit;
    }

    public void setUnit(UnitType unit) {
        this.unit = unit;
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

    @Override
    public String toString() {
        // Leaves out weight, athlete and athleteActivityLevel, so these don't appear in its
        // output.
        return "WeightUserInfo [macAddress=" + macAddress + ", deviceId=" + deviceId + ", productUserNumber="
                + productUserNumber + ", age=" + age + ", height=" + height + ", sex=" + sex + ", unit=" + unit + "]";
    }
}

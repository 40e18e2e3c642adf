/*
 * Collects the figures for one walking exercise range: device and broadcast identifiers, walking
 * time, total steps and calories, heart rate, speed and pitch maximums and averages, distance, and
 * a list of HealthWalkingState entries. The state list is created lazily by add. It therefore
 * stays null until the first add or setStateList call, and callers of getStateList must handle
 * null.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * This bean means a new continuous exercise data range.
 */
public class PedometerHealthWalking extends PedometerSportsStatus {
    /**
     * 支持两种类型的快走数据
     */
    public static final int DATA_TYPE_Health_Walking = 0x00; // 快走数据
    public static final int DATA_TYPE_AUTO_Health_Walking = 0x01; // 自动快走数据

    private String deviceId;
    private String broadcastId;

    /**
     * Raw List. add puts HealthWalkingState objects into it, but setStateList accepts any List and
     * replaces the current one, together with any entries already added.
     */
    private List stateList;

    // 快走时长
    private int healthWalkingTime;
    // 总步数
    private int totalSteps;
    // 消耗
    private float totalCalories;

    // Heart Rate
    private int maxHeartRate;
    private int avgHeartRate;
    // Speed
    private float maxSpeed;
    private float avgSpeed;
    // Distance
    private int distance;
    // pitch
    private int maxPitch;
    private int avgPitch;

    /**
     * Creates the list on first use, so an instance that never receives a state returns null from
     * getStateList rather than an empty list. Entries keep insertion order, and duplicates are
     * kept.
     */
    public void add(HealthWalkingState state) {
        if (stateList == null) {
            stateList = new ArrayList();
        }
        stateList.add(state);
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getAvgPitch() {
        return avgPitch;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDistance() {
        return distance;
    }

    public int getHealthWalkingTime() {
        return healthWalkingTime;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMaxPitch() {
        return maxPitch;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Returns the live list, so changes the caller makes to it are seen by this object.
     */
    public List getStateList() {
        return stateList;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgPitch(int avgPitch) {
        this.avgPitch = avgPitch;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHealthWalkingTime(int healthWalkingTime) {
        this.healthWalkingTime = healthWalkingTime;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxPitch(int maxPitch) {
        this.maxPitch = maxPitch;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Replaces the list reference outright. Later add calls append to the list passed here, and
     * passing null makes the next add start a fresh ArrayList.
     */
    public void setStateList(List stateList) {
        this.stateList = stateList;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public String toString() {
        return "PedometerHealthWalking [deviceId=" + deviceId
                + ", broadcastId=" + broadcastId + ", stateList=" + stateList
                + ", healthWalkingTime=" + healthWalkingTime + ", totalSteps="
                + totalSteps + ", totalCalories=" + totalCalories
                + ", maxHeartRate=" + maxHeartRate + ", avgHeartRate="
                + avgHeartRate + ", maxSpeed=" + maxSpeed + ", avgSpeed="
                + avgSpeed + ", distance=" + distance + ", maxPitch="
                + maxPitch + ", avgPitch=" + avgPitch + "]";
    }

}

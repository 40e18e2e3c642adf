/*
 * Collects the result of one volleyball session: device and broadcast ids, a list of
 * SportsWalkingState segments, sport time, heart rates and calories. The steps, speed, distance
 * and pitch fields are marked deprecated. They still have setters and appear in toString, but have
 * no getters here. The constructor fixes the inherited sportsMode to VOLLEYBALL, and two constants
 * name manual and automatic transfer.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 排球数据结构体
 */
@SuppressWarnings({
		"deprecation", "rawtypes"
})
public class VolleyballData extends PedometerSportsStatus {
    /**
     * 手动传输
     */
    public static final int DATA_TYPE_MANUAL = 0;
    /**
     * 自动传输
     */
    public static final int DATA_TYPE_AUTO = 1;
    // Only its own getter and setter touch it; toString prints it after deviceId.
    private String broadcastId;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 状态列表（每一段运动状态的开始时间，结束时间，以及状态的描述）
     */
    private List stateList = new ArrayList();
    /**
     * 总用时,单位秒
     */
    private int sportTime;
    /**
     * 最大心率
     */
    private int maxHeartRate;
    /**
     * 平均心率
     */
    private int avgHeartRate;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private int totalSteps;
    /**
     * 总卡路里
     */
    private float totalCalories;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private float maxSpeed;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private float avgSpeed;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private int distance;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private int maxPitch;
    /**
     * 此属性已废弃
     */
    @Deprecated
    private int avgPitch;

    // Sets the inherited sportsMode, so a new object reports VOLLEYBALL without the caller setting
    // it.
    public VolleyballData() {
        sportsMode = PedometerSportsType.VOLLEYBALL;
    }

    // Appends one segment in insertion order, with no sorting, and accepts duplicates and null as
    // they come.
    public void add(SportsWalkingState sportsState) {
        // setStateList can leave the list null, so add rebuilds an empty list first instead of
        // failing.
        if (stateList == null) {
            stateList = new ArrayList();
        }
        stateList.add(sportsState);
    }

    /**
     * 平均心率
     *
     * @return
     */
    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    /**
     * @return 广播Id
     */
    public String getBroadcastId() {
        return broadcastId;
    }

    /**
     * 设备ID
     *
     * @return
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 最大心率
     *
     * @return
     */
    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    /**
     * 总用时,单位秒
     *
     * @return
     */
    public int getSportTime() {
        return sportTime;
    }

    /**
     * 状态列表（每一段运动状态的开始时间，结束时间，以及状态的描述）
     *
     * @return
     */
    public List getStateList() {
        // Returns the live list, not a copy, so callers who add to it change this object. The list
        // is raw, so callers must cast its elements to SportsWalkingState.
        return stateList;
    }

    /**
     * 总卡路里
     *
     * @return
     */
    public float getTotalCalories() {
        return totalCalories;
    }

    /**
     * 平均心率
     *
     * @param avgHeartRate
     */
    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * 此属性已废弃
     *
     * @param avgPitch
     */
    public void setAvgPitch(int avgPitch) {
        // Stores a deprecated value that has no getter; it can only be seen through toString.
        this.avgPitch = avgPitch;
    }

    /**
     * 此属性已废弃
     *
     * @param avgSpeed
     */
    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 此属性已废弃
     *
     * @param distance
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * 最大心率
     *
     * @param maxHeartRate
     */
    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * 此属性已废弃
     *
     * @param maxPitch
     */
    public void setMaxPitch(int maxPitch) {
        this.maxPitch = maxPitch;
    }

    /**
     * 此属性已废弃
     *
     * @param maxSpeed
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    // Stores the reference as given; after a null, getStateList returns null until add rebuilds
    // the list.
    public void setStateList(List stateList) {
        this.stateList = stateList;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * 此属性已废弃
     *
     * @param totalSteps
     */
    public void setTotalSteps(int totalSteps) {
        // Kept as a setter for callers of the deprecated field; toString still prints the value as
        // totalSteps.
        this.totalSteps = totalSteps;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints each segment through SportsWalkingState.toString and labels totalCalories as
        // "calories".
        builder.append("VolleyballData [deviceId=").append(deviceId)
                .append(", broadcastId=").append(broadcastId)
                .append(", stateList=").append(stateList).append(", sportTime=")
                .append(sportTime).append(", totalSteps=").append(totalSteps)
                .append(", calories=").append(totalCalories)
                .append(", maxHeartRate=").append(maxHeartRate)
                .append(", avgHeartRate=").append(avgHeartRate)
                .append(", maxSpeed=").append(maxSpeed).append(", avgSpeed=")
                .append(avgSpeed).append(", distance=").append(distance)
                .append(", maxPitch=").append(maxPitch).append(", avgPitch=")
                .append(avgPitch).append("]");
        return builder.toString();
    }

}

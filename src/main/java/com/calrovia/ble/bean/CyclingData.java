/*
 * Holds one cycling session's summary figures and its list of per-state records as a plain mutable
 * bean, and marks itself as a cycling record through the inherited sportsMode field when it is
 * built. State records are gathered either one at a time through add, which creates the list on
 * first use, or all at once through setStateList. Every other figure is written and read through
 * plain accessors, and toString prints this class's own fields but not those of the parent.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

/** 骑行数据
 */
public class CyclingData extends PedometerSportsStatus {

	/**
	 * 手动骑行
	 */
	public static final int DATA_TYPE_RIDING = 0;

	/**
	 * 自动骑行
	 */
	public static final int DATA_TYPE_AUTO_RIDING = 1;

	/**
	 * 设备ID
	 */
	private String deviceId;
	
	/**
	 * 设备唯一标识
	 */
	private String broadcastId;

	/**
	 * 骑行数据列表
	 * {@link SportsWalkingState}
	 */
	private List stateList;

	/**
	 * 运动时间
	 */
	private int sportTime;

	/**
	 * 总卡路里消耗
	 */
	private float totalCalories;

	/**
	 * 最大心率
	 */
	private int maxHeartRate;

	/**
	 * 平均心率
	 */
	private int avgHeartRate;

	/**
	 * 最大速度
	 */
	private float maxSpeed;

	/**
	 * 平均速度
	 */
	private float avgSpeed;

	/**
	 * 骑行距离
	 */
	private int distance;

	/**
	 * Every instance starts with the inherited sportsMode set to CYCLING, and nothing in this
	 * class changes it afterwards.
	 */
	public CyclingData() {
		this.sportsMode = PedometerSportsType.CYCLING;
	}

	/**
	 * Creates the list lazily, so this also works after setStateList(null); entries are appended
	 * in call order, and duplicates or null arguments are kept as given.
	 */
	public void add(SportsWalkingState walkingState) {
		if (stateList == null)
			stateList = new ArrayList();
		stateList.add(walkingState);
	}

	public int getAvgHeartRate() {
		return avgHeartRate;
	}

	/**
	 * 平均速度
	 */
	public float getAvgSpeed() {
		return avgSpeed;
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 骑行距离
	 */
	public int getDistance() {
		return distance;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	/**
	 * 最大速度
	 */
	public float getMaxSpeed() {
		return maxSpeed;
	}

	public int getSportTime() {
		return sportTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up here; it is null
	 * until add or setStateList supplies a list.
	 */
	public List getStateList() {
		return stateList;
	}

	/**
	 * 总卡路里消耗
	 */
	public float getTotalCalories() {
		return totalCalories;
	}

	public void setAvgHeartRate(int avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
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

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setSportTime(int sportTime) {
		this.sportTime = sportTime;
	}

	/**
	 * Replaces the list outright and drops any states that add collected; a null argument makes
	 * getStateList return null until the next add.
	 */
	public void setStateList(List stateList) {
		this.stateList = stateList;
	}

	public void setTotalCalories(float totalCalories) {
		this.totalCalories = totalCalories;
	}

	@Override
	public String toString() {
		// Leaves out sportsMode and the other parent fields; stateList is printed through the
		// list's own toString.
		return "CyclingData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", stateList=" + stateList
				+ ", sportTime=" + sportTime + ", totalCalories=" + totalCalories + ", maxHeartRate=" + maxHeartRate
				+ ", avgHeartRate=" + avgHeartRate + ", maxSpeed=" + maxSpeed + ", avgSpeed=" + avgSpeed
				+ ", distance=" + distance + "]";
	}

}

/*
 * Summarises one body-building session. The constructor marks the inherited sportsMode as body
 * building, add collects state samples in order, and setters store the session totals and
 * heart-rate figures. Deprecated step, speed, distance and pitch values can be set but only
 * toString reads them here. Its fields and methods match BadmintonData and BasketballData one for
 * one.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

public class BodyBuildingData extends PedometerSportsStatus {

	public static final int DATA_TYPE_MANUAL = 0; // 手动记录
	public static final int DATA_TYPE_AUTO = 1; // 自动识别

	private String deviceId;
	private String broadcastId;

	/**
	 * This is an untyped list. Elements added through add are SportsWalkingState, but a list
	 * passed to setStateList may hold anything or be null.
	 */
	private List stateList = new ArrayList();

	private int sportTime;
	@Deprecated
	private int totalSteps;
	private float totalCalories;
	private int maxHeartRate;
	private int avgHeartRate;

	@Deprecated
	private float maxSpeed;

	@Deprecated
	private float avgSpeed;

	@Deprecated
	private int distance;

	@Deprecated
	private int maxPitch;
	
	@Deprecated
	private int avgPitch;

	public BodyBuildingData() {
		// The sport type is fixed here at construction, before any setter runs, and this class
		// never changes it afterwards.
		sportsMode = PedometerSportsType.BODY_BUILDING;// 类型
	}

	public void add(SportsWalkingState state) {
		// A null list from setStateList is replaced lazily, so add always has a list to append to.
		if (stateList == null) {
			stateList = new ArrayList();

		}
		stateList.add(state);
	}

	public int getAvgHeartRate() {
		return avgHeartRate;
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	public int getSportTime() {
		return sportTime;
	}

	public List getStateList() {
		// Returns the same list object the class appends to, so outside changes and later add
		// calls affect each other.
		return stateList;
	}

	public float getTotalCalories() {
		return totalCalories;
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

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public void setMaxPitch(int maxPitch) {
		this.maxPitch = maxPitch;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setSportTime(int sportTime) {
		this.sportTime = sportTime;
	}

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
		// Deprecated fields are still printed, so a value passed to setMaxSpeed or setDistance
		// shows up here even though no getter exposes it.
		return "BodyBuildingData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", stateList=" + stateList + ", sportTime=" + sportTime + ", totalSteps=" + totalSteps + ", totalCalories=" + totalCalories + ", maxHeartRate=" + maxHeartRate + ", avgHeartRate=" + avgHeartRate + ", maxSpeed=" + maxSpeed + ", avgSpeed=" + avgSpeed + ", distance=" + distance + ", maxPitch=" + maxPitch + ", avgPitch=" + avgPitch + "]";
	}

	
}

/*
 * Holds the results of one ping-pong session as a PedometerSportsStatus whose sportsMode the
 * constructor sets to PING_PONG. Device and broadcast ids, duration, calories, heart rates and a
 * list of SportsWalkingState entries are filled in through setters and add, then dumped together
 * by toString. The deprecated fields can only be written and printed here, since no getter exposes
 * them.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;


import java.util.ArrayList;
import java.util.List;

public class PingPongData extends PedometerSportsStatus {

	public static final int DATA_TYPE_MANUAL = 0;

	public static final int DATA_TYPE_AUTO = 1;

	private String deviceId;
	private String broadcastId;
	/**
	 * Raw List with no element type; add only inserts SportsWalkingState objects, but setStateList
	 * accepts any list.
	 */
	private List stateList = new ArrayList();
	private int sportTime;
	/**
	 * 本次总步数
	 */
	@Deprecated
	private int totalSteps;
	/**
	 * 本次热量消耗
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

	public PingPongData() {
		this.sportsMode = PedometerSportsType.PING_PONG;
	}

	/**
	 * Recreates the list when it is null, which happens only after setStateList(null), so adding
	 * still works after the list has been cleared that way.
	 */
	public void add(SportsWalkingState state) {
		if (stateList == null)
			stateList = new ArrayList();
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

	/**
	 * Returns the live list, not a copy, so entries the caller adds through it change this
	 * object's state.
	 */
	public List getStateList() {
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

	/**
	 * Stores the given list by reference; later changes to the caller's list are visible here, and
	 * add appends to that same list.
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
		// Prints every field, including the deprecated ones, and the state list through its own
		// toString.
		StringBuilder builder = new StringBuilder().append("PingPongData [deviceId=");
		builder.append(this.deviceId);
		builder.append(", broadcastId=");
		builder.append(this.broadcastId);
		builder.append(", stateList=");
		builder.append(this.stateList);
		builder.append(", sportTime=");
		builder.append(this.sportTime);
		builder.append(", totalSteps=");
		builder.append(this.totalSteps);
		builder.append(", calories=");
		builder.append(this.totalCalories);
		builder.append(", maxHeartRate=");
		builder.append(this.maxHeartRate);
		builder.append(", avgHeartRate=");
		builder.append(this.avgHeartRate);
		builder.append(", maxSpeed=");
		builder.append(this.maxSpeed);
		builder.append(", avgSpeed=");
		builder.append(this.avgSpeed);
		builder.append(", distance=");
		builder.append(this.distance);
		builder.append(", maxPitch=");
		builder.append(this.maxPitch);
		builder.append(", avgPitch=");
		return builder.append((int) this.avgPitch).append("]").toString();
	}
}

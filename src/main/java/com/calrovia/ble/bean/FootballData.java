/*
 * Holds one football session's summary figures and its per-state records, and marks itself as
 * football through the inherited sportsMode when it is built. The state list starts out empty
 * rather than null, so a fresh instance's getStateList returns an empty list; add still recreates
 * the list if setStateList has put null in its place. Steps, speeds, distance and pitch angles are
 * marked deprecated: they can be written through setters but have no getters here, so toString is
 * the only member that reports them.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

/** 足球数据
 */
public class FootballData extends PedometerSportsStatus {

	/**
	 * 手动足球
	 */
	public static final int DATA_TYPE_MANUAL = 0;

	/**
	 * 自动足球
	 */
	public static final int DATA_TYPE_AUTO = 1;

	/**
	 * 设备ID
	 */
	private String deviceId;

	/**
	 * 设备唯一标识
	 */
	private String broadcastId;

	/**
	 * 运动数据列表
	 * {@link SportsWalkingState}
	 */
	private List stateList = new ArrayList();

	/**
	 * 运动时间
	 */
	private int sportTime;

	/**
	 * 总的步数
	 */
	@Deprecated
	private int totalSteps;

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
	@Deprecated
	private float maxSpeed;

	/**
	 * 平均速度
	 */
	@Deprecated
	private float avgSpeed;

	/**
	 * 距离
	 */
	@Deprecated
	private int distance;

    /** The max pitch angle of user during sports**/
	@Deprecated
	private int maxPitch;

    /** The avg pitch angle of user during sports**/
	@Deprecated
	private int avgPitch;

	 /**
	  * Every instance starts with the inherited sportsMode set to FOOTBALL, and nothing in this
	  * class changes it afterwards.
	  */
	 public FootballData() {
		this.sportsMode = PedometerSportsType.FOOTBALL;
	}

	/**
	 * The null check matters only after setStateList(null), since the field starts as an empty
	 * list; entries keep call order, and duplicates or nulls are kept as given.
	 */
	public void add(SportsWalkingState walkingState) {
		if (stateList == null)
			stateList = new ArrayList();
		stateList.add(walkingState);
	}

	/** Get the average heart rate value */
	public int getAvgHeartRate() {
		return avgHeartRate;
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	/**
	 * 设备ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/** Get the maximum heart rate value*/
	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	/** Get the sports time */
	public int getSportTime() {
		return sportTime;
	}

	/** Get the collection of sports state*/
	public List getStateList() {
		// Returns the stored list itself, not a copy, so a caller's changes show up here; a fresh
		// instance gives an empty list, not null.
		return stateList;
	}

	/** Get the calorie consumption value during the sports */
	public float getTotalCalories() {
		return totalCalories;
	}

	public void setAvgHeartRate(int avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	/**
	 * Like the other deprecated setters in this class, this value has no getter and is read back
	 * only by toString.
	 */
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
	 * Replaces the list and anything add collected; passing null makes getStateList return null
	 * until the next add.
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
		// Prints totalCalories under the label calories and includes every deprecated field, but
		// leaves out sportsMode and the other parent fields.
		StringBuilder builder = new StringBuilder();
		builder.append("FootballData [deviceId=").append(deviceId).append(", broadcastId=").append(broadcastId)
				.append(", stateList=").append(stateList).append(", sportTime=").append(sportTime)
				.append(", totalSteps=").append(totalSteps).append(", calories=").append(totalCalories)
				.append(", maxHeartRate=").append(maxHeartRate).append(", avgHeartRate=").append(avgHeartRate)
				.append(", maxSpeed=").append(maxSpeed).append(", avgSpeed=").append(avgSpeed).append(", distance=")
				.append(distance).append(", maxPitch=").append(maxPitch).append(", avgPitch=").append(avgPitch)
				.append("]");
		return builder.toString();
	}

}

/*
 * Holds one session summary for the yoga sports mode, which the constructor writes into the
 * inherited sportsMode field: identifiers, a list of state entries, time, steps, calories and
 * heart-rate figures. The state list starts empty, and add() appends to it, recreating it if
 * setStateList left it null. Five deprecated speed, distance and pitch fields can only be written
 * here and are read only by toString.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;


import java.util.ArrayList;
import java.util.List;

public class YogaData extends PedometerSportsStatus {
	private String			   deviceId;

	private String			   broadcastId;

	/**
	 * Raw List holding the SportsWalkingState entries passed to add(); setStateList can replace it
	 * with any list, including null.
	 */
	private List stateList	   = new ArrayList<SportsWalkingState>();

	private int				   sportTime;

	private int				   totalSteps;

	private float totalCalories;

	private int				   maxHeartRate;

	private int				   avgHeartRate;

	@Deprecated
	private float avgSpeed;

	@Deprecated
	private float maxSpeed;

	@Deprecated
	private int distance;

	@Deprecated
	private int maxPitch;

	@Deprecated
	private int avgPitch;

	/**
	 * Two type codes, 0 for manual and 1 for auto; nothing in this class reads them.
	 */
	public static final int	   DATA_TYPE_MANUAL		   = 0;
	public static final int	   DATA_TYPE_AUTO		   = 1;


	public YogaData() {
		sportsMode = PedometerSportsType.YOGA;
	}

	public void add(SportsWalkingState state) {
		// Covers a null list left by setStateList(null), so add() does not throw in that case.
		if (stateList == null) {
			stateList = new ArrayList<SportsWalkingState>();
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



	/**
	 * Returns the live list, so a caller's edits change this object's state.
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
		// Prints every instance field, labelling totalCalories as "calories=" and printing
		// stateList through the list's own toString.
		return (new StringBuilder().append("YogaData [").append("deviceId=").append(deviceId)
				.append(", ").append("broadcastId=").append(broadcastId).append(", ").append("stateList=").append(stateList)
				.append(", ").append("sportTime=").append(sportTime).append(", ").append("totalSteps=").append(totalSteps)
				.append(", ").append("calories=").append(totalCalories).append(", ").append("maxHeartRate=").append(maxHeartRate)
				.append(", ").append("avgHeartRate=").append(avgHeartRate).append(", ").append("maxSpeed=").append(maxSpeed)
				.append(", ").append("avgSpeed=").append(avgSpeed).append(", ").append("distance=").append(distance).append(", ")
				.append("maxPitch=").append(maxPitch).append(", ").append("avgPitch=")).append((int) avgPitch).append("]").toString();
	}

}

/*
 * Holds the result of one swimming session: ids, start and end timestamps, total time in seconds,
 * laps and calories, plus the dataType inherited from PedometerSportsStatus. DATA_TYPE_SWIMMING
 * and DATA_TYPE_AUTO_SWIMMING name a manual and an automatic swim record. No field is checked or
 * derived from another; totalTime is stored apart from endTime minus startTime.
 */
package com.calrovia.ble.bean;

/**
 * @Description: 游泳数据结构体
 */
public class SwimmingData extends PedometerSportsStatus {
	/**
	 * 游泳
	 */
	public static final int DATA_TYPE_SWIMMING = 0;
	/**
	 * 自动游泳
	 */
	public static final int DATA_TYPE_AUTO_SWIMMING = 1;
	/**
	 * 设备ID
	 */
	private String deviceId;
	/**
	 * 运动开始时间戳
	 */
	private long startTime;
	/**
	 * 运动结束时间戳
	 */
	private long endTime;
	/**
	 * 总用时,单位秒
	 */
	private int totalTime;
	/**
	 * 趟数
	 */
	private int laps;
	/**
	 * 总卡路里
	 */
	private float totalCalories;

	/**
	 * A broadcast id kept alongside deviceId; both are set independently and both are printed by
	 * toString.
	 */
	private String broadcastId;

	/**
	 * @return 广播Id
	 */
	public String getBroadcastId() {
		return broadcastId;
	}

	/**
	 * 设备ID
	 *
	 * @return 设备id
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 运动结束时间戳
	 *
	 * @return 运动时间
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * 趟数
	 *
	 * @return
	 */
	public int getLaps() {
		return laps;
	}

	/**
	 * 运动开始时间戳
	 *
	 * @return
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * 总卡路里
	 *
	 * @return 总卡路里
	 */
	public float getTotalCalories() {
		return totalCalories;
	}

	/**
	 * 总用时,单位秒
	 *
	 * @return
	 */
	public int getTotalTime() {
		return totalTime;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setLaps(int laps) {
		this.laps = laps;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTotalCalories(float totalCalories) {
		this.totalCalories = totalCalories;
	}

	/**
	 * Nothing links this to startTime and endTime, so the caller must keep the three consistent.
	 */
	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// dataType is read straight from the superclass field, so it is printed even though this
		// class has no accessor for it.
		builder.append("SwimmingData [deviceId=").append(deviceId)
				.append(", broadcastId=").append(broadcastId)
				.append(", startTime=").append(startTime).append(", endTime=")
				.append(endTime).append(", totalTime=").append(totalTime)
				.append(", laps=").append(laps).append(", totalCalories=")
				.append(totalCalories).append(", dataType=").append(dataType)
				.append("]");
		return builder.toString();
	}

}

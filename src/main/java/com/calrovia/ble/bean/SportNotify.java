/*
 * Carries one sport-mode notification from a device: its id, request type, sport status, sport
 * type and a raw byte payload. Every field is stored as given, without checks. SportNotifyConfirm
 * passes one of these to PacketEncoder.encodeSportNotify to build its reply.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.Arrays;

/**
 * @Description: 运动模式通知结构体
 */
public class SportNotify {
	/**
	 * 设备ID
	 */
	private String deviceId;
	/**
	 * 请求类型
	 */
	private int requestType;
	/**
	 * 运动状态
	 */
	private int sportStatus;
	/**
	 * 运动类型
	 */
	private PedometerSportsType sportsType;
	/**
	 * The getter and setter hand over the same array reference, so a caller that changes the array
	 * changes this object too.
	 */
	private byte[] data;

	public byte[] getData() {
		return data;
	}

	/**
	 * 设备ID
	 *
	 * @return 设备Id
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 获取请求类型
	 *
	 * @return 请求类型
	 */
	public int getRequestType() {
		return requestType;
	}

	/**
	 * 运动状态
	 *
	 * @return 运动状态
	 */
	public int getSportStatus() {
		return sportStatus;
	}

	/**
	 * 运动类型
	 *
	 * @return
	 */
	public PedometerSportsType getSportsType() {
		return sportsType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * 设备ID
	 *
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 设置请求类型
	 *
	 * @param requestType
	 */
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * 设置运动状态
	 *
	 * @param sportStatus
	 */
	public void setSportStatus(int sportStatus) {
		this.sportStatus = sportStatus;
	}

	public void setSportsType(PedometerSportsType sportsType) {
		this.sportsType = sportsType;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the payload element by element, and prints "null" when data was
		// never set.
		return "SportsNotify [deviceId=" + deviceId + ", requestType=" + requestType + ", sportStatus=" + sportStatus + ", sportsType=" + sportsType + ", data=" + Arrays.toString(data) + "]";
	}

}

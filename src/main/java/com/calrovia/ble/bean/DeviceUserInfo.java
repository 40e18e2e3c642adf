/*
 * Pairs a device user's number and nickname, which the constructor requires, with a device ID that
 * stays null until setDeviceId is called. All three values can still be changed afterwards, and
 * toString prints them on one line.
 */
package com.calrovia.ble.bean;

/**
 * 设备用户信息
 */
public class DeviceUserInfo {  
   

	/**
	 * 用户编号
	 */
	private int userNumber;

	/**
	 * 用户昵称
	 */
	private String userName;

	/**
	 * 设备ID
	 */
	private String deviceId;

	/**
	 * There is no no-argument constructor, so every instance starts with a number and a name,
	 * given in that order.
	 */
	public DeviceUserInfo(int userNumber, String userName) {
		this.userName = userName;
		this.userNumber = userNumber;
	}

	/**
	 * 设备ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 用户昵称
	 */
	public String getUserName() {
		return userName;
	}


	/**
	 * 用户编号
	 */
	public int getUserNumber() {
		return userNumber;
	}

	/**
	 * 设备ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUserName(String mUserName) {
		this.userName = mUserName;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DeviceUserInfo [userNumber=").append(userNumber).append(", userName=").append(userName)
				.append(", deviceId=").append(deviceId).append("]");
		return builder.toString();
	}

}

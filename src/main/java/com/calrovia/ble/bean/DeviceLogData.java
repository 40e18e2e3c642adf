package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

/** Logs data
 */
public class DeviceLogData {


	/**
	 * 设备ID
	 */
	private String deviceId;

	/**
	 * 设备唯一标识
	 */
	private String broadcastId;

	/** Device log object collection*/
	private List<DeviceLogObject> logs = new ArrayList<DeviceLogObject>();

	/** the flag of log data type
	 * @see DeviceLogObject
	 * */
	private int flag;
	
	/**
	 * The logs list is created at construction, so no null check is needed here. A null logObject
	 * is stored like any other item.
	 */
	public void addLog(DeviceLogObject logObject) {
		logs.add(logObject);
	}
	
	public String getBroadcastId() {
		return broadcastId;
	}

	/** Get the ID of device connected */
	public String getDeviceId() {
		return deviceId;
	}

	/** the flag of log data type
	 *  */
	public int getFlag() {
		return flag;
	}
	/** device log data collection  
	 * @see DeviceLogObject
	 * **/
	public List<DeviceLogObject> getLogs() {
		return logs;
	}

	
	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DeviceLogData [deviceId=").append(deviceId).append(", broadcastId=").append(broadcastId)
				.append(", flag=").append(flag).append(", logs=").append(logs).append("]");
		return builder.toString();
	}

}

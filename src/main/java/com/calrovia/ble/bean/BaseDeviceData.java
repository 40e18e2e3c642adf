/*
 * Base for device readings, holding public deviceId and broadcastId fields that callers can reach
 * directly or through accessors, with no validation.
 */
package com.calrovia.ble.bean;

public class BaseDeviceData {

	public String deviceId;
	public String broadcastId;

	public BaseDeviceData() {
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}

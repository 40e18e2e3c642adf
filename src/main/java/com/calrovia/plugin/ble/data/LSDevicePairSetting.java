/*
 * Mutable holder for a pairing request: a device MAC, optional device info, a pair command and an
 * untyped extra object, all set through plain setters. The two string methods differ only in
 * whether the device info is included.
 */
package com.calrovia.plugin.ble.data;

public class LSDevicePairSetting {

	private LSDeviceInfo device;
	private String deviceMac;
	private LSPairCommand pairCmd;
	/**
	 * Untyped payload; both string methods append it through String.valueOf, so a null shows as
	 * the text null.
	 */
	private Object obj;

	public LSDevicePairSetting() {
	}

	public LSDevicePairSetting(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public LSDeviceInfo getDevice() {
		return device;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public Object getObj() {
		return obj;
	}

	public LSPairCommand getPairCmd() {
		return pairCmd;
	}

	/**
	 * Shorter form than toString that leaves out the device field, so device info never appears in
	 * this string.
	 */
	public String logString() {
		final StringBuilder sb = new StringBuilder("LSDevicePairSetting{");
		sb.append("deviceMac='").append(deviceMac).append('\'')
				.append(", pairCmd=").append(pairCmd)
				.append(", obj=").append(obj)
				.append('}');
		return sb.toString();
	}

	public void setDevice(LSDeviceInfo device) {
		this.device = device;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setPairCmd(LSPairCommand pairCmd) {
		this.pairCmd = pairCmd;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("LSDevicePairSetting{");
		sb.append("deviceMac='").append(deviceMac).append('\'')
				.append(", pairCmd=").append(pairCmd)
				.append(", obj=").append(obj)
				.append(", device=").append(device)
				.append('}');
		return sb.toString();
	}
}

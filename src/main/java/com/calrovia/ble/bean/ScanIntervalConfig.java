/*
 * Holds the settings for cycling a scan on and off: whether the cycle is enabled, how long each
 * scan phase lasts and how long each pause lasts. The two durations both default to 10 * 1000 =
 * 10000.
 */
package com.calrovia.ble.bean;

public class ScanIntervalConfig extends ManagerConfig {

	private boolean enable;
	/**
	 * No setter checks its value, so zero or negative values are stored unchanged.
	 */
	private long scanTime = 10 * 1000;
	private long pausesTime = 10 * 1000;

	public ScanIntervalConfig(boolean enable) {
		this.setEnable(enable);
	}

	public long getPausesTime() {
		return pausesTime;
	}

	public long getScanTime() {
		return scanTime;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setPausesTime(long pausesTime) {
		this.pausesTime = pausesTime;
	}

	public void setScanTime(long scanTime) {
		this.scanTime = scanTime;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ScanIntervalConfig [enable=").append(enable).append(", scanTime=")
				.append(scanTime).append(", pausesTime=").append(pausesTime).append("]");
		return builder.toString();
	}

}

/*
 * Serializable mutable holder for one network entry's SSID, signal strength, BSSID bytes, an auth
 * mode code and a status code, with no checks and Java's zero or null defaults.
 */
package com.calrovia.ble.bean;

import java.io.Serializable;

public class WifiInfo implements Serializable {
	private String ssid;
	private int rssi;
	private byte[] bssid;
	private int authMode;
	private int status;

	public int getAuthMode() {
		return authMode;
	}

	/**
	 * Returns the stored array itself, not a copy, so edits through the caller's reference change
	 * this object.
	 */
	public byte[] getBssid() {
		return bssid;
	}

	public int getRssi() {
		return rssi;
	}

	public String getSsid() {
		return ssid;
	}

	public int getStatus() {
		return status;
	}

	public void setAuthMode(int authMode) {
		this.authMode = authMode;
	}

	public void setBssid(byte[] bssid) {
		this.bssid = bssid;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}

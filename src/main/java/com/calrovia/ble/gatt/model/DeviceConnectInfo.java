/*
 * Holds what one connection attempt needs: the caller's MAC string, the Bluetooth device, the
 * callback that receives GATT events and device info set afterwards. isInvalid reports whether a
 * device with an address and a callback are both present.
 */
package com.calrovia.ble.gatt.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.text.TextUtils;

import com.calrovia.ble.bean.LsDeviceInfo;

public class DeviceConnectInfo {

	private String macAddress;

	private BluetoothDevice device;

	private BluetoothGattCallback gattCallback;

	private LsDeviceInfo deviceInfo;

	private int connectCount;

	public DeviceConnectInfo(String deviceMac, BluetoothDevice device, BluetoothGattCallback gattCallback) {
		this.device = device;
		this.gattCallback = gattCallback;
		this.macAddress = deviceMac;
	}

	public void setDeviceInfo(LsDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;

	}

	/**
	 * Checks the device's own address, not the stored macAddress, so a record built with an empty
	 * deviceMac still counts as valid.
	 */
	public boolean isInvalid() {
		if (device == null || TextUtils.isEmpty(device.getAddress())) {
			return true;
		}
		if (gattCallback == null) {
			return true;
		}
		return false;
	}

	public synchronized BluetoothDevice getDevice() {
		return device;
	}

	public synchronized BluetoothGattCallback getGattCallback() {
		return gattCallback;
	}

	public synchronized String getMacAddress() {
		return macAddress;
	}

	public LsDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints deviceInfo under the label mDevice.
		builder.append("DeviceConnectInfo [").append("macAddress=").append(macAddress).append(", device=")
				.append(device).append(", gattCallback=").append(gattCallback).append(", mDevice=").append(deviceInfo)
				.append(", connectCount=").append(connectCount).append("]");
		return builder.toString();
	}
}

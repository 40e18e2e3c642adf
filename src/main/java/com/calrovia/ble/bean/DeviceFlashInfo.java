/*
 * Carries one flash region read from a device: start and end addresses kept as strings, the kind
 * of flash info, and its data as a string. Every getter and setter is synchronized on the
 * instance, so a single get or set sees the latest value across threads, though a sequence of
 * calls is not atomic as a whole. formatString gives a short form without the data, while toString
 * includes it.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.FlashInfoType;

/** flash info
 */
public class DeviceFlashInfo {

	private String startAddress;

	private String endAddress;

	private FlashInfoType flashInfoType;

	private String data;

	/** Format the device flash Info data into string */
	public String formatString() {
		// Leaves out data so the line stays short however large data is, and reads the fields
		// without taking the instance lock that the getters use.
		StringBuilder builder = new StringBuilder();
		builder.append("[startAddress=").append(startAddress).append(", endAddress=").append(endAddress)
				.append(", flashInfoType=").append(flashInfoType).append("]");
		return builder.toString();
	}

	public synchronized String getData() {
		return data;
	}

	public synchronized String getEndAddress() {
		return endAddress;
	}

	public synchronized FlashInfoType getFlashInfoType() {
		return flashInfoType;
	}

	public synchronized String getStartAddress() {
		return startAddress;
	}

	public synchronized void setData(String data) {
		this.data = data;
	}

	public synchronized void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public synchronized void setFlashInfoType(FlashInfoType flashInfoType) {
		this.flashInfoType = flashInfoType;
	}

	public synchronized void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	@Override
	public String toString() {
		return "DeviceFlashInfo [startAddress=" + startAddress + ", endAddress=" + endAddress + ", flashInfoType="
				+ flashInfoType + ", data=" + data + "]";
	}

}

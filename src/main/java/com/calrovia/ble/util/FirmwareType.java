/*
 * Maps each firmware kind to a fixed integer code returned by getCode.
 */
package com.calrovia.ble.util;

public enum FirmwareType{
     
	Unknown(0),
	SoftDevice(1),
	Bootloader(2),
	SoftDeviceAndBootloader(3),
	Application(4),
	Soc(8),
	Wifi(9);
	
	private int code;
	
	private FirmwareType(int val){
		this.code = val;
	}

	public int getCode() {
		return code;
	}
	
}

/*
 * Base for device data handlers: subclasses must implement handleData, and buildPayload returns
 * null unless overridden.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.core.log.BaseLogger;

import java.util.UUID;

public abstract class DataSender extends BaseLogger {
	
	public byte[] buildPayload(String deviceMac,byte[] cmd,String cmdType){
		return null;
	}

	public abstract void handleData(UUID characteristicUUID, byte[] value, String macAddress);

}

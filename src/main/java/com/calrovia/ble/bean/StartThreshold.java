/*
 * Builds the 10-byte packet that sets the device's step threshold for starting a sport, under the
 * push-starting-step-threshold command.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

public class StartThreshold extends DeviceMessage {

	/**
	 * 运动启动步数阈值
	 */
	private int value ;
	
	public StartThreshold(int value){
		this.value = value;
		// getCmd always returns the same fixed command, so cmd is filled once here for getData to
		// read.
		this.cmd = getCmd();
	}
	
	@Override
	public int getCmd() {
		return PacketProfile.PUSH_STARTING_STEP_THRESHOLD.getCommndValue();
		
	}

	@Override
	public byte[] getData() {
		byte[] data = new byte[10];
		data[0] = (byte) this.cmd;
		// Only the low byte of value is sent; e.g. 300 becomes 44. Bytes 2 to 9 stay zero.
		data[1] = (byte) this.value;
		byte[] noUseBytes = new byte[8];
		System.arraycopy(noUseBytes, 0, data, 2, noUseBytes.length);
		return data;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("StartThreshold [value=").append(value).append("]");
		return builder.toString();
	}
	
	

}

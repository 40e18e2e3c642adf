/*
 * Parses a control frame (ATDataProfile maps command 0xC0 to this class) into a control command
 * and, for volume frames, a volume level.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 控制数据
 */
public class ATControlData extends ATDeviceData {
	
	private ATControlCmd controlCmd;
	private int volume;
	

	public ATControlData(byte[] data) {
		super(data);
	}


	public ATControlCmd getControlCmd() {
		return controlCmd;
	}


	public void setControlCmd(ATControlCmd controlCmd) {
		this.controlCmd = controlCmd;
	}


	public int getVolume() {
		return volume;
	}


	public void setVolume(int volume) {
		this.volume = volume;
	}


	@Override
	public void parse(byte[] data) {
		if (data == null || data.length <= 0) {
			return;
		}
		try { 
			ByteBuffer buff = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
			// data[0]
			this.cmd = toUnsignedInt(buff.get());
			
			// data[1]
			int controlValue = toUnsignedInt(buff.get());
			// Bit 7 set marks a volume frame whose low seven bits are the level, so 0x85 gives
			// Volume with volume 5 (0x85 & 0x7F); otherwise the whole byte is looked up and volume
			// is reset to 0.
			if ((controlValue & 0x80) == 0x80) {
				this.controlCmd = ATControlCmd.Volume;
				volume = controlValue & 0x7F;
			} else {
				this.controlCmd = ATControlCmd.getControlCmd(controlValue);
				volume = 0;
			}
			
			
		} catch (Exception e) {
			// A one-byte frame throws on the second get and is only printed, leaving controlCmd
			// unset.
			e.printStackTrace();
		}
	}


	@Override
	public String toString() {
		return "ATControlData{，" +
				"controlCmd=" + controlCmd +
				", volume=" + volume +
				'}';
	}
}

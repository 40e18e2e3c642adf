/*
 * Builds the command that turns the scale's heart-rate measurement on or off. encodeCmdBytes
 * writes one byte, 0x01 for enabled and 0x00 for disabled. SettingMsg frames that byte under
 * PushHeartRateSwitch. getCmd returns the matching 0x1007, so encode and getCmd always agree on
 * the command.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 体脂称心率开关设置
 */
public class WSHeartRateSetting extends LSDeviceSyncSetting {
	/**
	 * 心率开关
	 */
	private boolean enable;

	public WSHeartRateSetting(boolean enable) {
		super();
		this.enable = enable;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public byte[] encodeCmdBytes() {
		ByteBuffer inst = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
		inst.put((byte) (enable ? 1 : 0));
		// Copies only the written prefix, so the payload is one byte rather than the 20 allocated.
		byte[] content = Arrays.copyOf(inst.array(), inst.position());

		SettingMsg msg = new SettingMsg(LSScaleCmd.PushHeartRateSwitch, content);
		return msg.encode();
	}

	/**
	 * 
	 * @see com.calrovia.plugin.ble.data.LSDeviceSyncSetting#getCmd()
	 */
	public int getCmd() {
		return LSScaleCmd.PushHeartRateSwitch.getValue();
	}

	@Override
	public String toString() {
		// cmd is an inherited field and is printed as it stands.
		return (new StringBuilder().append("ScaleHeartRateSetting{enable=").append(enable).append(", cmd=")).append(cmd).append('}').toString();
	}

}

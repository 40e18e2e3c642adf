/*
 * Builds the command that pushes a body-fat formula choice to the scale. encodeCmdBytes writes the
 * formula as a single byte and hands it to SettingMsg tagged PushFormula. getCmd reports the same
 * 0x1006 code, so callers can match the command they sent against replies.
 */
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 体脂称算法设置
 */
public class WSFormulaSetting extends LSDeviceSyncSetting {
	/**
	 * 算法类型
	 */
	private int formula;

	public WSFormulaSetting(int formula) {
		super();
		this.formula = formula;
	}

	public int getFormula() {
		return formula;
	}

	public void setFormula(int formula) {
		this.formula = formula;
	}

	public byte[] encodeCmdBytes(){
		ByteBuffer inst= ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
		// Only the low 8 bits survive the cast, so formula 258 is sent as 0x02.
		inst.put((byte)formula);
		// Trims the 20-byte scratch buffer to the bytes actually written, here exactly one.
		byte[] content= Arrays.copyOf(inst.array(), inst.position());
		
		SettingMsg msg = new SettingMsg(LSScaleCmd.PushFormula,content);
		return msg.encode();
	}

	/**
	 * 
	 * @see com.calrovia.plugin.ble.data.LSDeviceSyncSetting#getCmd()
	 */
	public int  getCmd() {
		return LSScaleCmd.PushFormula.getValue();
	}

	@Override
	public String toString() {
		return (new StringBuilder().append("ScaleFormulaSetting{formula=")).append(formula).append('}').toString();
	}

	

}

/*
 * Parses a configuration query reply in which byte 0 is the command, byte 1 selects an
 * ATConfigQueryCmd item, and the remaining bytes go to a setting class chosen by that item.
 * ATDataProfile.parseData creates this class for first byte 0x67 through its byte[] constructor.
 * Callers read the decoded item and setting through the getters; parse does not set them when the
 * input is null or empty.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigItemSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATFlashSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATMessageReminder;
import com.calrovia.plugin.ble.data.tracker.setting.ATSedentarySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATUserInfoSetting;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ATConfigItemData extends ATDeviceData {
	private ATConfigQueryCmd item; 
	private LSDeviceSyncSetting setting;

	public ATConfigItemData(byte[] data) {
		super(data);
	}
	
	public ATConfigQueryCmd getItem() {
		return item;
	}
	public void setItem(ATConfigQueryCmd item) {
		this.item = item;
	}
	public LSDeviceSyncSetting getSetting() {
		return setting;
	}
	public void setSetting(LSDeviceSyncSetting setting) {
		this.setting = setting;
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
			int itemValue = toUnsignedInt(buff.get());
			item = ATConfigQueryCmd.getConfigQueryItem(itemValue);
			// data[2...n]
			int dataLen = data.length - buff.position();  // 总byte数减去buffer的position
			byte[] vdata = new byte[dataLen];  
			buff.get(vdata , 0, dataLen); 
			
			// Flash, UserInfo, SedentaryRemind, IncomingCallRemind and AlarmClock each get their
			// own setting class, while VibrationIntensity, DisplayBrightness and Settings share
			// ATConfigItemSetting, which is passed the item; any other item value leaves setting
			// unchanged.
			if (item == ATConfigQueryCmd.Flash) {
				this.setting = new ATFlashSetting(vdata);
			} else if (item == ATConfigQueryCmd.UserInfo) {
				this.setting = new ATUserInfoSetting(vdata);
			} else if (item == ATConfigQueryCmd.SedentaryRemind) {
				this.setting=new ATSedentarySetting(vdata);
			} else if (item == ATConfigQueryCmd.IncomingCallRemind) {
				this.setting=new ATMessageReminder(vdata);
			} else if (item == ATConfigQueryCmd.AlarmClock) {
				this.setting = new ATEventClockSetting(vdata);
			} else if (item == ATConfigQueryCmd.VibrationIntensity) {
				this.setting = new ATConfigItemSetting(item, vdata);
			} else if (item == ATConfigQueryCmd.DisplayBrightness) {
				this.setting = new ATConfigItemSetting(item, vdata);
			} else if (item == ATConfigQueryCmd.Settings) {
				this.setting = new ATConfigItemSetting(item, vdata);
			}
		} catch (Exception e) {
			// A one-byte frame makes the second buff.get() throw BufferUnderflowException, which
			// is printed and swallowed, leaving cmd set but item and setting unset.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "ATConfigItemData{" +
				"item=" + item +
				", setting=" + setting +
				'}';
	}
}

/*
 * Holds one reminder's settings and turns them into tagged commands and packet headers for device
 * message 0xB4. getReminderCommands rebuilds the shared cmdlists on each call, adding entries for
 * repeat mode, icon, title, content, vibration and time, each laid out as tag, length byte, value.
 * KReminderUtils then packs these commands behind headers from getPacketHeader. For a disabled
 * reminder getData returns a bare header; otherwise it returns the bytes last passed to
 * setPacketCmdData.
 */
package com.calrovia.ble.bean.kchiing;

import android.annotation.SuppressLint;

import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟提醒信息
 */
@SuppressLint("DefaultLocale")
public abstract class KReminder extends DeviceMessage {
	public KReminderType type;
	/**
	 * 闹钟提醒索引
	 */
	public int reminderIndex;
	/**
	 * 提醒是否启用
	 */
	public boolean status;
	/**
	 * 自定义图标类型
	 */
	public int iconIndex;
	/**
	 * 提醒标题，UTF-8
	 */
	public String title;
	/**
	 * 提醒描述，UTF-8
	 */
	public String description;
	/**
	 * 提醒时间
	 */
	public long remindTime;
	/**
	 * 震动时长，0表示不震动
	 */
	public int vibrationLength;
	/**
	 * 是否同步加入到日程
	 */
	public boolean joinAgenda;
	/**
	 * 闹钟重复设置
	 */
	public KRepeatSetting repeatSetting;
	/**
	 * Sets bit 0x10 of the header's second byte; true by default.
	 */
	public boolean totalStatus = true;
	/**
	 * Bytes that getData returns for an enabled reminder; null until setPacketCmdData is called.
	 */
	private byte[] cmdDatas;

	public KReminder() {
		cmdlists = new ArrayList<KReminderCommand>();
	}

	public KReminder(KReminderType type) {
		this.type = type;
		cmdlists = new ArrayList<KReminderCommand>();
	}

	public static final int CMD_REMINDER_TIME = 0xA0;
	public static final int CMD_REMINDER_ICON = 0xA1;
	public static final int CMD_REMINDER_TITLE = 0xA2;
	public static final int CMD_REMINDER_CONTENT = 0xA3;
	public static final int CMD_APPOINTMENT_TIME = 0xA4;
	public static final int CMD_APPOINTMENT_LOCATION = 0xA5;
	public static final int CMD_COUNTDOWN_TIME = 0xA6;
	public static final int CMD_SNOOZE_TIME = 0xA7;
	public static final int CMD_VIBRATION_TIME = 0xA8;
	public static final int CMD_REPEAT_MODE = 0xA9;
	/**
	 * 内容最大长度
	 */
	public static final int CONTENT_MAX_SIZE = 103;
	/**
	 * Limit for one packet body: a 103-byte text piece plus its tag and length byte comes to
	 * exactly 105.
	 */
	public static final int PACKET_MAX_SIZE = 105;
	public static final int CMD = 0xB4;

	@Override
	public int getCmd() {
		return CMD;
	}

	/**
	 * Encodes text as UTF-8. Null or empty text gives null, which the builders below treat as
	 * nothing to send.
	 */
	public static byte[] toBytes(String value) {

		if (value == null || value.length() == 0) {
			return null;
		}
		try {

			byte[] valueBuff = value.getBytes("utf-8");
			return valueBuff;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Filled by getReminderCommands and replaced with a new list on every call, so a list returned
	 * earlier does not receive later entries.
	 */
	private List cmdlists;

	/**
	 * Adds a command keyed by the hex tag and piece number; for example, tag 0xA2 with index 2
	 * gives "A2[2]". Null or empty values and a zero key are skipped silently.
	 */
	private void appendMapValue(int key, byte[] value, int index) {
		if (value == null || value.length == 0 || key == 0) {
			return;
		}
		String mapKey = String.format("%02X[%d]", key, index);
		KReminderCommand command = new KReminderCommand(mapKey, value);
		cmdlists.add(command);
	}

	/**
	 * Wraps a content piece as tag 0xA3, length byte, then the bytes. The length fits in one byte,
	 * so callers keep each piece to 103 bytes or fewer.
	 */
	public byte[] getContentBytes(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}
		byte[] bs = new byte[2 + b.length];
		bs[0] = (byte) 0Xa3;
		bs[1] = (byte) b.length;
		System.arraycopy(b, 0, bs, 2, b.length);
		return bs;
	}

	/**
	 * Entries are added in this order: repeat, icon, title pieces, content pieces, vibration,
	 * time. Subclasses call this method first and append their own entries after it.
	 */
	public List getReminderCommands() {
		cmdlists = new ArrayList<KReminderCommand>();
		if (repeatSetting != null) {
			appendMapValue(CMD_REPEAT_MODE, repeatSetting.toBytes(), 1);
		}
		if (iconIndex > 0) {
			appendMapValue(CMD_REMINDER_ICON, getIconIndexBytes(), 1);
		}
		if (title != null) {
			byte[] bs = KReminder.toBytes(title);
			// Text over 103 bytes is split into 103-byte pieces numbered from 1; for example, 210
			// bytes become 103, 103 and 4. An empty title yields null bytes, so no entry is added.
			if (bs != null && bs.length > 103) {
				List<byte[]> divideData = KReminderUtils.splitData(bs, 103);
				int index = 1;
				for (byte[] bs2 : divideData) {
					appendMapValue(CMD_REMINDER_TITLE, getTitleBytes(bs2), index);
					index++;
				}
			} else {
				appendMapValue(CMD_REMINDER_TITLE, getTitleBytes(bs), 1);
			}
		}
		if (description != null) {
			byte[] bs = KReminder.toBytes(description);
			if (bs != null && bs.length > 103) {
				List<byte[]> divideData = KReminderUtils.splitData(bs, 103);
				int index = 1;
				for (byte[] bs2 : divideData) {
					appendMapValue(CMD_REMINDER_CONTENT, getContentBytes(bs2), index);
					index++;
				}
			} else {
				appendMapValue(CMD_REMINDER_CONTENT, getContentBytes(bs), 1);
			}
		}

		if (vibrationLength > 0) {
			appendMapValue(CMD_VIBRATION_TIME, getVibrationLengthBytes(), 1);
		}
		if (remindTime > 0) {
			appendMapValue(CMD_REMINDER_TIME, getRemindTimeBytes(), 1);
		}

		return cmdlists;
	}

	@Override
	public byte[] getData() {
		// A disabled reminder is sent as a 4-byte header only, with the hasNext bit clear.
		if (!status) {
			return getPacketHeader(0);
		}
		return cmdDatas;
	}

	public String getDescription() {
		return description;
	}

	public int getIconIndex() {
		return iconIndex;
	}

	/**
	 * Icon entry: tag 0xA1, length 1, then the low byte of iconIndex. Returns null when iconIndex
	 * is 0 or less.
	 */
	public byte[] getIconIndexBytes() {
		if (iconIndex > 0) {
			byte[] b = new byte[3];
			b[0] = (byte) 0xa1;
			b[1] = (byte) 0x01;
			b[2] = (byte) iconIndex;
			return b;
		}
		return null;
	}

	/**
	 * 数据包包头
	 */
	public byte[] getPacketHeader(int hasNext) {
		// Header layout: command byte, then flags (0x10 for totalStatus, 0x01 for status), then
		// the reminder index, then a byte with the type in the high nibble, joinAgenda at bit 3
		// and hasNext (0 or 1) at bit 2. Example: a Message reminder with joinAgenda set and
		// hasNext 1 gives 0x20|0x08|0x04 = 0x2C.
		byte[] b = new byte[4];
		b[0] = (byte) getCmd();
		int type1 = totalStatus ? 16 : 0;

		b[1] = (byte) (type1 | (status ? 1 : 0));
		b[2] = (byte) reminderIndex;
		int type = this.type.getStatus() << 4;
		int joinAgendaFlag = 0;

		joinAgendaFlag = (joinAgenda ? 1 : 0) << 3;
		b[3] = (byte) ((type | joinAgendaFlag) | (hasNext << 2));
		return b;
	}

	public long getRemindTime() {
		return remindTime;
	}

	/**
	 * Time entry: tag 0xA0, length byte, then the bytes ByteUtils.hexStringToBytes makes from the
	 * hex digits of remindTime. The six-byte array leaves room for four value bytes, and any
	 * unused tail stays zero.
	 */
	public byte[] getRemindTimeBytes() {
		if (remindTime > 0) {
			String times = Long.toHexString(remindTime);
			byte[] datas = ByteUtils.hexStringToBytes(times);
			byte[] b = new byte[2 + 4];
			b[0] = (byte) 0xa0;
			b[1] = (byte) datas.length;
			System.arraycopy(datas, 0, b, 2, datas.length);
			return b;
		}
		return null;
	}

	public int getReminderIndex() {
		return reminderIndex;
	}

	public KRepeatSetting getRepeatSetting() {
		return repeatSetting;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Same tag-length-value layout as getContentBytes, but with tag 0xA2.
	 */
	public byte[] getTitleBytes(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}
		byte[] bs = new byte[2 + b.length];
		bs[0] = (byte) 0xa2;
		bs[1] = (byte) b.length;
		System.arraycopy(b, 0, bs, 2, b.length);
		return bs;
	}

	public KReminderType getType() {
		return type;
	}

	public int getVibrationLength() {
		return vibrationLength;
	}

	/**
	 * Vibration entry: tag 0xA8, length 1, then the low byte of vibrationLength.
	 */
	public byte[] getVibrationLengthBytes() {
		if (vibrationLength > 0) {
			byte[] b = new byte[3];
			b[0] = (byte) 0xa8;
			b[1] = (byte) 0x01;
			b[2] = (byte) vibrationLength;
			return b;
		}
		return null;
	}

	public boolean isJoinAgenda() {
		return joinAgenda;
	}

	public boolean isStatus() {
		return status;
	}

	public boolean isTotalStatus() {
		return totalStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public void setJoinAgenda(boolean joinAgenda) {
		this.joinAgenda = joinAgenda;
	}

	/**
	 * Supplies the bytes getData returns while status is true.
	 */
	public void setPacketCmdData(byte[] cmdDatas) {
		this.cmdDatas = cmdDatas;
	}

	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}

	public void setReminderIndex(int reminderIndex) {
		this.reminderIndex = reminderIndex;
	}

	public void setRepeatSetting(KRepeatSetting repeatSetting) {
		this.repeatSetting = repeatSetting;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalStatus(boolean totalStatus) {
		this.totalStatus = totalStatus;
	}

	public void setType(KReminderType type) {
		this.type = type;
	}

	public void setVibrationLength(int vibrationLength) {
		this.vibrationLength = vibrationLength;
	}
}

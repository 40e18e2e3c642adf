/*
 * Builds the command list for an appointment reminder. It takes the base reminder's commands and
 * adds a time entry tagged 0xA4 and location entries tagged 0xA5, each laid out as tag, length
 * byte, then value bytes. Long locations are cut into 103-byte pieces, so each location entry
 * stays within 105 bytes.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.util.ByteUtils;

import java.util.List;

public class KAppointmentReminder extends KReminder {
	private long appointTime;
	private String location;

	/**
	 * Fixes the type to Appointment, whose value 0 ends up in the high nibble of the packet
	 * header's fourth byte.
	 */
	public KAppointmentReminder(long appointTime) {
		super(KReminderType.Appointment);
		this.setAppointTime(appointTime);
	}

	public long getAppointTime() {
		return appointTime;
	}

	public String getLocation() {
		return location;
	}

	@Override
	public List getReminderCommands() {
		List reminderCommands = super.getReminderCommands();
		if (appointTime > 0) {
			// The time is sent as the bytes ByteUtils.hexStringToBytes makes from its hex digits,
			// so the length byte follows the size of the value. A time of zero or less adds no
			// entry.
			byte[] times = ByteUtils.hexStringToBytes(Long.toHexString(appointTime));
			byte[] b = new byte[times.length + 2];
			b[0] = (byte) 0xA4;
			b[1] = (byte) times.length;
			System.arraycopy(times, 0, b, 2, times.length);
			// The key comes out as "A4[1]"; only one time entry is added.
			String key = String.format("%02X[%d]", 0xA4, 1);
			KReminderCommand command = new KReminderCommand(key, b);
			reminderCommands.add(command);
		}
		if (location != null && location.length() > 0) {
			byte[] bs = KReminder.toBytes(location);
			// Example: a 250-byte UTF-8 location splits into 103, 103 and 44 bytes, giving keys
			// A5[1], A5[2] and A5[3].
			if (bs != null && bs.length > 103) {
				List<byte[]> divideData = KReminderUtils.splitData(bs, 103);
				String key = null;
				int index = 1;
				for (byte[] bs2 : divideData) {
					byte[] b = new byte[bs2.length + 2];
					b[0] = (byte) 0xA5;
					b[1] = (byte) bs2.length;
					System.arraycopy(bs2, 0, b, 2, bs2.length);
					key = String.format("%02X[%d]", CMD_APPOINTMENT_LOCATION, index);
					KReminderCommand command = new KReminderCommand(key, b);
					reminderCommands.add(command);
					index++;
				}
			} else if (bs != null) {
				byte[] b = new byte[bs.length + 2];
				b[0] = (byte) 0xA5;
				b[1] = (byte) bs.length;
				System.arraycopy(bs, 0, b, 2, bs.length);
				KReminderCommand command = new KReminderCommand(String.format("%02X[%d]", CMD_APPOINTMENT_LOCATION, 1),
						b);
				reminderCommands.add(command);
			}
		}

		return reminderCommands;
	}

	public void setAppointTime(long appointTime) {
		this.appointTime = appointTime;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public String toString() {
		return "KAppointmentReminder [appointTime=" + appointTime + ", location=" + location + ", reminderIndex="
				+ reminderIndex + ", status=" + status + ", title=" + title + ", description=" + description
				+ ", remindTime=" + remindTime + ", vibrationLength=" + vibrationLength + ", joinAgenda=" + joinAgenda
				+ ", repeatSetting=" + repeatSetting + ", totalStatus=" + totalStatus + "]";
	}

}

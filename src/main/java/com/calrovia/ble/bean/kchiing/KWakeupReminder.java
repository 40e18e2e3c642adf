/*
 * A silent-wakeup reminder that adds a snooze length to the base reminder. Its command list is the
 * inherited list with one more command appended, so the snooze command comes after all the base
 * commands.
 */
package com.calrovia.ble.bean.kchiing;


import java.util.List;

public class KWakeupReminder extends KReminder {

	private int snoozeLength;

	public KWakeupReminder() {
		super(KReminderType.SilentWakeup);
	}

	@Override
	public List getReminderCommands() {
		List list = super.getReminderCommands();

		// Three bytes: marker 0xA7, then 1, then the snooze length. The cast keeps only the low 8
		// bits, so 300 is sent as 44.
		byte[] commandBytes = new byte[3];
		commandBytes[0] = (byte) 0xA7;
		commandBytes[1] = (byte) 0x01;
		commandBytes[2] = (byte) snoozeLength;

		// Formats to "A7[1]", built from the same marker and second byte as the payload above, so
		// a change to one must be matched in the other.
		String commandKey = String.format("%02X[%d]", 0xA7, 1);
		KReminderCommand reminderCommand = new KReminderCommand(commandKey, commandBytes);
		list.add(reminderCommand);

		return list;
	}

	public int getSnoozeLength() {
		return snoozeLength;
	}

	/**
	 * Stores the value only; it is range-limited to one byte when getReminderCommands builds the
	 * command.
	 */
	public void setSnoozeLength(int snoozeLength) {
		this.snoozeLength = snoozeLength;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("KWakeupReminder [snoozeLength=");
		builder.append(snoozeLength).append(", ");
		builder.append("reminderIndex=").append(reminderIndex).append(", ");
		builder.append("status=").append(status).append(", ");
		builder.append("iconIndex=").append(iconIndex).append(", ");
		builder.append("title=").append(title).append(", ");
		builder.append("description=").append(description).append(", ");
		builder.append("remindTime=").append(remindTime).append(", ");
		builder.append("vibrationLength=").append(vibrationLength).append(", ");
		builder.append("joinAgenda=").append(joinAgenda).append(", ");
		builder.append("repeatSetting=").append(repeatSetting).append(", ");
		builder.append("totalStatus=");
		return builder.append(totalStatus).append("]").toString();
	}

}

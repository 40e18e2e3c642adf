/*
 * Represents a message reminder whose text is kept in the base description field, so it is sent as
 * content commands tagged 0xA3 and adds no entries of its own.
 */
package com.calrovia.ble.bean.kchiing;

public class KMessageReminder extends KReminder {

	public KMessageReminder(String message) {
		super(KReminderType.Message);
		this.setDescription(message);
	}

	@Override
	public String toString() {
		return "KMessageReminder [message=" + description + ", reminderIndex=" + reminderIndex + ", status=" + status
				+ ", type=" + type + ", timestamp=" + remindTime + ", vibrationLength=" + vibrationLength
				+ ", joinAgenda=" + joinAgenda + ", totalStatus=" + totalStatus + "]";
	}
}

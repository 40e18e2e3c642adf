/*
 * Lists the query scopes, the whole list or one index, each with the numeric value written into a
 * reminder query packet.
 */
package com.calrovia.ble.bean.kchiing;

public enum KQueryCategory {
	/**
	 * get all reminders information
	 */
	All(0),
	/**
	 * get a reminder information
	 */
	Index(1);
	private int value;

	private KQueryCategory(int value) {
		this.value = value;
	}

	/**
	 * Maps a wire code back to its category; any code other than 0 or 1 falls back to All.
	 */
	public static KQueryCategory getReminderType(int code) {
		KQueryCategory types[] = KQueryCategory.values();
		for (KQueryCategory type : types) {
			if (type.getCategory() == code) {
				return type;
			}
		}
		return KQueryCategory.All;
	}

	public int getCategory() {
		return this.value;
	}
}

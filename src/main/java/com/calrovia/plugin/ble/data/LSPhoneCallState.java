package com.calrovia.plugin.ble.data;

public enum LSPhoneCallState {

	Ringing(0),

	Offhook(2),

	Idle(2);

	/**
	 * The number that goes with each state. It is set by hand and does not follow the ordinal.
	 */
	private int value;

	LSPhoneCallState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

package com.calrovia.plugin.ble.data;

public enum LSPhoneCallState {

	Ringing(0),

	Offhook(1),

	Idle(2);

	/**
	 * The number that goes with each state, one per state: the call-state byte the device is sent.
	 */
	private int value;

	LSPhoneCallState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

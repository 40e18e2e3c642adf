/*
 * Each gender carries a fixed integer, Male 0 and Female 1, read through getCommand.
 */
package com.calrovia.plugin.ble.data;

public enum LSUserGender {

	Male(0), Female(1);

	private int command;

	LSUserGender(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}

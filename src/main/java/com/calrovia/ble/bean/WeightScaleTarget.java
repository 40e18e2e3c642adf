/*
 * Holds a target value paired with a user number as a mutable device property, with plain getters,
 * setters and a labelled string form.
 */
package com.calrovia.ble.bean;


public class WeightScaleTarget extends BaseDeviceProperty {
	private int	  userNumber;
	private float target;

	public WeightScaleTarget(int userNumber, float target) {
		this.userNumber = userNumber;
		this.target = target;
	}

	public float getTarget() {
		return target;
	}

	public int getUserNumber() {
		return userNumber;
	}

	public void setTarget(float target) {
		this.target = target;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	@Override
	public String toString() {
		// For example, userNumber 2 and target 65.5 produce "WeightTarget [userNumber=2,
		// target=65.5]".
		return new StringBuilder().append("WeightTarget [").append("userNumber=")
				.append(userNumber).append(", ").append("target=").append(target).append("]")
				.toString();
	}
}

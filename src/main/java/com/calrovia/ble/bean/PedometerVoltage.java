/*
 * Holds one pedometer voltage reading with its flag, value and battery percentage, stamped with
 * the time it was created; the raw bytes are attached afterwards through setSourceData.
 */
package com.calrovia.ble.bean;


public class PedometerVoltage {

	private int flag;

	private float value;

	private int batteryPercentage;

	private long readTime;

	private byte[] sourceData;

	public PedometerVoltage(int flag, float value, int batteryPercentage) {
		this.flag = flag;
		this.value = value;
		// readTime is taken from the system clock in milliseconds since the epoch at construction,
		// so it marks when the object was built; setReadTime can replace it.
		this.readTime = System.currentTimeMillis();
		this.batteryPercentage = batteryPercentage;
	}

	public boolean isValid() {
		return false;
	}

	public int getFlag() {
		return flag;
	}

	public float getValue() {
		return value;
	}

	public long getReadTime() {
		return readTime;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this object.
	 */
	public byte[] getSourceData() {
		return sourceData;
	}

	public int getBatteryPercentage() {
		return batteryPercentage;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void setReadTime(long readTime) {
		this.readTime = readTime;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}

	public void setBatteryPercentage(int batteryPercentage) {
		this.batteryPercentage = batteryPercentage;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("Voltage [sourceData=");
		builder.append(java.util.Arrays.toString(sourceData)).append(", flag=");
		builder.append(flag);
		builder.append(", value=");
		builder.append(value);
		builder.append(", readTime=");
		return builder.append(readTime).append("]").toString();
	}
}

/*
 * Holds a glucose reading: an int utc timestamp, a concentration and a unit label chosen from an
 * enum.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.BloodGlucoseMeasureUnit;

public class BloodGlucoseData extends BaseDeviceData {

	private int utc; 

	private float concentration;
	private String unit;

	public float getConcentration() {
		return concentration;
	}

	public String getUnit() {
		return unit;
	}

	public int getUtc() {
		return utc;
	}

	public void setConcentration(float concentration) {
		this.concentration = concentration;
	}

	public void setUnit(BloodGlucoseMeasureUnit unit) {
		// The label defaults to mmol/L, so any argument other than KG_PER_L, null included, stores
		// mmol/L. Only the label changes; concentration is not converted.
		this.unit = "mmol/L";
		if (BloodGlucoseMeasureUnit.KG_PER_L == unit)
			this.unit = "kg/L";
	}

	public void setUtc(int utc) {
		this.utc = utc;
	}

	@Override
	public String toString() {
		return "BloodGlucoseData [utc=" + utc + ", concentration=" + concentration + ", unit=" + unit + ", deviceId=" + deviceId + ", broadcastId=" + broadcastId + "]";
	}

}

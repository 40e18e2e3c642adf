/*
 * Decodes a blood pressure feature bitmask into six support flags. The constructor reads the raw
 * bytes as a little-endian 16-bit value and tests bits 0 through 5, one flag per bit. Setters let
 * callers override any flag after parsing, and toString prints all six.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteOrder;

/**
 * Flags start false and become true only through the constructor's bit tests or the setters.
 */
public class BloodPressureFeature {

	/**
	 * 体动支持 
	 */
	private boolean isSupportBodyMovement;
	/**
	 * 袖带松紧监测
	 */
	private boolean isSupportCuffFit;
	/**
	 * 不规则脉搏
	 */
	private boolean isSupportIrregularPulse;
	/**
	 * 脉率范围
	 */
	private boolean isSupportPulseRateRange;
	/**
	 * 测量位置支持
	 */
	private boolean isSupportMeasurementPosition;
	/**
	 * 多用户绑定支持
	 */
	private boolean isSupportMultipleBond;

	public BloodPressureFeature(byte[] rawData) {
		// With little-endian order the first byte forms the low half, so bytes {0x05, 0x00} give
		// 0x0005, which sets only body movement and irregular pulse. Bits 6 to 15 are read but not
		// tested.
		short valueSum = ByteUtils.bytesToShort(rawData, ByteOrder.LITTLE_ENDIAN);
		isSupportBodyMovement = (valueSum & 0x01) == 0x01; 
		isSupportCuffFit = (valueSum & 0x02) == 0x02; 
		// The decimal values 4, 8, 16 and 32 equal the hex masks, so each test is true exactly
		// when its bit is set.
		isSupportIrregularPulse = (valueSum & 0x04) == 4; 
		isSupportPulseRateRange = (valueSum & 0x08) == 8; 
		isSupportMeasurementPosition = (valueSum & 0x10) == 16;
		isSupportMultipleBond = (valueSum & 0x20) == 32; 
	}

	public boolean isSupportBodyMovement() {
		return isSupportBodyMovement;
	}

	public boolean isSupportCuffFit() {
		return isSupportCuffFit;
	}

	public boolean isSupportIrregularPulse() {
		return isSupportIrregularPulse;
	}

	public boolean isSupportMeasurementPosition() {
		return isSupportMeasurementPosition;
	}

	public boolean isSupportMultipleBond() {
		return isSupportMultipleBond;
	}

	public boolean isSupportPulseRateRange() {
		return isSupportPulseRateRange;
	}

	public void setSupportBodyMovement(boolean isSupportBodyMovement) {
		this.isSupportBodyMovement = isSupportBodyMovement;
	}

	public void setSupportCuffFit(boolean isSupportCuffFit) {
		this.isSupportCuffFit = isSupportCuffFit;
	}

	public void setSupportIrregularPulse(boolean isSupportIrregularPulse) {
		this.isSupportIrregularPulse = isSupportIrregularPulse;
	}

	public void setSupportMeasurementPosition(boolean isSupportMeasurementPosition) {
		this.isSupportMeasurementPosition = isSupportMeasurementPosition;
	}

	public void setSupportMultipleBond(boolean isSupportMultipleBond) {
		this.isSupportMultipleBond = isSupportMultipleBond;
	}

	public void setSupportPulseRateRange(boolean isSupportPulseRateRange) {
		this.isSupportPulseRateRange = isSupportPulseRateRange;
	}

	@Override
	public String toString() {
		return "BloodPressureFeature [isSupportBodyMovement=" + isSupportBodyMovement + ", isSupportCuffFit=" + isSupportCuffFit + ", isSupportIrregularPulse=" + isSupportIrregularPulse + ", isSupportPulseRateRange=" + isSupportPulseRateRange + ", isSupportMeasurementPosition=" + isSupportMeasurementPosition + ", isSupportMultipleBond=" + isSupportMultipleBond + "]";
	}
	
	

}

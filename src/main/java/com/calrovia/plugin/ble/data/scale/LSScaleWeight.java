/*
 * Decodes one big-endian scale measurement frame into weight, optional body values and a measure
 * time, keeping the raw bytes in srcData. The frame starts with a 2-byte remaining-record count, a
 * 4-byte attribute word and a 2-byte weight. Bit flags in the attribute word then decide which
 * optional fields follow. Those fields are read strictly in flag order, because each present field
 * shifts the offset of every later one. The no-argument constructor and the setters let callers
 * build an instance without a frame.
 */
package com.calrovia.plugin.ble.data.scale;

import android.annotation.SuppressLint;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.device.proto.a6.message.ScalePacket;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 体脂称设备的体脂数据
 */
public class LSScaleWeight  extends IDeviceData{

	/**
	 * 用户编号
	 */
	private int userNumber;
	/**
	 * 体重
	 */
	private double weight;
	/**
	 * 剩余存储次数
	 */
	private int remainCount;
	/**
	 * 时区
	 */
	private int timeZone;
	/**
	 * 心率
	 */
	private int heartRate;
	/**
	 * 宝宝体重
	 */
	private double babyWeight;
	/**
	 * 时间戳
	 */
	private long utc;
	/**
	 * 时间
	 */
	private String measureTime;
	/**
	 * 阻抗
	 */
	private double impedance;
	/**
	 * 电压
	 */
	private double voltageValue;
	/**
	 * 单位
	 */
	private int unit;

	/**
	 * 是否实时数据
	 */
	private boolean isRealtimeData;

	/**
	 * Leaves every numeric field at zero and measureTime at null until setters fill them.
	 */
	public LSScaleWeight() {
	}

	/**
	 * Suppresses the lint warning on String.format without an explicit Locale below.
	 */
	@SuppressLint("DefaultLocale")
	public LSScaleWeight(byte[] bytes) {
		super();
		this.srcData = bytes;
		// Reads advance the buffer position. A frame shorter than its flags require throws
		// BufferUnderflowException partway through, leaving the fields read so far set.
		ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
		remainCount = ScalePacket.toUnsignedShort(buffer.getShort());
		// Bit layout used: bits 0-1 unit, 2 user number, 3 utc, 4 time zone, 5 date, 14 impedance,
		// 15 realtime, 16 heart rate, 17 baby weight. For example, 0x0000400C means unit 0, with
		// user number, utc and impedance present.
		int attrs = buffer.getInt();

		// 获取单位
		unit = attrs & 0x03;

		// 是否有用户编号
		boolean haveUserNumber = ((attrs >> 2) & 0x01) == 0x01;
		// 是否有utc时间戳
		boolean haveUtc = ((attrs >> 3) & 0x01) == 0x01;
		// 是否有时区
		boolean haveTimeZone = ((attrs >> 4) & 0x01) == 0x01;
		// 是否有日期
		boolean haveDate = ((attrs >> 5) & 0x01) == 0x01;
		// 是否有阻抗
		boolean haveImpedance = ((attrs >> 14) & 0x01) == 0x01;
		// 是否实时数据
		isRealtimeData =((attrs >> 15) & 0x01) == 0x01;
		//心率
		boolean haveHeartRate = ((attrs >> 16) & 0x01) == 0x01;
		//宝宝体重
		boolean haveBabyWeight = ((attrs >> 17) & 0x01) == 0x01;
		

		// Weight is sent in hundredths, so raw 7000 becomes 70.0. The unsigned read gives a
		// ceiling of 655.35.
		weight = ScalePacket.toUnsignedShort(buffer.getShort()) * 0.01;
		// 用户编号 byte
		if (haveUserNumber)
			userNumber = ScalePacket.toUnsignedByte(buffer.get());
		// 时间戳
		if (haveUtc)
			utc = buffer.getInt();
		// 时区
		if (haveTimeZone)
			timeZone = ScalePacket.toUnsignedByte(buffer.get());
		// An explicit date takes priority over utc for measureTime. Without one, utc is formatted
		// instead, and utc is 0 when bit 3 is clear.
		if (haveDate) {
			// The year is sent as an offset from 2000, so a raw 24 gives 2024.
			int year = 2000 + ScalePacket.toUnsignedShort(buffer.getShort());
			int month = ScalePacket.toUnsignedByte(buffer.get());
			int day = ScalePacket.toUnsignedByte(buffer.get());
			int hour = ScalePacket.toUnsignedByte(buffer.get());
			int min = ScalePacket.toUnsignedByte(buffer.get());
			int sec = ScalePacket.toUnsignedByte(buffer.get());
			// Produces text such as "2024-03-05 08:07:09". The year prints as all its digits,
			// because %02d only pads.
			measureTime = String.format("%02d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, sec);
		} else {
			// 转换时间
			measureTime = formatUtcTime(utc);
		}
		// Impedance is kept as the raw unsigned 16-bit value, with no scaling.
		if (haveImpedance) {
			impedance = (double) ScalePacket.toUnsignedShort(buffer.getShort());
		}
		if (haveHeartRate) {
			heartRate = ScalePacket.toUnsignedByte(buffer.get());
		}
		if (haveBabyWeight) {
			// Baby weight uses the same hundredths scaling as weight.
			babyWeight = ScalePacket.toUnsignedShort(buffer.getShort()) * 0.01;
		}

	}

	public double getBabyWeight() {
		return babyWeight;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public double getImpedance() {
		return impedance;
	}

	/**
	 * 
	 * @see com.calrovia.plugin.ble.data.IDeviceData#getMeasureTime()
	 */
	public String getMeasureTime() {
		return measureTime;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public int getTimeZone() {
		return timeZone;
	}

	public int getUnit() {
		return unit;
	}

	public int getUserNumber() {
		return userNumber;
	}

	public long getUtc() {
		return utc;
	}

	public double getVoltageValue() {
		return voltageValue;
	}

	public double getWeight() {
		return weight;
	}


	public boolean isRealtimeData() {
		return isRealtimeData;
	}

	public void setBabyWeight(double babyWeight) {
		this.babyWeight = babyWeight;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public void setImpedance(double impedance) {
		this.impedance = impedance;
	}

	/**
	 * 
	 * @param measureTime
	 * @see com.calrovia.plugin.ble.data.IDeviceData#setMeasureTime(java.lang.String)
	 */
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public void setRealtimeData(boolean isRealtimeData) {
		this.isRealtimeData = isRealtimeData;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setVoltageValue(double voltageValue) {
		this.voltageValue = voltageValue;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		   StringBuilder builder = new StringBuilder().append("ScaleWeight{userNumber=");
		       builder.append(userNumber);
		       builder.append(", weight=");
		       builder.append(weight);
		       builder.append(", remainCount=");
		       builder.append(remainCount);
		       builder.append(", timeZone=");
		       builder.append(timeZone);
		       builder.append(", heartRate=");
		       builder.append(heartRate);
		       builder.append(", babyWeight=");
		       builder.append(babyWeight);
		       builder.append(", utc=");
		       builder.append(utc);
		       builder.append(", measureTime='");
		       builder.append(measureTime);
		       builder.append('\'');
		       builder.append(", impedance=");
		       builder.append(impedance);
		       builder.append(", voltageValue=");
		       builder.append(voltageValue);
		       builder.append(", isRealtimeData=");
		       builder.append(isRealtimeData);
		       builder.append(", unit=");
		return builder.append(unit).append('}').toString();
	}

}

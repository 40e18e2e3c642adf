/*
 * Device interval choices, bracketed by an UNKNOWN marker and a PERIOD_MAX marker.
 */
package com.calrovia.plugin.ble.data.other;

/**
 * 定义设备的时间间隔类型。
 */
public enum TimePeriod {
	/**
	 * 未知
	 */
	UNKNOWN,
	PERIOD_0,
	PERIOD_5,
	PERIOD_60,
	PERIOD_120,
	PERIOD_300,
	PERIOD_600,
	/**
	 * 最大值
	 */
	PERIOD_MAX;
}

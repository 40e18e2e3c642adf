package com.calrovia.plugin.ble.data.other;

/**
 * 更新产品用户资料类型
 */
public enum ProductUserInfoType {
	/**
	 * WEIGHT_USER_INFO
	 */
	WEIGHT_USER_INFO,
	/**
	 * PEDOMETER_USER_INFO
	 */
	PEDOMETER_USER_INFO,

	/**
	 * PEDOMETER_ALARM_CLOCK
	 */
	PEDOMETER_ALARM_CLOCK,
	/**
	 * VIBRATION_VOICE
	 */
	VIBRATION_VOICE;
}

package com.calrovia.plugin.ble.data.other;

/**
 * 定义厂商品牌
 */
public enum PhoneBrand {
	/**
	 * 未知
	 */
	UNKNOWN,
	/**
	 * samsung
	 */
	SAMSUNG,
	/**
	 * OPPO
	 */
	OPPO,
	/**
	 * MEIZU
	 */
	MEIZU
}

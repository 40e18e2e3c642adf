package com.calrovia.plugin.ble.data.other;

/**
 * 扫描类型
 */
public enum ScanMode {
	/**
	 * 蓝牙扫描.
	 */
	BluetoothSearch,
	/**
	 * 设备同步.
	 */
	DeviceSync
}

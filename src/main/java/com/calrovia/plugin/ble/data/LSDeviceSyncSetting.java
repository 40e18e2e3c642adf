/*
 * Abstract, adds nothing to IDeviceSetting; the constructor only calls the parent constructor.
 */
package com.calrovia.plugin.ble.data;

public abstract class LSDeviceSyncSetting extends IDeviceSetting {

	public LSDeviceSyncSetting() {
		super();
	}
}

/*
 * Abstract base for device messages; it holds only a category, which is mutable.
 */
package com.calrovia.plugin.ble.data;

public abstract class LSDeviceMessage {

	public LSAppCategory msgCategory;

	public LSDeviceMessage(LSAppCategory msgCategory) {
		this.msgCategory = msgCategory;
	}

	public LSAppCategory getMsgCategory() {
		return msgCategory;
	}

	public void setMsgCategory(LSAppCategory msgCategory) {
		this.msgCategory = msgCategory;
	}

	@Override
	public String toString() {
		// Prints only the category, so subclass fields appear only if a subclass overrides this.
		return "LSDeviceMessage{" +
				"msgCategory=" + msgCategory +
				'}';
	}
}

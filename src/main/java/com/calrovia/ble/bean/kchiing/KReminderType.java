/*
 * Names the reminder kinds, each with the numeric value that KReminder.getPacketHeader shifts into
 * the high nibble of the header's fourth byte.
 */
package com.calrovia.ble.bean.kchiing;

public enum KReminderType {
	/**
	 * 未知类型
	 */
	Unknown(0xff),
	/**
	 * 日程
	 */
	Appointment(0),
	/**
	 * 简单提醒
	 */
	Simple(1),
	/**
	 * 消息
	 */
	Message(2),
	/**
	 * 静默闹钟
	 */
	SilentWakeup(3);
	private int status;
	private KReminderType(int status){
		this.status = status;
	}
	/**
	 * Any code with no matching value maps to Unknown.
	 */
	public static KReminderType getReminderType(int code){
		KReminderType types[] = KReminderType.values();
		for(KReminderType type: types){
			if(type.getStatus() == code){
				return type;
			}
		}
		return KReminderType.Unknown;
	}
	public int getStatus() {
		return status;
	}
}

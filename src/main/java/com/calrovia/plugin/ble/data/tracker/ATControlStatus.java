/*
 * Wraps one control status value, with RESET_AUTH (0) and DISCONNECT (1) as the named codes it can
 * carry.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * 控制
 */
public class ATControlStatus {
	/**
	 * 重置认证
	 */
	public final static int RESET_AUTH=0x0000;
	/**
	 * 断开连接
	 */
	public final static int DISCONNECT=0x0001;
	private int workStaus;
	
	public ATControlStatus(int workStatus) {
		this.workStaus=workStatus;
	}
	
	public int getWorkStaus(){
		return workStaus;
	}
}

package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DeviceFunctionType;

/**
 *device surpport function info
 * 
 */
public class DeviceFunctionInfo { 


	/**
	 * 功能开关类型
	 */
	private DeviceFunctionType type;

	/**
	 * 是否开启(TRUE:开,FALSE:关)
	 */
	private boolean enable;

	/** Get the type of function */
	public DeviceFunctionType getType() {
		return type;
	}
	/** Check if the current function is enabled */
	public boolean isEnable() {
		return enable;
	}
    
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
    
	public void setType(DeviceFunctionType type) {
		this.type = type;
	}

	/**
	 * The label printed here is "DeviceFunctionSwitchInfo", not the class name, so log searches
	 * must use that text.
	 */
	@Override
	public String toString() {
		return "DeviceFunctionSwitchInfo [type=" + type + ", enable=" + enable + "]";
	}

}

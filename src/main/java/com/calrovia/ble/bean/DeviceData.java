package com.calrovia.ble.bean;

/**
 * Device data with the user number and the clear type
 */
public class DeviceData { 
	/**
	 * 用户编号
	 */
	private int userNumber;

	/**
	 * 删除数据类型
	 */
	private int clearType;
	/** Get the clear type **/
	public int getClearType() {
		return clearType;
	}

	/** Get the user number */
	public int getUserNumber() {
		return userNumber;
	}

	/**
	 * Values are stored as given, with no range or sign check on clearType or userNumber.
	 */
	public void setClearType(int clearType) {
		this.clearType = clearType;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	@Override
	public String toString() {
		return "DeviceData [userNumber=" + userNumber + ", clearType=" + clearType + "]";
	}

}

/*
 * Two outcome codes, SUCCESS carrying 1 and FAIL carrying 2, read back through getCode.
 */
package com.calrovia.ble.parser;

public enum ResultCode {
	
	/*
	 * Success (1)
	 */
	SUCCESS(1),
	
	/*
	 * failure (2)
	 */
	FAIL(2);

	/*
	 * code
	 */
	private int code;

	private ResultCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

}

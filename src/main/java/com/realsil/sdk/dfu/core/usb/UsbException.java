/*
 * Checked exception with int error code constants for USB update failures; the codes are not
 * contiguous, jumping from 0x02 to 0x08.
 */
package com.realsil.sdk.dfu.core.usb;

public class UsbException extends Exception {
	public static final int ERROR_NA = 0x00;
	public static final int ERROR_FLASH_WRITE_EXCEPTION = 0x01;
	public static final int ERROR_GATT_DISCOVER_SERVICE_FAILED = 0x02;

	public static final int ERROR_CONNECT_ERROR = 0x08;
	public static final int ERROR_IMAGE_VALID_FAIL = 0x18;
}

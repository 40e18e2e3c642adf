/*
 * Five disconnect reasons; Unknown is declared first, so its ordinal is zero.
 */
package com.calrovia.plugin.ble.data;

public enum LSDisconnectStatus {

	Unknown, Abnormal, Cancel, Request, Close
}

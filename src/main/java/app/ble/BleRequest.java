/*
 * Holds one queued GATT write: the characteristic, the bytes to send, the callback for the result,
 * an int flag and a timeout in seconds.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.callback.BleCallback;
import app.util2.HexUtil;

import java.util.Arrays;

public class BleRequest {

	public int timeoutSeconds = 5;
	public BluetoothGattCharacteristic characteristic;
	public byte[] value;
	public BleCallback callback;
	public int flag;

	public BleRequest(BluetoothGattCharacteristic characteristic, byte[] value, BleCallback callback, int res,
			int timeoutSeconds) {
		this.characteristic = characteristic;
		this.value = value;
		this.callback = callback;
		this.flag = res;
		this.timeoutSeconds = timeoutSeconds;
	}

	@Override public boolean equals(Object obj) {
		if(obj == null){
			return false;
		}
		// Only the payload bytes are compared, so two requests with equal values match even if
		// their characteristic, callback, flag or timeout differ.
		return Arrays.equals(((BleRequest) obj).value, value);
	}

	@Override public String toString() {
		return "Request{" + ", value=" + HexUtil.bytesToSpacedHex(value) + ", callback=" + callback + ", flag=" + flag
				+ ", isTimeOut=" + false + ", timeOut=" + timeoutSeconds + ", respnseType=" + 0 + '}';
	}
}

/*
 * Runnable that hands a status and a data result to one BleCallback after logging. An exception
 * thrown by onResult is caught and printed, so it does not propagate to whatever thread runs this
 * task.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.log.Logger;

public final class DataCallbackInvoker implements Runnable {
	public final int status;
	public final BleCallback callback;
	public final HandlerBleDataResult result;

	@Override
	public final void run() {
		BleCallback callback = this.callback;
		int status = this.status;
		HandlerBleDataResult result = this.result;

			Logger.info("callback....");
			try {
				callback.onResult(status, result);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	public DataCallbackInvoker(BleCallback callback, int status, HandlerBleDataResult result) {
		this.callback = callback;
		this.status = status;
		this.result = result;
	}
}

/*
 * Runnable that reports an error to one BleCallback as status -1, with the message wrapped by
 * HandlerBleDataResult.message. Exceptions thrown by onResult are caught and printed rather than
 * propagated.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.log.Logger;

public final class ErrorCallbackInvoker implements Runnable {
	public final String message;
	public final BleCallback callback;

	@Override
	public final void run() {
		BleCallback callback = this.callback;
		String err = this.message;

			Logger.info("callback....");
			try {
				callback.onResult(-1, HandlerBleDataResult.message(err));
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	public ErrorCallbackInvoker(BleCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}
}

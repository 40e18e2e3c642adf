/*
 * Delivers a finished BLE result to a callback, reduces its status to 0 or -1, and keeps
 * exceptions thrown by the callback from escaping run().
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.callback.BleCallback;
import app.ble.log.Logger;
import app.util.AppUtils;

public final class CallbackRunnable implements Runnable {

    public final BleCallback callback;
    public final HandlerBleDataResult result;

    public CallbackRunnable(BleCallback callback, HandlerBleDataResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {

        Logger.logWithTag("callback:" + callback + "..." + result.toString(), BleConstants.BLE_DIR);

        try {
            // Reports 0 only when recevied is non-null and resultCode is 0. Every other case,
            // including a non-zero resultCode, becomes -1.
            int code = result.recevied != null ? (result.resultCode == 0 ? 0 : -1) : -1;

            Logger.logWithTag("callback" + callback + ",code=" + code + ",result=" + result.toString(), BleConstants.BLE_DIR);
            callback.onResult(code, result);
        } catch (Exception ex) {
            // The exception is logged together with the result and then dropped, so whatever
            // thread runs this keeps going.
            Logger.logWithTag(AppUtils.printStackTraceToBuilder(ex, "callback异常：").append(ex.getMessage()).append(",result=").append(result.toString()).toString(), BleConstants.BLE_DIR);
        }

    }

}

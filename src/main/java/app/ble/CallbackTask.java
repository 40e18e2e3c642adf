/*
 * Runnable that, when run, passes its stored value to the request's callback with result code 0.
 */
package app.ble;

import app.ble.log.Logger;

public class CallbackTask implements Runnable {
    public final BleRequest listener;
    public final Object data;

    public CallbackTask(BleGattManager bleGattManager,BleRequest listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        Logger.debug("callback....");
        // Both listener and listener.callback must be non-null here.
        this.listener.callback.onResult(0,this.data);
    }
}

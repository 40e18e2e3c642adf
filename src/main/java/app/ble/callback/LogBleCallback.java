package app.ble.callback;

/** Wraps a callback so that the band's log data packets are routed to it. */
public class LogBleCallback implements BleCallback {
    public final BleCallback callback;

    public LogBleCallback(BleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int status, Object data) {
        if (callback != null) {
            callback.onResult(status, data);
        }
    }
}

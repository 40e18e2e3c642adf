package app.ble.callback;

/** Wraps a callback so that the band's real-time data packets are routed to it. */
public class LiveBleCallback implements BleCallback {
    public final BleCallback callback;

    public LiveBleCallback(BleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int status, Object data) {
        if (callback != null) {
            callback.onResult(status, data);
        }
    }
}

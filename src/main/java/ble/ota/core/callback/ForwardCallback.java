package ble.ota.core.callback;

import app.ble.callback.BleCallback;

/**
 * 同步第二步的回调: hands the band's answer on to the caller's callback as it is.
 */
public class ForwardCallback implements BleCallback {
    private final BleCallback delegate;

    public ForwardCallback(BleCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int status, Object data) {
        if (delegate != null) {
            delegate.onResult(status, data);
        }
    }
}

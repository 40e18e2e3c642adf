/*
 * Forwards a result code to the manager's current callback, if there is one, then clears that
 * callback so later codes through here are not delivered to it.
 */
package app.bracelet.binding;

import device.callback.IntResultCallback;

public class ConnectResultCallback implements IntResultCallback {

    public final LiteConnectManager manager;

    public ConnectResultCallback(LiteConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int code) {
        if (manager.callback != null) {
            manager.callback.onResult(code);
        }
        manager.callback = null;
    }
}

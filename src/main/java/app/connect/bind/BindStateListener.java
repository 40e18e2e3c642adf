/*
 * Logs a bind result code, forwards it to the ConnectManager's pending callback if one is set,
 * then clears that callback so a repeated result finds nothing to answer.
 */
package app.connect.bind;

import app.device.command.ZhBraceletManager;
import device.callback.IntResultCallback;

public class BindStateListener implements IntResultCallback {

    public final ConnectManager connectManager;

    public BindStateListener(ConnectManager manager) {
        this.connectManager = manager;
    }

    @Override
    public void onResult(int errorCode) {
        ZhBraceletManager.logInfo("绑定状态--->" + errorCode);

        if (connectManager.callback != null) {
            connectManager.callback.onResult(errorCode);
        }

        connectManager.callback = null;
    }
}

/*
 * Delayed task that calls onDestroy on the JumpSdkManager held by the given DisconnectAllCallback,
 * destroying and clearing every cached device manager.
 */
package app.device2;

import app.action.ActionSource;
import app.action.ActionTask;

public class DestroyCallback implements ActionTask {

    public final DisconnectAllCallback callback;

    public DestroyCallback(DisconnectAllCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        callback.manager.onDestroy();
    }
}

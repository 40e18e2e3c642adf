/*
 * Cancel action for the bind-failure dialog raised from PairResultCallback: a scale is
 * disconnected, any other device gets auto-connect re-enabled, and the pairing activity is then
 * finished.
 */
package bind.pairing;

import app.device.dial.BleConnectHelper;
import app.scale.connect.ScaleConnectHelper;
import app.ui.widget.popup.callback.CancelCallback;
public class BindCancelListener implements CancelCallback {
    public final PairResultCallback owner;

    public BindCancelListener(PairResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        if (owner.controller.isScale) {
            ScaleConnectHelper.disconnectDevice();
        } else {
            BleConnectHelper.enableAutoConnect();
        }

        owner.controller.activity.finish();
    }
}

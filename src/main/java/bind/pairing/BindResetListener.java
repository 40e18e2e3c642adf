/*
 * Retry action for that dialog: it clears loading, re-enables the button, then reconnects the
 * owner's device without auto-connect.
 */
package bind.pairing;

import app.ui.widget.popup.callback.ConfirmCallback;
public class BindResetListener implements ConfirmCallback {
    public final PairResultCallback owner;

    public BindResetListener(PairResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.controller.isLoading.set(false);
        owner.controller.isButtonEnabled.set(true);
        owner.controller.connectDevice(owner.device, false);
    }
}

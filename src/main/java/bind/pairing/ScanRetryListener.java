/*
 * Retry action for the no-matching-device dialog: it clears loading, re-enables the button and
 * runs the controller's scanAndConnect again with the same device.
 */
package bind.pairing;

import com.hb.devices.bo.HbBleDevice;

import app.ui.widget.popup.callback.ConfirmCallback;
public class ScanRetryListener implements ConfirmCallback {
    public final PairingController presenter;
    public final HbBleDevice device;

    public ScanRetryListener(PairingController presenter, HbBleDevice device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onConfirm() {
        presenter.isLoading.set(false);
        presenter.isButtonEnabled.set(true);
        presenter.scanAndConnect(device);
    }
}

/*
 * Cancel action for the dialog shown when scanAndConnect finds no matching device: a scale is
 * disconnected, any other device gets auto-connect re-enabled, and the controller's activity is
 * finished. isScale and activity are read from the controller at click time.
 */
package bind.pairing;

import com.hb.devices.bo.HbBleDevice;

import app.device.dial.BleConnectHelper;
import app.scale.connect.ScaleConnectHelper;
import app.ui.widget.popup.callback.CancelCallback;
public class ScanCancelListener implements CancelCallback {
    public final PairingController scanner;
    public final HbBleDevice device;

    public ScanCancelListener(PairingController scanner, HbBleDevice device) {
        this.scanner = scanner;
        this.device = device;
    }

    @Override
    public void onCancel() {
        if (scanner.isScale) {
            ScaleConnectHelper.disconnectDevice();
        } else {
            BleConnectHelper.enableAutoConnect();
        }

        scanner.activity.finish();
    }
}

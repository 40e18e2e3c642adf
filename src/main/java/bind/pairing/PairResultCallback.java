/*
 * Receives integer bind results for one device and passes them into its PairingController. Code
 * 7000 leads to the success path, 7002 to the failure dialog with cancel and retry listeners, and
 * 7001 may switch the tip text. Results that arrive after the controller's activity has been
 * cleared are ignored.
 */
package bind.pairing;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;

import app.device.dial.AppHelper;
import app.log.AppLogger;
import app.sync.device.HealthSyncHelper;
import app.util.AppUtils;
import device.callback.IntResultCallback;

public class PairResultCallback implements IntResultCallback {
    public final HbBleDevice device;
    public final PairingController controller;

    public PairResultCallback(PairingController controller, HbBleDevice device) {
        this.controller = controller;
        this.device = device;
    }

    @Override
    public void onResult(int code) {
        if (controller.activity == null) {
            return;
        }

        if (code == 7000) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("跳转主页面:HbBlePairCallBack----> ").append(controller.activity).toString(), false);
            controller.onBindSuccess();
        }

        if (code == 7002) {
            // sTipShown is static and is not reset here, so the error log and bound-device report
            // happen only for the first failure in the process, while the dialog still shows on
            // every failure.
            if (!PairingController.sTipShown) {
                AppHelper.logDeviceError(8200);
                PairingController.sTipShown = true;
                HealthSyncHelper.reportBoundDevice(controller.device, 0);
            }
            controller.showBindFailDialog(new BindCancelListener(this), new BindResetListener(this));
        }

        if (code == 7001) {
            if (SelroVikType.isIW1LiteDevice(device.deviceType)) {
                controller.tipText.set(controller.activity.getString(R.string.pairing_notice));
            }
        }
    }
}

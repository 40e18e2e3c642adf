/*
 * Starts a firmware upgrade with the held OTA result when the device's reported energy is at least
 * 50. Otherwise it closes any open upgrade dialog and shows a low-energy notice.
 */
package app.devices.main;

import android.view.View;

import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.R;

import ui.dialog.CommonDialog;
/**
 * 处理设备固件更新
 */
public class LowEnergyUpgradeClickListener implements View.OnClickListener {

    public final DeviceMainFragment fragment;
    public final OTAUpdateResult result;

    public LowEnergyUpgradeClickListener(DeviceMainFragment fragment, OTAUpdateResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        // The threshold is inclusive on the upgrade side: energe 49 shows the notice, while 50
        // starts the upgrade.
        if (fragment.deviceInfo.energe < 50) {
            if (fragment.upgradeDialog != null) {
                fragment.upgradeDialog.dismiss();
            }
            CommonDialog.createSimple(fragment.getContext(), fragment.getString(R.string.low_energe_msg, "50%"), fragment.getString(R.string.get_it), null).show();
        } else {
            fragment.startUpgrade(result);
        }
    }
}

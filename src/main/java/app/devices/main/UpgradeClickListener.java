/*
 * Applies the same energy gate as LowEnergyUpgradeClickListener, after first checking isAdded. At
 * 50 or more the upgrade starts; below that, any upgrade dialog closes and the low-energy notice
 * appears.
 */
package app.devices.main;

import android.view.View;

import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.R;

import ui.dialog.CommonDialog;
public class UpgradeClickListener implements View.OnClickListener {

    public final DeviceMainFragment fragment;
    public final OTAUpdateResult result;

    public UpgradeClickListener(DeviceMainFragment fragment, OTAUpdateResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment cannot resolve strings or a context, so the click is ignored.
        if (!fragment.isAdded())
            return;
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

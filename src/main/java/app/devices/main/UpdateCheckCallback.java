/*
 * Runs the firmware update check once the permission is granted. Without a network it only toasts.
 * A cached result with non-empty getDesByLan text opens the upgrade dialog directly. Otherwise it
 * shows the pairing tips and fetches a fresh result for the bound MAC.
 */
package app.devices.main;

import android.text.TextUtils;

import app.common.CommonUtil;
import app.device6.BluetoothGpsHelper;
import app.device6.ToastUtils;
import app.log.AppLogger;
import scale.cache.ScaleCache;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.R;

public class UpdateCheckCallback implements BluetoothGpsHelper.PermissionCallback {

    public final DeviceMainFragment fragment;

    public UpdateCheckCallback(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        if (!CommonUtil.isNetworkAvailable(fragment.getContext())) {
            ToastUtils.show(fragment.getString(R.string.netword_not_connected));
            return;
        }
        OTAUpdateResult result = DeviceCache.getBindDeviceUpgradeInfo(DeviceCache.getBindMac());
        if (result != null && !TextUtils.isEmpty(result.getDesByLan())) {
            DeviceMainFragment.showUpgradeDialog(fragment, result);
        } else {
            AppLogger.logInfo("需要重新去查询更新...", false);
            fragment.showPairingTips();
            // forceShow true makes OtaUpdateCallback show the dialog even when the flag is not "1"
            // or the result is null.
            ScaleCache.fetchOtaUpdate(DeviceCache.getBindMac(), new OtaUpdateCallback(fragment, true));
        }
    }

    @Override
    public void onDenied() {

    }
}

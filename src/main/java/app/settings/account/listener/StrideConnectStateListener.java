/*
 * Reacts to connection status codes for the stride check screen: 7000 closes the loading popup and
 * the scan and binding screens and starts measurement with the activity's measureType; 7001 is
 * ignored; any other code closes the loading popup, showing a failure toast only if it was still
 * visible.
 */
package app.settings.account.listener;

import app.device6.ToastUtils;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import device.callback.StatusCallback;

/**
 * 连接监听
 *
 */
public class StrideConnectStateListener implements StatusCallback {
    public final CheckStrideActivity activity;
    public StrideConnectStateListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status) {
        // Returns early once the activity is finishing, so no popup, toast or screen is touched on
        // a closing activity.
        if (activity.isFinishing()) return;
        AppUtils.setFlagWithInt("【校准步幅】收到连接通知---> ",status,false);
        if(status == 7000){
            // The loading popup may never have been created, hence the null check on both paths.
            if(activity.loadingPopup != null){
                activity.loadingPopup.dismiss();
            }

            DeviceScanActivity.closeActiveScan();
            DeviceBindingActivity.finishActivity();
            CheckStrideActivity.startCalveNex(activity,activity.measureType);

        }else if(status != 7001){
            if(activity.loadingPopup != null){
                // Checked before dismiss, since the toast depends on whether the popup was still
                // showing.
                if (activity.loadingPopup.isShow()) {
                    ToastUtils.show(activity.getString(R.string.connected_fail_check_tips));
                }
                activity.loadingPopup.dismiss();

            }
        }
    }
}

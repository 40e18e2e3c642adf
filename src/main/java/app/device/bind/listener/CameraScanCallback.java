/*
 * Runs once camera permission is granted for QR scanning. It frees whichever device model the
 * chooser last selected. It then opens the capture screen for a result, unless a flag in the
 * default MMKV store says that screen is already open.
 */
package app.device.bind.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;
import com.brirenia.zxinglibrary.android.CaptureActivity;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.UpdateListener;

public class CameraScanCallback implements UpdateListener {

    private final ChooseDeviceActivity activity;

    public CameraScanCallback(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        // The release runs before the open-screen check, so the selected model is freed even when
        // no new screen is launched.
        if (!TextUtils.isEmpty(activity.currentDeviceType)) {
            DeviceFacade.releaseDevice(activity.currentDeviceType, true);
        }
        // 扫码页面已经打开时不再重复启动
        boolean activityOnResume = MMKV.defaultMMKV().getBoolean("capture_activity_exist", false);
        if (activityOnResume) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CaptureActivity.class);
        intent.putExtra("device_type", activity.currentDeviceType);
        // The flag is set before launching, so a second callback that arrives before the flag is
        // cleared returns at the check above. Request code 1100 tags the result for the activity.
        MMKV.defaultMMKV().putBoolean("capture_activity_exist", true);
        CommonUtil.startActivityForResultWithAnim(activity, intent, 1100);
    }
}

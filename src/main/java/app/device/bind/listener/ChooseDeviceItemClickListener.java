/*
 * Handles taps in the device chooser list. Each tap is first throttled through the activity's
 * shared lastClickTime and then clears currentDeviceType. The entry at position 0, and any entry
 * whose data is the empty string, requests camera permission and continues to a QR scan through
 * CameraScanCallback. A recognised model name is stored as currentDeviceType and passed to the
 * activity's static scan launcher, which matters because CameraScanCallback later releases
 * whatever currentDeviceType holds.
 */
package app.device.bind.listener;

import android.view.View;

import app.device.bind.model.SectionItem;
import app.common.CommonUtil;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ChooseDeviceItemClickListener implements OnItemClickListener {

    private final ChooseDeviceActivity activity;

    public ChooseDeviceItemClickListener(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks within one second of the last accepted click are dropped. A lastClickTime of 0 means
     * no click was accepted yet, and Math.abs also rejects a tap if the clock moved back by under
     * a second. Example: after a click accepted at 10000 ms, a tap at 10800 gives 800 and is
     * ignored, while a tap at 11001 gives 1001 and proceeds.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 1 秒内的重复点击不处理
        if (activity.lastClickTime != 0 && Math.abs(System.currentTimeMillis() - activity.lastClickTime) <= 1000) {
            return;
        }
        // The time is recorded before any branch, so even a tap on an unrecognised model starts a
        // new one-second window.
        activity.lastClickTime = System.currentTimeMillis();
        // Reset so that a scan started from here, or an unrecognised entry, leaves no stale model
        // for CameraScanCallback to release.
        activity.currentDeviceType = "";
        // Position 0 is the scan entry; it returns before the cast below, so its data is never
        // read.
        if (position == 0) {
            int tipResId = R.string.need_use_camera_to_scan_tips;
            CommonUtil.requestCameraPermission(activity, tipResId, tipResId,
                    new CameraScanCallback(activity));
            return;
        }
        // The item's data must hold a String model name, looked up at the same adapter position.
        SectionItem item = (SectionItem) adapter.getData().get(position);
        String deviceType = (String) item.data;
        // Each named case stores that same name as currentDeviceType before opening the scan
        // screen for that model.
        switch (deviceType) {
            case "G50":
                activity.currentDeviceType = "G50";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "C01":
                activity.currentDeviceType = "C01";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "E18":
                activity.currentDeviceType = "E18";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "E22":
                activity.currentDeviceType = "E22";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "EW1":
                activity.currentDeviceType = "EW1";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "EW3":
                activity.currentDeviceType = "EW3";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "EW4":
                activity.currentDeviceType = "EW4";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "IW1":
                activity.currentDeviceType = "IW1";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "IW2":
                activity.currentDeviceType = "IW2";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "IW4":
                activity.currentDeviceType = "IW4";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "ID205L":
                activity.currentDeviceType = "ID205L";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "N07":
                activity.currentDeviceType = "N07";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "GBF-2008-BF":
                activity.currentDeviceType = "GBF-2008-BF";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "EW1 P":
                activity.currentDeviceType = "EW1 P";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "IW1 Lite P":
                activity.currentDeviceType = "IW1 Lite P";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "ID205S":
                activity.currentDeviceType = "ID205S";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "IW1 Lite":
                activity.currentDeviceType = "IW1 Lite";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "TW2":
                activity.currentDeviceType = "TW2";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            case "JR02":
                activity.currentDeviceType = "JR02";
                ChooseDeviceActivity.startScanActivity(activity, deviceType);
                break;
            // An empty model name is handled the same way as the scan entry at position 0.
            case "":
                activity.currentDeviceType = "";
                int tipResId2 = R.string.need_use_camera_to_scan_tips;
                CommonUtil.requestCameraPermission(activity, tipResId2, tipResId2, new CameraScanCallback(activity));
                break;
            // Names not listed leave currentDeviceType empty and start nothing.
            default:
                break;
        }
    }
}

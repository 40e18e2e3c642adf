/*
 * Confirm handler on the scale binding screen. It disconnects the current scale, queries the cloud
 * binding list for the user so the list and scan callbacks can decide whether to rebind, and
 * starts the activity's timeout timer.
 */
package app.device.bind.listener;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.devices.bind.ScaleDeviceBindingActivity;

import app.ui.widget.popup.callback.ConfirmCallback;
import app.scale.connect.ScaleConnectHelper;

public class ScaleBindingStepCallback implements ConfirmCallback {

    private final ScaleDeviceBindingActivity activity;

    public ScaleBindingStepCallback(ScaleDeviceBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ScaleConnectHelper.disconnectDevice();
        //这一步是获取云端的绑定列表对比SDK扫描到的设备mac，是否要重新连接
        ScaleConnectHelper.queryBindList(DeviceCache.getUserId(), new ScaleBindingListCallback(activity));
        activity.startTimeoutTimer();
    }
}

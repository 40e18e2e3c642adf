/*
 * Handles the reboot action. A running scale sync stops it, and a disconnected device only gets a
 * toast. Otherwise a confirmation popup is shown. On confirm, the time is stored in MMKV, the
 * pairing tips are shown, and stopConnect runs on the current device. A callback toasts the
 * outcome and refreshes the page, and on success it also notifies state 7002 and closes
 * AllDeviceActivity.
 */
package app.devices.main;

import android.view.View;

import app.device.observer.ConnectManager;
import app.device2.DeviceManager;
import app.device6.ToastUtils;
import app.log.AppLogger;

import com.hb.devices.cache.ConnectCache;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;
import com.tencent.mmkv.MMKV;

import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

/**
 * 重启设备
 */
public class RebootClickListener implements View.OnClickListener {

    public final DeviceMainFragment fragment;

    public RebootClickListener(DeviceMainFragment deviceMainFragment) {
        this.fragment = deviceMainFragment;
    }

    @Override
    public void onClick(View v) {
        // The sync check comes first, so a running sync blocks the reboot before any popup
        // appears.
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        if (ConnectCache.isConnected()) {
            DeviceDialogUtils.showSimplePopup(fragment.getContext(), fragment.getString(R.string.devices_reboot_msg),
                    fragment.getString(R.string.cancel), new CancelCallback() {
                        @Override
                        public void onCancel() {
                            // Cancel only refreshes the page so its views match the current state
                            // again.
                            fragment.refreshDeviceView();
                        }
                    }, fragment.getString(R.string.submit), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The confirm time is saved under connect_fail_dialog_show_time before
                            // the device is touched.
                            MMKV.defaultMMKV().putLong("connect_fail_dialog_show_time", System.currentTimeMillis());
                            fragment.showPairingTips();
                            final NamedIntCallback callback = new NamedIntCallback() {
                                @Override
                                public void onNamedValue(int value, String message) {
                                    // Only value 1 counts as success. Any other value, whatever
                                    // the message, toasts a failure and refreshes.
                                    if (value == 1) {
                                        ToastUtils.show(fragment.getString(R.string.restart_success));
                                        // 7002 is the state BindDeviceClickListener requires
                                        // before it opens the binding screen.
                                        ConnectManager.getInstance().notifyConnectState(7002, null);
                                        AllDeviceActivity.finishActiveInstance();
                                        fragment.refreshDeviceView();
                                    } else {
                                        ToastUtils.show(fragment.getString(R.string.restart_fail));
                                        fragment.refreshDeviceView();
                                    }
                                }
                            };
                            AppLogger.logInfo("app主动调用重启设备---", false);
                            // The same callback goes to checkConnected and to stopConnect.
                            // stopConnect runs only when checkConnected returns true and
                            // currentDevice is not null.
                            boolean isConnected = DeviceManager.getInstance().checkConnected(callback);
                            if (isConnected && DeviceManager.currentDevice != null) {
                                DeviceManager.currentDevice.stopConnect(callback);
                            }
                        }
                    });
        } else {
            ToastUtils.show(fragment.getString(R.string.device_disconnect_then_tips));
        }
    }
}

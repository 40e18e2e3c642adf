/*
 * Runs the unbind action. A click is dropped while a scale sync runs or while device setting or
 * config reading is marked busy, and marks older than five seconds are cleared first. Otherwise a
 * single confirmation popup is shown, guarded by fragment.isLoading. Confirming passes the bound
 * device and the fragment's connectStatusListener to BleConnectHelper.unbindDevice. For
 * isIW1LiteDevice this happens two seconds later on the main thread.
 */
package app.devices.main;

import android.view.View;
import android.widget.PopupWindow;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device.dial.BleConnectHelper;
import app.log.AppLogger;
import app.device6.ToastUtils;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;

import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import scale.cache.ScaleCache;

public class UnbindClickListener implements View.OnClickListener {

    public final DeviceMainFragment fragment;

    public UnbindClickListener(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    //解绑页面,点击点是开始解绑
    @Override
    public void onClick(View v) {
        // 解绑按键之前做拦截
        AppLogger.logInfo("点击了解绑按钮 hasShowDialog:" + fragment.isLoading, false);
        //如果正在同步数据 不能解绑
        if (ScaleCache.isSyncingWithHint(true)) {
            AppLogger.logInfo("点击了解绑按钮，正在同步数据", false);
            return;
        }

        //算个超时时间 5秒钟还处于设置中，就强制重置成false，防止卡死
        long l = System.currentTimeMillis() - DeviceSetCache.isDeviceIsSettingTime();
        if (l >= 5000) {
            DeviceSetCache.setDeviceIsSetting(false);
            DeviceSetCache.setDeviceIsGetConfig(false);
        }
        //判断是iw设置页面/绑定页面设置中/读取配置中都不允许点击
        AppLogger.logInfo("iw isDeviceIsSetting:" + DeviceSetCache.isDeviceIsSetting() + "::" + DeviceSetCache.isDeviceIsGetConfig() + "::" + DeviceSetCache.isDeviceIsSettingTime() + "::" + System.currentTimeMillis(), false);
        if (DeviceSetCache.isDeviceIsSetting() || DeviceSetCache.isDeviceIsGetConfig()) {
            ToastUtils.showWithGravity(fragment.getContext().getString(R.string.device_sync_load_data), 0, -1);
            return;
        }
        // isLoading stays true while the popup is open, so repeated clicks do not stack popups.
        // Cancel, confirm and dismiss each reset it to false.
        if (!fragment.isLoading) {
            AppLogger.logInfo("点击了解绑按钮，弹出解绑对话框", false);
            fragment.isLoading = true;
            // The force-unpair text is used for every d_type except ID205L and ID205S, which get
            // the plain unbind text. d_type must be non-null for equals to run.
            boolean isForceUnPair = !(fragment.deviceInfo.d_type.equals("ID205L") || fragment.deviceInfo.d_type.equals("ID205S"));
            DeviceDialogUtils.showPopupWithDismiss(fragment.getContext(),
                    null,
                    isForceUnPair ? fragment.getString(R.string.force_unpair_msg) : fragment.getString(R.string.devices_unbind_msg),
                    fragment.getString(R.string.cancel), new CancelCallback() {
                        @Override
                        public void onCancel() {
                            fragment.isLoading = false;
                        }
                    }
                    , fragment.getString(R.string.submit)
                    , new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            fragment.isLoading = false;
                            // isLoading is cleared before unbinding so that a later click can open
                            // the popup again.
                            fragment.showPairingTips();
                            //断开连接
                            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                                CommonUtil.runDelayedSeconds(2, new ActionTask() {
                                    @Override
                                    public void doAction(ActionSource actionSource) {
                                        actionSource.subscribe(new MainThreadCallback() {
                                            @Override
                                            public void runMainThread() {
                                                // The bound device is read when the delayed task
                                                // runs, not when the popup was confirmed.
                                                BleConnectHelper.unbindDevice(DeviceCache.getBindDevice(), fragment.connectStatusListener);
                                            }
                                        });
                                    }
                                });
                            } else {
                                BleConnectHelper.unbindDevice(DeviceCache.getBindDevice(), fragment.connectStatusListener);
                            }
                        }
                    }, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismiss also clears isLoading, which covers a popup closed without
                            // either button.
                            fragment.isLoading = false;

                        }
                    });
        }

    }
}

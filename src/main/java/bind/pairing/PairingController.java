/*
 * Drives one device-pairing screen: it picks the tip text, scans for or connects to the device,
 * binds it through the scale connector, the jump SDK or DeviceManager, and exposes progress as
 * observable fields. Bind results arrive in PairResultCallback and auto-connect results in
 * connectCallback. Both lead either to onBindSuccess, which leaves the screen after a short delay,
 * or to showBindFailDialog, whose buttons retry or finish the activity. onDestroy unregisters the
 * callbacks and nulls activity, which the result handlers check before touching the UI.
 */
package bind.pairing;

import android.app.Activity;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HbBleDevice;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceListSelectActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import com.tencent.mmkv.MMKV;

import androidx.databinding.ObservableField;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.BleConnectHelper;
import app.device.enums.ConnectType;
import app.device.enums.DialMode;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.device6.BluetoothGpsHelper;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.scale.ScaleConnector;
import app.scale.connect.ScaleConnectHelper;
import app.sport.SportTypeUtils;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.ExtraClickCallback;
import app.util.AppUtils;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.List;

public class PairingController {
    /**
     * Static and never reset here, so it outlives this controller; PairResultCallback sets it on
     * the first failure it sees, so only that failure is logged and reported.
     */
    public static boolean sTipShown;
    /**
     * Nulled by onDestroy; result handlers and showBindFailDialog return early when it is null.
     */
    public Activity activity;
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isButtonEnabled = new ObservableBoolean(true);
    public ObservableInt tipColor = new ObservableInt();

    public HbBleDevice device;
    public String deviceType = "";
    /**
     * Recomputed from a device type by scanAndConnect and connectDevice. It chooses scale or
     * Bluetooth helpers in later calls, including onDestroy, and it is false until one of those
     * two methods runs.
     */
    public boolean isScale;
    /**
     * Read only by gotoView, where the value 4 skips opening MainActivity and finishing the other
     * activities.
     */
    public int bindMode;

    public PairingListener listener;
    /**
     * Created lazily by connectDevice and then reused; onDestroy unregisters it and sets it to
     * null.
     */
    public IntResultCallback bindCallback;

    public Handler handler;

    /**
     * The device must be non-null, because its type is read at once. The first group of types gets
     * the pairing notice only in HAND_MODE, the second group gets it in any mode, and every other
     * type gets the bind-now text. For example, a G50 type shows the notice in every mode because
     * it is in both groups.
     */
    public PairingController(Activity activity, HbBleDevice device, DialMode dialMode, PairingListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.device = device;
        this.deviceType = device.deviceType;
        handler = new Handler();

        // 绑定提示页调整
        if ((SelroVikType.isIW1Device(deviceType) || SelroVikType.isEW1Device(deviceType)
                || SelroVikType.isZHDevice(deviceType) || SelroVikType.isIW2Device(deviceType) ||
                SelroVikType.isG50Device(deviceType) || SelroVikType.isE18Device(deviceType) || SelroVikType.isC01Device(deviceType)
                || SelroVikType.isEW1PDevice(deviceType) || SelroVikType.isIW2LDevice(deviceType)) && dialMode == DialMode.HAND_MODE) {
            tipText.set(activity.getString(R.string.pairing_notice));
        } else if (SelroVikType.isIW2PDevice(deviceType) || SelroVikType.isE22Device(deviceType) ||
                SelroVikType.isIW1LitePDevice(deviceType) || SelroVikType.isG50Device(deviceType) || SelroVikType.isE18Device(deviceType)
                || SelroVikType.isC01Device(deviceType) || SelroVikType.isEW1PDevice(deviceType) || SelroVikType.isIW2LDevice(deviceType)
        ) {
            tipText.set(activity.getString(R.string.pairing_notice));
        } else {
            tipText.set(activity.getString(R.string.bind_now));
        }
    }

    /**
     * Result handler for the plain auto-connect started by startConnect. Codes other than the two
     * checked are ignored, and its retry button calls startConnect again instead of binding.
     */
    public IntResultCallback connectCallback = new IntResultCallback() {
        @Override
        public void onResult(int code) {
            if (activity == null) {
                return;
            }

            if (code == 7000) {
                AppLogger.logInfo("跳转主页面:autoConnectCallBack", false);
                onBindSuccess();
            } else if (code == 7002) {
                showBindFailDialog(() -> {
                    if (isScale) {
                        ScaleConnectHelper.disconnectDevice();
                    } else {
                        BleConnectHelper.enableAutoConnect();
                    }
                    activity.finish();
                }, () -> {
                    isLoading.set(false);
                    isButtonEnabled.set(true);
                    startConnect();
                });
            }
        }
    };

    /**
     * 开始连接
     */
    public void startConnect() {
        if (isScale) {
            ScaleConnectHelper.autoConnect(connectCallback);
        } else {
            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, connectCallback);
        }
    }

    /**
     * Built once by scanAndConnect and reused by later scans; onDestroy removes it from the scale
     * or Bluetooth helper, as chosen by isScale.
     */
    public ResultCallback<List<HbBleDevice>> scanCallback;

    /**
     * 扫描设备并连接
     */
    public void scanAndConnect(HbBleDevice device) {
        isScale = SportTypeUtils.isScaleDevice(deviceType);
        if (scanCallback == null) {
            scanCallback = new ResultCallback<List<HbBleDevice>>() {
                @Override
                public void onResult(List<HbBleDevice> deviceList) {
                    // The scale scan passes an empty filter, so the type match happens here. For
                    // example, a list of three devices with one matching type gives a filtered
                    // list of size 1, and that device is bound.
                    String savedDeviceType = deviceType;
                    List<HbBleDevice> filterDevice = new ArrayList<>();
                    for (HbBleDevice device: deviceList) {
                        if (savedDeviceType.equalsIgnoreCase(device.deviceType)) {
                            filterDevice.add(device);
                        }
                    }
                    AppLogger.logInfo(AppUtils.newBuilderFromString("扫描到 ").append(deviceType).append(" 的数量为： ").append(filterDevice.size()).toString(), false);
                    if (filterDevice.size() > 0) {
                        connectDevice(filterDevice.get(0), false);
                    } else {
                        showBindFailDialog(new ScanCancelListener(PairingController.this, device), new ScanRetryListener(PairingController.this, device));
                    }
                }
            };
        }

        // 扫描设备
        if (isScale) {
            ScaleConnectHelper.scanDevices("", scanCallback);
        } else {
            BleConnectHelper.scanDevices(deviceType, scanCallback);
        }
    }

    /**
     * Unregisters the callbacks from the helpers chosen by isScale, then clears the callbacks and
     * activity so that late results hit the null-activity checks and return.
     */
    public void onDestroy() {
        AppLogger.logError(AppUtils.newBuilderFromString("跳转主页面:onDestroy---> ").append(isScale).toString(), true);
        if (isScale) {
            ScaleConnector.getInstance().removeBindCallback(bindCallback);
            ScaleConnectHelper.removeScanCallback(scanCallback);
        } else {
            // The device facades' connect(callback) is what removes a bind callback.
            DeviceManager.getInstance().connect(bindCallback);
            BleConnectHelper.removeConnectCallback(bindCallback);
            BleConnectHelper.removeScanCallback(scanCallback);
        }
        bindCallback = null;
        connectCallback = null;
        activity = null;
    }

    /**
     * Non-null while a bind-failure dialog is open, which stops a second one from showing; cleared
     * when the cancel or retry button is handled.
     */
    public BasePopupView popupView;

    /**
     * 绑定失败
     */
    public void showBindFailDialog(CancelCallback cancelCallback, ConfirmCallback confirmCallback) {
        if (activity == null) {
            return;
        }

        if (listener != null) {
            listener.onBindFailed();
        }

        if (popupView != null) {
            return;
        }
        popupView = DeviceDialogUtils.showConfirmPopup(activity,
                activity.getString(R.string.bind_fail),
                activity.getString(R.string.bind_fail_msg),
                activity.getString(R.string.cancel),
                new CancelCallback() {
                    @Override
                    public void onCancel() {
                        // When CommonUtil.isFastDoubleClick reports a repeat tap, the press is
                        // dropped without clearing popupView or running the callback.
                        if (CommonUtil.isFastDoubleClick()) return;
                        popupView = null;
                        if (cancelCallback != null) cancelCallback.onCancel();
                    }
                },
                activity.getString(R.string.reset),
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (CommonUtil.isFastDoubleClick()) return;
                        popupView = null;
                        // 确保GPS和蓝牙权限开启
                        BluetoothGpsHelper.ensureBluetoothEnabled(activity, new BluetoothGpsHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (listener != null) {
                                    listener.onReset();
                                }
                                if (confirmCallback != null) confirmCallback.onConfirm();
                            }

                            @Override
                            public void onDenied() {
                            }
                        });

                    }
                },
                //第三个按钮
                new ExtraClickCallback() {
                    @Override
                    public void onClick() {
                        app.util.AppUtils.openFeedbackHelp(activity, true);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                    }
                }
        );
    }
    /**
     * 开始连接,绑定设备
     */
    public void connectDevice(HbBleDevice device, boolean isAutoConnect) {
        isScale = SportTypeUtils.isScaleDevice(device.getDeviceType());
        AppLogger.logInfo("跳转主页面1111:HbBlePairCallBack", false);

        if(bindCallback == null) {
            // An existing callback is kept, so results still carry the device from the first call,
            // and BindResetListener reconnects that device on retry.
            bindCallback = new PairResultCallback(this, device);
        }

        if (isScale) {
            if (isAutoConnect) {
                ScaleConnector.getInstance().startConnAndBind(device, bindCallback);
            } else {
                // A scale that is not auto-connecting binds only when a scale user id is cached.
                // Otherwise it is disconnected. With login, it connects only when DeviceHelper.isSpecialDevice()
                // allows it, and otherwise does nothing.
                boolean isLogin = !StringUtils.isEmpty(ScaleCache.getLoginUserId());
                AppLogger.logTagInfo("【Scale】", AppUtils.newBuilderWithBoolean(" 没有登录或者没有绑定设备 toConnect 是否已经登录---> login: ",
                        isLogin, ", isBind : ").append(ScaleCache.isDeviceBound()).append(", ").append(DeviceHelper.isSpecialDevice()).toString(), false);
                if (isLogin) {
                    if (DeviceHelper.isSpecialDevice()) {
                        ScaleConnector.getInstance().startConnAndBind(device, bindCallback);
                    }
                } else {
                    AppLogger.logTagWarn("【Scale】", "【提示】没有登录或者没有绑定设备，自动断开连接!:toConnect", false);
                    ScaleConnectHelper.disconnectDevice();
                }
            }
        } else {
            BleConnectHelper.addConnectCallback(bindCallback);
            if (SelroVikType.isWoLaiJump(device.deviceType)) {
                // 沃莱绑定
                JumpSdkManager.getInstance().startConnAndBind(device, bindCallback);
            } else {
                DeviceManager.getInstance().startConnAndBind(device, bindCallback);
            }
        }

    }

    /**
     * Locks the button, shows the success text and runs gotoView 100 ms later on handler. It reads
     * activity without a null check, so callers check it first.
     */
    public void onBindSuccess() {
        isLoading.set(true);
        isButtonEnabled.set(false);
        tipText.set(activity.getString(R.string.bind_suc));
        handler.postDelayed(() -> gotoView(), 100);
    }
    // 主页面的跳转
    private void gotoView() {

        AppLogger.logError("跳转主页面:gotoView", true);
        MMKV.defaultMMKV().putBoolean("first_bind_device_success", true);
        boolean needRefresh = false;
        if (UserProfile.syncing && bindMode != 4) {
            if (!AppActivityTracker.getInstance().containsActivity("MainActivity")) {
                needRefresh = true;
                ARouter.getInstance().build("/app/MainActivity").navigation();
            }
            AppActivityTracker.getInstance().finishAllExcept("com.brirenia.letsfit.MainActivity");
            if (isScale) {
                ScaleConnector.getInstance().removeBindCallback(bindCallback);
                ScaleConnectHelper.removeScanCallback(scanCallback);
            }
        }
        if (DeviceListSelectActivity.instance != null) {
            DeviceListSelectActivity.instance.finish();
        }

        DeviceScanActivity.closeActiveScan();

        if (activity != null) {
            activity.finish();
            if (needRefresh) {
                activity.overridePendingTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.letsfit.theme.R.anim.move_left_out_activity);
            }
        }
    }

    /**
     * Lets the screen react to each failure and to a granted retry in the bind-failure dialog.
     */
    public interface PairingListener {
        void onReset();
        void onBindFailed();
    }
}

/*
 * Runs the screen that binds a watch or scale. onCreate resolves the device and entry source from
 * the intent, falling back to the cached bound device. It then builds a PairingController tied to
 * the layout and registers this activity with several connection helpers and EventBus; onDestroy
 * undoes each registration. Connecting begins in startBinding, which is reached once Bluetooth is
 * on and permission is granted, through bleListener or checkInitSdk. Connection callbacks
 * (onStatus, setMultipleStatus, accept) either report success to the presenter or show a fail
 * dialog whose retry goes back through the permission check. The static instance lets
 * finishActivity close the screen from elsewhere.
 */
package com.brirenia.letsfit.settings.devices.bind;

import app.sport.SportTypeUtils;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.DeviceNeedAuthEvent;
import com.hb.devices.event.ForceResSetEvent;
import com.hb.devices.machine.conn.OnMultipleConnListener;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.customview.bindview.DilatingDotsProgressBar;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import device.callback.IntCallback;
import device.callback.StatusCallback;
import app.device.enums.DialMode;
import app.ble.scan.DeviceHelper;
import app.device.observer.ListenerRegistry;
import app.sync.device.HealthSyncHelper;
import scale.cache.ScaleCache;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.common.CommonUtil;
import app.device6.BluetoothGpsHelper;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.BluetoothGpsHelper.DialogHolder;
import app.device6.BluetoothGpsHelper.PermissionCallback;
import bind.pairing.PairingController;
import app.ui.binding.ProgressItemBinding;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.scale.connect.ScaleConnectHelper;
import app.util.AppUtils;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.JumpDeviceHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/settings/DeviceBindingActivity")
public class DeviceBindingActivity extends BaseActivity implements StatusCallback,
    IntCallback, OnMultipleConnListener {
    /**
     * When true, the presenter is built with DialMode.CODE_MODE instead of the device's own mode.
     */
    public boolean showNotice = false;
    /**
     * Read from the "FIRST_STEP_MEASURE" extra and passed unchanged to every
     * presenter.connectDevice call in startBinding.
     */
    public boolean firstCalveNex = false;
    /**
     * Set in onCreate and cleared in onDestroy, so finishActivity does nothing when no binding
     * screen is alive.
     */
    public static DeviceBindingActivity instance;
    /**
     * The Bluetooth or permission prompt currently shown, or null when there is none; checkInitSdk
     * tests it so prompts do not stack.
     */
    public DialogHolder promptDialog;
    /**
     * True for scale device types. It picks ScaleConnectHelper or BleConnectHelper both for
     * registering and unregistering, and it picks which connection state onStatus reads.
     */
    public boolean useNewSdk;
    public DilatingDotsProgressBar loadingBar;
    public PairingController presenter;
    /**
     * 2 means a model chosen by hand (scan, then connect); 3 and 4 may reuse an existing binding
     * in startBinding. It is forced to 3 whenever the intent carries no device, and it is copied
     * to presenter.bindMode.
     */
    public int comeSource;
    /**
     * Non-null marks the scale flow: the fallback device comes from ScaleCache, and a blank device
     * gets the scale type.
     */
    public String deviceCategory;
    public CommonDialog authDialog;
    public HbBleDevice device;
    /**
     * Lets onResume skip its first call, because onCreate has already run the Bluetooth check.
     */
    public boolean firstResume = true;
    /**
     * Result of the last ensureBluetoothEnabled call; onResume passes it to checkInitSdk as
     * checkBleEnable.
     */
    public boolean bleReady = false;
    /**
     * Set as soon as startBinding runs, so that returning to the page no longer re-runs the
     * permission check.
     */
    private boolean bindingStarted = false;
    /**
     * Bluetooth permission outcome: a grant starts binding and a denial closes the screen. It is
     * nulled in onDestroy.
     */
    public PermissionCallback bleListener =
        new PermissionCallback() {
            @Override public void onGranted() {
                startBinding();
            }

            @Override public void onDenied() {
                finish();
            }
        };

    /**
     * 主动退出绑定界面
     */
    public static void finishActivity() {
        if (instance != null) {
            instance.finish();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_device_binding;
    }

    @Override public String getPageName() {
        return "设备绑定界面";
    }

    @Override public boolean usesDataBinding() {
        return true;
    }

    /**
     * Back is swallowed, so the user leaves through dialog buttons or through code paths that call
     * finish.
     */
    @Override public void onBackPressed() {
        // ignore
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the system Bluetooth-enable request started from checkInitSdk's dialog. The
        // old prompt is cleared first so that a later checkInitSdk can show a new one.
        if (requestCode == 1) {
            if (promptDialog != null) {
                promptDialog.dismiss();
                promptDialog = null;
            }
            // Bluetooth state is read again here instead of relying on resultCode.
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                BluetoothGpsHelper.ensureBluetoothPermission(this, bleListener);
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
                finish();
            }

        }
        // Code 2 only re-runs the permission check; a grant then starts binding through
        // bleListener.
        if (requestCode == 2) {
            BluetoothGpsHelper.ensureBluetoothPermission(this, bleListener);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JumpDeviceHelper.addConnectListener(this);
        ListenerRegistry.getInstance().addListener(this);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showNotice = getIntent().getBooleanExtra("showNotice", false);
        comeSource = getIntent().getIntExtra("key_come_source", 0);
        firstCalveNex = getIntent().getBooleanExtra("FIRST_STEP_MEASURE", false);
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && (bundle.containsKey("device_category"))) {
            deviceCategory = bundle.getString("device_category");
        }
        // Device resolution order: the intent extra; otherwise the bound device from DeviceCache
        // (no category) or ScaleCache (category given); otherwise a blank HbBleDevice, which gets
        // the scale type only when a category was given.
        device = (HbBleDevice) getIntent().getSerializableExtra("key_device");
        if (device == null) {
            if (deviceCategory == null) {
                device = DeviceCache.getBindDevice();
            } else {
                device = ScaleCache.getBindDevice();
            }
            comeSource = 3;
            if (device == null) {
                device = new HbBleDevice();
                if (deviceCategory != null) {
                    device.deviceType = "GBF-2008-BF";
                }
            }
        }
        // The back arrow is hidden to match the swallowed back press.
        setLeftBackVisible(View.INVISIBLE);

        // The listener shows and hides loadingBar, which is only looked up further down in
        // onCreate, so these callbacks must not fire before then.
        presenter = new PairingController(this, device,
            showNotice ? DialMode.CODE_MODE : device.getModeEnum(),
            new PairingController.PairingListener() {
                @Override public void onBindFailed() {
                    loadingBar.hide();
                }

                @Override public void onReset() {
                    loadingBar.show();
                }
            });
        ((ProgressItemBinding) dataBinding).setModel(presenter);
        presenter.bindMode = comeSource;
        // Fixed for the screen's lifetime, because onDestroy relies on the same flag to unregister
        // from the matching helper.
        useNewSdk = SportTypeUtils.isScaleType(device.getDeviceType());
        if (useNewSdk) {
            ScaleConnectHelper.addConnectListener(this);
        } else {
            BleConnectHelper.addConnectListener(this);
        }
        if (useNewSdk) {
            presenter.tipColor.set(CommonUtil.getDeviceImageRes(device.deviceType));
        } else {
            presenter.tipColor.set(CommonUtil.getDeviceImageRes(device.deviceType));
        }
        final String type = device.getDeviceType();
        ImageView imageView = findViewById(R.id.activity_device_binding_img);
        // E22 and IW1 Lite P images are 240x280 dp, IW2P and EW1P images are 240x240 dp, and all
        // other types keep the layout's size.
        if (SelroVikType.isE22Device(type) || SelroVikType.isIW1LitePDevice(type)) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = TimeFormatter.dpToPx(240.0F);
            layoutParams.height = TimeFormatter.dpToPx(280.0F);
            imageView.setLayoutParams(layoutParams);
        } else if (SelroVikType.isIW2PDevice(type) || SelroVikType.isEW1PDevice(type)) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = TimeFormatter.dpToPx(240.0F);
            layoutParams.height = TimeFormatter.dpToPx(240.0F);
            imageView.setLayoutParams(layoutParams);
        }
        // IW1 shows the raw type followed by "/IW1 Pro", a few models get a fixed short name, and
        // any other type is shown as the title unchanged.
        if (SelroVikType.isIW1Device(type)) {
            setTitle(AppUtils.concatTwoStrings(type,"/IW1 Pro"));
        } else if (SelroVikType.isIW1LitePDevice(type)) {
            setTitle("IW1 Lite");
        } else if (SelroVikType.isEW1PDevice(type)) {
            setTitle("EW1");
        } else if (SelroVikType.isIW2LDevice(type) || SelroVikType.isIW2PDevice(type)) {
            setTitle("IW2");
        } else {
            setTitle(type);
        }

        loadingBar = (DilatingDotsProgressBar) findViewById(R.id.activity_device_binding_pb_01);
        // The progress dots are hidden right away if Bluetooth is off, because binding cannot
        // start until the user turns it on.
        if (!BluetoothGpsHelper.isBluetoothEnabled()) {
            loadingBar.hide();
        }
        // Starts the Bluetooth check; if everything is ready, bleListener.onGranted leads on to
        // startBinding.
        bleReady = BluetoothGpsHelper.ensureBluetoothEnabled(this, bleListener);
    }

    @Override public void onDestroy() {
        // The animation is stopped before the window goes away.
        if (loadingBar != null) {
            loadingBar.hide();
            loadingBar.clearAnimation();
        }
        instance = null;
        JumpDeviceHelper.removeConnectListener(this);
        // The listener is removed straight from the registry's list, with a null check because the
        // list may not exist.
        List<IntCallback> listeners = ListenerRegistry.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        if (useNewSdk) {
            ScaleConnectHelper.removeConnectListener(this);
        } else {
            BleConnectHelper.removeConnectListener(this);
        }
        // Unregistered here because onCreate registered it.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        this.logInfo("onDestroy=======");
        // Both are nulled after presenter.onDestroy, so any callback that arrives later finds no
        // presenter.
        bleListener = null;
        presenter = null;
        super.onDestroy();
    }

    /**
     * Source 2 scans before connecting. Sources 3 and 4 reconnect through startConnect when a
     * binding already exists, and otherwise connect like any other source. Example: opened with no
     * device extra, comeSource becomes 3, and if AppHelper.hasBoundDevice() is true the presenter
     * gets isScale and calls startConnect.
     */
    public final void startBinding() {
        // Set before any connection work so that a resume during connection does not re-run
        // checkInitSdk.
        bindingStarted = true;
        loadingBar.show();
        if (comeSource == 2) {
            presenter.scanAndConnect(device);
        } else if ((comeSource == 3) || (comeSource == 4)) {
            if (AppHelper.hasBoundDevice()) {
                presenter.isScale = useNewSdk;
                presenter.startConnect();
            } else {
                presenter.connectDevice(device, firstCalveNex);
            }
        } else {
            presenter.connectDevice(device, firstCalveNex);
        }
    }

    /**
     * 蓝牙状态监听
     */
    @Override public void accept(int value) {
        AppUtils.setFlagWithInt("收到蓝牙状态通知： ", value, false);
        // Only 0 is acted on; other Bluetooth states are just logged. Cancel drops the connection
        // through the helper that matches useNewSdk and then closes; confirm resets the button and
        // loading state and asks for Bluetooth again.
        if (value == 0) {
            presenter.showBindFailDialog(new CancelCallback() {
                @Override public void onCancel() {
                    if (useNewSdk) {
                        ScaleConnectHelper.disconnectDevice();
                    } else {
                        DeviceManager.getInstance().cancelConnect();
                    }
                    finish();
                }
            }, new ConfirmCallback() {
                @Override public void onConfirm() {
                    presenter.isLoading.set(false);
                    presenter.isButtonEnabled.set(true);
                    bleReady = BluetoothGpsHelper.ensureBluetoothEnabled(
                        DeviceBindingActivity.this,
                        bleListener);
                }
            });

        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the permission request. Passing true means a permission that is still blocked
        // shows the settings prompt instead of the screen quietly staying open.
        if (requestCode == 3) {
            checkInitSdk(true);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The check runs only on Android 12 and later, where Bluetooth needs runtime permissions.
        // It is skipped on the first resume because onCreate has already checked, and once
        // binding has started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 非首次回到页面时重新检查蓝牙权限
            if (!firstResume && !bindingStarted) {
                // Runs on Android 12 and later, after returning from settings or the system
                // dialog, until binding starts.
                checkInitSdk(bleReady);
            }
        }
        // Cleared on every SDK level, so only the very first resume is skipped.
        firstResume = false;

    }

    /**
     * 连接状态监听
     */
    @Override public void onStatus(int status) {
        AppUtils.setFlagWithInt("接收到连接状态变化---> ", status, false);
        // The status value is only logged. The outcome comes from ConnectCache, or from
        // ScaleConnectHelper for scales.
        if (!useNewSdk) {
            if (ConnectCache.isConnected()) {
                presenter.onBindSuccess();
                // For a bound 205L, find-phone is switched on and ForegroundService is started
                // with notify=true. On Android 8 and later this has to go through
                // startForegroundService.
                if (SelroVikType.isBind205L(DeviceCache.getBindDeviceType())) {
                    DeviceFacade.setFindPhone(true, null);
                    Intent intent = new Intent();
                    intent.setClass(this, ForegroundService.class);
                    intent.putExtra("notify", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
            } else if (ConnectCache.isConnectFail()) {
                presenter.showBindFailDialog(new CancelCallback() {
                    @Override public void onCancel() {
                        finish();
                    }
                }, new ConfirmCallback() {
                    @Override public void onConfirm() {
                        BluetoothGpsHelper.ensureBluetoothPermission(DeviceBindingActivity.this,
                            bleListener);
                    }
                });
            }
        } else {
            if (ScaleConnectHelper.isConnected()) {
                presenter.onBindSuccess();
            } else if (DeviceHelper.isSpecialDevice()) {
                presenter.showBindFailDialog(new CancelCallback() {
                    @Override public void onCancel() {
                        finish();
                    }
                }, new ConfirmCallback() {
                    @Override public void onConfirm() {
                        BluetoothGpsHelper.ensureBluetoothPermission(DeviceBindingActivity.this,
                            bleListener);
                    }
                });
            }
        }
    }

    @Override public void setMultipleStatus(HbBleDevice device, int connectStatus) {
        AppLogger.logJson(
            "【提示】接收到多设备连接状态变化---> " + connectStatus,
            device,
            false);
        // 7000 counts as success and 7002 as failure; any other code is only logged.
        if (connectStatus == 7000) {
            presenter.onBindSuccess();
        } else if (connectStatus == 7002) {
            // sTipShown is static, so the error log and reportBoundDevice(…, 0) happen once across
            // screens until it is reset elsewhere. The fail dialog is still shown every time.
            if (!PairingController.sTipShown) {
                AppHelper.logDeviceError(8200);
                PairingController.sTipShown = true;
                HealthSyncHelper.reportBoundDevice(presenter.device, 0);
            }
            presenter.showBindFailDialog(new CancelCallback() {
                @Override public void onCancel() {
                    finish();
                }
            }, new ConfirmCallback() {
                @Override public void onConfirm() {
                   BluetoothGpsHelper.ensureBluetoothPermission(DeviceBindingActivity.this,
                        bleListener);
                }
            });
        }
    }

    /**
     * If Bluetooth permissions still need a request, a request state of 2 may show a
     * go-to-settings prompt, and any other state closes the screen. Otherwise, certain device
     * families switch the DeviceManager type first; then a prompt asks to turn on Bluetooth if it
     * is off, and if it is on, binding starts.
     */
    public final void checkInitSdk(boolean checkBleEnable) {
        if (PermissionHelper.needsPermissionRequest(this, PermissionHelper.bluetoothPermissions,
            false)) {
            if (PermissionHelper.getPermissionRequestState(this,
                PermissionHelper.bluetoothPermissions) == 2) {
                // 判断如果是绑定成功状态的话，为了防止反复出现
                if ((checkBleEnable || ConnectCache.isBinded()) && promptDialog == null) {
                    promptDialog = new DialogHolder(
                        CommonDialog.createTwoButton(this,
                            getString(R.string.need_open_bt_funtion),
                            getString(com.brirenia.letsfit.theme.R.string.go_set),
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    // Coming back from app settings triggers onResume, which calls
                                    // checkInitSdk again on Android 12 and later.
                                    PermissionHelper.openAppSettings(DeviceBindingActivity.this);
                                    promptDialog.dismiss();
                                    promptDialog = null;
                                }
                            },
                            getString(com.brirenia.letsfit.theme.R.string.cancel), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                promptDialog.dismiss();
                                promptDialog = null;
                                finish();
                            }
                        }));
                    promptDialog.show();
                }
            } else {
                finish();
            }
        } else {
            AppLogger.logInfo("DeviceBindingActivity checkInitSDK device:"+device, false);
            // SDK初始化
            if (device != null && (SelroVikType.isIDooDevice(device.getDeviceType())
                || SelroVikType.isEW1Device(device.getDeviceType())
                || SelroVikType.isEW3Device(device.getDeviceType())
                || SelroVikType.isEW4Device(device.getDeviceType()))) {
                // These families need DeviceManager switched to the device's type and refreshed
                // before a connection is made.
                DeviceManager.changeDeviceType(device.getDeviceType());
                DeviceManager.getInstance().refreshData();
            }

            if (!BluetoothGpsHelper.isBluetoothEnabled()) {
                // Any earlier prompt is dismissed before it is replaced, so only one is ever on
                // screen.
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                promptDialog = new DialogHolder(
                    CommonDialog.createSimple(this,
                        getString(com.brirenia.letsfit.theme.R.string.please_open_ble),
                        getString(com.brirenia.letsfit.theme.R.string.get_it),
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                Intent intent =
                                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // On Android 12 and later, ACTION_REQUEST_ENABLE needs
                                // BLUETOOTH_CONNECT. Without it the prompt just closes, and no
                                // request is made.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                    ContextCompat.checkSelfPermission(
                                        DeviceBindingActivity.this,
                                        Manifest.permission.BLUETOOTH_CONNECT)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    promptDialog.dismiss();
                                    promptDialog = null;
                                    return;
                                }
                                // The answer comes back to onActivityResult with request code 1.
                                startActivityForResult(intent, 1);
                                promptDialog.dismiss();
                                promptDialog = null;
                            }
                        }));
                promptDialog.show();
            } else {
                startBinding();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceNeedAuthEvent(DeviceNeedAuthEvent event) {
        if (event == null) {
            return;
        }
        DeviceHelper.logObject("要求输入随机码授权----> ", event, false);
        if (authDialog != null) {
            return;
        }

        loadingBar.hide();
        String message = getString(R.string.input_auth_code);
        String btn01Text = getString(R.string.submit);
        View.OnClickListener btn01Listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                String code = authDialog.getInputText();
                // Empty input leaves the dialog open. A code switches the device to RANDOM_MODE
                // with that code and connects again without the first-measure flag.
                if (StringUtils.isEmpty(code)) {
                    return;
                }
                device.modeEnum = DialMode.RANDOM_MODE;
                device.code = code;
                presenter.connectDevice(device, false);
                authDialog.dismiss();
                authDialog = null;
            }
        };
        String btn02Text = getString(R.string.cancel);
        View.OnClickListener btn02Listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                authDialog.dismiss();
                authDialog = null;
                // Cancelling the code entry ends the whole binding screen.
                finish();
            }
        };
        CommonDialog dialog = new CommonDialog(this, false, false, true);
        dialog.setTitleText(null, false);
        dialog.setMessage(message);
        dialog.setButtons(btn01Text, btn01Listener, btn02Text, btn02Listener);
        authDialog = dialog;
        authDialog.show();
    }

    /**
     * 设备强制重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceResSetEvent(ForceResSetEvent event) {
        if (event == null) {
            return;
        }
        AppLogger.logInfo("要求设备强制重置----> " + event, false);
        loadingBar.hide();
        CommonDialog dialog = CommonDialog.createSimple(this,
            getString(R.string.force_reset_msg), getString(R.string.get_it),
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Scanning is stopped before the screen closes, so the helper does not keep
                    // looking for the device.
                    BleConnectHelper.stopScanning();
                    finish();
                }
            });
        dialog.show();
    }
}

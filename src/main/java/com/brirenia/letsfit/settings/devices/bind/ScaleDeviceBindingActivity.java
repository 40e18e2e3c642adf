/*
 * Binds a scale. It settles on the device to bind, points the shared ScaleConnector at that
 * device's type, and hands connecting to a PairingController bound to the loading layout. Once
 * Bluetooth is on and permissions are held, bindCallback uses comeSource to choose between
 * scan-and-connect, reconnecting an already bound scale, and a direct connect. Outcomes arrive
 * three ways: onStatus from ScaleConnectHelper (success when connected), accept from
 * ListenerRegistry (0 shows the retry dialog), and a ForceResSetEvent over EventBus. A 15-second
 * timer started in onCreate shows the bind-failure dialog when it fires, and onDestroy unregisters
 * from all three and disposes the timer.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.ForceResSetEvent;
import com.brirenia.control.customview.bindview.AVLoadingIndicatorView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device6.BluetoothGpsHelper;
import app.permission.PermissionHelper;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.binding.LoadingDialogBinding;
import app.device.bind.listener.ScaleBindingCancelListener;
import app.device.bind.listener.ScaleBindingListCallback;
import app.device.bind.listener.ScaleBindingStepCallback;
import bind.pairing.PairingController;
import device.callback.IntCallback;
import device.callback.StatusCallback;
import app.device.observer.ListenerRegistry;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.model.DeviceRecord;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.scale.ScaleConnector;
import app.scale.connect.ScaleConnectHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****************************************************
 * 体重秤绑定页面
 *
 ***************************************************/
@Route(path = "/settings/ScaleDeviceBindingActivity")
public class ScaleDeviceBindingActivity extends BaseActivity implements StatusCallback, IntCallback {

    public static final int REQUEST_TIMEOUT_STATE = 0;
    /**
     * 2 selects scan mode in bindCallback, 3 and 4 select the scale path, and any other value
     * connects directly. It also becomes presenter.bindMode.
     */
    public int comeSource = 3;
    public HbBleDevice device;
    public PairingController presenter;
    public List<DeviceRecord> scanResults;
    /**
     * Holds at most one pending timeout, because startTimeoutTimer disposes the previous one
     * first.
     */
    public Disposable timeoutTimer;
    public AVLoadingIndicatorView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so accept receives Bluetooth state numbers. onDestroy removes it from the
        // registry list.
        ListenerRegistry.getInstance().addListener(this);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取设备对象
        comeSource = getIntent().getIntExtra("key_come_source", 3);
        device = (HbBleDevice) getIntent().getSerializableExtra("key_device");
        // With no device in the intent, the cached bound scale is used. If that is absent too, a
        // new device of type GBF-2008-BF is used.
        if (device == null) {
            //设备为空时先取缓存的设备，再使用兜底数据
            device = ScaleCache.getBindDevice();
            // Forced to 3 whenever the device did not come from the intent, so bindCallback always
            // takes the scale path in that case.
            comeSource = 3;

            if (device == null) {
                device = new HbBleDevice();
                device.deviceType = "GBF-2008-BF";
            }
        }

        // The scale connector works for the chosen model, also before any scale is bound.
        if (!device.deviceType.equals(ScaleConnector.deviceType)) {
            // needReset is raised only when the type really changes. The same type as before
            // leaves the connector as it is.
            ScaleConnector.deviceType = device.deviceType;
            ScaleConnector.needReset = true;
        }

        //添加体重秤连接监听回调，接收体重秤连接状态变化
        ScaleConnectHelper.addConnectListener(this);

        //设置左侧导航栏不可见
        this.setLeftBackVisible(View.INVISIBLE);

        //设置数据源
        presenter = new PairingController(this, device, device.getModeEnum(), new PairingController.PairingListener() {

            @Override
            public void onReset() {
                loadingView.show();
            }

            @Override
            public void onBindFailed() {
                loadingView.hide();
            }
        });
        ((LoadingDialogBinding) dataBinding).setViewModel(presenter);

        getIntent().getExtras();
        presenter.bindMode = comeSource;
        presenter.tipColor.set(CommonUtil.getDeviceImageRes(device.deviceType));
        setTitle("GBF-2008-BF");

        loadingView = findViewById(R.id.activity_device_binding_pb_01);
        // The spinner is shown while Bluetooth is off. bindCallback.onGranted hides it.
        if(!BluetoothGpsHelper.isBluetoothEnabled()){
            loadingView.show();
        }
        // Started before Bluetooth and the permissions are settled, so the 15-second window also
        // covers time spent on those prompts.
        startTimeoutTimer();
        // Asked once the screen is shown: onResume first drops any earlier scale link, which also
        // ends a running search.
        new Handler(Looper.getMainLooper()).post(() -> BluetoothGpsHelper.ensureBluetoothEnabled(this, bindCallback));
    }

    /**
     * Calling this again restarts the 15 000 ms window instead of running two timers. The callback
     * runs on the main thread and does nothing once presenter is null.
     */
    public final void startTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
            timeoutTimer = null;
        }
        timeoutTimer = Observable.timer(15000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (presenter != null) {
                            presenter.showBindFailDialog(
                                    new ScaleBindingCancelListener(ScaleDeviceBindingActivity.this),
                                    new ScaleBindingStepCallback(ScaleDeviceBindingActivity.this));

                        }
                    }
                });
    }

    /**
     * Shows the spinner and a one-button dialog. Its button stops BLE scanning and closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceResSetEvent(ForceResSetEvent event) {
        if (event != null) {
            AppLogger.logInfo("要求设备强制重置----> " + event, false);
            loadingView.show();
            CommonDialog.createSimple(this,
                    getString(R.string.force_reset_msg), getString(R.string.get_it),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BleConnectHelper.stopScanning();
                            ScaleDeviceBindingActivity.this.finish();
                        }
                    }).show();
        }
    }


    /**
     * Routing: comeSource 2 scans for the device and connects. For 3 or 4, an already bound scale
     * in ScaleCache marks the presenter as a scale and reconnects, and otherwise connectDevice
     * runs. Any other value calls connectDevice directly.
     */
    public BluetoothGpsHelper.PermissionCallback bindCallback = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            loadingView.hide();

            if (comeSource == 2) {
                //扫描模式，搜索对应设备
                presenter.scanAndConnect(device);
            } else {
                if ((comeSource == 3 || comeSource == 4)){
                    //体重秤绑定，直接连接即可
                    if(ScaleCache.isDeviceBound()){
                        presenter.isScale = true;
                        presenter.startConnect();
                    }
                    else {
                        presenter.connectDevice(device, false);
                    }
                } else {
                    //直接连接
                    presenter.connectDevice(device, false);
                }
            }
        }

        @Override
        public void onDenied() {
            // A refusal closes the screen, also when it comes from the permission answer in
            // onRequestPermissionsResult.
            finish();
        }
    };

    @Override
    public void onDestroy() {
        // The registry list is read directly and may be null.
        List<IntCallback> listeners = ListenerRegistry.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        //移除秤连接监听
        ScaleConnectHelper.removeConnectListener(this);
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
            timeoutTimer = null;
        }
        logInfo("onDestroy=======");
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        // Dropped so that no Bluetooth helper callback reaches this screen after it is destroyed.
        bindCallback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops any scale link, then asks for the current user's scale bind list.
        // ScaleBindingListCallback receives this screen.
        ScaleConnectHelper.disconnectDevice();
        ScaleConnectHelper.queryBindList(DeviceCache.getUserId(), new ScaleBindingListCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_scale_binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the scan list, refusing Bluetooth here always closes the screen after logging
        // 8002.
        if (requestCode == 1) {
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
                finish();
            }
        }
        // Request 2 only repeats the permission check.
        if (requestCode == 2) {
            BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As on the scan list: the Bluetooth permissions' answer (request 3) goes on to the search once
        // they are held, after the onResume that follows it; a refusal leaves the screen.
        if (requestCode == 3) {
            if (PermissionHelper.needsPermissionRequest(this, PermissionHelper.bluetoothPermissions, false)) {
                bindCallback.onDenied();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> BluetoothGpsHelper.ensureBluetoothEnabled(this, bindCallback));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing, and the top-left back control is hidden in onCreate, so the screen
        // closes only through its own finish calls.
        return;
    }

    /**
     * 蓝牙状态变化回调
     */
    @Override
    public void accept(int arg) {
        AppLogger.logInfo("收到蓝牙状态通知： " + arg, false);
        // Only 0 is acted on, and other values are only logged. Cancel drops the scale link and
        // closes the screen. Confirm stops the loading state and enables the button again.
        if (arg == 0) {
            //蓝牙连接断开
            //显示重试
            presenter.showBindFailDialog(new CancelCallback() {
                @Override
                public void onCancel() {
                    ScaleConnectHelper.disconnectDevice();
                    finish();
                }
            }, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    presenter.isLoading.set(false);
                    presenter.isButtonEnabled.set(true);
                }
            });

        }
    }

    @Override
    public void onStatus(int status) {
        AppLogger.logTagInfo("【Scale】ScaleBinding", "接收到连接状态变化--->ScaleActivity " + status, true);
        // The status number is only logged. The outcome is read from
        // ScaleConnectHelper.isConnected(), and success goes to presenter.onBindSuccess.
        if (ScaleConnectHelper.isConnected()) {
            presenter.onBindSuccess();
        } else {
            DeviceHelper.isSpecialDevice();
        }
    }

    @Override
    public String getPageName() {
        return "设备绑定界面";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }
}

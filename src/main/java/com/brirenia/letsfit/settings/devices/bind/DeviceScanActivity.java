/*
 * Runs the device search screen. It reads the wanted device type from the launching intent, picks
 * an icon for it, makes sure Bluetooth is on and its permissions are held, then starts a scan
 * whose results fill viewModel.devices, which the list adapter shows. Answers to permission
 * requests and to the enable-Bluetooth prompt arrive through onRequestPermissionsResult and
 * onActivityResult, and both lead into handlePermissionResult. There, selectedIndex decides
 * whether a grant resumes scanning through scanCallback or opens the binding screen for the chosen
 * device through bindCallback. onDestroy unhooks this screen's scan callback from the static scan
 * helpers and clears the static activeInstance handle.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hb.devices.bo.HbBleDevice;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.RippleView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device6.BluetoothGpsHelper;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.settings.adapter.BindingListAdapter;
import app.sport.SportTypeUtils;
import app.ui.binding.DeviceListBinding;
import app.common.settings.module.feature.config.DeviceModelConfig;
import app.device.bind.listener.DeviceScanItemClickListener;
import bind.pairing.ScanListener;
import bind.pairing.ScanPresenter;
import bind.pairing.ScanResultCallback;
import device.callback.ResultCallback;
import app.ble.scan.BleScanner;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.scale.connect.ScaleConnectHelper;

import java.util.List;

/****************************************************
 * 扫描搜索设备
 *
 ***************************************************/
@Route(path = "/device/scan")
public class DeviceScanActivity extends BaseActivity {

    /**
     * The prompt on screen, if any. Each new prompt replaces it, and each button dismisses it and
     * sets it back to null.
     */
    public BluetoothGpsHelper.DialogHolder tipDialog;
    public ScanPresenter viewModel;
    /**
     * Read from the intent with a default of 0 and passed unchanged to the binding screen as
     * key_come_source.
     */
    public int comeSource;
    /**
     * Null when the intent has no key_scan_device_type. startScan checks for empty before
     * switching the device manager's type.
     */
    public String scanDeviceType;
    public RippleView rippleView;
    public BindingListAdapter<HbBleDevice> deviceAdapter;
    public ListView listView;


    /**
     * While this is -1 (no list item chosen), permission results lead to scanning and a refused
     * Bluetooth prompt closes the screen. A non-negative value makes them lead to bindCallback,
     * which reads viewModel.devices at this index.
     */
    public int selectedIndex = -1;

    public ImageView scanTypeIcon;


    /**
     * Static handle to the live scan screen so other screens can close it. onCreate sets it and
     * onDestroy clears it if it is still that instance, so it holds at most the most recently
     * created instance.
     */
    public static DeviceScanActivity activeInstance = null;

    /**
     * Finishes the most recently created scan screen if one is alive, and does nothing when none
     * is.
     */
    public static void closeActiveScan() {
        if (DeviceScanActivity.activeInstance != null) {
            DeviceScanActivity.activeInstance.finish();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any dialog is built, because the permission dialog in
        // onRequestPermissionsResult uses activeInstance as its context and its button target.
        activeInstance = this;
        setTitle(getString(com.brirenia.letsfit.settings.R.string.search_pariging));

        setTitleColorRes(R.color.color_cecece);
        //设置一些参数获取
        comeSource = getIntent().getIntExtra("key_come_source", 0);
        // Null when the extra is missing. TextUtils.isEmpty and equalsIgnoreCase on a literal both
        // accept null.
        scanDeviceType=getIntent().getStringExtra("key_scan_device_type");

        // The presenter owns the device list and the scan flags that the layout binds to. The host
        // given here is an empty implementation.
        viewModel = new ScanPresenter(this, new ScanPresenter.ScanHost() {
        });
        ((DeviceListBinding) dataBinding).setDeviceModel(viewModel);

        rippleView = findViewById(R.id.activity_device_bind_rippleView);
        listView = findViewById(R.id.activity_device_bind_listview);

        scanTypeIcon = findViewById(R.id.activity_device_scan_type_icon);
        // The first matching branch wins. For example, "iw4" in any letter case gets the round
        // watch icon, and any type matched by no branch gets the square watch icon.
        if (SelroVikType.isWoLaiJump(scanDeviceType)) {
            scanTypeIcon.setImageResource(R.drawable.ic_img_skip_device);
        } else if ("GBF-2008-BF".equalsIgnoreCase(scanDeviceType)) {
            scanTypeIcon.setImageResource(R.drawable.ic_img_scales_device);
        } else if (SelroVikType.isEW4Device(scanDeviceType) || "IW4".equalsIgnoreCase(scanDeviceType)) {
            scanTypeIcon.setImageResource(R.drawable.ic_img_watch_circle_device);
        } else if (SelroVikType.isIF1Device(scanDeviceType)) {
            scanTypeIcon.setImageResource(R.drawable.ic_img_wristband_device);
        } else {
            scanTypeIcon.setImageResource(R.drawable.ic_img_watch_square_device);
        }
        // Backed by viewModel.devices itself, the same list that bindCallback indexes with
        // selectedIndex.
        deviceAdapter = new BindingListAdapter<>(this, R.layout.item_device, viewModel.devices, 22);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(new DeviceScanItemClickListener(this));

        //开启蓝牙权限
        rippleView.setIsStart(false);
        DeviceFacade.releaseDevice(scanDeviceType, true);
        // If Bluetooth and its permissions are already in place, scanCallback starts the scan.
        // Otherwise the answer comes back later through onActivityResult or
        // onRequestPermissionsResult.
        BluetoothGpsHelper.ensureBluetoothEnabled(this, scanCallback);
    }


    @Override
    public int getLayoutId() {
        return com.brirenia.letsfit.settings.R.layout.activity_device_scan;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3 is the Bluetooth permission request. If the permissions are still missing,
        // request state 2 offers a way to the app settings, and any other state just leaves the
        // screen. If they are held, the request goes on to handlePermissionResult.
        if (requestCode == 3) {
            // 检查权限然后再提示是否打开蓝牙
            if (PermissionHelper.needsPermissionRequest(this, PermissionHelper.bluetoothPermissions, false)) {
                // 检查权限申请状态
                if (PermissionHelper.getPermissionRequestState(this, PermissionHelper.bluetoothPermissions)
                        == 2) {
                    // Both buttons dismiss the prompt and close the screen. The settings button
                    // opens this app's system settings page first.
                    tipDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(activeInstance, getString(com.brirenia.letsfit.settings.R.string.need_open_bt_funtion), activeInstance.getString(com.brirenia.letsfit.theme.R.string.go_set),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转系统设置页
                                    PermissionHelper.openAppSettings(activeInstance);
                                    tipDialog.dismiss();
                                    tipDialog = null;
                                    // 退出界面
                                    finish();
                                }
                            }, activeInstance.getString(com.brirenia.letsfit.theme.R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipDialog.dismiss();
                                    tipDialog = null;
                                    // 退出界面
                                    finish();
                                }
                            }));
                    tipDialog.show();
                } else {
                    // 退出界面
                    finish();
                }
            } else {
                handlePermissionResult(requestCode);
            }
        } else {
            handlePermissionResult(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through with its request code only. The result code and data are not
        // read, so handlePermissionResult checks the Bluetooth state itself.
        handlePermissionResult(requestCode);
    }

    /**
     * A grant starts the scan and a denial closes the screen. onDestroy sets this to null.
     */
    public BluetoothGpsHelper.PermissionCallback scanCallback = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            startScan();
        }

        @Override
        public void onDenied() {
            finish();
        }
    };

    /**
     * Opens DeviceBindingActivity for the chosen list device, with FIRST_STEP_MEASURE set to true.
     * It does nothing while no item is chosen. A denial keeps the user on the list.
     */
    public BluetoothGpsHelper.PermissionCallback bindCallback = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            if (selectedIndex < 0) {
                return;
            }
            HbBleDevice device = viewModel.devices.get(selectedIndex);
            Intent intent = new Intent();
            intent.setClass(DeviceScanActivity.this, DeviceBindingActivity.class);
            intent.putExtra("key_device", device);
            intent.putExtra("key_come_source", comeSource);
            intent.putExtra("FIRST_STEP_MEASURE", true);
            startActivity(intent);
        }

        @Override
        public void onDenied() {
        }
    };

    /**
     * 打开蓝牙权限回调处理
     *
     * @param requestCode 请求码
     */
    public final void handlePermissionResult(int requestCode) {
        AppLogger.logInfo("运行时权限结果 requestCode：" + requestCode, false);
        // Code 1 is the answer to the enable-Bluetooth prompt that this screen launches. If
        // Bluetooth is now on, the permission check follows, for scanning or for binding. If it is
        // still off, the refusal is logged as 8002, and the screen closes only when no device is
        // chosen.
        if (requestCode == 1) {
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                if (selectedIndex < 0) {
                    BluetoothGpsHelper.ensureBluetoothPermission(this, scanCallback);
                } else {
                    BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
                }
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
                if (selectedIndex < 0) {
                    this.finish();
                }
            }
        } else if (requestCode == 3) {
            // Code 3: if Bluetooth is already on, scanning starts at once. Otherwise any open
            // prompt is replaced by one asking the user to turn Bluetooth on.
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                startScan();
            } else {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                tipDialog = new BluetoothGpsHelper.DialogHolder(
                        CommonDialog.createSimple(this, getString(com.brirenia.letsfit.theme.R.string.please_open_ble), getString(com.brirenia.letsfit.theme.R.string.get_it), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignores the tap once the screen is finishing.
                                if (!isFinishing()) {
                                    Intent bintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // On Android 12 and newer, asking to enable Bluetooth needs
                                    // BLUETOOTH_CONNECT. Without that permission the screen closes
                                    // instead of launching the request. The answer returns as code
                                    // 1.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        if (ContextCompat.checkSelfPermission(DeviceScanActivity.this,
                                                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                            finish();
                                            return;
                                        }
                                    }
                                    startActivityForResult(bintent, 1);
                                    tipDialog.dismiss();
                                    tipDialog = null;
                                }
                            }
                        }));
                tipDialog.show();
            }
        } else if (requestCode == 2) {
            // Code 2 repeats the permission check for scanning or binding. Other codes are
            // ignored.
            if (selectedIndex < 0) {
                BluetoothGpsHelper.ensureBluetoothPermission(this, scanCallback);
            } else {
                BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
            }
        }
    }

    /**
     * Four watch families first switch the shared DeviceManager to this type and refresh its data.
     * After that, every type sets the ripple and the scan flags and picks one of three scanners.
     */
    public final void startScan() {
        if (!TextUtils.isEmpty(scanDeviceType)) {
            if (SelroVikType.isIDooDevice(scanDeviceType) || SelroVikType.isEW1Device(scanDeviceType)
                    || SelroVikType.isEW3Device(scanDeviceType) || SelroVikType.isEW4Device(scanDeviceType)) {
                DeviceManager.changeDeviceType(scanDeviceType);
                DeviceManager.getInstance().refreshData();
            }
        }
        rippleView.setIsStart(true);
        viewModel.isScanFailed.set(false);
        viewModel.isScanning.set(true);
        // Stored on the presenter and also kept locally to choose the scanner.
        boolean isScale = viewModel.isScale = SportTypeUtils.isScaleType(scanDeviceType);
        // Created once per presenter and reused on later scans. onDestroy uses this same object to
        // unhook from the static helpers.
        if (viewModel.resultCallback == null) {
            viewModel.resultCallback = new ScanResultCallback(viewModel, scanDeviceType);
        }
        if (isScale) {
            viewModel.tipTitle.set(viewModel.context.getString(R.string.stand_scale_not_move));
            viewModel.tipContent.set(viewModel.context.getString(R.string.put_scale_down));
            ScaleConnectHelper.scanDevices("", viewModel.resultCallback);
        } else {
            viewModel.tipTitle.set(viewModel.context.getString(R.string.auto_sacnning));
            viewModel.tipContent.set(viewModel.context.getString(R.string.please_take_it_near_the_phone));
            if (viewModel.scanListener == null) {
                viewModel.scanListener = new ScanListener(viewModel);
            }
            // Three families add extra model names only when DeviceModelConfig enables them. For
            // example, an IW2 type with both "IW2 L" and "IW2 P" enabled scans for the type plus
            // both names. "IW2 P" is only checked when "IW2 L" is enabled.
            if (SelroVikType.isIW1LiteDevice(scanDeviceType)) {
                if (DeviceModelConfig.isModelEnabled("IW1 Lite P")) {
                    BleScanner.startScan(viewModel.scanListener, scanDeviceType, "IW1 Lite P");
                } else {
                    BleScanner.startScan(viewModel.scanListener, scanDeviceType);
                }
            } else if (SelroVikType.isEW1Device(scanDeviceType)) {
                if (DeviceModelConfig.isModelEnabled("EW1 P")) {
                    BleScanner.startScan(viewModel.scanListener, scanDeviceType, "EW1 P");
                } else {
                    BleScanner.startScan(viewModel.scanListener, scanDeviceType);
                }
            } else if (SelroVikType.isIW2Device(scanDeviceType)) {
                if (DeviceModelConfig.isModelEnabled("IW2 L")) {
                    if (DeviceModelConfig.isModelEnabled("IW2 P")) {
                        BleScanner.startScan(viewModel.scanListener, scanDeviceType, "IW2 L", "IW2 P");
                    } else {
                        BleScanner.startScan(viewModel.scanListener, scanDeviceType, "IW2 L");
                    }
                } else {
                    BleScanner.startScan(viewModel.scanListener, scanDeviceType);
                }
            } else {
                // Any other watch type uses BleConnectHelper with the result callback instead of
                // the scan listener.
                BleConnectHelper.scanDevices(scanDeviceType, viewModel.resultCallback);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            //解绑设备的扫描回调
            viewModel.release();

            viewModel.release();

            //置空回调
            viewModel.host = null;

            //解绑蓝牙扫描回调
            ResultCallback<List<HbBleDevice>> resultCallback = viewModel.resultCallback;
            // Clears the static callback only if it still holds this screen's callback, so a
            // callback installed by a later screen stays in place.
            if (BleConnectHelper.deviceListCallback == resultCallback) {
                BleConnectHelper.deviceListCallback = null;
            }
            //解绑体重秤的扫描回调
            ScaleConnectHelper.removeScanCallback(resultCallback);
            //置空model
            viewModel = null;
        }
        // The same guard: a newer scan screen's handle is left alone.
        if (activeInstance == this) {
            activeInstance = null;
        }
        scanCallback = null;
        bindCallback = null;
        //清除扫描状态标记
        BleConnectHelper.scanning = false;

        logInfo("onDestroy-----");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and reset to false in onDestroy.
        BleConnectHelper.scanning = true;
        // When the list is still empty and the presenter has set isPendingEmpty, the not-found
        // dialog is shown when the screen comes back to the front.
        if (viewModel.devices.size() == 0) {
            if (viewModel.isPendingEmpty) {
                viewModel.showNotFoundDialog(scanDeviceType);
            }
        }
    }

}

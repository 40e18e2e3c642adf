/*
 * Runs a device firmware upgrade page. onCreate reads the device and upgrade options from the
 * launching intent, then takes one of three paths: flash a firmware file already stored for this
 * device type, download one from the given URL, or ask the server for upgrade info when no URL was
 * passed. A successful download hands off to startUpdate, which turns scanning on and gives the
 * shared upgradeListener to the matching connector. That listener moves the progress ring, reports
 * each outcome through reportOtaStatus and counts forced-upgrade failures per version in MMKV.
 * Status and connection callbacks lead to resumeUpgradeCheck, and a failure dialog raised while
 * another page is on top waits in showDialogOnResume until onResume.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.DownloadListener;
import com.hb.devices.downfile.DownloadTask;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.machine.conn.OnMultipleConnListener;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.RequestDeviceUpdateBean;
import com.brirenia.common.net.request.RequestDeviceUpdateStatusBean;
import com.brirenia.control.customview.RoundProgressView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import com.tencent.mmkv.MMKV;

import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.JumpDeviceHelper;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.device6.BluetoothGpsHelper;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.devices.dial.listeners.DeviceListResultListener;
import app.devices.dial.listeners.DeviceUpgradeCheckTask;
import app.devices.dial.listeners.DeviceUpgradeCloseClickListener;
import app.devices.dial.listeners.DeviceUpgradeDismissClickListener;
import app.devices.dial.listeners.DeviceUpgradeRetryClickListener;
import app.devices.dial.listeners.DeviceUpgradeFinishClickListener;
import app.devices.dial.listeners.FirmwareUpgradeResultListener;
import device.callback.IntCallback;
import device.callback.ResultCallback;
import app.device.control.api.DeviceConnectionApi;
import app.device.enums.ConnectType;
import app.ble.scan.DeviceHelper;
import app.device.observer.ConnectManager;
import app.device.observer.ListenerRegistry;
import app.sync.device.HealthSyncHelper;
import com.hb.devices.machine.IMachineManagement;
import app.sync.device.OtaCheckSimpleCallback;
import app.device.DeviceConnector;
import app.scale.ScaleConnector;
import app.scale.connect.ScaleConnectHelper;
import app.util.AppUtils;
import app.sport.SportTypeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 设备固件升级页面
 */
public class DeviceUpgradeActivity extends BaseActivity implements IntCallback, OnMultipleConnListener {

    //升级设备
    public HbBleDevice hbBleDevice;
    /**
     * tvAction's text also marks that the upgrade phase has begun: startUpdate sets it to the
     * upgrade-now string, and resumeUpgradeCheck compares against that same string.
     */
    public TextView tvAction, tvMsg;
    //进度条控件
    public RoundProgressView roundProgressView;
    //是否为秤类设备
    public boolean isScale;
    //下载升级通知回调
    public UpgradeListener upgradeListener;
    /**
     * Non-null while the failure tip is open; showTipDialog and onFailed return early on it so
     * only one tip shows, and the tip's button sets it back to null.
     */
    public CommonDialog tipDialog;
    /**
     * showErrorDialog builds a dialog only while this field is null, so a dialog stored here
     * blocks a second one until the field is cleared.
     */
    public CommonDialog errorDialog;
    /**
     * Filled from intent extras in onCreate; when it is empty, refreshRequest asks the server for
     * upgrade info instead of downloading.
     */
    public String downloadUrl;
    /**
     * Passed with downloadFileSize and the device type to DownloadTask; a failed MD5 check ends in
     * onCheckFailed.
     */
    public String fileMd5 = "";
    public long downloadFileSize = 0L;
    /**
     * When true, the download error dialog offers a single dismiss button instead of retry and
     * cancel.
     */
    public boolean forceUpdate;
    /**
     * Target version from the key_ota_version extra. It is part of the forced-upgrade fail-counter
     * key, and reportOtaStatus sends nothing while it is not above zero, so the default -1 turns
     * reporting off.
     */
    public int currentVersion = -1;
    /**
     * Version the device reported at launch, turned into an int by StringUtils.versionToInt and
     * sent as preVer in every status report.
     */
    public int preVersion = -1;
    /**
     * At most one download is kept: startDownload and onDestroy cancel any existing task before
     * replacing or dropping it.
     */
    public DownloadTask downloadTask;
    //是否需要强制升级
    public boolean needForceUpdate = false;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity;
     * onSuccess uses it for the delayed check and onDestroy clears it.
     */
    public Handler handler = new Handler();
    //ui 界面需要恢复显示通知对话框开关
    public boolean showDialogOnResume;
    //强制升级次数 ota_force_update_fail_count + 固件版本
    private final static String OTA_FORCE_KEY = "ota_force_update_fail_count_";
    public static final int defaultErrorCode = 0;
    /**
     * Message shown by showTipDialog; each path that calls showTipDialog, at once or later from
     * onResume, sets it first.
     */
    public String mToastStr = "";
    /**
     * Handles a looked-up device record. Without a binding it opens the scan page; with a null
     * record it starts a new scan; otherwise it reconnects automatically and closes this page.
     */
    public ResultCallback<DeviceInfoEntry> onResultListener = new ResultCallback<DeviceInfoEntry>() {
        @Override
        public void onResult(DeviceInfoEntry bo) {
            DeviceHelper.logObject("查询本地是否有此设备---> ", bo, false);
            // The binding check comes first, so an unbound app never scans or reconnects from
            // here; the scan page replaces this one.
            if (!ConnectCache.isBinded()) {
                AppLogger.logError("【提示】还没有绑定设备，不需要去重连!", true);
                CommonUtil.startActivity(DeviceUpgradeActivity.this, DeviceScanActivity.class);
                finish();
                return;
            }
            // A null record starts a fresh scan whose results go to DeviceListResultListener, and
            // this page stays open in this branch only.
            if (bo == null) {
                DeviceListResultListener sdkNewDeviceResultListener = new DeviceListResultListener(DeviceUpgradeActivity.this);
                if (!isScale) {
                    BleConnectHelper.scanDevices(hbBleDevice.deviceType, sdkNewDeviceResultListener);
                } else {
                    // Scales are scanned with an empty filter string rather than by the device's
                    // type.
                    ScaleConnectHelper.scanDevices("", sdkNewDeviceResultListener);
                }
            } else {
                if (!isScale) {
                    BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                } else {
                    ScaleConnectHelper.autoConnect(null);
                }
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_upgarde;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.devices_info_item_upgrade));
        // Both registrations are undone in onDestroy; they deliver setMultipleStatus and accept,
        // which can raise the Bluetooth tip during an upgrade.
        JumpDeviceHelper.addConnectListener(this);
        ListenerRegistry.getInstance().addListener(this);
        // The back arrow is hidden and onBackPressed is empty, so leaving goes through dialog
        // buttons or the success path.
        setLeftBackVisible(View.INVISIBLE);

        tvAction = findViewById(R.id.activity_devices_upgarde_text);
        tvMsg = findViewById(R.id.activity_devices_upgarde_msg_tv);

        roundProgressView = findViewById(R.id.activity_devices_upgarde_img);

        // Without the key_device extra there is nothing to upgrade, so the page closes before the
        // listener or any download is set up.
        hbBleDevice = (HbBleDevice) getIntent().getSerializableExtra("key_device");
        if (hbBleDevice == null) {
            finish();
            return;
        }
        isScale = SportTypeUtils.isScaleType(hbBleDevice.getDeviceType());
        preVersion = StringUtils.versionToInt(hbBleDevice.version);

        // Read before the Bluetooth check because the branch below depends on it.
        localUpgrade = getIntent().getBooleanExtra("key_local_upgrade", false);
        //是否跳转过来的ota升级，强制升级
        needForceUpdate = getIntent().getBooleanExtra("key_update_force_ota_status", false);
        showDialogOnResume = false;
        // Built before any upgrade can start, because startUpdate passes this same instance to the
        // connector.
        upgradeListener = new UpgradeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                roundProgressView.setProgress(100);
                if (!isScale) {
                    // Undoes the scanning that startUpdate turned on; non-scale devices also get
                    // auto-connect back.
                    BleConnectHelper.setScanEnabled(false);
                    BleConnectHelper.enableAutoConnect();
                } else {
                    ScaleConnectHelper.setScanning(false);
                }
                AppUtils.finishAllActivities();
                // DeviceUpgradeCheckTask is posted to run 6000 ms later on this page's handler.
                handler.postDelayed(new DeviceUpgradeCheckTask(DeviceUpgradeActivity.this), 6000);
                // Success is reported as status 1 with progress 100 and error code 0.
                reportOtaStatus(1, 100, 0);
                //升级成功，ota重置升级次数
                if (needForceUpdate) {
                    // Example: a forced upgrade to version 12 resets
                    // ota_force_update_fail_count_12 to 0.
                    MMKV.defaultMMKV().putInt(OTA_FORCE_KEY + currentVersion, 0);
                }
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onProgress(int progress) {
                // ota 升级进度
                roundProgressView.setProgress(progress);
            }

            @Override
            public void onFailed(int errorCode) {
                AppLogger.logInfo("升级失败，弹出对话框...", false);
                //ota 升级失败次数
                if (needForceUpdate) {
                    // Example: with 2 stored for version 12, this failure writes 3 under
                    // ota_force_update_fail_count_12.
                    int failCount = MMKV.defaultMMKV().getInt(OTA_FORCE_KEY + currentVersion, 0);
                    MMKV.defaultMMKV().putInt(OTA_FORCE_KEY + currentVersion, failCount + 1);
                }
                // 头像转圈停止
                roundProgressView.upgradeBg.clearAnimation();
                // Status 4 carries the progress reached when the upgrade stopped, for instance 37,
                // and the error code from the connector.
                reportOtaStatus(4, roundProgressView.getProgress(), errorCode);
                AppHelper.logDeviceError(8950);
                // With a tip already open, the message and the firmware file handling below are
                // skipped.
                if (tipDialog != null) {
                    return;
                }
                // With Bluetooth on, the message ends with the code, so error 5 appends [5], and
                // the stored firmware file for this device type is deleted; with Bluetooth off,
                // only the open-Bluetooth message is set.
                if (BluetoothGpsHelper.isBluetoothEnabled()) {
                    //此前已开启蓝牙，升级失败，可能是其他原因
                    mToastStr = getString(R.string.upgrade_fail_and_again) + "[" + errorCode + "]";
                    //升级失败，清除本地缓存文件
                    HbBleDevice bleDevice = hbBleDevice;
                    if (bleDevice != null) {
                        File file = SportTypeUtils.getFirmwareFile(bleDevice.deviceType);
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                } else {
                    mToastStr = getString(R.string.please_open_ble);
                }
                // The dialog is shown only when this page is on top; otherwise onResume shows it.
                if (CommonUtil.isAppActivityTop(DeviceUpgradeActivity.class)) {
                    showTipDialog();
                } else {
                    showDialogOnResume = true;
                }
            }

            @Override
            public void onFileError() {
                //文件异常，本地没有，无法升级
                AppLogger.logError("本地没有固件，无法升级设备!", true);
                // The dialog's only button closes the page, since no file means nothing can be
                // retried here.
                CommonDialog.createSimple(DeviceUpgradeActivity.this, getString(R.string.downLoad_fail_and_again),
                        getString(R.string.get_it), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        };
        // Bluetooth must be on before anything starts; otherwise only the open-Bluetooth tip
        // appears and no download or upgrade begins.
        if (BluetoothGpsHelper.isBluetoothEnabled()) {
            // A local upgrade needs both the key_local_upgrade flag and a non-empty stored
            // firmware path for this type; if either is missing, the download path runs.
            if (localUpgrade && !StringUtils.isEmpty(SportTypeUtils.getFirmwarePath(hbBleDevice.deviceType))) {
                currentVersion = getIntent().getIntExtra("key_ota_version", -1);
                //本地有固件，直接升级
                startUpdate();
            } else {
                downloadUrl = getIntent().getStringExtra("key_url");
                downloadFileSize = getIntent().getLongExtra("key_file_size", 0L);
                fileMd5 = getIntent().getStringExtra("key_file_md5");
                forceUpdate = getIntent().getBooleanExtra("key_force_update", false);
                currentVersion = getIntent().getIntExtra("key_ota_version", -1);
                //获取不到下载链接，则需要重新请求服务器获取
                DeviceCache.saveUpgradeFirmwareVersion(String.valueOf(currentVersion));
                if (StringUtils.isEmpty(downloadUrl)) {
                    AppLogger.logError("【提示】本地没有升级信息，需要重新请求服务器---", true);
                    refreshRequest();
                } else {
                    startDownload();
                }
            }
        } else {
            mToastStr = getString(R.string.please_open_ble);
            if (CommonUtil.isAppActivityTop(DeviceUpgradeActivity.class)) {
                showTipDialog();
            } else {
                //当前界面不在最上层，在 onResume 中显示对话框
                showDialogOnResume = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a tip that was deferred while another page was on top.
        if (showDialogOnResume) {
            showTipDialog();
        }
    }

    /**
     * Set from key_local_upgrade in onCreate; when true, reportOtaStatus sends nothing.
     */
    public boolean localUpgrade = false;

    @Override
    public void onDestroy() {
        // Drops pending callbacks on this page's handler so they cannot run against a destroyed page.
        handler.removeCallbacksAndMessages(null);
        // Cancelling here keeps a running download from reporting into a closed page.
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
        JumpDeviceHelper.removeConnectListener(this);
        // The registry's list is edited directly, and a null list is allowed.
        List<IntCallback> list = ListenerRegistry.getInstance().listeners;
        if (list != null) {
            list.remove(this);
        }
        // On leaving, non-scale devices stop scanning and return to default auto-connect; scales
        // only stop scanning.
        if (!isScale) {
            //设置不扫描
            BleConnectHelper.setScanEnabled(false);
            //设置为可连接状态
            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
        } else {
            ScaleConnectHelper.setScanning(false);
        }
        // 头像转圈停止
        roundProgressView.upgradeBg.clearAnimation();
        super.onDestroy();
    }

    /**
     * Empty, so the back key cannot interrupt a download or upgrade.
     */
    @Override
    public void onBackPressed() {
    }

    /*
     * 重新请求服务器获取升级信息
     */
    private void refreshRequest() {
        // Builds the OTA check from the device being upgraded; an empty version is sent as 1.0.
        RequestDeviceUpdateBean bean = new RequestDeviceUpdateBean();
        bean.appVersionCode = AppHelper.getAppVersionCode(CommonUtil.application);
        bean.firmwareId = StringUtils.toInt(hbBleDevice.deviceId);
        bean.version = StringUtils.isEmpty(hbBleDevice.version) ? "1.0" : hbBleDevice.version;
        bean.mac = hbBleDevice.deviceAddress;
        String deviceType = hbBleDevice.deviceType;
        bean.deviceType = deviceType;
        bean.deviceName = hbBleDevice.deviceName;
        FirmwareUpgradeResultListener listener = new FirmwareUpgradeResultListener(this);
        // For the EW1 type, a version whose StringUtils.toInt value is 0 is also replaced with
        // 1.0.
        if ("EW1".equals(deviceType)) {
            if (StringUtils.toInt(bean.version) == 0) {
                bean.version = "1.0";
            }
        }
        HashMap<String, String> headerMap = HealthSyncHelper.bindStatusCache;
        DeviceHelper.logObject("检查当前绑定的设备是否有更新---> ", bean, false);
        // Without a network, the listener gets a null result at once instead of a server reply.
        if (CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            DeviceHttp.getInstance().checkOTAVersion(bean, new OtaCheckSimpleCallback(bean, listener));
        } else {
            listener.onResult(null);
        }

    }

    /**
     * 下载失败，弹出错误提示框
     */
    public static void showErrorDialog(DeviceUpgradeActivity activity) {
        // Builds at most one dialog: offline gives one close button, online with forceUpdate gives
        // one dismiss button, otherwise submit retries and cancel finishes.
        if (activity.errorDialog == null) {
            if (!CommonUtil.isNetworkAvailable(activity)) {
                activity.errorDialog = CommonDialog.createSimple(activity,
                        activity.getString(R.string.netword_not_connected),
                        activity.getString(R.string.get_it),
                        new DeviceUpgradeCloseClickListener(activity));
            } else {
                String message = activity.getString(R.string.downLoad_fail_and_again);
                if (activity.forceUpdate) {
                    activity.errorDialog = CommonDialog.createSimple(activity, message, activity.getString(R.string.get_it), new DeviceUpgradeDismissClickListener(activity));
                } else {
                    activity.errorDialog = CommonDialog.createTwoButton(activity, message,
                            activity.getString(R.string.submit), new DeviceUpgradeRetryClickListener(activity),
                            activity.getString(R.string.cancel), new DeviceUpgradeFinishClickListener(activity));
                }
            }

            if (activity.errorDialog != null) {
                activity.errorDialog.show();
            }
        }
    }

    /*
     * 开始下载固件
     */
    public final void startDownload() {
        // A download that ends after the page started closing must not start another task.
        if (isFinishing()) {
            return;
        }
        AppLogger.logInfo("本地没有升级固件，先去下载升级固件----", false);
        // Any earlier task is cancelled so that only one download runs.
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
        // 头像转圈开始,开始下载
        roundProgressView.progressAnimation.start();
        downloadTask = new DownloadTask(new DownloadListener() {
            @Override
            public void onPaused() {
                AppLogger.logInfo("下载暂停 ", false);
                // 头像转圈停止
                roundProgressView.upgradeBg.clearAnimation();
            }

            @Override
            public void onProgress(int progress) {
                AppUtils.setFlagWithInt("正在下载--- ", progress, false);
                roundProgressView.setProgress(progress);
            }

            // Status 6 marks a finished download, and the upgrade then starts right away on this
            // page.
            @Override
            public void onSuccess() {
                reportOtaStatus(6, 0, 0);
                AppLogger.logInfo("下载成功 ", false);
                roundProgressView.setProgress(100);
                startUpdate();
            }

            @Override
            public void onFailed() {
                AppLogger.logInfo("下载失败 ", false);
                // 头像转圈停止
                roundProgressView.upgradeBg.clearAnimation();
                AppHelper.logDeviceError(8940);
                showErrorDialog(DeviceUpgradeActivity.this);
                // Status 2 is sent after the dialog is built and carries the progress reached.
                reportOtaStatus(2, roundProgressView.getProgress(), 0);
            }

            @Override
            public void onCanceled() {
                AppLogger.logInfo("下载取消 ", false);
                // 头像转圈停止
                roundProgressView.upgradeBg.clearAnimation();
            }

            @Override
            public void onCheckFailed() {
                AppLogger.logInfo("检查md5失败 ", false);
                // 头像转圈停止
                roundProgressView.upgradeBg.clearAnimation();
                AppHelper.logDeviceError(8941);
                showErrorDialog(DeviceUpgradeActivity.this);
                // A failed MD5 check is reported as status 3 with progress fixed at 100.
                reportOtaStatus(3, 100, 0);
            }
        }, hbBleDevice.deviceType, downloadFileSize, fileMd5);
        downloadTask.execute(downloadUrl);
    }

    /*
     * 升级失败 提示
     */
    public final void showTipDialog() {
        // Clearing the deferred flag first stops onResume from showing the tip a second time.
        showDialogOnResume = false;
        // 头像转圈停止
        roundProgressView.upgradeBg.clearAnimation();
        if (tipDialog != null) {
            return;
        }
        tipDialog = CommonDialog.createSimple(this, mToastStr, getString(R.string.get_it),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog = null;
                        // Closing the tip sends connection state 7002 to ConnectManager observers
                        // and restarts default auto-connect before the page finishes.
                        ConnectManager.getInstance().notifyConnectState(7002, null);
                        BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                        finish();
                    }
                });
        tipDialog.show();
    }

    /*
     * 升级中连接状态变化时弹出提示
     */
    public final void resumeUpgradeCheck() {
        // Acts only after startUpdate has set the upgrade-now label, so changes during a download
        // or a server request are ignored.
        if (tvAction.getText().toString().equalsIgnoreCase(getString(R.string.upgrade_msg_upgrade_now))) {
            mToastStr = getString(R.string.please_open_ble);
            if (CommonUtil.isAppActivityTop(DeviceUpgradeActivity.class)) {
                showTipDialog();
            } else {
                showDialogOnResume = true;
            }
        }
    }

    public final void reportOtaStatus(int status, int failSche, int errorCode) {
        // Nothing is sent for local upgrades or when no target version was given.
        if (!localUpgrade && currentVersion > 0) {
            RequestDeviceUpdateStatusBean otaStatusBean = new RequestDeviceUpdateStatusBean();
            otaStatusBean.status = status;
            otaStatusBean.failSche = failSche;
            //firmwareId 配置表id
            otaStatusBean.firmwareId = StringUtils.toInt(hbBleDevice.deviceId);
            otaStatusBean.version = currentVersion;
            //蓝牙mac地址
            otaStatusBean.mac = hbBleDevice.deviceAddress;
            otaStatusBean.appVersionCode = AppHelper.getAppVersionCode(CommonUtil.application);
            //设备激活型号
            HbBleDevice bindDevice = StringUtils.isNotEmpty(hbBleDevice.deviceType) ? hbBleDevice : DeviceCache.getBindDevice();
            otaStatusBean.deviceType = bindDevice.deviceType;
            //设备名
            otaStatusBean.deviceName = (StringUtils.isNotEmpty(hbBleDevice.deviceName) ? hbBleDevice : DeviceCache.getBindDevice()).deviceName;
            otaStatusBean.preVer = preVersion;
            otaStatusBean.errorCode = errorCode;
            DeviceHttp.getInstance().updateOTAStatus(otaStatusBean, null);
        }
    }

    /*
     * 开始升级
     */
    public final void startUpdate() {
        AppUtils.setFlagFromBuilderBool(AppUtils.newBuilderFromString("本地存在升级固件，直接去升级----> isScale : "), isScale, false);
        roundProgressView.setProgress(0);
        tvAction.setText(getString(R.string.upgrade_msg_upgrade_now));
        tvMsg.setText(getString(R.string.donot_far_away_phone));
        //开启扫描
        if (!isScale) {
            BleConnectHelper.setScanEnabled(true);
        } else {
            ScaleConnectHelper.setScanning(true);
        }
        if (!isScale) {
            HbBleDevice curDevice = hbBleDevice;
            UpgradeListener listener = upgradeListener;
            // Non-scale devices whose type SelroVikType.isWoLaiJump matches use the JumpSdkManager
            // management for this device, and others use DeviceManager.currentDevice. GBF-2008-BF
            // and a null current device start nothing here.
            if (!"GBF-2008-BF".equals(curDevice.deviceType)) {
                if (SelroVikType.isWoLaiJump(curDevice.deviceType)) {
                    IMachineManagement deviceConnectionApi = JumpSdkManager.getInstance().getJumpManagement(curDevice);
                    deviceConnectionApi.upgradeFirmwareFile(curDevice, listener);
                } else {
                    DeviceManager.getInstance();
                    DeviceConnectionApi deviceConnectionApi = DeviceManager.currentDevice;
                    if (deviceConnectionApi != null) {
                        deviceConnectionApi.upgradeFirmwareFile(curDevice, listener);
                    }
                }
            }
        } else {
            HbBleDevice curDevice = hbBleDevice;
            UpgradeListener listener = upgradeListener;
            ScaleConnector.getInstance();
            DeviceConnector deviceConnector = ScaleConnector.scaleDevice;
            // Scales go through ScaleConnector.scaleDevice, and nothing starts when it is null.
            if (deviceConnector != null) {
                deviceConnector.upgradeFirmwareFile(curDevice, listener);
            }
        }
    }

    @Override
    public void accept(int status) {
        AppUtils.setFlagWithInt("升级界面---收到蓝牙状态通知---> ", status, false);
        // Only status 0 triggers the check; every other value is logged and ignored.
        switch (status) {
            case 0:
                resumeUpgradeCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void setMultipleStatus(HbBleDevice hbBleDevice, int connState) {
        // Any state other than 7000 for the same device, matched on type and address with case
        // ignored, runs the check. Events with an empty type or address are ignored.
        if (connState != 7000 && this.hbBleDevice != null) {
            if (hbBleDevice != null && StringUtils.isNotEmpty(hbBleDevice.deviceType) && StringUtils.isNotEmpty(hbBleDevice.deviceAddress)) {

                if (this.hbBleDevice.deviceType.equalsIgnoreCase(hbBleDevice.deviceType)
                        && this.hbBleDevice.deviceAddress.equalsIgnoreCase(hbBleDevice.deviceAddress)) {
                    resumeUpgradeCheck();
                }
            }
        }
    }

}

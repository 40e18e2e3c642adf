/*
 * Shows the bound scale's name, MAC, firmware version and battery level, and leads to the firmware
 * upgrade, unpair, restore and per-feature settings screens. onCreate registers for EventBus
 * events and connection status, then reads device info and settings from ScaleConnector and fills
 * the views. It then either marks a local upgrade or asks the server for a firmware update, at
 * most once per MAC per process. Battery events and onResume redraw the battery level. An upgrade
 * tap passes network and cached-info checks before reaching showUpgradeDialog, whose buttons lead
 * on to startUpgrade. Any connection status other than 7000 closes every tracked instance.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.tencent.mmkv.MMKV;

import ui.dialog.CommonDialog;
import app.device6.BluetoothGpsHelper;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.binding.ActivityScaleDevicesInfoBinding;
import app.util.AppUtils;
import app.devices.dial.listeners.ScaleDeviceDismissClickListener;
import app.devices.dial.listeners.ScaleOtaClickListener;
import app.devices.dial.listeners.ScaleOtaResultCallback;
import app.devices.dial.listeners.ScaleOtaUpdateClickListener;
import scale.cache.ScaleCache;
import app.device.DeviceConnector;
import app.device.DeviceController;
import device.callback.NamedIntCallback;
import device.callback.StatusCallback;
import app.device.enums.RemindType;
import app.ble.scan.DeviceHelper;
import device.watch.settings.DeviceSessionFallback;
import device.watch.settings.WatchSettings;
import app.scale.model.CounterBean;
import app.scale.model.PlaceholderBean;
import app.scale.ScaleConnector;
import app.scale.connect.ScaleConnectHelper;
import app.sport.SportTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScaleDeviceInfoActivity extends BaseActivity implements StatusCallback {
    /**
     * Static list of open instances that finishAll closes. onCreate replaces it with a new list
     * holding only the new instance, and onDestroy clears it and sets it to null.
     */
    public static List<Activity> activities = null;
    /**
     * Process-wide record of MACs that have already had an update check, so reopening the page for
     * the same scale skips the server query. Entries are only ever added, never removed, in this
     * class.
     */
    public static HashMap<String, Boolean> updateCheckedMacs = new HashMap<>();
    public TextView nameText;
    public TextView versionText;
    public TextView macText;
    public TextView energeText;
    public ProgressBar energeBar;
    public ImageView deviceImage;
    public Button unbindButton;
    public DeviceBaseInfo deviceInfo;
    public ListItemView upgradeItem;
    public CommonDialog upgradeDialog;
    /**
     * Set when the config file's localUpgrade property is "1". It makes devicesUpgrade go straight
     * to startUpgrade, which still enforces the battery check. It also makes showUpgradeDialog
     * skip the version comparison. updateUpgradeItem resets it to false.
     */
    public boolean localUpgrade = false;
    /**
     * Keeps a second unbind popup from opening while one is already open. Either popup button
     * clears it.
     */
    public boolean unpairInProgress = false;
    public WatchSettings dataSource;
    public ActivityScaleDevicesInfoBinding presenter;

    /**
     * Finishes each non-null instance in activities. A null list does nothing.
     */
    public static void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Runs once ensureBluetoothEnabled grants access. Without a network it shows a toast and
     * stops. With cached OTA info that has a localized description, it opens the upgrade dialog at
     * once. Otherwise it shows a wait dialog and queries the server again with a
     * ScaleOtaResultCallback built with true. A denial does nothing.
     */
    public BluetoothGpsHelper.PermissionCallback upgradeListener = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            if (!CommonUtil.isNetworkAvailable(ScaleDeviceInfoActivity.this)) {
                ToastUtils.show(getString(R.string.netword_not_connected));
                return;
            }

            OTAUpdateResult otaUpgradeInfo = ScaleCache.getOtaUpgradeInfo();
            if (otaUpgradeInfo == null || TextUtils.isEmpty(otaUpgradeInfo.getDesByLan())) {
                // 需要重新去查询更新...
                AppLogger.logInfo("需要重新去查询更新...", false);
                showWaitDialog();
                DeviceHelper.checkFirmwareUpdate(ScaleCache.getBindMac(), new ScaleOtaResultCallback(ScaleDeviceInfoActivity.this,true));
            } else {
                showUpgradeDialog(ScaleDeviceInfoActivity.this, otaUpgradeInfo);
            }
        }

        @Override
        public void onDenied() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_scale_devices_info;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(CounterBean batteryEvent) {
        if (batteryEvent != null) {
            AppLogger.logTagInfo("【Scale】ScaleDevice","设备电量更新了----> " + batteryEvent.value,true);
            // The new level is stored in deviceInfo so that the later 50% checks in devicesUpgrade
            // and startUpgrade use it, not only the display.
            deviceInfo.energe = batteryEvent.value;
            refreshEnerge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecoveryEvent(PlaceholderBean batteryEvent) {
        if (batteryEvent != null) {
            // On a PlaceholderBean event the current device is bound again, and the page closes
            // whatever result code comes back.
            ScaleConnectHelper.bindCurrentDevice(new NamedIntCallback() {
                @Override
                public void onNamedValue(int result, String msg) {
                    finish();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent settingEvent) {
        AppLogger.logInfo("onDeviceSettingChanged",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //注册设备连接状态监听
        ScaleConnectHelper.addConnectListener(this);
        // Releases the scale connector's baseDevice controller if one exists.
        DeviceController discoveryController = ScaleConnector.getInstance().baseDevice;
        if (discoveryController != null) {
            discoveryController.onRelease();
        }

        activities = new ArrayList<>();
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(this);

        nameText = (TextView) findViewById(R.id.activity_devices_info_name_tv);
        versionText = (TextView) findViewById(R.id.activity_devices_info_version_tv);
        macText = (TextView) findViewById(R.id.activity_devices_info_mac_tv);
        energeText = (TextView) findViewById(R.id.activity_devices_info_energe_tv);
        unbindButton = (Button) findViewById(R.id.activity_devices_info_unbind_btn);
        energeBar = (ProgressBar) findViewById(R.id.activity_devices_info_energe_bar);
        upgradeItem = (ListItemView) findViewById(R.id.devices_info_item_upgrade_item);
        deviceImage = (ImageView) findViewById(R.id.activity_devices_info_device_img);
        // deviceInfo is dereferenced straight away, for the title and the image, so ScaleConnector
        // must already hold device info when this page opens.
        deviceInfo = ScaleConnector.getInstance().getDeviceInfo();
        presenter = (ActivityScaleDevicesInfoBinding) dataBinding;
        DeviceConnector connectedDevice = ScaleConnector.getInstance().scaleDevice;
        // Falls back to the default settings when no scale connector exists, so the binding and
        // devicesNotify still get a settings object.
        dataSource = connectedDevice != null ? connectedDevice.getConfig() : DeviceSessionFallback.getDefaultSettings();
        presenter.setDeviceInfo(dataSource);
        presenter.setLineVisible(Boolean.FALSE);
        String title = "GBF-2008-BF " + StringUtils.getLastChars(deviceInfo.d_mac, 4);
        setTitle(title);
        setTitleColorRes(R.color.color_e4e4e4);

        deviceImage.setImageResource(CommonUtil.getDeviceImageRes(deviceInfo.deviceType));
        nameText.setText(title);
        versionText.setText(StringUtils.formatVersion(deviceInfo.firmwareVersion));
        macText.setText(new StringBuilder().append(getString(R.string.mac)).append("  ").append(deviceInfo.d_mac).toString());
        // The last stored battery level is read from MMKV under the per-user "bind_device_battery"
        // key. onResume draws this value before any CounterBean event arrives.
        deviceInfo.energe = StringUtils.toInt("" + MMKV.defaultMMKV().getString(ScaleCache.getUserPrefix() + "bind_device_battery", ""));

        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!unpairInProgress) {
                    unpairInProgress = true;
                    deviceInfo.d_type.equals("IW1");

                    DeviceDialogUtils.showSimplePopup(ScaleDeviceInfoActivity.this, getString(R.string.force_unpair_msg), getString(R.string.cancel), new CancelCallback() {
                        @Override
                        public void onCancel() {
                            unpairInProgress = false;
                        }
                    }, getString(R.string.submit), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            unpairInProgress = false;
                            showWaitDialog();
                            // The wait dialog stays up until connectCallback receives the
                            // bindCurrentDevice result. That callback is assigned at the end of
                            // onCreate and read here only at click time.
                            ScaleConnectHelper.bindCurrentDevice(connectCallback);
                        }
                    });
                }
            }
        });


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A local upgrade needs both the property "1" and a bound device type whose sport type
        // name is not empty.
        String cfgProperty = FileUtil.getCfgProperty("localUpgrade");
        //判断是否本地升级
        if (!StringUtils.isEmpty(cfgProperty) &&
                !StringUtils.isEmpty(SportTypeUtils.getDeviceTypeName(DeviceCache.getBindDeviceType())) &&
                cfgProperty.equalsIgnoreCase("1")) {
            AppLogger.logTagInfo("【Scale】ScaleDevice","【注意】可以进行本地升级!:", true);
            localUpgrade = true;
            upgradeItem.setItemDesc("Local upgrade");
            upgradeItem.setItemShowPoint(true);
            upgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        } else {
            // Otherwise the upgrade row is drawn from cached OTA info. The server is queried only
            // when this MAC has no true entry yet. The entry is written before the query, so a
            // second onCreate does not start another query while the first is still pending.
            updateUpgradeItem(ScaleCache.getOtaUpgradeInfo());
            if (!updateCheckedMacs.containsKey(deviceInfo.d_mac) || !updateCheckedMacs.get(deviceInfo.d_mac)) {
                AppLogger.logTagInfo("【Scale】ScaleDevice","需要重新去查询更新...",true);
                updateCheckedMacs.put(deviceInfo.d_mac, true);
                DeviceHelper.checkFirmwareUpdate(ScaleCache.getBindMac(), new ScaleOtaResultCallback(this,false));
            }
        }

        // On code 1, closes the device list and this page after hiding the wait dialog. Any other
        // code only hides the dialog, so the user stays here. The unbind and restore paths share
        // this callback; the recovery event path uses its own.
        if (connectCallback == null) {
           connectCallback = new  NamedIntCallback() {

                @Override
                public void onNamedValue(int errorCode, String errorMessage) {
                    if (errorCode == 1) {
                        AllDeviceActivity.finishActiveInstance();
                        hideWaitDialog();
                        ScaleDeviceInfoActivity.this.finish();
                    } else {
                        hideWaitDialog();
                    }
                }
            };
        }
    }

    public NamedIntCallback connectCallback;

    @Override
    public void onDestroy() {
        // Teardown unregisters from EventBus and connection status, empties the static instance
        // list and hides any wait dialog left open.
        upgradeListener = null;
        EventBus.getDefault().unregister(this);
        ScaleConnectHelper.removeConnectListener(this);
        if (activities != null) {
            activities.clear();
            activities = null;
        }
        EventBus.getDefault().unregister(this);
        hideWaitDialog();
        super.onDestroy();
    }

    /**
     * Static, with the activity passed in explicitly. A null result shows the "no upgrade info"
     * toast. So does an up-to-date result, unless this is a local upgrade. Otherwise the message
     * joins the formatted version with the localized description. The description is parsed as
     * HTML and appended as plain characters, so its tags do not appear. The dialog is stored in
     * upgradeDialog before it is shown.
     */
    public static void showUpgradeDialog(final ScaleDeviceInfoActivity mActivity, OTAUpdateResult result) {
        if (result == null) {
            ToastUtils.show(mActivity.getString(R.string.no_upgrade_version_info));
        } else {
            if (!mActivity.localUpgrade && mActivity.isUpToDate(result)) {
                ToastUtils.show(mActivity.getString(R.string.no_upgrade_version_info));
                return;
            }

            StringBuilder updateContent = new StringBuilder(mActivity.getString(R.string.version) + ":");
            updateContent.append("  ");
            updateContent.append(StringUtils.formatVersion(result.fwVer));
            updateContent.append("\n");
            updateContent.append(mActivity.getString(R.string.content));
            updateContent.append("\n");
            updateContent.append(Html.fromHtml(result.getDesByLan()));

            // Flag "1" is the same value that startUpgrade later passes as key_force_update. Here
            // it gives a dialog with only the acknowledge button, handled by
            // ScaleOtaClickListener. Any other flag gives submit and cancel buttons.
            if (result.flag.equalsIgnoreCase("1")) {
                String title = mActivity.getString(R.string.devices_info_item_upgrade);
                String description = updateContent.toString();
                String confirmText =  mActivity.getString(R.string.get_it);
                ScaleOtaClickListener confirmCallback = new ScaleOtaClickListener(mActivity, result);
                CommonDialog dialog = new CommonDialog(mActivity, false, false);
                dialog.setTitleText(title, false);
                dialog.setMessage(description);
                dialog.setButtons(confirmText, confirmCallback, null, null);
                dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                mActivity.upgradeDialog = dialog;
            } else {
                String title = mActivity.getString(R.string.devices_info_item_upgrade);
                String description = updateContent.toString();
                String confirmText = mActivity.getString(R.string.submit);
                ScaleOtaUpdateClickListener confirmCallback = new ScaleOtaUpdateClickListener(mActivity,result);
                String cancelText = mActivity.getString(R.string.cancel);
                ScaleDeviceDismissClickListener cancelCallback = new ScaleDeviceDismissClickListener(mActivity);
                CommonDialog dialog = new CommonDialog(mActivity, false, false);
                dialog.setTitleText(title, false);
                dialog.setMessage(description);
                dialog.setButtons(confirmText, confirmCallback, cancelText, cancelCallback);
                dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                mActivity.upgradeDialog = dialog;
            }
            // Gravity is set on the field, on the message view if it exists, and through the
            // setter, so the message is vertically centred whether or not the view has been
            // created yet.
            mActivity.upgradeDialog.messageGravity = Gravity.CENTER_VERTICAL;
            if (mActivity.upgradeDialog.messageView != null) {
                mActivity.upgradeDialog.messageView.setGravity(Gravity.CENTER_VERTICAL);
            }
            mActivity.upgradeDialog.setMessageGravity(Gravity.CENTER_VERTICAL);
            mActivity.upgradeDialog.show();
        }
    }

    /**
     * A battery level below 50 shows a notice and stops: at 49 the dialog appears, at 50 the
     * upgrade proceeds. Otherwise the bound HbBleDevice gets its version overwritten with the
     * current firmware and is sent to DeviceUpgradeActivity. OTA extras are added only for a
     * non-null result, so the local-upgrade call with null sends only key_local_upgrade and
     * key_device.
     */
    public final void startUpgrade(OTAUpdateResult otaUpdateResult) {
        if (deviceInfo.energe < 50) {
            CommonDialog.createSimple(this, getString(R.string.low_energe_msg, "50%"), getString(R.string.get_it), null).show();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, DeviceUpgradeActivity.class);
        intent.putExtra("key_local_upgrade", localUpgrade);
        HbBleDevice hbBleDevice = ScaleCache.getBindDevice();
        AppLogger.logInfo(" 升级页面11 ::"+ SportTypeUtils.getDeviceTypeName(hbBleDevice.deviceType) + "::"+ hbBleDevice.deviceType, false);
        hbBleDevice.version = deviceInfo.firmwareVersion;
        intent.putExtra("key_device", hbBleDevice);
        if (otaUpdateResult != null) {
            intent.putExtra("key_url", otaUpdateResult.fileUrl);
            intent.putExtra("key_file_size",  StringUtils.parseSize(otaUpdateResult.fileSize));
            intent.putExtra("key_file_md5", otaUpdateResult.md5);
            intent.putExtra("key_force_update", otaUpdateResult.flag);
            intent.putExtra("key_ota_version",  StringUtils.toInt(otaUpdateResult.fwVer));
        }
        startActivity(intent);
    }

    /**
     * Parses the server fwVer as a plain int and the device version through versionToInt. An equal
     * or lower server version counts as up to date.
     */
    public final boolean isUpToDate(OTAUpdateResult otaUpdateResult) {
        return StringUtils.toInt(otaUpdateResult.fwVer) <= StringUtils.versionToInt(deviceInfo.firmwareVersion);
    }

    public final void refreshEnerge() {
        energeText.setText(new StringBuilder().append(deviceInfo.energe).append("%").toString());
        energeBar.setProgress(deviceInfo.energe);
    }

    /**
     * Clears localUpgrade first. The row shows the server version with a red dot only when the
     * server offers a newer version; missing info gives an empty, dot-free row.
     */
    public final void updateUpgradeItem(OTAUpdateResult otaUpdateResult) {
        localUpgrade = false;
        if (otaUpdateResult == null || isUpToDate(otaUpdateResult)) {
            upgradeItem.setItemDesc("");
            upgradeItem.setItemShowPoint(false);
        } else {
            upgradeItem.setItemDesc(StringUtils.formatVersion(otaUpdateResult.fwVer));
            upgradeItem.setItemShowPoint(true);
            upgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        }
    }

    /**
     * Layout click handler. A local upgrade goes straight to startUpgrade(null). Otherwise cached
     * OTA info with battery below 50 shows the notice. In every other case Bluetooth is checked
     * before upgradeListener runs. With no cached info, the battery is checked later, in
     * startUpgrade.
     */
    public void devicesUpgrade(View view) {
        if (localUpgrade) {
            startUpgrade(null);
        } else {
            if (ScaleCache.getOtaUpgradeInfo() != null && deviceInfo.energe < 50) {
                CommonDialog.createSimple(this, getString(R.string.low_energe_msg, "50%"), getString(R.string.get_it), null).show();
            } else {
                BluetoothGpsHelper.ensureBluetoothEnabled(this, upgradeListener);
            }
        }
    }

    /**
     * Devices whose settings report step count support get the list-style notification screen;
     * others get the single notification screen.
     */
    public void devicesNotify(View view) {
        if (dataSource.supportsStepCount()) {
            CommonUtil.startActivity(this, DeviceNotifyListActivity.class);
        } else {
            CommonUtil.startActivity(this, DeviceNotifyActivity.class);
        }
    }

    public void devicesAlarm(View view) {
        CommonUtil.startActivity(this, DeviceAlarmActivity.class);
    }

    public void devicesLanguage(View view) {
        Bundle data = new Bundle();
        // The bundle carries "Key_come_from" set to true for the language screen.
        data.putBoolean("Key_come_from", true);
        CommonUtil.startActivityWithBundle(this, AppLanguageActivity.class, false, data);
    }

    /**
     * Dispatches on the clicked view id. The restore item asks for confirmation, then binds the
     * current device again with connectCallback. Unlike unbind, it shows no wait dialog first and
     * has no re-entry guard. Any other id does nothing.
     */
    public void deviceSetting(View v) {
        if (v.getId() == R.id.devices_info_item_not_disturb_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceNotDisturbActivity.class);
        } else if (v.getId() == R.id.devices_info_item_night_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceNightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_light_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceLightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_shortcut_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceShortcutActivity.class);
        } else if (v.getId() == R.id.devices_info_item_custom_dial_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceCustomDialActivity.class);
        } else if (v.getId() == R.id.devices_info_item_vibrate_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceVibrateActivity.class);
        } else if (v.getId() == R.id.devices_info_item_heart_notify_item) {
            CommonUtil.startActivity(ScaleDeviceInfoActivity.this, DeviceHeartBreakActivity.class);
        } else if (v.getId() == R.id.devices_info_item_recover_item) {
            DeviceDialogUtils.showSimplePopup(ScaleDeviceInfoActivity.this, getString(R.string.recover_confirm), getString(R.string.cancel), new CancelCallback() {
                @Override
                public void onCancel() {
                }
            }, getString(R.string.submit), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ScaleConnectHelper.bindCurrentDevice(connectCallback);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshEnerge();
        // The alarm config is synced on every resume. Screen light, do-not-disturb, dial and auto
        // sport monitor are also synced, but only for device types that isXJDevice accepts.
        ScaleCache.syncConfig(RemindType.Alarm);
        if (SelroVikType.isXJDevice(DeviceCache.getBindDeviceType())) {
            ScaleCache.syncConfig(RemindType.ScreenLight);
            ScaleCache.syncConfig(RemindType.NoDisturb);
            ScaleCache.syncConfig(RemindType.DialPlate);
            ScaleCache.syncConfig(RemindType.AutoSportMonitor);
        }
    }

    @Override
    public void onStatus(int status) {
        // Any status other than 7000 closes all tracked instances and this one. Status 7000 leaves
        // the page open.
        if (status != 7000) {
            AppLogger.logTagInfo("【Scale】ScaleDevice","设备断开连接了，关闭设备详情页", true);
            finishAll();
            finish();
        }
    }
}

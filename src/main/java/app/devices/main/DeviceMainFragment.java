/*
 * Shows and drives the settings panel for the bound wearable: a header with name, MAC, firmware
 * version and battery, a short row of installed dials, and a long list of setting rows whose
 * visibility, text and switches follow the capability flags in deviceConfig. Connection changes
 * arrive through onStatus (registered with BleConnectHelper) and EventBus events; both feed
 * refreshConnectionState, which restyles the header, starts or stops the foreground service and
 * syncs configuration. onCreateView wires views and listeners and sets isViewCreated; onResume
 * then calls refreshDeviceInfo, which loads deviceInfo and deviceConfig, before the row refreshes
 * that read them. Firmware upgrades are checked once per MAC, flagged on a row and opened through
 * dialogs or the upgrade activity.
 */
package app.devices.main;

import app.sport.SportTypeUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.RefreshConfigEvent;
import com.hb.devices.event.UpdateDeviceInfoEvent;
import com.hb.devices.event.VersionEvent;
import com.brirenia.common.bean.CountryBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.NotifyStatusListBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.customcamera.CameraActivity;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.DeviceAlarmActivity;
import com.brirenia.letsfit.settings.devices.DeviceContractActivity;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;
import com.brirenia.letsfit.settings.devices.DeviceHandUpActivity;
import com.brirenia.letsfit.settings.devices.DeviceHeartBreakActivity;
import com.brirenia.letsfit.settings.devices.DeviceLightActivity;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;
import com.brirenia.letsfit.settings.devices.DeviceNightActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotDisturbActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.brirenia.letsfit.settings.devices.DeviceQuickReplyActivity;
import com.brirenia.letsfit.settings.devices.DeviceReminderActivity;
import com.brirenia.letsfit.settings.devices.DeviceShortcutActivity;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import com.brirenia.letsfit.settings.devices.DeviceVibrateActivity;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;
import com.brirenia.letsfit.settings.devices.NewCustomDialActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;
import com.brirenia.letsfit.settings.devices.WeatherForecastActivity;

import app.activity.sync.CloudDialRecordManager;
import app.activity.sync.DialSortManager;
import app.activity.sync.UnbindDialTask;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.ui.binding.DeviceSettingsBinding;
import ui.dialog.CommonDialog;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.device.bind.model.IntHolder;
import app.device.command.ZhBraceletManager;
import app.device.control.api.DeviceApi;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device2.DeviceManager;
import app.device6.BluetoothGpsHelper;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.device6.UpdateListener;
import app.feedback.model.LevelTag;
import app.feedback.model.DialUpdateEvent;
import app.feedback.model.OpenHelpEvent;
import app.feedback.model.FinishTakePhotoEvent;
import app.location.Locator;
import app.log.AppLogger;
import app.notify.NotifySettingsStore;
import app.permission.PermissionHelper;
import app.settings.adapter.InstalledDialAdapter;
import app.util.AppUtils;
import app.weather.WeatherFacade;
import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import device.watch.settings.WatchSettings;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own connection listener through StatusCallback.onStatus and as the shared click
 * listener for most setting rows, which onClick routes by view id.
 */
public class DeviceMainFragment extends BaseFragment implements StatusCallback, View.OnClickListener {

    /**
     * Data-binding object for fragment_devices_info, created in onCreateView; all view updates in
     * this class go through it or through the views cached from it.
     */
    public DeviceSettingsBinding binding;
    /** The device tab that hosts this panel; it tints its blur overlay as this panel scrolls. */
    public DeviceTabFragment sessionHelper;
    /** Set while the unbind dialog is shown, so a second tap opens no second dialog. */
    public boolean isLoading;
    /**
     * True only after a status of 7000; onClick reads it to refuse row taps while the watch is not
     * connected.
     */
    public boolean isConnected = false;
    /**
     * Latest heart-rate zone, written by HeartRateOwner when the asynchronous load in
     * refreshSettingItems returns.
     */
    public HeartValueZoneBean heartValueZone;
    /**
     * Set from deviceConfig.weatherEnabled in refreshDeviceInfo, then set again in onResume from
     * the account gender, so after onResume it is true only when weatherEnabled is on and gender
     * is 2.
     */
    public boolean isMenstrualPeriod;
    /**
     * Last dialog built by showUpgradeDialog; onStatus dismisses it when the status becomes 7002.
     */
    public CommonDialog upgradeDialog;
    /**
     * binding.primaryButton; onCreateView gives it a RebootClickListener and refreshDeviceInfo
     * makes it visible.
     */
    public Button upgradeButton;
    public Button secondaryButton;
    /**
     * Previous Bluetooth-call notice; it is dismissed before a new one is built, so taps never
     * stack notices.
     */
    public CommonDialog bluetoothDialog;
    public TextView firmwareVersionText;
    public TextView macText;
    /**
     * Created on first use in devicesUpgrade and reused for later Bluetooth checks; onDestroyView
     * drops it.
     */
    public BluetoothGpsHelper.PermissionCallback actionCallback;
    /**
     * binding.callItem, the row that shows the pending firmware version or the local-upgrade hint
     * with a red dot.
     */
    public ListItemView localUpgradeItem;
    public TextView batteryText;
    /**
     * Set to true by refreshDeviceInfo when the config property allows local upgrade, and reset to
     * false by updateUpgradeItem; while true, showUpgradeDialog skips its latest-version check and
     * devicesUpgrade goes straight to startUpgrade(null).
     */
    public boolean isLocalUpgrade = false;

    // Returns true when a switch change must be blocked (device disconnected or syncing)
    public static boolean checkConnected(DeviceMainFragment fragment) {
        // Because of the short-circuit OR, the sync check and its hint run only when the watch is
        // connected; a disconnected watch gets just the disconnect toast.
        boolean disconnected = false;
        if (!ConnectCache.isConnected()) {
            ToastUtils.show(fragment.getString(R.string.device_disconnect_then_tips));
            disconnected = true;
        }
        return disconnected || ScaleCache.isSyncingWithHint(true);
    }

    /**
     * Receives server upgrade info; null info, or info no newer than the installed firmware while
     * not in local-upgrade mode, ends in the same toast and no dialog.
     */
    public static void showUpgradeDialog(DeviceMainFragment fragment, OTAUpdateResult result) {
        if (result == null) {
            ToastUtils.show(fragment.getString(R.string.no_upgrade_version_info));
        } else if (!fragment.isLocalUpgrade && fragment.isLatestVersion(result)) {
            ToastUtils.show(fragment.getString(R.string.no_upgrade_version_info));
        } else {
            // The message reads "<version>:  <formatted fwVer>", a newline, the content label, a
            // newline, then the description for the current language; the HTML is parsed by
            // Html.fromHtml and appended as text, so markup tags do not reach the dialog.
            StringBuilder builder = new StringBuilder(fragment.getString(R.string.version) + ":");
            builder.append("  ");
            builder.append(StringUtils.formatVersion(result.fwVer));
            builder.append("\n");
            builder.append(fragment.getString(R.string.content));
            builder.append("\n");
            builder.append(Html.fromHtml(result.getDesByLan()));
            // A flag of "1" marks a forced update: the dialog gets one confirm button with
            // LowEnergyUpgradeClickListener and no cancel button.
            if (result.flag.equalsIgnoreCase("1")) {
                // forced update: only a confirm button
                Context context = fragment.getContext();
                String title = fragment.getString(R.string.devices_info_item_upgrade);
                String message = builder.toString();
                String confirmText = fragment.getString(R.string.get_it);
                LowEnergyUpgradeClickListener confirmListener = new LowEnergyUpgradeClickListener(fragment, result);
                CommonDialog dialog = new CommonDialog(context, false, false);
                dialog.setTitleText(title, false);
                dialog.setMessageText(message);
                dialog.setButtons(confirmText, confirmListener, null, null);
                dialog.setMessageGravity(16);
                fragment.upgradeDialog = dialog;
            } else {
                Context context = fragment.getContext();
                String title = fragment.getString(R.string.devices_info_item_upgrade);
                String message = builder.toString();
                String confirmText = fragment.getString(R.string.submit);
                UpgradeClickListener confirmListener = new UpgradeClickListener(fragment, result);
                String cancelText = fragment.getString(R.string.cancel);
                DialogDismissClickListener cancelListener = new DialogDismissClickListener(fragment);
                CommonDialog dialog = new CommonDialog(context, false, false);
                dialog.setTitleText(title, false);
                dialog.setMessageText(message);
                dialog.setButtons(confirmText, confirmListener, cancelText, cancelListener);
                dialog.setMessageGravity(16);
                fragment.upgradeDialog = dialog;
            }
            // Gravity 16 is written to the dialog field and, when the message view already exists,
            // straight onto that view, and then once more through the setter before show.
            CommonDialog dialog = fragment.upgradeDialog;
            dialog.messageGravity = 16;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setGravity(16);
            }
            fragment.upgradeDialog.setMessageGravity(16);
            fragment.upgradeDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_devices_info, container, false);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // a previous view already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // From here on onStatus gets connection changes; onDestroyView removes the listener again
        // so status events stop touching this view.
        BleConnectHelper.addConnectListener(this);
        // These cached views are read by refreshDeviceInfo, updateBattery and updateUpgradeItem,
        // which run only after this assignment.
        deviceName = binding.titleView;
        firmwareVersionText = binding.statusView;
        macText = binding.subtitleView;
        batteryText = binding.nameView;
        upgradeButton = binding.primaryButton;
        secondaryButton = binding.secondaryButton;
        localUpgradeItem = binding.callItem;
        deviceImage = binding.avatarView;
        binding.cameraItem.setBackground(null);

        // isScrollEnabled is read only here, so changing it later affects only the next view
        // creation.
        binding.setVisibleFlag(isScrollEnabled);
        Context context = getContext();
        // Without a context the dial grid and clockFaceAdapter are not created at all.
        if (context != null) {
            ArrayList<ClockFaceItem> items = new ArrayList<>();
            // Three columns match the three-dial cap applied in refreshClockFaces.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            binding.listView.setLayoutManager(gridLayoutManager);
            clockFaceAdapter = new InstalledDialAdapter(context, items, 3);
            binding.listView.setAdapter(clockFaceAdapter);
            clockFaceAdapter.setOnItemClickListener(new DeviceActionClickListener(this, context));
            // For an IW1Lite bound type the dial row stays hidden; onResume and refreshClockFaces
            // repeat this check.
            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                binding.listView.setVisibility(View.GONE);
            } else {
                binding.listView.setVisibility(View.VISIBLE);
            }
        }
        // The two buttons have dedicated listeners, while the rows below all share this.onClick,
        // which checks connection and sync first and then dispatches by id.
        upgradeButton.setOnClickListener(new RebootClickListener(this));
        secondaryButton.setOnClickListener(new UnbindClickListener(this));
        binding.brightnessItem.setOnClickListener(this);
        binding.deviceNameItem.setOnClickListener(this);
        binding.weatherItem.setOnClickListener(this);
        binding.callItem.setOnClickListener(this);
        binding.timeItem.setOnClickListener(this);
        binding.languageItem.setOnClickListener(this);
        binding.notifyItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.sportItem.setOnClickListener(this);
        binding.dndItem.setOnClickListener(this);
        binding.cameraItem.setOnClickListener(this);
        binding.resetItem.setOnClickListener(this);
        binding.appsItem.setOnClickListener(this);
        binding.firmwareItem.setOnClickListener(this);
        binding.privacyItem.setOnClickListener(this);
        binding.unitItem.setOnClickListener(this);
        binding.stepItem.setOnClickListener(this);
        binding.deviceAddressItem.setOnClickListener(this);
        binding.deviceVersionItem.setOnClickListener(this);
        binding.heartRateWarnItem.setOnClickListener(this);
        binding.relativeLayout.setOnClickListener(this);
        // Tapping the status text goes to BindDeviceClickListener and so is not subject to the
        // connection gate in onClick.
        binding.hintView.setOnClickListener(new BindDeviceClickListener(this));
        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Row backgrounds are cleared so the rows take the background of their container.
        binding.brightnessItem.setBackground(null);
        binding.deviceNameItem.setBackground(null);
        binding.weatherItem.setBackground(null);
        binding.callItem.setBackground(null);
        binding.timeItem.setBackground(null);
        binding.languageItem.setBackground(null);
        binding.notifyItem.setBackground(null);
        binding.aboutItem.setBackground(null);
        binding.sportItem.setBackground(null);
        binding.dndItem.setBackground(null);
        binding.cameraItem.setBackground(null);
        binding.resetItem.setBackground(null);
        binding.musicItem.setBackground(null);
        binding.calendarItem.setBackground(null);
        binding.firmwareItem.setBackground(null);
        binding.unitItem.setBackground(null);
        binding.alarmItem.setBackground(null);
        binding.findDeviceItem.setBackground(null);

        // Spinner for the connecting state: one full turn from 0 to 360 degrees per 1000 ms,
        // repeated without end and at constant speed; refreshConnectionState starts it only for
        // 7001 and cancels it for every other handled status.
        rotateAnimator = ObjectAnimator.ofFloat(binding.iconView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        // Moves cloud-dial records kept in the watch settings into CloudDialRecordManager;
        // onUpdateDeviceInfoEvent does the same when device info changes.
        CloudDialRecordManager.getInstance().migrateOldData(DeviceManager.getInstance().getWatchSettings().getCloudDials());
        // The unbind result listener is created once and kept across view recreation; the
        // factory-reset confirm passes it to BleConnectHelper.unbindDevice.
        if (connectStatusListener == null) {
            connectStatusListener = new UnbindResultCallback(this);
        }
        // A new upgrade listener is made for each view; onDestroyView removes this same instance,
        // so the add and the remove must stay paired.
        upgradeListener = new UpgradeProgressListener(this);
        DeviceFacade.addUpgradeListener(upgradeListener);
        // onResume does nothing until this flag is set, since its refreshes need the binding and
        // cached views.
        isViewCreated = true;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The Bluetooth check callback is dropped so a later devicesUpgrade builds a new one for
        // the next view.
        actionCallback = null;
        rotateAnimator.cancel();
        EventBus.getDefault().unregister(this);

        // After this, onStatus no longer runs for this fragment, so no status update reaches the
        // destroyed binding.
        BleConnectHelper.removeConnectListener(this);
        EventBus.getDefault().unregister(this);
        // Dismisses any loading dialog this panel may have left open.
        refreshDeviceView();
        DeviceFacade.removeUpgradeListener(upgradeListener);
        super.onDestroyView();
    }

    public long lastTimestamp;
    /**
     * Capability flags for the bound watch, loaded by refreshDeviceInfo; onResume,
     * refreshSettingItems and several handlers read it, so refreshDeviceInfo has to run before
     * them.
     */
    public WatchSettings deviceConfig;
    /**
     * Info for the bound device, loaded in refreshDeviceInfo; its energe field is the battery
     * percent compared against 50 before any upgrade.
     */
    public DeviceBaseInfo deviceInfo;

    /**
     * Posts the loading-dialog dismissal to the UI thread, and does nothing if the activity is
     * missing, finishing or destroyed.
     */
    public void refreshDeviceView() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppHelper.dismissLoadingDialog();
            }
        });
    }

    public final void startUpgrade(OTAUpdateResult result) {
        // Upgrades need at least 50 percent battery: an energe of 49 shows the low-battery dialog
        // and returns, while 50 continues.
        if (deviceInfo.energe < 50) {
            CommonDialog.createSimple(getContext(), getString(R.string.low_energe_msg, "50%"), getString(R.string.get_it), null).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), DeviceUpgradeActivity.class);
        intent.putExtra("key_local_upgrade", isLocalUpgrade);
        HbBleDevice device = DeviceCache.getBindDevice();
        // The installed firmware version is written onto the cached bound device before that
        // device goes into the intent.
        device.version = deviceInfo.firmwareVersion;
        intent.putExtra("key_device", device);
        // A null result, as in local upgrade, sends only the local flag and the device; the server
        // URL, size, MD5, force flag and target version go in only when a result exists.
        if (result != null) {
            intent.putExtra("key_url", result.fileUrl);
            intent.putExtra("key_file_size", StringUtils.formatFileSize(result.fileSize));
            intent.putExtra("key_file_md5", result.md5);
            intent.putExtra("key_force_update", result.flag);
            intent.putExtra("key_ota_version", StringUtils.parseVersionCode(result.fwVer));
        }
        // For an IW1Lite device moving from version code 740 or lower to 800 or higher an
        // UnbindDialTask runs in the background before the upgrade page opens; for example 740 to
        // 800 runs it, while 741 to 800 does not.
        if (SelroVikType.isIW1LiteDevice(device.deviceType) && StringUtils.parseVersionCode(deviceInfo.firmwareVersion) <= 740 && result != null && StringUtils.parseVersionCode(result.fwVer) >= 800) {
            DialSortManager manager = DialSortManager.getInstance();
            String address = device.getDeviceAddress();
            CommonUtil.runAsync(new UnbindDialTask(manager, address, null));
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        // The new battery level is copied into deviceInfo before updateBattery, which formats and
        // saves it.
        if (event != null) {
            AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString("设备电量更新了---1111-> "), event.energe, false);
            deviceInfo.energe = event.energe;
            updateBattery();
            // For ZH types the rows are refreshed as well, and the language row is shown only when
            // deviceConfig supports heart rate.
            if (SelroVikType.isZHDevice(DeviceCache.getBindDeviceType())) {
                refreshSettingItems();
                if (deviceConfig.supportsHeartRate()) {
                    binding.languageItem.setVisibility(View.VISIBLE);
                } else {
                    binding.languageItem.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionEvent(VersionEvent event) {
        if (event != null) {
            AppLogger.logInfo(">>DeviceInfo收到版本变化通知---去查询设备版本更新信息----", false);
            // A version change only leads to a new device-info read, and with it a possible
            // upgrade query, when the device is both bound and connected.
            if (ConnectCache.isBinded() && ConnectCache.isConnected()) {
                refreshDeviceInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeDevice(LevelTag event) {
        AppLogger.logInfo("onUpgradeDevice", false);
        Intent intent = new Intent();
        // NEW_TASK lets the activity start even though this event is handled outside a normal
        // click path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getContext(), DeviceUpgradeActivity.class);
        intent.putExtra("key_local_upgrade", true);
        intent.putExtra("key_update_force_ota_status", true);
        HbBleDevice device = BleConnectHelper.getDeviceByType("IW4");
        device.version = event.tag;
        intent.putExtra("key_device", device);
        intent.putExtra("key_ota_version", event.level);
        DeviceCache.saveBindDeviceVersion(String.valueOf(event.level));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenHelp(OpenHelpEvent event) {
        Context context = getContext();
        // The bound device type is read here but its value is not used.
        DeviceCache.getBindDeviceType();
        app.util.AppUtils.openFeedbackHelp(context, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMainTabEvent(IntHolder event) {
        AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString(" DeviceMainFragment onSwitchMainTabEvent:event"), event.value, false);
        // A value of 1 refreshes the connection header, unless a sync is running.
        if (event.value == 1 && !ScaleCache.isSyncing()) {
            refreshConnectionState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishTakePhoto(FinishTakePhotoEvent event) {
        // Clears the take-photo mode on the watch once the camera page reports it has finished;
        // onResume clears it too.
        DeviceFacade.setTakePhoto(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logInfo("onDeviceSettingChanged", false);
        // After a settings change, cloud-dial compatibility is checked before the rows and the
        // dial row are redrawn.
        AppHelper.checkCompatibleCloudDial();
        refreshSettingItems();
        refreshClockFaces();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDeviceInfoEvent(UpdateDeviceInfoEvent event) {
        AppLogger.logInfo("onUpdateDeviceInfoEvent", false);
        CloudDialRecordManager.getInstance().migrateOldData(DeviceManager.getInstance().getWatchSettings().getCloudDials());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialUpdateEvent(DialUpdateEvent event) {
        AppLogger.logInfo(AppUtils.newBuilderFromString("onDialUpdateEvent:").append(AppHelper.shouldShowDialHot()).toString(), false);
        // arrowView is shown only while AppHelper reports that the dial indicator should appear.
        if (binding.arrowView != null) {
            if (AppHelper.shouldShowDialHot()) {
                binding.arrowView.setVisibility(View.VISIBLE);
            } else {
                binding.arrowView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every row tap passes two gates: a disconnected watch gives a toast, and a running sync
        // gives its own hint; only then is the id dispatched.
        if (!isConnected) {
            ToastUtils.show(getContext().getString(R.string.device_disconnect_then_tips));
            return;
        }
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        if (v.getId() == R.id.devices_info_item_notity_item) {
            devicesNotify(v);
        } else if (v.getId() == R.id.devices_info_item_alarm_item) {
            devicesAlarm(v);
        } else if (v.getId() == R.id.devices_info_item_language_item) {
            devicesLanguage(v);
        } else if (v.getId() == R.id.devices_info_item_upgrade_item) {
            devicesUpgrade(v);
        } else if (v.getId() == R.id.devices_info_item_reminder) {
            CommonUtil.startActivity(getContext(), DeviceReminderActivity.class);
        } else if (v.getId() == R.id.devices_info_item_menstrual_period) {
            CommonUtil.startActivity(getContext(), DeviceMenstrualPeriodActivity.class);
        } else if (v.getId() == R.id.devices_info_item_drink_water_warm) {
            CommonUtil.startActivity(getContext(), DrinkWaterActivity.class);
        } else if (v.getId() == R.id.devices_info_item_handup_item_2) {
            CommonUtil.startActivity(getContext(), DeviceHandUpActivity.class);
        } else if (v.getId() == R.id.devices_info_item_contact) {
            CommonUtil.startActivity(getContext(), DeviceContractActivity.class);
        } else if (v.getId() == R.id.devices_info_item_bt_call) {
            if (bluetoothDialog != null) bluetoothDialog.dismiss();
            bluetoothDialog = CommonDialog.createTwoButton(getContext(), getString(R.string.device_contact_bt_notice, "E22-CALL " + StringUtils.shortenMac(ZhBraceletManager.connectedDevice.deviceAddress, 4)), AppActivityTracker.getInstance().getTopActivity().getString(R.string.go_set), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent blueThoothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(blueThoothIntent);
                }
            }, getString(com.brirenia.letsfit.theme.R.string.cancel), null);
            bluetoothDialog.show();
        } else {
            deviceSetting(v);
        }
    }

    public final void openDialPage(int type) {
        // The page opens only from the callback passed to the storage-permission request; with
        // type 1 the dial page is NewCustomDialActivity when sportModeEnabled is on and
        // NewDialActivity otherwise.
        CommonUtil.requestStoragePermission(getActivity(), R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips, new UpdateListener() {
            @Override
            public void onUpdate() {
                if (type == 1) {
                    if (DeviceManager.getInstance().getWatchSettings().sportModeEnabled) {
                        CommonUtil.startActivity(getContext(), NewCustomDialActivity.class);
                        return;
                    }
                    CommonUtil.startActivity(getContext(), NewDialActivity.class);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before onCreateView has run, because every refresh below uses the binding.
        if (!isViewCreated) return;
        // Take-photo mode is cleared on every return to this panel, in case the camera page was
        // left without its finish event.
        DeviceFacade.setTakePhoto(false, null);
        refreshClockFaces();
        isConnected = ConnectCache.isConnected();
        // refreshDeviceInfo loads deviceConfig and deviceInfo, so it must come before
        // refreshSettingItems and the reads of deviceConfig further down.
        refreshDeviceInfo();
        refreshSettingItems();
        // The cached connection status is copied into connectState first, so
        // refreshConnectionState shows the current state and not the initial 7002.
        connectState = ConnectCache.getConnectStatus();
        refreshConnectionState();
        AppLogger.logInfo(">>设备连接状态：" + isConnected, false);
        AppHelper.checkCompatibleCloudDial();
        if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
            binding.listView.setVisibility(View.GONE);
        }

        AppUtils.setFlagFromBuilderBool(AppUtils.newBuilderFromString("isMenstrualPeriod："), isMenstrualPeriod, false);
        // The unit row starts hidden; only when weatherEnabled is on and the account gender is 2
        // is it shown and isMenstrualPeriod set to true, so gender 1 with weatherEnabled gives a
        // hidden row and false.
        binding.unitItem.setVisibility(View.GONE);
        if (deviceConfig.weatherEnabled) {
            if (UserProfile.accountInfo.gender != 2) {
                isMenstrualPeriod = false;
                binding.unitItem.setVisibility(View.GONE);
            } else {
                isMenstrualPeriod = true;
                binding.unitItem.setVisibility(View.VISIBLE);
            }
        }
        binding.setViewModel(deviceConfig);
        // The expanded section is shown when any one of these five capabilities or flags is on.
        binding.setExpanded(deviceConfig.supportsPhotoDial() || deviceConfig.supportsHeartRate() || deviceConfig.supportsAutoSleep() || deviceConfig.vibrationEnabled || deviceConfig.autoSleepEnabled);
        // With SMS reply support, the heart-rate row and its value view appear only for the
        // "ID205L" type; refreshSettingItems repeats the same rule.
        if (deviceConfig.supportsSmsReply()) {
            if (DeviceCache.getBindDeviceType().equals("ID205L")) {
                binding.heartRateItem.setSwitchVisible(true);
                binding.heartRateItem.setVisibility(View.VISIBLE);
                binding.valueView.setVisibility(View.VISIBLE);
            } else {
                binding.heartRateItem.setSwitchVisible(false);
                binding.heartRateItem.setVisibility(View.GONE);
                binding.valueView.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshClockFaces() {
        // The adapter is cleared first and then given at most the first three installed dials, so
        // five dials show items 0, 1 and 2; a null or empty result hides the row.
        AppHelper.loadInstalledCloudDials(new ResultCallback<List<ClockFaceItem>>() {
            @Override
            public void onResult(List<ClockFaceItem> data) {
                clockFaceAdapter.getData().clear();
                if (CommonUtil.isNotEmptyList(data)) {
                    // only the first three dials are shown
                    List<ClockFaceItem> items = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        if (i < 3)
                            items.add(data.get(i));
                    }
                    clockFaceAdapter.setList(items);
                    // A non-empty result still leaves the row hidden for IW1Lite types.
                    if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                        binding.listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.listView.setVisibility(View.GONE);
                }
                clockFaceAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void refreshConnectionState() {
        ConnectCache.isBinded();
        // The device info is re-read and bound each time, so the header matches the cache even
        // when deviceInfo has not been refreshed.
        DeviceBaseInfo baseInfo = DeviceFacade.getBindDeviceInfo();
        binding.setDeviceInfo(baseInfo);
        // Controls are enabled only at 7000, while the switch is checked at both 7000 and 7001, so
        // it stays on during reconnection.
        binding.setEnabledFlag(connectState == 7000);
        binding.setSwitchChecked(connectState == 7000 || connectState == 7001);
        // Each of the three handled states sets the spinner, hint text and colour, and the header
        // alpha; any other status value leaves these views as they were.
        if (connectState == 7000) {
            binding.iconView.setVisibility(View.GONE);
            rotateAnimator.cancel();
            binding.hintView.setText(getString(R.string.device_connected));
            binding.hintView.setTextColor(getContext().getColor(R.color.white));
            updateConnectStatusView(true);
        } else if (connectState == 7002) {
            binding.iconView.setVisibility(View.GONE);
            rotateAnimator.cancel();
            binding.hintView.setText(getString(R.string.reconnect));
            binding.hintView.setTextColor(getContext().getColor(R.color.color_32D74B));
            updateConnectStatusView(false);
        } else if (connectState == 7001) {
            binding.iconView.setVisibility(View.VISIBLE);
            rotateAnimator.cancel();
            rotateAnimator.start();
            binding.hintView.setTextColor(getContext().getColor(R.color.white));
            binding.hintView.setText(getString(R.string.device_connecting));
            updateConnectStatusView(false);
        }

        // The service intent starts with notify false and shouldRunAlways false, and only the
        // connected branch below can turn them on.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ForegroundService.class);
        intent.putExtra("notify", false);
        intent.putExtra("shouldRunAlways", false);
        if (connectState == 7000) {
            boolean notifyOpen = DeviceCache.getNotifyStatus();
            // Since && binds tighter than ||, notify turns on for an IW1 device, or when
            // notification forwarding or find-phone is on; shouldRunAlways turns on only for
            // forwarding or find-phone, so an IW1 with both off gets notify true and
            // shouldRunAlways false.
            if (null != binding.deviceInfo && "IW1".equals(binding.deviceInfo.d_type) || notifyOpen || DeviceSetCache.getFindPhoneStatus()) {
                AppLogger.logInfo("ForegroundService=====================1111111111111", false);
                intent.putExtra("notify", true);
                if (notifyOpen == false && !DeviceSetCache.getFindPhoneStatus()) {
                    intent.putExtra("shouldRunAlways", false);
                } else {
                    intent.putExtra("shouldRunAlways", true);
                }
            }
            // The notification status list is loaded in the background only once the device is
            // ready and the store has not been filled yet.
            if (DeviceFacade.isDeviceReady() && !NotifySettingsStore.initialized) {
                CommonUtil.runAsyncFlow(NotifyStatusListBean.class, new NotifyStatusAction(this));
            }
        }
        // Only a bound device keeps the service: from API 31 it is stopped while Bluetooth
        // permissions are still missing, from API 26 it is started as a foreground service, and
        // below that with startService.
        if (DeviceCache.isBinded()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (PermissionHelper.needsPermissionRequest(getActivity(), PermissionHelper.bluetoothPermissions, false)) {
                            getActivity().stopService(intent);
                        } else {
                            getActivity().startForegroundService(intent);
                        }
                    } else {
                        getActivity().startForegroundService(intent);
                    }
                } else {
                    getActivity().startService(intent);
                }
            } catch (IllegalStateException illegalStateException) {
                illegalStateException.printStackTrace();
            }
        } else {
            getActivity().stopService(intent);
        }

        // Configuration sync at 7000: XJ, ZH and IW2P types sync all settings, but an IW4 among
        // them does so only at firmware version code 809 or above, or at 0 or below, so 808 gets
        // no sync; every other type syncs just alarms.
        if (connectState == 7000) {
            if (SelroVikType.isXJDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isZHDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
                if (SelroVikType.isIW4Device(DeviceCache.getBindDeviceType())) {
                    int ver = StringUtils.parseVersionCode(baseInfo.firmwareVersion);
                    if (ver <= 0 || ver >= 809) {
                        ScaleCache.syncConfig(RemindType.All);
                    }
                } else {
                    ScaleCache.syncConfig(RemindType.All);
                }
            } else {
                ScaleCache.syncConfig(RemindType.Alarm);
            }
            // Device info is re-read after connecting so the header, rows and upgrade hint match
            // the connected watch.
            refreshDeviceInfo();
        }
    }

    public final void updateUpgradeItem(OTAUpdateResult versionInfo) {
        // Reaching this method always leaves local-upgrade mode, so the row switches to server
        // data.
        isLocalUpgrade = false;
        // No info, or info no newer than the installed version, clears the text and the dot;
        // otherwise the formatted version is shown with a red dot.
        if (versionInfo == null || isLatestVersion(versionInfo)) {
            localUpgradeItem.setItemDesc("");
            localUpgradeItem.setItemShowPoint(false);
        } else {
            localUpgradeItem.setItemDesc(StringUtils.formatVersion(versionInfo.fwVer));
            localUpgradeItem.setItemShowPoint(true);
            localUpgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        }
    }

    public final boolean isLatestVersion(OTAUpdateResult versionInfo) {
        // The server version goes through parseVersionCode and the installed one through
        // toVersionNumber; an equal value counts as latest, so only a strictly higher server
        // version gives an upgrade.
        return StringUtils.parseVersionCode(versionInfo.fwVer) <= StringUtils.toVersionNumber(deviceInfo.firmwareVersion);
    }

    public int pendingStatus = 0;
    // 7000 connected, 7001 connecting, 7002 disconnected
    public int connectState = 7002;

    public ObjectAnimator rotateAnimator;

    public final void refreshSettingItems() {
        // The camera capability is passed to the binding under setConnected.
        binding.setConnected(deviceConfig.supportsCamera());
        // The blood-oxygen switch shows the cached state; its intercept callback returns
        // checkConnected, which blocks a change and shows a hint while the watch is disconnected
        // or syncing.
        if (deviceConfig.supportsWristRaise()) {
            boolean opened = DeviceSetCache.getBloodOxygenMonitor();
            binding.bloodOxygenItem.setSwitchStatus(opened);
            binding.bloodOxygenItem.setOnInterceptCallBack(new ListItemView.InterceptCallback() {
                @Override
                public boolean onIntercept() {
                    return checkConnected(DeviceMainFragment.this);
                }
            });
            binding.bloodOxygenItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean isOpen) {
                    AppLogger.logInfo("手动点击了血氧开关----", false);
                    AppLogger.logInfo("调用了设置血氧开关---> isOpen: " + isOpen, false);
                    DeviceManager.getInstance().setFeatureEnabled(isOpen, null);
                    AppHelper.logAnalyticsEventString("APP设备" + DeviceCache.getBindDevice().getDeviceType(), "血氧开关", isOpen ? "开" : "关");
                }
            });
        }

        // The vibration row shows high, medium or low; any other level leaves the text it already
        // had.
        if (deviceConfig.vibrationEnabled) {
            IntensityLevel vibrateLevel = DeviceSetCache.getVibrationLevel();
            if (vibrateLevel == IntensityLevel.HIGH) {
                binding.appsItem.setItemDesc(getString(R.string.level_high));
            } else if (vibrateLevel == IntensityLevel.MIDDLE) {
                binding.appsItem.setItemDesc(getString(R.string.level_medium));
            } else if (vibrateLevel == IntensityLevel.LOW) {
                binding.appsItem.setItemDesc(getString(R.string.level_low));
            }
        }

        // Without theme support the row gets a next arrow and no text; with it, the text shows
        // whether do-not-disturb is on.
        if (deviceConfig.supportsPhotoDial()) {
            if (!deviceConfig.supportsTheme()) {
                binding.timeItem.setItemHasNext(true);
                binding.timeItem.setItemDesc("");
            } else {
                binding.timeItem.setItemDesc(getString(DeviceSetCache.getNotDisturb().isOpen ? R.string.state_opened : R.string.state_closed));
            }
        }

        // The same rule as the row above, here showing the cached day/night setting.
        if (deviceConfig.supportsHeartRate()) {
            if (!deviceConfig.supportsTheme()) {
                binding.languageItem.setItemHasNext(true);
                binding.languageItem.setItemDesc("");
            } else {
                binding.languageItem.setItemDesc(getString(DeviceSetCache.getDayNight().isOpen ? R.string.state_opened : R.string.state_closed));
            }
        }

        if (deviceConfig.supportsAutoSleep()) {
            // Shows the day brightness as a percent, for example 80 becomes "80%".
            int brightLevel = DeviceSetCache.getBrightness().dayBright;
            binding.notifyItem.setItemDesc(brightLevel + "%");
        }

        if (deviceConfig.supportsSportMode()) {
            QuickModeBean bean = DeviceSetCache.getQuickMode();
            // The shortcut row shows the title of the cached quick-mode type.
            binding.aboutItem.setItemDesc(app.util.AppUtils.createShortcutBean(getContext(), bean.modeType).title);
        }
        // deviceInfo.d_type chooses the row title: "IW1" and "IW1 Pro" get the sleep-alarm label,
        // all other types the shortcut-clock label.
        if (deviceInfo.d_type.equals("IW1") || deviceInfo.d_type.equals("IW1 Pro")) {
            binding.deviceNameItem.setItemName(getString(R.string.alarm_sleep));
        } else {
            binding.deviceNameItem.setItemName(getString(R.string.device_shortcut_clock));
        }

        // The heart-rate zone loads asynchronously; HeartRateOwner stores it and refreshes its row
        // later on the UI thread.
        DeviceHelper.loadHeartRateZone(new HeartRateOwner(this));

        // The notification row reads "opened" only when the cached status is on and the system
        // notification permission is granted; either one missing shows "closed".
        boolean opened = DeviceCache.getNotifyStatus() && AppHelper.checkNotificationPermission(getContext());
        binding.brightnessItem.setItemDesc(getString(opened ? R.string.state_opened : R.string.state_closed));

        if (deviceConfig.supportsSmsReply()) {
            if (DeviceCache.getBindDeviceType().equals("ID205L")) {
                binding.heartRateItem.setSwitchVisible(true);
                binding.heartRateItem.setVisibility(View.VISIBLE);
                binding.valueView.setVisibility(View.VISIBLE);
            } else {
                binding.heartRateItem.setSwitchVisible(false);
                binding.heartRateItem.setVisibility(View.GONE);
                binding.valueView.setVisibility(View.GONE);
            }

            // The find-phone switch shows the cached state and is blocked by checkConnected like
            // the other guarded switches.
            opened = DeviceSetCache.getFindPhoneStatus();
            binding.heartRateItem.setSwitchStatus(opened);
            binding.heartRateItem.setOnInterceptCallBack(new ListItemView.InterceptCallback() {
                @Override
                public boolean onIntercept() {
                    return checkConnected(DeviceMainFragment.this);
                }
            });
            binding.heartRateItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean isOpen) {
                    // The command is sent and the switch set at once; the service intent carries
                    // notify equal to the new state and shouldRunAlways true.
                    DeviceFacade.setFindPhone(isOpen, null);
                    binding.heartRateItem.setSwitchStatus(isOpen);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ForegroundService.class);
                    intent.putExtra("notify", isOpen);
                    intent.putExtra("shouldRunAlways", true);
                    if (isOpen) {
                        // Turning on asks once for the vibrate permission and ignores the answer,
                        // starts the service, and offers the background-run prompt only while
                        // background running has not been allowed; the choice is stored on
                        // ForegroundService.
                        PermissionHelper.requestPermissionsOnce(getActivity(), PermissionHelper.vibratePermissions, new PermissionHelper.PermissionBoolCallback() {
                            @Override
                            public void onResult(boolean push) {
                            }
                        });
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActivity().startForegroundService(intent);
                        } else {
                            getActivity().startService(intent);
                        }
                        if (!ForegroundService.isNotifyRunInBackground()) {
                            DeviceDialogUtils.showPopupWithDismiss(getContext(), "", getString(R.string.background_process_confirm), getString(R.string.forbid), new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    ForegroundService.setNotifyRunInBackground(false);
                                }
                            }, getString(R.string.allow), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    ForegroundService.setNotifyRunInBackground(true);
                                }
                            }, null);
                        }
                    } else {
                        // Turning off stops the service only if it is running and notification
                        // forwarding is off, since forwarding also keeps the service in use.
                        if (ForegroundService.running && !DeviceCache.getNotifyStatus()) {
                            getActivity().stopService(intent);
                        }
                    }
                }
            });
        }

        // These rows become clickable only when their flag is on, so onClick never receives taps
        // from rows for unsupported features.
        if (deviceConfig.temperatureEnabled) {
            binding.sleepItem.setOnClickListener(this);
        }

        if (deviceConfig.appAlertEnabled) {
            binding.wristItem.setOnClickListener(this);
        }

        if (deviceConfig.alarmEnabled) {
            binding.alarmItem.setOnClickListener(this);
            // The drink-water row shows whether the reminder from DeviceFacade is on.
            binding.alarmItem.setItemDesc(getString(DeviceFacade.getDrinkWater().onOff ? R.string.state_opened : R.string.state_closed));
        }

        if (deviceConfig.gpsEnabled) {
            binding.findDeviceItem.setOnClickListener(this);
            binding.findDeviceItem.setSwitchStatus(DeviceSetCache.getIsREM());
            // This switch has no intercept callback: the state is saved locally even when
            // disconnected, and setAutoMeasure is sent only when checkConnected passes and
            // auxDevice is not null.
            binding.findDeviceItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean isOpen) {
                    binding.findDeviceItem.setSwitchStatus(isOpen);
                    if (DeviceManager.getInstance().checkConnected(null)) {
                        DeviceApi auxDevice = DeviceManager.auxDevice;
                        if (auxDevice != null) {
                            auxDevice.setAutoMeasure(isOpen);
                        }
                    }
                    DeviceSetCache.saveIsREM(isOpen);
                }
            });
        }

        // Unlike the previous switch, changes here are first blocked by checkConnected; the
        // long-sit setting is sent when possible and always saved locally.
        if (deviceConfig.wristRaiseEnabled) {
            binding.musicItem.setSwitchStatus(DeviceSetCache.getIsSportMonitor());
            binding.musicItem.setOnInterceptCallBack(new ListItemView.InterceptCallback() {
                @Override
                public boolean onIntercept() {
                    return checkConnected(DeviceMainFragment.this);
                }
            });
            binding.musicItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean isOpen) {
                    binding.musicItem.setSwitchStatus(isOpen);
                    if (DeviceManager.getInstance().checkConnected(null)) {
                        DeviceApi auxDevice = DeviceManager.auxDevice;
                        if (auxDevice != null) {
                            auxDevice.setLongSitEnabled(isOpen);
                        }
                    }
                    DeviceSetCache.saveIsSportMonitor(isOpen);
                }
            });
        }

        // Separator lines are added only when do-not-disturb is supported, and then per row
        // according to its own flag.
        if (deviceConfig.supportsDoNotDisturb()) {
            if (deviceConfig.supportsFindDevice()) {
                binding.deviceNameItem.setItemShowLine(true);
            }
            if (deviceConfig.wristRaiseEnabled) {
                binding.musicItem.setItemShowLine(true);
            }
        }

        if (DeviceFacade.getLongSit().onOff)
            binding.resetItem.setItemDesc(getString(R.string.state_opened));
        else
            binding.resetItem.setItemDesc(getString(R.string.state_closed));

        // The language text is cleared first, so it stays empty unless a match is found below.
        binding.weatherItem.setItemDesc("");

        LanguageType type = DeviceFacade.getLanguage();
        SparseArray<String> languageNames = DeviceManager.getInstance().getWatchSettings().getLanguageNames();

        List<CountryBean> languages = LanguageManager.localCountries;
        // The country list is built when still empty, and its names are then refreshed before
        // matching.
        if (languages.size() == 0) {
            LanguageManager.buildCountryList(true, LanguageManager.getLanguageNames());
        }

        LanguageManager.refreshCountryNames(true);
        // A name is shown only when the current language is among the watch language names; en
        // gets a "(US)" suffix, so "English" becomes "English(US)", zh gets a fixed prefix, and
        // other languages show the name as it is.
        if (type != null && languageNames != null && languageNames.size() > 0 && languageNames.indexOfValue(type.name()) >= 0) {
            for (int i = 0; i < languages.size(); i++) {
                LanguageType lt = languages.get(i).language;
                if (type == lt) {
                    if (lt == LanguageType.en) {
                        binding.weatherItem.setItemDesc(languages.get(i).languageName + "(US)");
                    } else if (lt == LanguageType.zh) {
                        binding.weatherItem.setItemDesc(AppUtils.newBuilderFromString("简体").append(languages.get(i).languageName).toString());
                    } else {
                        binding.weatherItem.setItemDesc(languages.get(i).languageName);
                    }
                }
            }
        }

        if (deviceConfig.supportsCamera()) {
            binding.cameraItem.setVisibility(View.VISIBLE);
        } else {
            binding.cameraItem.setVisibility(View.GONE);
        }

        if (deviceConfig.supportsThemeSwitch) {
            // The weather row text is set only when weather data exists, otherwise it keeps its
            // previous text.
            DeviceWeatherBean bean = WeatherFacade.getInstance().getWeatherBean();
            if (bean != null) {
                binding.privacyItem.setItemDesc(getString(bean.isOpen ? R.string.state_opened : R.string.state_closed));
            }
        }
        if (deviceConfig.bloodPressureEnabled) {
            binding.calendarItem.setOnClickListener(this);
        }

        // These run last because they count which rows are visible after all the changes above.
        updateGroupVisibility(binding.listLayout);
        updateGroupVisibility(binding.contentLayout);
        updateGroupVisibility(binding.headerLayout);
    }

    // hides a group when none of its children is visible
    public final void updateGroupVisibility(ViewGroup group) {
        // Counts only VISIBLE children, so INVISIBLE and GONE both count as hidden: three children
        // with one visible keep the group shown, while an empty group is hidden and a null group
        // is left alone.
        if (group != null) {
            int count = group.getChildCount();
            if (count > 0) {
                int counter = 0;
                for (int i = 0; i < count; i++) {
                    View item = group.getChildAt(i);
                    if (item.getVisibility() == View.VISIBLE) {
                        counter++;
                    }
                }
                if (counter == 0) {
                    group.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                }
            } else {
                group.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getPageName() {
        return "DeviceMainFragment";
    }

    public final void updateBattery() {
        // Builds the label from the battery text, a space, the energe value and "%", and writes it
        // to batteryText.
        AppUtils.setTextFromBuilderParts(new StringBuilder().append(getString(R.string.battery)).append(" "), deviceInfo.energe, "%", batteryText);
        // A value of 0 is not saved, so refreshDeviceInfo can still fall back to the last non-zero
        // level stored for the MAC.
        if (deviceInfo.energe != 0) {
            DeviceCache.saveBindDeviceEnerge(deviceInfo.energe);
        }
    }

    /**
     * Static, so it outlives the fragment; each MAC is set to true before its query is sent, which
     * limits server upgrade queries to one per MAC per process.
     */
    public static HashMap<String, Boolean> upgradeQueried = new HashMap<>();
    public TextView deviceName;
    public ImageView deviceImage;

    public UpgradeListener upgradeListener;

    public void refreshDeviceInfo() {
        // deviceInfo is replaced here, and a live battery value of 0 is swapped for the value last
        // saved for this MAC.
        deviceInfo = DeviceFacade.getBindDeviceInfo();
        AppLogger.logInfo(AppUtils.newBuilderFromString(">>设备第一次绑定baseInfo:").append(deviceInfo.toString()).append("::").append(deviceInfo.d_mac).append("::").append(deviceInfo.firmwareVersion).toString(), false);
        if (deviceInfo.energe == 0) {
            deviceInfo.energe = DeviceCache.getBindDeviceEnerge(deviceInfo.d_mac);
        }
        upgradeButton.setVisibility(View.VISIBLE);
        // deviceConfig is loaded here and is what onResume and refreshSettingItems read
        // afterwards.
        deviceConfig = DeviceFacade.getDeviceService();
        isMenstrualPeriod = deviceConfig.weatherEnabled;

        binding.setOnline(SelroVikType.isBind205S(DeviceCache.getBindDeviceType()) || SelroVikType.isBind205L(DeviceCache.getBindDeviceType()));
        deviceImage.setImageResource((CommonUtil.getDeviceImageRes(deviceInfo.deviceType)));
        // These four types join the name and the shortened MAC with no space; the others put a
        // space between them.
        if (SelroVikType.isIW1LitePDevice(deviceInfo.deviceType) || SelroVikType.isEW1PDevice(deviceInfo.deviceType) || SelroVikType.isIW2LDevice(deviceInfo.deviceType) || SelroVikType.isIW2PDevice(deviceInfo.deviceType)) {
            deviceName.setText(deviceInfo.d_name + StringUtils.shortenMac(deviceInfo.d_mac, 4));
        } else {
            deviceName.setText(deviceInfo.d_name + " " + StringUtils.shortenMac(deviceInfo.d_mac, 4));
        }
        firmwareVersionText.setText(StringUtils.formatVersion(deviceInfo.firmwareVersion));
        macText.setText(getString(R.string.mac) + "  " + deviceInfo.d_mac);
        // Local upgrade is enabled only when the config property is "1" (any case) and the bound
        // type maps to a non-empty real device type; the row then shows a fixed hint with a red
        // dot.
        String showLocalUpgrade = FileUtil.getCfgProperty("localUpgrade");
        if (!StringUtils.isEmptyString(showLocalUpgrade) && !StringUtils.isEmptyString(SportTypeUtils.getRealDeviceType(DeviceCache.getBindDeviceType())) && showLocalUpgrade.equalsIgnoreCase("1")) {
            AppLogger.logInfo("【注意】可以进行本地升级!", false);
            isLocalUpgrade = true;
            localUpgradeItem.setItemDesc("Local upgrade");
            localUpgradeItem.setItemShowPoint(true);
            localUpgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        } else {
            // Otherwise the cached upgrade info for the bound MAC is shown first, and the server
            // is asked only when this MAC has not been marked.
            OTAUpdateResult otaUpdateResult = DeviceCache.getBindDeviceUpgradeInfo(DeviceCache.getBindMac());
            updateUpgradeItem(otaUpdateResult);
            // query the server only once per device
            if (!upgradeQueried.containsKey(deviceInfo.d_mac) || !upgradeQueried.get(deviceInfo.d_mac)) {
                AppLogger.logInfo("需要重新去查询更新...", false);
                upgradeQueried.put(deviceInfo.d_mac, true);
                ScaleCache.fetchOtaUpdate(DeviceCache.getBindMac(), new OtaUpdateCallback(this, false));
            }
        }
        // Rows and battery are redrawn last, once deviceConfig and deviceInfo hold the new values.
        refreshSettingItems();
        updateBattery();
    }

    public void showPairingTips() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The finishing check runs again inside the runnable because the activity may have
                // started finishing after the post.
                if (getActivity().isFinishing()) return;
                AppHelper.showLoadingDialog(getContext());
            }
        });
    }

    @Override
    public void onStatus(int status) {
        // Only 7000 counts as connected, so both connecting (7001) and disconnected (7002) set
        // isConnected to false.
        connectState = status;
        if (status == 7000) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        LetsfitInfo.isConnected = isConnected;
        // On connect the loss time resets to 0 and any pending check message is removed.
        if (LetsfitInfo.isConnected) {
            Locator.lastBleTime = 0L;
            if (Locator.locatorHandler != null) {
                Locator.locatorHandler.removeMessages(Locator.MSG_BLE_CHECK);
            }
        } else {
            // remember when the connection was lost
            if (Locator.lastBleTime == 0) {
                Locator.lastBleTime = System.currentTimeMillis();
            }
            if (Locator.locatorHandler != null) {
                Locator.locatorHandler.sendEmptyMessageDelayed(Locator.MSG_BLE_CHECK, 120000L);
            }
        }
        AppLogger.logTagInfo(Locator.TAG, AppUtils.buildBoolString("locator setBleConnected connected:", LetsfitInfo.isConnected, ",lastBleDisconnectTime:").append(Locator.lastBleTime).toString(), true);
        refreshConnectionState();
        AppUtils.setFlagFromBuilderBool(new StringBuilder().append(">>设备连接状态："), status == 7000, false);
        // On disconnect the upgrade dialog and the factory-reset popup are dismissed, since
        // neither can act without the watch.
        if (status == 7002) {
            if (upgradeDialog != null) {
                upgradeDialog.dismiss();
            }
            if (popupView != null) {
                popupView.dismiss();
            }
        }
    }

    public void updateConnectStatusView(boolean connect) {
        // Connected views are fully opaque, otherwise at 0.4 alpha; the banner is shown only while
        // not connected and the extra layout only while connected.
        float alpha = connect ? 1.0f : 0.4f;
        binding.centerLayout.setAlpha(alpha);
        binding.sideLayout.setAlpha(alpha);
        binding.bannerLayout.setAlpha(alpha);
        binding.bannerLayout.setVisibility(connect ? View.GONE : View.VISIBLE);
        binding.extraLayout.setVisibility(connect ? View.VISIBLE : View.GONE);
    }

    public void deviceSetting(View v) {
        if (v.getId() == R.id.devices_info_item_not_disturb_item) {
            CommonUtil.startActivity(getContext(), DeviceNotDisturbActivity.class);
        } else if (v.getId() == R.id.devices_info_item_night_item) {
            CommonUtil.startActivity(getContext(), DeviceNightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_light_item) {
            CommonUtil.startActivity(getContext(), DeviceLightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_shortcut_item) {
            CommonUtil.startActivity(getContext(), DeviceShortcutActivity.class);
        } else if (v.getId() == R.id.devices_info_item_custom_dial_item) {
            CommonUtil.startActivity(getContext(), DeviceCustomDialActivity.class);
        } else if (v.getId() == R.id.devices_info_item_vibrate_item) {
            CommonUtil.startActivity(getContext(), DeviceVibrateActivity.class);
        } else if (v.getId() == R.id.devices_info_item_heart_notify_item) {
            CommonUtil.startActivity(getContext(), DeviceHeartBreakActivity.class);
        } else if (v.getId() == R.id.devices_info_item_recover_item) {
            // The confirm popup is kept in popupView so onStatus can dismiss it on disconnect, and
            // the dismiss listener clears that reference.
            popupView = DeviceDialogUtils.showPopupWithDismiss(getContext(), null, getString(R.string.recover_confirm), getString(R.string.cancel), new CancelCallback() {
                @Override
                public void onCancel() {

                }
            }, getString(R.string.submit), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Confirming stops any running sync on auxDevice, resets the notification
                    // status and unbinds the device, with connectStatusListener receiving the
                    // result.
                    AppLogger.logInfo("调用恢复出厂设置---", true);
                    DeviceManager.getInstance();
                    DeviceApi auxDevice = DeviceManager.auxDevice;
                    if (auxDevice != null) {
                        auxDevice.stopSync();
                    }
                    DeviceFacade.resetNotifyStatus();
                    BleConnectHelper.unbindDevice(DeviceCache.getBindDevice(), connectStatusListener);
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupView = null;
                }
            });
        } else if (v.getId() == R.id.devices_info_item_dial_market || v.getId() == R.id.layout_watch) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            openDialPage(1);
        } else if (v.getId() == R.id.devices_info_item_my_dial) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            openDialPage(2);
        } else if (v.getId() == R.id.devices_info_item_sedentary_alert) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            CommonUtil.startActivity(getContext(), SedentaryReminderSettingsActivity.class);
        } else if (v.getId() == R.id.devices_info_item_weather_item) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            CommonUtil.startActivity(getContext(), WeatherForecastActivity.class);
        } else if (v.getId() == R.id.devices_info_item_find_watch) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            // The request is sent to auxDevice only when checkConnected passes and auxDevice
            // exists.
            if (DeviceManager.getInstance().checkConnected(null)) {
                DeviceApi auxDevice = DeviceManager.auxDevice;
                if (auxDevice != null) {
                    auxDevice.refreshData();
                }
            }
        } else if (v.getId() == R.id.devices_info_item_quick_reply) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            CommonUtil.startActivity(getContext(), DeviceQuickReplyActivity.class);
        } else if (v.getId() == R.id.devices_info_item_take_photo) {
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            CommonUtil.requestCameraPermission(getActivity(), R.string.need_camera_permission_upload_feedback_tips, R.string.camera_permission_refuse_tips, new UpdateListener() {
                @Override
                public void onUpdate() {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture intent is first checked to resolve to some camera app, then sent
                    // to CameraActivity with quick capture on; the watch take-photo mode is turned
                    // on only after the start.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        intent.putExtra("android.intent.extra.quickCapture", true);
                        intent.setClass(getActivity(), CameraActivity.class);
                        startActivity(intent);
                        DeviceFacade.setTakePhoto(true, null);
                    }
                }
            });
        }
    }

    public void devicesNotify(View v) {
        // Watches with step-count support get the per-app list page, the others the simple
        // notification page.
        if (deviceConfig.supportsStepCount()) {
            CommonUtil.startActivity(getContext(), DeviceNotifyListActivity.class);
        } else {
            CommonUtil.startActivity(getContext(), DeviceNotifyActivity.class);
        }
    }

    public void devicesAlarm(View v) {
        CommonUtil.startActivity(getContext(), DeviceAlarmActivity.class);
    }

    public void devicesLanguage(View v) {
        Bundle bundle = new Bundle();
        // The flag under "Key_come_from" tells the language page it was opened from the device
        // panel.
        bundle.putBoolean("Key_come_from", true);
        CommonUtil.startActivityWithBundle(getContext(), AppLanguageActivity.class, false, bundle);
    }

    public void devicesUpgrade(View v) {
        // Local upgrade skips the server data and Bluetooth check; startUpgrade applies its own 50
        // percent check.
        if (isLocalUpgrade) {
            startUpgrade(null);
        } else {
            OTAUpdateResult result = DeviceCache.getBindDeviceUpgradeInfo(DeviceCache.getBindMac());
            // The battery check runs only when cached upgrade info exists; without it the flow
            // goes straight to the Bluetooth check.
            if (result != null && deviceInfo.energe < 50) {
                CommonDialog.createSimple(getContext(), getString(R.string.low_energe_msg, "50%"), getString(R.string.get_it), null).show();
                return;
            }
            // The callback is created once and reused, and BluetoothGpsHelper calls it once
            // Bluetooth has been checked.
            if (actionCallback == null) {
                actionCallback = new UpdateCheckCallback(this);
            }
            BluetoothGpsHelper.ensureBluetoothEnabled(getActivity(), actionCallback);
        }
    }

    /**
     * The open factory-reset popup, or null; it is set in deviceSetting and dismissed by onStatus
     * on disconnect.
     */
    public BasePopupView popupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isViewCreated = false;
    /**
     * Created in onCreateView only when a context exists; refreshClockFaces fills it with at most
     * three dials.
     */
    public InstalledDialAdapter clockFaceAdapter;
    public NamedIntCallback connectStatusListener;

    public boolean isScrollEnabled = true;


    /** A transfer (dial or firmware) finished: the installed dials row is read again. */
    public void onUpgradeSuccess() {
        refreshClockFaces();
    }

    /** Receives the heart-rate zone and refreshes the heart-rate warning row on the UI thread. */
    public static class HeartRateOwner implements ResultCallback<HeartValueZoneBean> {
        public final DeviceMainFragment fragment;

        public HeartRateOwner(DeviceMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(HeartValueZoneBean data) {
            // The zone is stored at once; the row update is posted only while an activity is
            // attached, so without one just the field changes.
            fragment.heartValueZone = data;
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new HeartRateLimitRefresher(this, data));
            }
        }
    }
}

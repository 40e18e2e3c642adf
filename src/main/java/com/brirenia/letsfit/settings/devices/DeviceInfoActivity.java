/*
 * Shows the detail and settings page for a bound device. The device is a band when the launching
 * intent has no "device_category" extra and a scale when it does. onCreate picks the band or scale
 * caches, helpers and connect listener, fills the header and the reboot and unbind buttons, then
 * sets the upgrade entry either from a local-upgrade config or from cached OTA results plus one
 * automatic server query per MAC. refreshSettings redraws each setting row from DeviceSetCache,
 * gated by FeatureSupport, and runs again on resume and on each RefreshConfigEvent; battery events
 * update the energy views. The upgrade path runs devicesUpgrade, then PreCheckUtil, then
 * otaListener, then refreshUpgradeInfo or showUpgradeDialog, and finally openUpgradePage, while a
 * static list of open instances lets a disconnect close all of them.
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
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.CountryBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.device2.DeviceManager;
import modules.bandmanager.core.helper.AppUtil;
import modules.bandmanager.core.helper.BandInfoHelper;
import modules.bandmanager.core.helper.BandManager;
import modules.devicesdk.band.callback.ConnectListener;
import modules.devicesdk.band.callback.ObjectCallback;
import device.callback.ResultCallback;
import modules.devicesdk.band.config.ConfigType;
import modules.devicesdk.band.config.VibrationLevel;
import modules.devicesdk.band.control.DeviceController;
import modules.devicesdk.band.control.DeviceRestarter;
import modules.devicesdk.band.control.feature.FeatureSupport;
import modules.devicesdk.band.event.EventDispatcher;
import modules.devicesdk.scale.cache.ScaleCache;
import modules.devicesdk.scale.control.ScaleController;
import modules.devicesdk.scale.control.ScaleUnbinder;
import ui.dialog.CommonDialog;
import app.log.LogUtil;
import modules.letsfit.base.permission.PermissionUtil;
import modules.letsfit.base.util.CountryUtil;
import modules.letsfit.base.util.PreCheckUtil;
import modules.letsfit.base.util.StringUtil;
import modules.letsfit.base.util.ToastUtil;
import modules.letsfit.settings.devices.data.helper.DeviceDataHelper;
import modules.letsfit.settings.devices.databinding.ActivityDevicesInfoBinding;
import modules.letsfit.settings.devices.listener.ForceUpgradeListener;
import modules.letsfit.settings.devices.listener.UpgradeCancelListener;
import modules.letsfit.settings.devices.listener.UpgradeConfirmListener;
import modules.letsfit.ui.dialog.DialogUtil;
import modules.letsfit.ui.dialog.widget.listener.OnCancelListener;
import modules.letsfit.ui.dialog.widget.listener.OnConfirmListener;
import modules.scalemanager.core.ScaleManager;
import modules.scalemanager.core.connect.ScaleConnectManager;
import network.service.ota.api.OtaRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a ConnectListener for the band or the scale connect manager, chosen by deviceCategory.
 * onCreate registers it and onDestroy removes it through the same null test, so the listener
 * always leaves the same manager it joined.
 */
public class DeviceInfoActivity extends BaseActivity implements ConnectListener {
    /**
     * Static and shared by every instance. onCreate replaces it with a fresh list holding only the
     * new instance, so older instances drop out of it. onDestroy of any instance empties the list
     * and sets it to null for all of them.
     */
    public static List<Activity> openActivities;
    /**
     * 记录是否已自动去服务器确认过是否有新的升级包（通过MAC记录哪些设备已提示过）
     */
    public static HashMap<String, Boolean> upgradeCheckedByMac = new HashMap<>();
    public TextView nameText;
    public TextView versionText;
    public TextView macText;
    public TextView energeText;
    public Button rebootButton;
    public Button unbindButton;
    public ProgressBar energeBar;

    public ListItemView upgradeItem;
    public ImageView deviceImage;
    /**
     * Holds band info from BandInfoHelper or scale info from DeviceDataHelper. Its energe field is
     * the battery percentage. Battery events overwrite it, and the upgrade checks compare it
     * against 50.
     */
    public DeviceBaseInfo deviceInfo;
    public FeatureSupport featureSupport;
    public ActivityDevicesInfoBinding binding;
    /**
     * Created lazily on the first confirmed unbind and reused on every later attempt.
     */
    public ResultCallback unbindCallback;
    /**
     * Blocks a second unbind confirm while one is already open. Both cancel and confirm reset it
     * to false.
     */
    public boolean unbinding = false;
    /**
     * Set in onCreate only when local upgrade is configured and a local file exists.
     * updateUpgradeItem clears it, and openUpgradePage passes it on to the upgrade page.
     */
    public boolean localUpgrade = false;
    /**
     * Only null is ever tested: null means band, and any non-null value means scale.
     */
    public String deviceCategory;
    /**
     * Holds the most recent dialog built by showUpgradeDialog, either the forced or the optional
     * variant.
     */
    public CommonDialog upgradeDialog;

    /**
     * 用来刷新升级按钮的状态小红点：有更新的时候显示小红点
     */
    public static void applyUpgradeResult(DeviceInfoActivity activity, OTAUpdateResult ree) {
        // Passing a null result clears the version text and the red dot, because updateUpgradeItem
        // treats null as "nothing newer".
        activity.updateUpgradeItem(ree);
    }

    /**
     * Finishes each non-null tracked activity but leaves the list as it is. Clearing the list
     * happens in onDestroy.
     */
    public static void finishAllInstances() {
        if (openActivities != null) {
            for (Activity activity : openActivities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onConnectStateChanged(int i) {
        // Any state code other than 7000 closes the page. finish() is also called directly, so
        // this page still closes when another instance's onDestroy has already set openActivities
        // to null.
        if (i != 7000) {
            LogUtil.log("设备断开连接了，关闭设备详情页", false);
            finishAllInstances();
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_info;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean useDataBinding() {
        return true;
    }

    /**
     * Queries the server with the bound band MAC or the scale MAC. The callback hides the
     * progress, updates the upgrade entry and may open the dialog. The progress is shown only when
     * showLoading is true, but it is hidden in every case.
     */
    public final void refreshUpgradeInfo(boolean showLoading) {
        if (showLoading) {
            this.showProgress();
        }
        //设备升级接口
        if (deviceCategory == null) {
            OtaRequest.queryBandUpgrade(DeviceCache.getBindMac(), new ObjectCallback() {
                @Override
                public void onResult(Object object) {
                    // The callback result is cast straight to OTAUpdateResult. A null result
                    // clears the entry and, when showLoading is true, leads to the "no upgrade
                    // info" toast in showUpgradeDialog.
                    OTAUpdateResult upgradeInfo = (OTAUpdateResult) object;
                    DeviceInfoActivity.this.hideProgress();
                    applyUpgradeResult(DeviceInfoActivity.this, upgradeInfo);// 更新升级按钮的状态,状态的刷新在请求版本信息之后

                    // A user-triggered query (showLoading true) always reaches showUpgradeDialog.
                    // The automatic query from onCreate (showLoading false) opens it only when
                    // flag is "1". For example, an automatic check that returns flag "0" just
                    // updates the red dot.
                    if (showLoading || (upgradeInfo != null && "1".equals(upgradeInfo.flag))) {
                        showUpgradeDialog(DeviceInfoActivity.this, upgradeInfo);
                    }
                }
            });
        } else {
            // Same flow as the band branch, but it queries the scale endpoint with the scale MAC.
            OtaRequest.queryScaleUpgrade(ScaleCache.getMac(), new ObjectCallback() {
                @Override
                public void onResult(Object object) {
                    OTAUpdateResult upgradeInfo = (OTAUpdateResult) object;
                    DeviceInfoActivity.this.hideProgress();
                    applyUpgradeResult(DeviceInfoActivity.this, upgradeInfo);// 更新升级按钮的状态,状态的刷新在请求版本信息之后

                    if (showLoading || (upgradeInfo != null && "1".equals(upgradeInfo.flag))) {
                        showUpgradeDialog(DeviceInfoActivity.this, upgradeInfo);
                    }
                }
            });
        }
    }


    /**
     * 设备各项设置
     *
     * @param v {@link View}
     */
    public void deviceSetting(View v) {
        // Dispatches on the clicked view's id. Each settings row opens its own screen, and factory
        // reset asks for confirmation first. An id that matches no branch does nothing.
        if (v.getId() == R.id.devices_info_item_not_disturb_item) {
            //跳转到免打扰页面
            AppUtil.startActivity(this, DeviceNotDisturbActivity.class);
        } else if (v.getId() == R.id.devices_info_item_night_item) {
            //跳转到勿扰夜间页面
            AppUtil.startActivity(this, DeviceNightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_light_item) {
            //跳转到屏幕亮度页面
            AppUtil.startActivity(this, DeviceLightActivity.class);
        } else if (v.getId() == R.id.devices_info_item_shortcut_item) {
            //跳转到快捷模式页面
            AppUtil.startActivity(this, DeviceShortcutActivity.class);
        } else if (v.getId() == R.id.devices_info_item_custom_dial_item) {
            //跳转到自定义表盘设置页面
            AppUtil.startActivity(this, DeviceCustomDialActivity.class);
        } else if (v.getId() == R.id.devices_info_item_vibrate_item) {
            //跳转到震动页面
            AppUtil.startActivity(this, DeviceVibrateActivity.class);
        } else if (v.getId() == R.id.devices_info_item_heart_notify_item) {
            //跳转到心率警报页面
            AppUtil.startActivity(this, DeviceHeartBreakActivity.class);
        } else if (v.getId() == R.id.devices_info_item_recover_item) {
            //恢复出厂设置
            DialogUtil.showConfirm(this, getString(R.string.recover_confirm)
                    , getString(R.string.cancel),
                    new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    }
                    , getString(R.string.submit),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Factory reset goes to the band controller or the scale controller,
                            // chosen by deviceCategory. Both controllers are static fields read
                            // after getInstance(), and a null controller is skipped without any
                            // message.
                            if (deviceCategory == null) {
                                LogUtil.log("调用恢复出厂设置---", false);
                                // The getInstance() result is discarded; only the static
                                // controller field is read after it.
                                DeviceManager.getInstance();
                                DeviceController controller = DeviceManager.controller;
                                if (controller != null) {
                                    controller.restoreFactory();
                                }
                            } else {
                                ScaleManager.getInstance();
                                ScaleController scaleController = ScaleManager.controller;
                                if (scaleController != null) {
                                    scaleController.restoreFactory();
                                }
                            }

                        }
                    });
        }

    }

    /**
     * 设备提醒
     */
    public void devicesAlarm(View v) {
        AppUtil.startActivity(this, DeviceAlarmActivity.class);
    }

    /**
     * 语言选择
     */
    public void devicesLanguage(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Key_come_from", true);
        AppUtil.startActivityWithExtras(this, AppLanguageActivity.class, false, bundle);
    }

    /**
     * 来电通知
     */
    public void devicesNotify(View v) {
        AppUtil.startActivity(this, DeviceNotifyActivity.class);
    }

    /**
     * 固件更新
     */
    public void devicesUpgrade(View v) {
        // A local upgrade skips the cache and the pre-check and opens the upgrade page directly,
        // which still applies the band battery check. Otherwise, with no cached info the pre-check
        // runs and otaListener queries the server later. With cached info, a band below 50% gets
        // the low-battery dialog; for example, energe 45 stops the flow there.
        OTAUpdateResult upgradeInfo;
        if (localUpgrade) {
            // 本地升级，直接进入升级页面
            openUpgradePage(null);
        } else {
            if (deviceCategory == null) {
                upgradeInfo = DeviceCache.getBindDeviceUpgradeInfo();
            } else {
                upgradeInfo = ScaleCache.getUpgradeInfo();
            }
            if (upgradeInfo == null) {//先点击升级入口，再确认版本信息
                PreCheckUtil.check(this, otaListener);
            } else {
                // The battery rule applies only to bands (deviceCategory null); scales always go
                // on to the pre-check.
                if (deviceCategory == null && deviceInfo.energe < 50) {
                    CommonDialog.createSimple(this, getString(R.string.low_energe_msg)
                            , getString(R.string.get_it), null).show();
                } else {
                    PreCheckUtil.check(this, otaListener);
                }
            }
        }
    }

    /**
     * Runs after PreCheckUtil passes. It requires a network connection, then re-reads the cached
     * OTA info for the current category. onDestroy sets this field to null.
     */
    public PreCheckUtil.Listener otaListener = new PreCheckUtil.Listener() {
        @Override
        public void onPass() {
            OTAUpdateResult upgradeInfo;
            if (!AppUtil.isNetworkAvailable(DeviceInfoActivity.this)) {
                ToastUtil.show(DeviceInfoActivity.this, getString(R.string.netword_not_connected));
                return;
            }
            if (deviceCategory == null) {
                upgradeInfo = DeviceCache.getBindDeviceUpgradeInfo();
            } else {
                upgradeInfo = ScaleCache.getUpgradeInfo();
            }
            // A result with no description for the current language counts as missing. The server
            // is queried again with showLoading true, so the dialog or the "no info" toast always
            // follows.
            if (upgradeInfo == null || TextUtils.isEmpty(upgradeInfo.getDesByLan())) {
                // 需要重新去查询更新...
                LogUtil.log("需要重新去查询更新...", false);
                refreshUpgradeInfo(true);
            } else {
                showUpgradeDialog(DeviceInfoActivity.this, upgradeInfo);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * 刷新电量显示
     */
    public final void refreshEnergy() {
        // The same value drives the text and the bar; for example, energe 72 shows "72%" and sets
        // the progress to 72.
        energeText.setText(deviceInfo.energe + "%");
        energeBar.setProgress(deviceInfo.energe);
    }

    /**
     * Every feature block runs only when featureSupport reports the feature. Because this runs on
     * each resume and each RefreshConfigEvent, the switch listeners are attached again on every
     * call.
     */
    public final void refreshSettings() {
        if (featureSupport.supportBloodOxygenMonitor()) {
            //自动血氧监测开关
            binding.bloodOxygenItem.setSwitchStatus(DeviceSetCache.getBloodOxygenMonitor());
            binding.bloodOxygenItem.setSwitchListener(new ListItemView.OnSwitchListener() {
                @Override
                public void onSwitch(boolean isOpen) {
                    LogUtil.log("手动点击了血氧开关----", false);
                    LogUtil.log("调用了设置血氧开关---> isOpen: " + isOpen, false);
                    // The new state goes straight to the device with a null callback; this
                    // listener writes nothing to DeviceSetCache.
                    DeviceManager.getInstance().setBloodOxygenMonitor(isOpen, null);
                }
            });
        }
        if (featureSupport.supportVibrateLevel()) {
            //震动强度
            VibrationLevel mLevel = DeviceSetCache.getVibrationLevel();
            // A level other than these three leaves whatever description the row already had.
            if (mLevel == VibrationLevel.HIGH) {
                binding.vibrateItem.setItemDesc(getString(R.string.level_high));
            } else if (mLevel == VibrationLevel.MIDDLE) {
                binding.vibrateItem.setItemDesc(getString(R.string.level_medium));
            } else if (mLevel == VibrationLevel.LOW) {
                binding.vibrateItem.setItemDesc(getString(R.string.level_low));
            }
        }
        if (featureSupport.supportHeartRateWarn()) {
            // 心率警报
            HeartRateWarnBean heartRateObj = DeviceSetCache.getHeartRateWarn();
            // When the warning is on, the row shows the maximum followed by the per-minute unit,
            // for example maxValue 160 gives "160 " plus the unit string. When it is off, the row
            // is cleared.
            if (heartRateObj.isOpen) {
                binding.heartNotifyItem.setItemDesc(heartRateObj.maxValue + " " + getString(R.string.unit_per_min));
            } else {
                binding.heartNotifyItem.setItemDesc("");
            }
        }
        if (featureSupport.supportNotDisturb()) {
            //免打扰
            if (SelroVikType.isBindEW1(DeviceCache.getBindDeviceType())) {
                binding.notDisturbItem.setItemHasNext(true);
                binding.notDisturbItem.setItemDesc("");
            } else {
                binding.notDisturbItem.setItemDesc(getString(DeviceSetCache.getNotDisturb().isOpen ? R.string.state_opened
                        : R.string.state_closed));
            }
        }
        if (featureSupport.supportDayNight()) {
            //勿扰夜间
            if (SelroVikType.isBindEW1(DeviceCache.getBindDeviceType())) {
                binding.nightItem.setItemHasNext(true);
                binding.nightItem.setItemDesc("");
            } else {
                binding.nightItem.setItemDesc(getString(DeviceSetCache.getDayNight().isOpen ? R.string.state_opened
                        : R.string.state_closed));
            }
        }
        if (featureSupport.supportBrightness()) {
            //亮度设置
            binding.lightItem.setItemDesc(DeviceSetCache.getBrightness().dayBright + "" + "%");
        }
        if (featureSupport.supportQuickMode()) {
            // 快捷模式
            QuickModeBean mQuickModeBean = DeviceSetCache.getQuickMode();
            binding.shortcutItem.setItemDesc(DeviceDataHelper.getQuickMode(this, mQuickModeBean.modeType).name);
        }

        // ID205L and ID205S use the plain alarm title and always draw the divider line. Every
        // other type uses the sleep-alarm title and draws the line only when vibration level is
        // supported.
        if (deviceInfo.d_type.equals("ID205L") || deviceInfo.d_type.equals("ID205S")) {
            binding.alarmItem.setItemName(getString(R.string.devices_info_item_alarm));
            binding.alarmItem.setItemShowLine(true);
        } else {
            binding.alarmItem.setItemName(getString(R.string.alarm_sleep));
            binding.alarmItem.setItemShowLine(featureSupport.supportVibrateLevel());
        }
        // The notification row is shown whatever FeatureSupport reports.
        binding.notifyItem.setItemDesc(getString(DeviceCache.getNotifyStatus() ? R.string.state_opened : R.string.state_closed));

        if (featureSupport.supportFindPhone()) {
            binding.findPhoneItem.setSwitchStatus(DeviceSetCache.getFindPhoneStatus());
            binding.findPhoneItem.setSwitchListener(new ListItemView.OnSwitchListener() {
                @Override
                public void onSwitch(boolean isOpen) {
                    // 查找手机
                    BandInfoHelper.setFindPhone(isOpen, null);
                    binding.findPhoneItem.setSwitchStatus(isOpen);
                    Intent intent = new Intent();
                    intent.setClass(DeviceInfoActivity.this, ForegroundService.class);
                    intent.putExtra("notify", isOpen);
                    intent.putExtra("shouldRunAlways", true);
                    if (isOpen) {
                        // The permission result is ignored, and the service starts right after the
                        // request without waiting for it.
                        PermissionUtil.request(DeviceInfoActivity.this, PermissionUtil.phonePermissions, new PermissionUtil.Callback() {
                            @Override
                            public void onResult(boolean granted) {
                            }
                        });
                        startService(intent);
                    } else if (!DeviceCache.getNotifyStatus()) {
                        stopService(intent);
                    }
                }
            });
        }

        // 设备语言
        LanguageType mCurrentLanguage = BandInfoHelper.getLanguage();
        // 语言列表类型：1 旧设备，2 新设备，3 EW1
        int flag = SelroVikType.isNewDevice(deviceInfo.deviceType) ? 2 : 1;
        // The EW1 list (flag 3) replaces flag 1 or 2 only while LetsfitInfo.ew1LanguageEnabled is
        // true. For example, an EW1 device with that switch off keeps flag 1 or 2, whichever
        // isNewDevice gave.
        if (LetsfitInfo.ew1LanguageEnabled && "EW1".equals(deviceInfo.deviceType)) {
            flag = 3;
        }
        List<CountryBean> mCountryList = CountryUtil.getCountryList(false, flag);
        if (mCurrentLanguage != null && mCountryList != null && mCountryList.size() > 0) {
            // The loop does not break, so when several entries share the language the last one
            // sets the text. When nothing matches, the row keeps its earlier text.
            for (int i = 0; i < mCountryList.size(); i++) {
                CountryBean countryBean = mCountryList.get(i);
                if (mCurrentLanguage == countryBean.language) {
                    // Code 1 appends "(US)" and code 86 adds a prefix, which tells apart entries
                    // whose language names would otherwise read the same.
                    if (countryBean.code == 1) {
                        binding.languageItem.setItemDesc(mCountryList.get(i).languageName + "(US)");
                    } else if (countryBean.code == 86) {
                        binding.languageItem.setItemDesc("简体" + mCountryList.get(i).languageName);
                    } else {
                        binding.languageItem.setItemDesc(mCountryList.get(i).languageName);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent batteryEvent) {
        // Writing energe back into deviceInfo means later upgrade battery checks use the new
        // level, not the level read in onCreate.
        if (batteryEvent != null) {
            LogUtil.log("设备电量更新了----> " + batteryEvent.energe, false);
            deviceInfo.energe = batteryEvent.energe;
            refreshEnergy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a second register, which EventBus rejects, cannot happen. The same guard
        // is repeated later in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // deviceCategory must be set before the connect listener, the info source, the feature set
        // and the title are chosen below, since all of them branch on it.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("device_category")) {
                deviceCategory = extras.getString("device_category");
            }
        }
        if (deviceCategory == null) {
            BandManager.addConnectListener(this);
        } else {
            ScaleConnectManager.addConnectListener(this);
        }

        // Replaces the shared static list, so only this new instance is tracked from here on.
        openActivities = new ArrayList<Activity>();
        addActivity(this);
        nameText = findViewById(R.id.activity_devices_info_name_tv);
        versionText = findViewById(R.id.activity_devices_info_version_tv);
        macText = findViewById(R.id.activity_devices_info_mac_tv);
        energeText = findViewById(R.id.activity_devices_info_energe_tv);
        rebootButton = findViewById(R.id.activity_devices_info_reboot_btn);
        unbindButton = findViewById(R.id.activity_devices_info_unbind_btn);
        energeBar = findViewById(R.id.activity_devices_info_energe_bar);
        upgradeItem = findViewById(R.id.devices_info_item_upgrade_item);
        deviceImage = findViewById(R.id.activity_devices_info_device_img);
        // Scales have no remote restart, so the reboot button is hidden for them.
        if (deviceCategory == null) {
            deviceInfo = BandInfoHelper.getDeviceInfo();
            rebootButton.setVisibility(View.VISIBLE);
        } else {
            deviceInfo = DeviceDataHelper.getScaleDeviceInfo();
            rebootButton.setVisibility(View.GONE);
        }
        // The cast assumes the layout returned by getLayoutId binds to ActivityDevicesInfoBinding.
        binding = (ActivityDevicesInfoBinding) this.dataBinding;
        if (deviceCategory == null) {
            featureSupport = BandInfoHelper.getFeatureSupport();
        } else {
            featureSupport = ScaleManager.getInstance().getFeatureSupport();
        }
        binding.setFeatureSupport(featureSupport);
        if (deviceCategory == null) {
            // A band counts as simple when it is a 205S type or when BandInfoHelper says so.
            // Scales are never simple.
            binding.setSimpleDevice(SelroVikType.isBind205S(DeviceCache.getBindDeviceType()) || BandInfoHelper.isSimpleDevice());
        } else {
            binding.setSimpleDevice(false);
        }
        if (deviceCategory == null) {
            // The title is the band name plus the last four characters of its MAC. Scales show a
            // fixed string.
            setTitle(deviceInfo.d_name + " " + StringUtil.getLastChars(deviceInfo.d_mac, 4));
        } else {

            setTitle(getString(R.string.body_fat_scale));
        }
        setStatusBarColor(R.color.color_e4e4e4);
        deviceImage.setImageResource(AppUtil.getDeviceImageRes(deviceInfo.deviceType));
        nameText.setText(deviceCategory == null ? (deviceInfo.d_name + " " + StringUtil.getLastChars(deviceInfo.d_mac, 4)) : getString(R.string.body_fat_scale));
        versionText.setText(StringUtil.formatVersion(deviceInfo.firmwareVersion));
        macText.setText(getString(R.string.mac) + "  " + deviceInfo.d_mac);
        rebootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the shared connection cache first, so a disconnected device gets a toast
                // and no confirm dialog.
                if (ConnectCache.isConnected()) {
                    DialogUtil.showConfirm(DeviceInfoActivity.this
                            , getString(R.string.devices_reboot_msg)
                            , getString(R.string.cancel)
                            , new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    hideProgress();
                                }
                            }
                            , getString(R.string.submit),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    showProgress();
                                    // 调用远程重启
                                    ResultCallback mRestartCallback = new ResultCallback() {
                                        @Override
                                        public void onComplete(int errCode, String msg) {
                                            // Only errCode 1 counts as success. On success the
                                            // page posts event 7002, closes the device list page
                                            // if one is open, and finishes itself; on any other
                                            // code it only shows a toast.
                                            if (errCode == 1) {
                                                ToastUtil.show(DeviceInfoActivity.this, getString(R.string.restart_success));
                                                EventDispatcher.getInstance().post(7002, null);
                                                if (AllDeviceActivity.instance != null) {
                                                    AllDeviceActivity.instance.finish();
                                                }
                                                hideProgress();
                                                finish();
                                            } else {
                                                ToastUtil.show(DeviceInfoActivity.this, getString(R.string.restart_fail));
                                                hideProgress();
                                            }
                                        }
                                    };
                                    // The restart runs only when checkReady passes and
                                    // DeviceManager.restarter is not null.
                                    if (DeviceManager.getInstance().checkReady(mRestartCallback)) {
                                        DeviceRestarter mRestarter = DeviceManager.restarter;
                                        if (mRestarter != null) {
                                            mRestarter.restart(mRestartCallback);
                                        }
                                    }
                                }
                            });
                } else {
                    ToastUtil.show(DeviceInfoActivity.this, getString(R.string.device_disconnect));
                }
            }
        });
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!unbinding) {
                    unbinding = true;
                    // Devices of type IW1 get the force-unpair message instead of the normal
                    // unbind text.
                    boolean isAS113 = deviceInfo.d_type.equals("IW1");
                    DialogUtil.showConfirm(DeviceInfoActivity.this
                            , getString(isAS113 ? R.string.force_unpair_msg : R.string.devices_unbind_msg)
                            , getString(R.string.cancel)
                            , new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    unbinding = false;
                                }
                            }
                            , getString(R.string.submit)
                            , new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The flag is reset on confirm before the unbind starts, so
                                    // the button is usable again while the request is running.
                                    unbinding = false;
                                    showProgress();
                                    if (unbindCallback == null) {
                                        unbindCallback = new ResultCallback() {
                                            @Override
                                            public void onComplete(int errCode, String msg) {
                                                // A failure only hides the progress and the page
                                                // stays open. Success closes the device list page,
                                                // if present, and then this page.
                                                if (errCode != 1) {
                                                    hideProgress();
                                                } else {
                                                    if (AllDeviceActivity.instance != null) {
                                                        AllDeviceActivity.instance.finish();
                                                    }
                                                    hideProgress();
                                                    finish();
                                                }
                                            }
                                        };
                                    }
                                    if (deviceCategory == null) {
                                        BandManager.unbindDevice(unbindCallback);
                                    } else {
                                        ScaleManager.getInstance();
                                        // Scale unbinding needs the scale MAC from ScaleCache, and
                                        // a null unbinder skips the call.
                                        String scaleMac = ScaleCache.getMac();
                                        ScaleUnbinder scaleUnbinder = ScaleManager.unbinder;
                                        if (scaleUnbinder != null) {
                                            scaleUnbinder.unbind(scaleMac, unbindCallback);
                                        }
                                    }
                                }
                            });
                }
            }
        });

        // 如果没注册，就注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String localUpgradeProperty = FileUtil.getCfgProperty("localUpgrade");
        // Local upgrade needs all three conditions: the config property is non-empty, it equals
        // "1" ignoring case, and a local upgrade file exists for the bound device type.
        if (!StringUtil.isEmpty(localUpgradeProperty) && !StringUtil.isEmpty(OtaRequest.getLocalUpgradeFile(DeviceCache.getBindDeviceType())) && localUpgradeProperty.equalsIgnoreCase("1")) {
            LogUtil.log("【注意】可以进行本地升级!", false);
            localUpgrade = true;
            upgradeItem.setItemDesc("Local upgrade");
            upgradeItem.setItemShowPoint(true);
            upgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        } else {
            // 如果本地缓存中已有更新包的版本信息，马上显示在界面上
            OTAUpdateResult upgradeInfo = ScaleCache.getUpgradeInfo();
            if (deviceCategory == null) {
                upgradeInfo = DeviceCache.getBindDeviceUpgradeInfo();
            }
            updateUpgradeItem(upgradeInfo);
            // 如果该设备还未检查过更新
            if (!(upgradeCheckedByMac.containsKey(deviceInfo.d_mac)
                    && upgradeCheckedByMac.get(deviceInfo.d_mac))) {
                LogUtil.log("需要重新去查询更新...", false);
                upgradeCheckedByMac.put(deviceInfo.d_mac, true);
                refreshUpgradeInfo(false);
            }
        }
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        // otaListener is cleared first, so any later use of the field finds null.
        otaListener = null;
        EventBus.getDefault().unregister(this);
        if (deviceCategory == null) {
            BandManager.removeConnectListener(this);
        } else {
            ScaleConnectManager.removeConnectListener(this);
        }

        // openActivities is static, so destroying any instance empties and nulls the list for
        // every instance.
        if (openActivities != null) {
            openActivities.clear();
            openActivities = null;
        }
        // 解绑EventBus
        EventBus.getDefault().unregister(this);
        hideProgress();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent refreshConfigEvent) {
        LogUtil.log("onDeviceSettingChanged", false);
        refreshSettings();
    }

    @Override
    public void onResume() {
        // Energy and settings are redrawn on each return, so values changed on a settings sub-page
        // show up here. syncConfig(Alarm) runs for bands as well as scales.
        super.onResume();
        refreshEnergy();
        refreshSettings();
        ScaleCache.syncConfig(ConfigType.Alarm);
    }

    public static void addActivity(Activity a) {
        // Creates the list lazily and skips null. The same activity can be added more than once.
        if (openActivities == null) openActivities = new ArrayList<Activity>();
        if (a != null) {
            openActivities.add(a);
        }
    }

    public final void updateUpgradeItem(OTAUpdateResult ota) {
        // Clears localUpgrade in every case, so a later server result replaces the "Local upgrade"
        // entry set in onCreate.
        localUpgrade = false;
        // A null result or a version that is not newer clears the text and the dot. A newer fwVer
        // shows its formatted version with a red dot.
        if (ota == null || isNotNewerVersion(ota)) {
            upgradeItem.setItemDesc("");
            upgradeItem.setItemShowPoint(false);
        } else {
            upgradeItem.setItemDesc(StringUtil.formatVersion(ota.fwVer));
            upgradeItem.setItemShowPoint(true);
            upgradeItem.setItemShowPointColor(R.drawable.point_red_bg);
        }
    }

    public static void removeActivity(Activity a) {
        if (a != null) {
            // Does nothing for null, or when the list is null or empty.
            if (openActivities != null && openActivities.size() != 0) {
                openActivities.remove(a);
            }
        }
    }

    public final void openUpgradePage(OTAUpdateResult ree) {
        // The same band battery rule as devicesUpgrade, checked again here because local upgrades
        // reach this method directly.
        if (deviceCategory == null && deviceInfo.energe < 50) {
            CommonDialog.createSimple(this, getString(R.string.low_energe_msg), getString(R.string.get_it), null).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(DeviceInfoActivity.this, DeviceUpgradeActivity.class);
        //是否为本地升级
        intent.putExtra("key_local_upgrade", localUpgrade);
        // 将设备的信息传递给升级页面

        HbBleDevice mDevice = null;
        if (deviceCategory == null) {
            mDevice = DeviceCache.getBindDevice();
        } else {
            mDevice = ScaleCache.getBindDevice();
        }
        mDevice.version = deviceInfo.firmwareVersion;
        intent.putExtra("key_device", mDevice);
        // A null result, which happens for local upgrades, sends only the device and the local
        // flag. Otherwise the URL, the formatted size, the MD5, the flag and the parsed OTA
        // version are added.
        if (ree != null) {
            intent.putExtra("key_url", ree.fileUrl);
            intent.putExtra("key_file_size", StringUtil.toFileSize(ree.fileSize));
            intent.putExtra("key_file_md5", ree.md5);
            intent.putExtra("key_force_update", ree.flag);
            intent.putExtra("key_ota_version", StringUtil.parseOtaVersion(ree.fwVer));
        }
        startActivity(intent);
    }

    /**
     * 显示升级对话框，将版本日志弹到对话框中，内容垂直居中
     */
    public static void showUpgradeDialog(final DeviceInfoActivity activity, OTAUpdateResult ota) {
        // A null result shows the "no upgrade info" toast, which is also what a version that is
        // not newer gets further down.
        if (ota == null) {
            ToastUtil.show(activity, activity.getString(R.string.no_upgrade_version_info));
            return;
        }

        // Shown when local upgrade is on or the server version is newer; otherwise the method
        // falls through to the toast.
        if (activity.localUpgrade || !activity.isNotNewerVersion(ota)) {
            StringBuilder updateVersionMsg = new StringBuilder();
            updateVersionMsg.append(activity.getString(R.string.version) + ":");
            updateVersionMsg.append("  ");
            updateVersionMsg.append(StringUtil.formatVersion(ota.fwVer));
            updateVersionMsg.append("\n");
            updateVersionMsg.append(activity.getString(R.string.content));
            updateVersionMsg.append("\n");
            // Html.fromHtml turns the description markup into styled text, and append keeps only
            // its characters in the plain message.
            updateVersionMsg.append(Html.fromHtml(ota.getDesByLan()));

            // Flag "1" builds a single-button dialog handled by ForceUpgradeListener with no
            // cancel button. Any other flag gets confirm and cancel buttons.
            if (ota.flag.equalsIgnoreCase("1")) {
                //强制升级
                CommonDialog dialog = new CommonDialog(activity, false, false);
                dialog.setTitleText(activity.getString(R.string.devices_info_item_upgrade), false);
                dialog.setMessage(updateVersionMsg.toString());
                dialog.setButtons(activity.getString(R.string.get_it)
                        , new ForceUpgradeListener(activity, ota)
                        , null, null);
                dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                activity.upgradeDialog = dialog;
            } else {
                //非强制升级
                CommonDialog dialog = new CommonDialog(activity, false, false);
                dialog.setTitleText(activity.getString(R.string.devices_info_item_upgrade), false);
                dialog.setMessage(updateVersionMsg.toString());
                dialog.setButtons(activity.getString(R.string.submit)
                        , new UpgradeConfirmListener(activity, ota)
                        , activity.getString(R.string.cancel)
                        , new UpgradeCancelListener(activity));
                dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                activity.upgradeDialog = dialog;
            }
            // 内容垂直居中显示
            CommonDialog upgradeDialog = activity.upgradeDialog;
            upgradeDialog.messageGravity = Gravity.CENTER_VERTICAL;
            TextView messageView = upgradeDialog.messageView;
            if (messageView != null) {
                messageView.setGravity(Gravity.CENTER_VERTICAL);
            }
            activity.upgradeDialog.setMessageGravity(Gravity.CENTER_VERTICAL);
            activity.upgradeDialog.show();
            return;
        }
        ToastUtil.show(activity, activity.getString(R.string.no_upgrade_version_info));
    }

    public final boolean isNotNewerVersion(OTAUpdateResult ree) {
        // Compares the parsed OTA version with the parsed current firmware, and an equal version
        // counts as not newer. For example, if the OTA version parses to 12 and the firmware to
        // 11, the method returns false, so the entry shows a red dot and the dialog can open.
        return ree == null || StringUtil.parseOtaVersion(ree.fwVer) <= StringUtil.parseFirmwareVersion(deviceInfo.firmwareVersion);
    }
}

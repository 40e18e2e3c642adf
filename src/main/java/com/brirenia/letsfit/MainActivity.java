/*
 * Hosts the home screen's three tabs and receives app-wide events about devices, permissions,
 * firmware updates, jump-rope sessions, weight readings, medals and policy changes. onCreate
 * builds the tabs through MainTabManager, sets up the blur view, and registers with EventBus, the
 * BLE connection helper and the weather facade; onDestroy undoes each of those registrations. Most
 * event handlers answer by showing a bottom popup or a CommonDialog, and the activity keeps the
 * ones currently on screen in fields (permissionDialog, callBtPopup, otaUpdatePopup, alertDialog)
 * so a later event can dismiss or replace them. Permission flows travel through request codes: 1
 * for the Bluetooth enable screen, 2 for location, and 3 or 4 for Bluetooth permission results.
 */
package com.brirenia.letsfit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.jump.JumpStartBean;
import com.hb.devices.bo.jump.JumpTargetBean;
import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.MedalRecordEvent;
import com.hb.devices.event.RequestBindCallBTEvent;
import com.hb.devices.event.RequestPermissionEvent;
import com.hb.devices.event.VersionEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.jump.JumpShowGuidViewEvent;
import com.hb.devices.machine.jump.JumpStartEvent;
import com.hb.devices.machine.jump.ReStartJumpEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.activitydata.activity.WeightMeasuringActivity;
import com.brirenia.letsfit.medal.utils.MedalPopupView;
import com.brirenia.letsfit.rentafen.activity.DeviceOperatingIntroActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.brirenia.letsfit.ui.tab.TabItemView;
import com.tencent.mmkv.MMKV;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.activitydata.fragment.WeightFragment;
import app.bootstrap.ActionDismissClickListener;
import app.bootstrap.BindResultCallback;
import app.bootstrap.BluetoothCallPopup;
import app.bootstrap.DismissClickListener;
import app.bootstrap.FirmwareUpdatePopup;
import app.bootstrap.HealthCirclePopup;
import app.bootstrap.PendingActionClickListener;
import app.bootstrap.PermissionRequestClickListener;
import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import ui.dialog.CommonDialog;
import app.device.bind.model.BooleanHolder;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.JumpDeviceHelper;
import app.device6.BluetoothGpsHelper;
import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.devices.main.DeviceTabFragment;
import app.feedback.model.ActivityDataRefreshEvent;
import app.feedback.model.AppForegroundSwitchEvent;
import app.feedback.model.DeviceUpgradeCheckEvent;
import app.feedback.model.DialUpdateEvent;
import app.feedback.model.EnabledFlag;
import app.feedback.model.PagingState;
import app.feedback.model.RetryState;
import app.healthcard.HealthCardFragment;
import app.healthcard.flag.Placeholder;
import app.jumpstart.ui.CountDownDialog;
import app.jumpstart.ui.JumpStartDialog;
import app.location.Locator;
import app.log.AppLogger;
import app.login.auth.SettingsFragment;
import app.main.MainTabManager;
import app.main.TabPageChangeListener;
import app.main.TabSelectRunnable;
import app.medal.ui.MedalSharePopup;
import app.permission.PermissionHelper;
import app.scale.model.WeightRecordWrapper;
import app.tabs.TabPagerAdapter;
import app.tabs.TabType;
import app.trend.model.TrendRefreshEvent;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import app.weather.WeatherFacade;
import app.weather.WeatherListener;
import app.livechat.ZohoBadgeChangeEvent;
import app.sport.SportTypeUtils;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import scale.cache.ScaleCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity implements WeatherListener, StatusCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set from the "isDevice" intent extra in onCreate; when true and no device is bound, the tab
     * at index 1 (the device tab) is selected at startup.
     */
    public boolean isFromDevice = false;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Disposable subscription;
    public CommonDialog alertDialog;
    /**
     * Screen width and height in pixels, refreshed from CommonUtil.getScreenSize whenever a popup
     * is built; they stay 0 if that call returns null, and the policy dialog then falls back to a
     * 200dp text height.
     */
    public int popupWidth, popupHeight;
    public BlurView blurView;
    public ViewGroup blurTargetView;
    /**
     * The single permission, GPS or Bluetooth dialog the activity is tracking; most handlers
     * dismiss and null it before assigning a new one, so a new request replaces the old dialog
     * instead of stacking on it.
     */
    public BluetoothGpsHelper.DialogHolder permissionDialog;
    /**
     * Keys are call-Bluetooth MAC addresses whose binding popup has already been shown by this
     * activity instance; the map is in memory only, so a recreated activity starts empty and may
     * show the popup again.
     */
    public Map<String, Boolean> callBtShownMap = new HashMap<>();
    public BottomPopupView callBtPopup;
    public CountDownDialog jumpDialog;
    public BottomPopupView otaUpdatePopup;
    /**
     * The update result behind otaUpdatePopup; onResume re-checks it with isUpdateNeeded to close
     * a popup that no longer applies, and onStatus clears it with the popup.
     */
    public OTAUpdateResult pendingOtaResult;
    /**
     * Owns the tab state (view pager, tab layout, adapter, createTime and its handler); it is
     * created first in onCreate, and the event handlers and lifecycle methods that dereference it
     * rely on that.
     */
    public MainTabManager mainPresenter;

    /**
     * Bound to the main looper; handleMessage only defers to Handler's default, and onDestroy
     * removes all its pending callbacks and messages.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCityChanged(String city) {
        AppUtils.setFlagConcat("WeatherManager onCityChange city=", city, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pushes a weather update to the watch only while the weather feature is enabled in
     * WeatherFacade; the integer result from the device is only logged.
     */
    @Override // WeatherListener
    public void onWeatherUpdated(DeviceWeatherBean weatherBean) {
        if (WeatherFacade.getInstance().isWeatherEnabled()) {
            AppLogger.logInfo("WeatherManager onWeatherChange 设置天气", false);
            DeviceFacade.setWeather(weatherBean, new NamedIntCallback() {
                @Override
                public void onNamedValue(int value, String name) {
                    AppUtils.setFlagWithInt("onWeatherChange onResult", value, false);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Request code 1 returns from the Bluetooth enable screen started in
     * onRequestPermissionsResult; code 2 returns from the location settings screen opened by the
     * location dialog in onLocationPermission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The tracked dialog is closed whatever the user chose, and the presenter resumes only
            // when Bluetooth is now actually on; if the user declined, nothing further happens
            // until the next resume.
            if (this.permissionDialog != null) {
                this.permissionDialog.dismiss();
                this.permissionDialog = null;
            }
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                this.mainPresenter.resume();
            }

        } else if (requestCode == 2) {
            String[] permissions = PermissionHelper.locationPermissions;

            // Location is re-checked on return from settings; nothing is done when the permissions
            // are already granted.
            if (PermissionHelper.needsPermissionRequest(this, permissions, false)) {
                int state = PermissionHelper.getPermissionRequestState(this, permissions);
                // A request state of 2 from PermissionHelper shows the GPS settings dialog instead
                // of asking the system again; any other state re-asks with request code 2, whose
                // result reaches onRequestPermissionsResult, which only handles codes 3 and 4.
                if (state == 2) {
                    BluetoothGpsHelper.showGpsSettingsDialog(this, getString(R.string.common_game_gps_permission), null);
                } else {

                    ActivityCompat.requestPermissions(this, permissions, 2);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a traffic snapshot, then finishes the activity outright rather than taking the
        // default back behaviour, and releases the presenter.
        AppLogger.logTagInfo("HbTraffic", "流量--------hbTraffic：" + CommonUtil.getTrafficSnapshot(), false);

        finish();
        mainPresenter.release();
    }

    /**
     * 监听app是否在后台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForeBackgroudSwitchEvent(AppForegroundSwitchEvent event) {
        // Auto-refresh after a foreground or background switch: the overview data reloads only
        // when createTime is set (not -1), more than 300000 ms have passed since it, MainActivity
        // is on top, and tab 0 or 1 is selected. Example: createTime at 10:00:00 and an event at
        // 10:06:00 gives interval 360000, above 300000, so data refreshes and createTime resets;
        // an event at 10:04:00 gives 240000 and only logs. Math.abs keeps the interval positive if
        // the clock moved backwards.
        MainTabManager manager = mainPresenter;
        if (manager != null) {
            long interval = Math.abs(System.currentTimeMillis() - manager.createTime);
            int selectedTabPosition = manager.tabLayout.getSelectedTabPosition();
            if (manager.createTime != -1L && interval > 300000L
                    && CommonUtil.isActivityTop(manager.activity, MainActivity.class)
                    && (selectedTabPosition == 0 || selectedTabPosition == 1)) {
                AppLogger.logInfo("【自动同步】符合要求，去自动刷新数据，tabIndex---> " + selectedTabPosition
                        + ",间隔秒---> " + interval / 1000L, false);
                // The overview fragment is refreshed even when tab 1 is the selected one; a
                // fragment that is not a BaseFragment is skipped silently.
                Fragment fragment = manager.pageAdapter.createFragment(TabType.OVERVIEW);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).refreshData();
                }
                // Resetting createTime means the next automatic refresh needs another full 300000
                // ms.
                manager.createTime = System.currentTimeMillis();
            } else {
                AppLogger.logInfo("【自动同步】不符合要求，不刷新，tabIndex---> " + selectedTabPosition
                        + ", 间隔秒---> " + interval / 1000L, false);
            }
        }
    }

    /**
     * Shows the call-Bluetooth binding popup at most once per MAC per activity instance, unless
     * the event sets forceShow, and only while DeviceCache allows the prompt. Any popup already
     * showing is dismissed first, even when no new one follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestCallBt(RequestBindCallBTEvent event) {
        if (callBtPopup != null) callBtPopup.dismiss();
        if (shouldNotifyCallBt() && (event.forceShow || (!callBtShownMap.containsKey(event.callBtMac)))) {
            // The MAC is recorded before the popup is shown, so further events for the same MAC
            // are ignored unless forced; HashMap also accepts a null MAC as a key.
            callBtShownMap.put(event.callBtMac, Boolean.TRUE);
            int[] screenSize = CommonUtil.getScreenSize(this);
            if (screenSize != null) {
                popupWidth = screenSize[0];
                popupHeight = screenSize[1];
            }
            // The anonymous subclass only supplies the layout; the BluetoothCallPopup callback
            // fills it and reacts to it.
            callBtPopup = new BottomPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout.map_location_popup_layout;
                }
            };
            PopupConfig config = new PopupConfig();
            // Taps outside do not close the popup, so it closes only through the callback or an
            // explicit dismiss.
            config.dismissOnTouchOutside = false;
            BasePopupCallback callback = new BluetoothCallPopup(this, event);
            config.callback = callback;
            callBtPopup.popupConfig = config;
            if (!callBtPopup.isShow()) {
                callBtPopup.show();
            }

        }
    }

    /**
     * Inverts the cache flag: the call-Bluetooth popup may be shown only while
     * DeviceCache.isNotifyCallBtDialog() is false.
     */
    public final boolean shouldNotifyCallBt() {
        return !DeviceCache.isNotifyCallBtDialog();
    }

    /**
     * Returns true only when the device kind behind the result is bound and either no bound device
     * with a non-empty id is found for that type, or the found device has the same type and an
     * older version. Example: fwVer parsing to 105 against a device version parsing to 104 gives
     * true; equal values give false. A null result, the "GBF-2008-BF" type and unbound devices all
     * give false.
     */
    public final boolean isUpdateNeeded(OTAUpdateResult result) {
        if (result != null) {
            String deviceType = result.deviceType;
            boolean isBinded;

            // This exact device type is treated as unbound, so isUpdateNeeded is always false for
            // it.
            if ("GBF-2008-BF".equals(deviceType)) {
                isBinded = false;
            } else if (SelroVikType.isWoLaiJump(deviceType)) {
                isBinded = MachineCache.getIsJumpBind();
            } else {
                isBinded = ConnectCache.isBinded();
            }

            if (isBinded) {
                HbBleDevice deviceByType = BleConnectHelper.getDeviceByType(result.deviceType);
                AppLogger.logInfo("MainActivity current bind device:" + deviceByType + ",updateResult:" + result, false);
                // A bound device of the same type must match exactly, since equals is
                // case-sensitive, and its version must parse lower than the offered fwVer.
                if (deviceByType != null && !TextUtils.isEmpty(deviceByType.deviceId)) {
                    if (deviceByType.deviceType.equals(result.deviceType)) {
                        if (StringUtils.parseVersionCode(result.fwVer) > StringUtils.parseVersionCode(deviceByType.version)) {
                            return true;
                        }
                    }
                } else {
                    // Being bound but finding no device, or one with an empty id, for the type
                    // still counts as needing the update.
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Reacts to a firmware version change. For jump devices the OTA lookup runs only while the
     * jump is both bound and connected, and its result can open the update popup; for other
     * devices the lookup runs with a null callback, so no popup comes from this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionEvent(VersionEvent event) {
        if (event != null && event.device != null) {
            AppLogger.logJson("收到版本变化通知---去查询设备版本更新信息--->", event, false);
            if (SelroVikType.isWoLaiJump(event.device.deviceType)) {
                if (!MachineCache.getIsJumpBind() || !JumpDeviceHelper.isJumpConnected()) {
                    return;
                }
                ScaleCache.fetchOtaUpdate(MachineCache.getBindJumpDevice().deviceAddress, new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        OTAUpdateResult result = (OTAUpdateResult) o;
                        if (result != null) {
                            // The bound jump device is read again inside the callback, so the MAC
                            // used is the one bound when the result arrives.
                            showUpdateDialogIfNeeded(MainActivity.this, MachineCache.getBindJumpDevice().deviceAddress, result);
                        }
                    }
                });
                return;
            }

            if (ConnectCache.isBinded() && ConnectCache.isConnected()) {
                ScaleCache.fetchOtaUpdate(DeviceCache.getBindMac(), null);
            }
        }
    }


    /**
     * Static so callbacks can pass in the activity. Checks run in order: already up to date
     * (offered fwVer via parseFirmwareVersion not above installed firmwareVersion via
     * parseVersionCode), then a stored "don't remind" flag, then a result flag of "1"; any of
     * these ends without a popup. Otherwise the old popup is dismissed and a new one shown if
     * isUpdateNeeded agrees. A null deviceInfo skips the first check; result must be non-null.
     */
    public static void showUpdateDialogIfNeeded(MainActivity activity, String macAddress, final OTAUpdateResult result) {
        DeviceBaseInfo deviceInfo = DeviceFacade.getDeviceInfo(result.deviceType);
        if ((deviceInfo != null && StringUtils.parseFirmwareVersion(result.fwVer) <= StringUtils.parseVersionCode(deviceInfo.firmwareVersion))) {
            AppLogger.logInfo("当前已经是最新版本", false);
        } else if (MMKV.defaultMMKV().getBoolean(DeviceCache.getCommStrByDevice(macAddress) + result.fwVer, false)) {
            AppLogger.logInfo("已经提示过并且点击不再提醒了", false);
        } else if ("1".equals(result.flag)) {
        } else {
            // The previous popup is dismissed before isUpdateNeeded is checked, so it also closes
            // when the new result needs no update.
            if (activity.otaUpdatePopup != null) {
                activity.otaUpdatePopup.dismiss();
            }
            if (activity.isUpdateNeeded(result)) {
                // Kept so onResume can re-evaluate the same result and close the popup once the
                // device catches up.
                activity.pendingOtaResult = result;
                int[] screenSize = CommonUtil.getScreenSize(activity);
                if (screenSize != null) {
                    activity.popupWidth = screenSize[0];
                    activity.popupHeight = screenSize[1];
                }
                BottomPopupView popupView = new BottomPopupView(activity) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.map_location_popup_layout;
                    }
                };
                activity.otaUpdatePopup = popupView;
                PopupConfig config = new PopupConfig();
                config.dismissOnTouchOutside = false;
                // FirmwareUpdatePopup receives the result and MAC, so what happens next (updating
                // or opting out) is handled by that callback.
                BasePopupCallback callback = new FirmwareUpdatePopup(activity, result, macAddress);
                config.callback = callback;
                popupView.popupConfig = config;
                if (!popupView.isShow()) {
                    activity.otaUpdatePopup.show();
                }

            }
        }
    }

    /**
     * Setup order matters: the presenter exists before EventBus registration because the handlers
     * dereference it, and the view pager and tab layout are looked up before being handed to the
     * presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase Analytics is created once per process through the static field, and the MMKV
        // flag records that this happened before login.
        if (AppUtils.analytics == null) {
            AppUtils.analytics = FirebaseAnalytics.getInstance(CommonUtil.application);
            MMKV.defaultMMKV().putBoolean("init_firebase_before_login", true);
            AppLogger.logInfo("初始化Firebase", false);
        }
        mainPresenter = new MainTabManager(this);
        AppLogger.logInfo("=====================LetsfitInfo.isConnected==============2222222222222", false);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);

        getTitleLayout().setVisibility(View.GONE);


        // Registers this activity as a StatusCallback so connection status changes reach onStatus;
        // it is removed again in onDestroy.
        BleConnectHelper.addConnectListener(this);

        tabLayout = findViewById(R.id.main_tab_layout);
        viewPager = findViewById(R.id.main_viewpager);

        blurView = findViewById(R.id.main_homepage_blur_view);
        blurTargetView = findViewById(R.id.main_homepage_root_layout);
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // The blur view blurs the root layout behind it, clears each frame with the window
        // background, and uses a radius of 20.
        blurView.setupWith(blurTargetView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(20f)
                .setHasFixedTransformationMatrix(true);
        // The "refresh" extra defaults to false and is handed to the pager adapter through
        // needRefresh.
        boolean refresh = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("refresh")) {
                refresh = getIntent().getExtras().getBoolean("refresh");
            }

        }
        // Tab views and page types are both cleared and rebuilt in the same order (overview,
        // device, setup), so tab index i always matches page i; index 1 is therefore the device
        // tab used elsewhere.
        MainTabManager manager = mainPresenter;
        manager.viewPager = viewPager;
        manager.tabLayout = tabLayout;
        manager.needRefresh = refresh;
        manager.tabItems.clear();
        manager.tabItems.add(new TabItemView(manager.activity, R.string.tab_overview, R.drawable.tab_overview_selector));
        manager.tabItems.add(new TabItemView(manager.activity, R.string.tab_device, R.drawable.tab_device_selector));
        manager.tabItems.add(new TabItemView(manager.activity, R.string.tab_setup, R.drawable.tab_setup_selector));
        manager.pages.clear();
        manager.pages.add(TabType.OVERVIEW);
        manager.pages.add(TabType.DEVICE);
        manager.pages.add(TabType.SETUP);
        AppLogger.logInfo("主页tab适配---> " + manager.pages.size() + " --- " + manager.tabItems.size(), false);
        // Without an adapter, one is created, attached and the tabs set up; with an existing
        // adapter its cached fragments are detached first so notifyDataSetChanged rebuilds them,
        // and the tab selection is re-applied later.
        if (manager.pageAdapter == null) {
            TabPagerAdapter adapter = manager.pageAdapter = new TabPagerAdapter(
                    manager.activity.getSupportFragmentManager(), manager.pages, manager.needRefresh);
            manager.viewPager.setAdapter(adapter);
            if (!MMKV.defaultMMKV().getBoolean("has_pass_welcom", false)) {
                manager.viewPager.setOffscreenPageLimit(manager.pages.size());
            }
            manager.viewPager.addOnPageChangeListener(new TabPageChangeListener(manager));
            manager.setupTabs();
            // The offscreen limit equals the page count, so all three pages are kept alive while
            // swiping between tabs.
            manager.viewPager.setOffscreenPageLimit(manager.pages.size());
        } else {
            manager.setupTabs();
            TabPagerAdapter adapter = manager.pageAdapter;
            FragmentManager fragmentManager = adapter.fragmentManager;
            // The four cached fragments are detached in one transaction; the finally block commits
            // even if a detach throws, and executePendingTransactions applies it immediately so
            // notifyDataSetChanged sees the detached state.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            try {
                DeviceTabFragment deviceHomeFragment = adapter.deviceFragment;
                if (deviceHomeFragment != null) {
                    transaction.detach(deviceHomeFragment);
                }
                HealthCardFragment healthCardFragment = adapter.overviewFragment;
                if (healthCardFragment != null) {
                    transaction.detach(healthCardFragment);
                }
                SettingsFragment settingsFragment = adapter.setupFragment;
                if (settingsFragment != null) {
                    transaction.detach(settingsFragment);
                }
                WeightFragment weightFragment = adapter.weightFragment;
                if (weightFragment != null) {
                    transaction.detach(weightFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                transaction.commit();
                adapter.fragmentManager.executePendingTransactions();
            }
            manager.pageAdapter.notifyDataSetChanged();
            // TabSelectRunnable runs on the manager's handler 1000 ms later, after the pager has
            // rebuilt its pages.
            manager.mainHandler.postDelayed(new TabSelectRunnable(manager), 1000L);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("isDevice")) {
            isFromDevice = extras.getBoolean("isDevice");

        }
        AppLogger.logInfo("重启APP 清空数据", false);
        // Each creation resets the email tips flag and clears the cloud dial cache.
        MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", false);
        CloudDialCache.clearAllData();
        // Opening from a device flow with nothing bound lands directly on the device tab.
        if (isFromDevice && !DeviceCache.hasBinded()) {
            tabLayout.selectTab(tabLayout.getTabAt(1));
        }
        // The storage prompt is considered only when "fist_install_reminder_sycn" is true and
        // either no device is bound or DeviceCache reports a successful sync within 5 days; it
        // then waits 3 seconds before checking permission.
        boolean isFirst = MMKV.defaultMMKV().getBoolean("fist_install_reminder_sycn", false);
        boolean isSycnSuc = DeviceCache.isSyncSucWithDays(5);
        if (isFirst && (!ConnectCache.isBinded() || isSycnSuc)) {

            Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is stored so onDestroy can cancel a pending timer;
                            // the location timer in onLocationPermission writes the same field.
                            subscription = d;
                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The dialog appears only while storage permission is denied and
                            // "first_open_app" is still true, which is its default when unset.
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.shouldShowRequestPermissionRationale
                                        (MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                boolean isFirst = MMKV.defaultMMKV().getBoolean("first_open_app", true);
                                if (isFirst) {
                                    // The flag is cleared before the dialog shows, so this prompt
                                    // appears at most once for as long as the MMKV data survives.
                                    MMKV.defaultMMKV().putBoolean("first_open_app", false);
                                    CommonDialog.createSimple(MainActivity.this, getString(R.string.common_open_storagepermission),
                                            AppActivityTracker.getInstance().getAppContext().getString(R.string.str_open_now), view -> {
                                                PermissionHelper.PermissionBoolCallback isAllGranted = new PermissionHelper.PermissionBoolCallback() {
                                                    @Override
                                                    public void onResult(boolean isAllGranted) {
                                                        AppUtils.setFlagWithBool("requestPermissions isAllGranted:", isAllGranted, false);
                                                    }
                                                };
                                                // requestPermissionsOnce asks for the storage
                                                // permissions; its callback only logs whether all
                                                // were granted.
                                                PermissionHelper.requestPermissionsOnce(MainActivity.this, PermissionHelper.storagePermissions, isAllGranted);
                                            }).show();
                                }
                            }
                        }
                    });
        }
        // A non-empty pendingPassword on AccountManager triggers the policy dialog, and
        // showPolicyUpdateDialog clears it, so it shows once.
        AccountManager accountManager = AccountManager.getInstance();
        if (!TextUtils.isEmpty(accountManager.pendingPassword)) {
            showPolicyUpdateDialog(this, accountManager.pendingPassword);
        }
        // Registered last and removed in onDestroy, so weather callbacks arrive only while the
        // activity is alive.
        WeatherFacade.getInstance().addListener(this);

    }

    /**
     * Undoes what onCreate registered (BLE listener, EventBus, weather listener), releases the
     * presenter and cancels the stored timer before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        BleConnectHelper.removeConnectListener(this);
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        WeatherFacade.getInstance().removeListener(this);
        mainPresenter.release();
        if (subscription != null) {
            subscription.dispose();
        }
        AppLogger.logTagInfo("MainActivity", "onDestroy", false);
        super.onDestroy();
    }


    /**
     * Has no thread mode, so EventBus runs it on the posting thread. When nothing is bound, no
     * device is selected, its MAC is invalid, it is a jump device of a supported sport type, or
     * the first-bind flag is unset, the OTA check runs; otherwise the one-time notification prompt
     * path follows.
     */
    @Subscribe
    public void onCheckDeviceUpgrade(DeviceUpgradeCheckEvent event) {
        boolean isConnected = ConnectCache.isBinded() || MachineCache.getIsJumpBind();
        HbBleDevice device = AppHelper.getSelectedDevice();

        if (!isConnected || device == null || !StringUtils.isValidMac(device.deviceAddress) || (SelroVikType.isWoLaiJump(device.deviceType) && SportTypeUtils.isSupported(device.deviceType)) || !MMKV.defaultMMKV().getBoolean("first_bind_device_success", false)) {
            AppLogger.logInfo("同步成功数据，去检查下版本号", false);
            // A result saves its skin_count as the cloud dial count and posts DialUpdateEvent,
            // which refreshes the tab badge through onDialUpdateEvent, before the update popup is
            // considered.
            ScaleCache.fetchOtaUpdate(DeviceCache.getBindMac(), new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    OTAUpdateResult result = (OTAUpdateResult) o;
                    if (result != null) {
                        CloudDialCache.saveDialCount(result.skin_count);
                        EventBus.getDefault().post(new DialUpdateEvent());
                        showUpdateDialogIfNeeded(MainActivity.this, DeviceCache.getBindMac(), result);
                    }
                }
            });
            return;
        }
        AppLogger.logInfo("第一次绑定需要弹出打开通知开关提示", false);
        // The flag is cleared before the dialog is built, so the notification prompt follows only
        // the first successful bind.
        MMKV.defaultMMKV().putBoolean("first_bind_device_success", false);
        if (!DeviceCache.getNotifyStatus()) {

            // Shown only when notifications are off for the device; it is kept in alertDialog so
            // unbind and status events can close it, and "not now" has no listener.
            alertDialog = CommonDialog.createTwoButton(this, getString(R.string.common_open_notification), AppActivityTracker.getInstance().getAppContext().getString(R.string.str_goto_set), v -> {

                CommonUtil.startActivity(MainActivity.this, DeviceNotifyListActivity.class);
            }, getString(R.string.common_not_now), null);
            alertDialog.show();


        }
    }

    /**
     * Dial updates refresh the badge through updateMessageTabHot; like the next three handlers it
     * runs on the posting thread.
     */
    @Subscribe
    public void onDialUpdateEvent(DialUpdateEvent event) {
        mainPresenter.updateMessageTabHot();
    }

    /**
     * Badge change events refresh the device tab's badge.
     */
    @Subscribe
    public void onZohoBadgeChangeEvent(ZohoBadgeChangeEvent event) {
        mainPresenter.updateDeviceTabHot();
    }

    /**
     * Card edit events and trend refresh events both recompute every badge through
     * refreshHotStatus.
     */
    @Subscribe
    public void onCardEditChangeEvent(Placeholder event) {
        mainPresenter.refreshHotStatus();
    }

    @Subscribe
    public void onRefreshTrend(TrendRefreshEvent event) {
        mainPresenter.refreshHotStatus();
    }

    /**
     * Ignored when the requested permissions are already granted. Otherwise any tracked dialog is
     * replaced: request state 2 builds a dialog with DismissClickListener and
     * ActionDismissClickListener, and any other state one whose button requests the given
     * permissions through PermissionRequestClickListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermission(RequestPermissionEvent event) {
        String[] permissions = event.permissions;
        if (PermissionHelper.needsPermissionRequest(this, permissions, false)) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
            int state = PermissionHelper.getPermissionRequestState(this, permissions);
            if (state == 2) {
                permissionDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this,
                        getString(R.string.permission_dynamic_request_tips_text),
                        getString(R.string.str_goto_set),
                        new DismissClickListener(this),
                        getString(R.string.common_not_now),
                        new ActionDismissClickListener(this)));
            } else {
                permissionDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this,
                        getString(R.string.permission_dynamic_request_tips_text),
                        getString(R.string.str_goto_set),
                        new PermissionRequestClickListener(this, permissions),
                        getString(R.string.common_not_now),
                        new PendingActionClickListener(this)));
            }
            permissionDialog.show();
        }
    }

    /**
     * Two independent parts: starting the background location service, and deciding which location
     * dialog or request to show. Both read the same PagingState flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermission(PagingState event) {
        if (event != null) {
            boolean foregroundState;
            Application application = CommonUtil.application;
            // Foreground means the app's application object counts more than zero active
            // activities; the instanceof check also rejects a null application.
            if (application != null && application instanceof HbApplication) {
                foregroundState = ((HbApplication) application).activeActivityCount > 0;

                // The location service starts after 2 seconds only while the app is in the
                // background and background GPS collection is allowed.
                if (!foregroundState && CalveNexCache.isAllowBackCollectGps()) {
                    Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    subscription = d;
                                }

                                @Override
                                public void onNext(Long aLong) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    // From Android 13 the service starts only when the
                                    // notification permission state is 1; on older versions it
                                    // always starts. The tip text depends on hasMore.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        int notificationPermissionState = PermissionHelper.getPermissionRequestState(MainActivity.this, PermissionHelper.notificationPermissions);
                                        if (notificationPermissionState == 1) {
                                            String tip = event.hasMore ? getString(R.string.permission_request_app_on) : getString(R.string.common_game_gps_permission);

                                            Locator.startLocationServer(tip);

                                        }
                                    } else {
                                        String tip = event.hasMore ? getString(R.string.permission_request_app_on) : getString(R.string.common_game_gps_permission);

                                        Locator.startLocationServer(tip);
                                    }
                                }
                            });
                }
            }
            // With hasMore the dialog points to the system location settings; the other branches
            // choose by pageIndex.
            if (event.hasMore) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                permissionDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this, this.getString(R.string.permission_request_app_on),
                        this.getString(R.string.str_goto_set),
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // Opened with request code 2, so onActivityResult re-checks
                                // location permissions when the user comes back.
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                MainActivity.this.startActivityForResult(intent, 2);
                                MainActivity.this.permissionDialog.dismiss();
                                MainActivity.this.permissionDialog = null;
                            }
                        },
                        this.getString(R.string.common_not_now),
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                MainActivity.this.permissionDialog.dismiss();
                                MainActivity.this.permissionDialog = null;
                            }
                        })
                );
                permissionDialog.show();
            } else {
                int pageIndex = event.pageIndex;
                // A negative pageIndex closes both the tracked dialog and the shared
                // BluetoothGpsHelper dialog, but only while loading is set; without loading
                // nothing happens.
                if (pageIndex < 0) {
                    if (event.loading) {

                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                            permissionDialog = null;
                        }
                        if (BluetoothGpsHelper.dialog != null) {
                            BluetoothGpsHelper.dialog.dismiss();
                            BluetoothGpsHelper.dialog = null;

                        }


                    }
                } else if (pageIndex == 2) {
                    // Page index 2 shows the GPS settings dialog, with text chosen by the
                    // refreshing flag.
                    if (event.refreshing) {
                        BluetoothGpsHelper.showGpsSettingsDialog(this, getString(R.string.common_game_gps_permission), null);
                    } else {
                        BluetoothGpsHelper.showGpsSettingsDialog(this, getString(R.string.permission_gps),null);
                    }

                } else {

                    // Any other page index asks the system directly for location permissions with
                    // request code 2.
                    ActivityCompat.requestPermissions(this, PermissionHelper.locationPermissions, 2);
                }

            }
        }
    }


    /**
     * Only codes 3 and 4 are handled, both about Bluetooth. If permissions are still missing with
     * state 2, a settings dialog is shown, but only when no dialog is tracked; if they are granted
     * and Bluetooth is off, code 4 launches the enable screen directly and code 3 first shows a
     * dialog whose button launches it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 || requestCode == 4) {
            if (PermissionHelper.needsPermissionRequest(this, PermissionHelper.bluetoothPermissions, false)) {
                int state = PermissionHelper.getPermissionRequestState(this, PermissionHelper.bluetoothPermissions);
                if (state == 2) {
                    if (permissionDialog == null) {
                        CommonDialog alertDialog = CommonDialog.createTwoButton(this,
                                getString(R.string.common_bluetooth_permission), getString(R.string.str_goto_set),
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        // openAppSettings sends the user to this app's system
                                        // settings page, since permissions in state 2 are not
                                        // requested again here.
                                        PermissionHelper.openAppSettings(MainActivity.this);
                                        if (permissionDialog != null) {
                                            permissionDialog.dismiss();
                                            permissionDialog = null;
                                        }
                                    }
                                },
                                getString(R.string.common_not_now),
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        if (permissionDialog != null) {
                                            permissionDialog.dismiss();
                                            permissionDialog = null;
                                        }
                                    }
                                });
                        permissionDialog = new BluetoothGpsHelper.DialogHolder(alertDialog);
                        permissionDialog.show();
                    }
                }
            } else {
                boolean isEnabled = BluetoothGpsHelper.isBluetoothEnabled();
                if (!isEnabled) {
                    if (requestCode == 4) {

                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        // From Android 12 the Bluetooth enable intent requires BLUETOOTH_CONNECT,
                        // so without it the method returns without launching the screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }

                        // Request code 1 brings the result back to onActivityResult, which resumes
                        // the presenter once Bluetooth is on.
                        startActivityForResult(intent, 1);
                        permissionDialog = null;
                    } else {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // For code 3 the user confirms first; the button repeats the same Android
                        // 12 permission check before launching the enable screen.
                        CommonDialog alertDialog = CommonDialog.createSimple(this,
                                getString(R.string.permission_bluetooth_turn_on_bluetooth_dec),
                                getString(R.string.str_open_now),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_CONNECT) !=
                                                    PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                        }
                                        startActivityForResult(intent, 1);
                                        permissionDialog = null;
                                    }
                                });
                        permissionDialog = new BluetoothGpsHelper.DialogHolder(alertDialog);
                        permissionDialog.show();

                    }
                }
            }
        }

    }

    /**
     * 重新发起一次跳绳请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReStartJumpEvent(ReStartJumpEvent event) {
        // Restarts a jump session using the last saved target: sportType 3001 takes targetCount,
        // 3002 takes targetTimeSecond, and any other type gets 0. Example: sportType 3002 with a
        // saved targetTimeSecond of 120 starts with target 120.
        AppLogger.logJson("重新发起一次跳绳----> ", event, false);
        if (event != null) {
            JumpStartBean startBean = new JumpStartBean();
            int sportModel = event.sportType;
            //上次的目标参数
            JumpTargetBean jumpTarget = MachineCache.getJumpTargetParam();
            startBean.sportType = sportModel;
            if (sportModel == 3001) {
                startBean.target = jumpTarget.targetCount;
            } else if (sportModel == 3002) {
                startBean.target = jumpTarget.targetTimeSecond;
            } else {
                startBean.target = 0;
            }
            startBean.isStart = true;
            // The MAC is stored on the bean for BindResultCallback; startJumpSkip itself receives
            // only the sport type and target.
            startBean.mac = MachineCache.getBindJumpDevice().deviceAddress;
            JumpDeviceHelper.startJumpSkip(startBean.sportType, startBean.target, new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    // Only a result equal to Boolean.TRUE shows the countdown; false, null or a
                    // non-Boolean result stops here.
                    if (!Boolean.TRUE.equals(o)) {
                        return;
                    }
                    jumpDialog = CountDownDialog.getInstance(MainActivity.this, new BindResultCallback(MainActivity.this, startBean));
                    jumpDialog.show();
                }
            });


        }
    }

    /**
     * The jump usage guide opens only while the activity is not finishing and the user is logged
     * in; the "intent_extra" flag is passed as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpShowGuidViewEvent(JumpShowGuidViewEvent event) {
        if (!isFinishing()) {
            boolean isLogin =DeviceCache.isLogin();
            if (isLogin) {
                //跳转跳绳使用说明页面
                Intent intent = new Intent(this, DeviceOperatingIntroActivity.class);
                intent.putExtra("intent_extra", true);
                startActivity(intent);
            }
        }
    }

    /**
     * 设备发来接开始
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpStartEvent(JumpStartEvent event) {
        // When the device starts a session, the start dialog opens unless one is already showing;
        // whether or not it opens, the start bean is posted again on EventBus one second later for
        // other subscribers.
        if (event != null && event.startBean != null) {
            if (event.startBean.isStart) {
                if (JumpStartDialog.instance == null || !JumpStartDialog.instance.isShowing()) {
                    AppLogger.logInfo("跳绳---收到设备发起运动的通知---弹出开始跳绳界面--->", false);
                    JumpStartDialog.getInstance(this, event.startBean).show();
                }
            }
            CommonUtil.runDelayedSeconds(1, new ActionTask() {
                @Override
                public void doAction(ActionSource source) {
                    EventBus.getDefault().post(event.startBean);
                }
            });

        }
    }

    /**
     * The MMKV flag "weight_measure_page" stops a second measuring page from opening: it is set
     * before the page starts, and until something resets it, later readings are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper event) {
        if (event != null) {
            boolean isMeasuring = MMKV.defaultMMKV().getBoolean("weight_measure_page", false);
            AppUtils.setFlagWithBool("【提示】体脂秤 收到体重数据通知---MainActivity--aBoolean--", isMeasuring, false);
            if (!isMeasuring) {
                MMKV.defaultMMKV().putBoolean("weight_measure_page", true);
                Intent intent = new Intent(this, WeightMeasuringActivity.class);
                intent.putExtra("entity", event.weightingItem);
                startActivity(intent);
                overridePendingTransition(R.anim.weight_measure_enter, R.anim.weight_measure_exit);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logTagInfo("MainActivity", "onResume", false);
        // A pending result that no longer needs an update (including a null one) closes the OTA
        // popup on return to the screen.
        if (otaUpdatePopup != null && !isUpdateNeeded(pendingOtaResult)) {
            otaUpdatePopup.dismiss();
        }
        // From Android 12, while Bluetooth permissions are still missing for the current activity,
        // resume returns early and the presenter is not resumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getCurrentActivity(), PermissionHelper.bluetoothPermissions, false)) {
            return;
        }
        mainPresenter.resume();
    }

    /**
     * After an unbind, the tab badge is refreshed and any notification prompt or OTA popup
     * belonging to the old device is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindDevicesEvent(BooleanHolder event) {
        AppLogger.logInfo("onUnBindDevicesEvent checkDeviceHot", false);
        mainPresenter.updateMessageTabHot();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (otaUpdatePopup != null) {
            otaUpdatePopup.dismiss();
        }
    }

    @Subscribe
    public void onRefreshActivityData(ActivityDataRefreshEvent event) {
        // The weekly report check's result is cast to Boolean and reposted as EnabledFlag for
        // other subscribers.
        AppHelper.checkWeeklyReport(true, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                Boolean flag = (Boolean) o;
                EventBus.getDefault().post(new EnabledFlag(flag));
            }
        });
    }

    /**
     * 获取新勋章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewMedal(MedalRecordEvent event) {
        // A new medal popup is shown only for the default sport and a non-empty record list, and
        // only the first record is displayed. Any other case falls back to the health circle
        // check.
        if (CalendarSchemeFactory.isDefaultSport() && event != null && event.medalRecords != null && event.medalRecords.size() > 0) {
            AppLogger.logInfo("新获得勋章：" + event.medalRecords, false);
            MedalRecord model = event.medalRecords.get(0);
            // The medal popup is held in a static field on CalendarSchemeFactory, so an earlier
            // one is dismissed before the replacement is assigned.
            if (CalendarSchemeFactory.bottomPopup != null) {
                CalendarSchemeFactory.bottomPopup.dismiss();
            }
            CalendarSchemeFactory.bottomPopup = new MedalPopupView(this);
            PopupConfig config = new PopupConfig();
            MedalSharePopup callback = new MedalSharePopup(model, this);
            config.hasShadowBg = false;
            config.dismissOnTouchOutside = false;
            config.callback = callback;
            CalendarSchemeFactory.bottomPopup.popupConfig = config;
            CalendarSchemeFactory.bottomPopup.show();
        } else {
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The health circle popup is shown at most once per calendar day: the stored
                    // timestamp is compared with now, and a default of 0 never matches today.
                    if (DateUtils2.isSameDay(MMKV.defaultMMKV().getLong("notice_show_circle", 0L), System.currentTimeMillis())) {
                        AppLogger.logInfo("同一天，不用再提示", false);
                    } else {
                        AppLogger.logInfo("当前健康环的进度：" + LetsfitInfo.ringProgressPercent, false);
                        // The negated comparison shows the popup when ringProgressPercent is at
                        // least 1.0f, and the timestamp is saved before the popup is built so
                        // later events that day skip it.
                        if (!(LetsfitInfo.ringProgressPercent < 1.0f)) {

                            MMKV.defaultMMKV().putLong("notice_show_circle", System.currentTimeMillis());
                            BottomPopupView activityCircleView = new BottomPopupView(MainActivity.this) {
                                @Override
                                public int getImplLayoutId() {
                                    return R.layout.health_circle_popup;
                                }
                            };
                            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, making
                            // the popup full width and as tall as its content.
                            activityCircleView.layoutWidth = -1;
                            activityCircleView.layoutHeight = (-2);
                            activityCircleView.useCustomLayoutSize = true;
                            PopupConfig config = new PopupConfig();
                            config.dismissOnTouchOutside = true;
                            config.hasShadowBg = false;
                            config.callback = new HealthCirclePopup(MainActivity.this, activityCircleView);
                            activityCircleView.popupConfig = config;
                            activityCircleView.show();
                        }
                    }
                }
            }, 3000);
        }
    }

    /**
     * Reacts to a policy or login retry state: without a retry it starts an automatic login; after
     * a retry it logs out, and for an attempts value of exactly 1334 closes every activity except
     * MainActivity and shows the policy dialog on the top activity with the state's detail.
     */
    @Subscribe
    public void onUpdatePolicy(RetryState state) {
        if (state == null) {
            return;
        }
        if (!state.retried) {
            AppLogger.logInfo("onUpdatePolicy start autoLogin", false);
            AccountManager.getInstance().tryAutoLogin(false);
        } else {
            AppLogger.logInfo("onUpdatePolicy goto LoginActivity", false);
            AppActivityTracker tracker = AppActivityTracker.getInstance();
            tracker.getCurrentActivity();
            AccountManager.getInstance().exitLogin();
            if (state.attempts == 1334) {
                Activity topActivity = tracker.getTopActivity();
                if (topActivity != null) {
                    tracker.finishActivitiesExcept(MainActivity.class.getName());
                    showPolicyUpdateDialog(topActivity, state.detail);
                }
            }
        }
    }

    /**
     * Clears the pending password first, so onCreate cannot show the dialog twice, then builds the
     * popup on the given activity's UI thread. The popup ignores outside taps and back presses;
     * its confirm button is the only way forward.
     */
    @SuppressLint("StringFormatInvalid")
    public final void showPolicyUpdateDialog(Activity activity, String tips) {
        AppLogger.logInfo("showPolicyUpdateDialog msg=" + tips, false);
        AccountManager.getInstance().pendingPassword = "";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BottomPopupView popupView = new BottomPopupView(MainActivity.this) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_policy_update_tips;
                    }
                };
                PopupConfig config = new PopupConfig();
                config.dismissOnTouchOutside = config.dismissOnBackPressed = false;
                BasePopupCallback callback = new BasePopupCallback() {
                    @Override
                    public void onCreated() {
                        TextView tvContent = popupView.getContentView().findViewById(R.id.tv_content);
                        TextView btnTerm = popupView.getContentView().findViewById(R.id.btn_terms);
                        TextView btnPrivacy = popupView.getContentView().findViewById(R.id.btn_privacy);
                        // The terms and privacy buttons each open WebViewActivity with a URL from
                        // UrlConfig and a title string.
                        btnTerm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle args = new Bundle();
                                args.putString("url", UrlConfig.getTermsUrl());
                                args.putString("title", getString(R.string.conditions));
                                CommonUtil.startActivityWithBundle(MainActivity.this,
                                        WebViewActivity.class, false, args);
                            }
                        });
                        btnPrivacy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle args = new Bundle();
                                args.putString("url", UrlConfig.getPrivacyPolicyUrl());
                                args.putString("title", getString(R.string.follow_privacypolicy));
                                CommonUtil.startActivityWithBundle(MainActivity.this,
                                        WebViewActivity.class, false, args);
                            }
                        });
                        int[] size = CommonUtil.getScreenSize(MainActivity.this);
                        if (size != null) {
                            popupHeight = size[1];
                        }
                        // Text height is capped at 40% of the screen height, scrolling beyond
                        // that; for example a 2400 px screen caps it at 960 px. With no screen
                        // height it falls back to 200dp.
                        tvContent.setMaxHeight(popupHeight != 0 ? (int) (0.4 * popupHeight) : DensityUtils.dpToPx(200.0F));
                        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // tips is parsed as a date and reformatted with DateUtils2; the formatted
                        // date is inserted into the message and coloured white.
                        Date date = DateUtils2.parseDate(tips);
                        String dateStr = "";
                        if (date != null) {
                            dateStr = DateUtils2.formatDate(date, true);
                        }
                        String sourceStr = String.format(MainActivity.this.getString(R.string.pop_change_content), dateStr);
                        SpannableString ss = new SpannableString(sourceStr);
                        int start = sourceStr.indexOf(dateStr);
                        ss.setSpan(new ForegroundColorSpan(Color.WHITE), start, start + dateStr.length(),
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvContent.setText(ss);
                        Button btnConfirm = popupView.getContentView().findViewById(R.id.btn_confirm);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unless the given activity's simple class name is LoginActivity,
                                // ignoring case, confirming logs out, clears logs for the current
                                // uid, marks that login is required, opens LogoActivity, finishes
                                // the activity and regenerates the UUID.
                                if (!activity.getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {
                                    AccountManager.getInstance().logout();
                                    AppUtils.clearLogs(UserProfile.accountInfo.uid);
                                    HbApplication.loginRequired = true;
                                    CommonUtil.startActivityWithBundle(activity, LogoActivity.class, true, null);
                                    activity.finish();
                                    AccountManager.getInstance().regenerateUuid();
                                }
                            }
                        });
                    }

                    // Returning true consumes the back press, so the popup stays until confirm is
                    // tapped.
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                };
                config.callback = callback;
                popupView.popupConfig = config;
                if (!popupView.isShow()) {
                    popupView.show();
                }
            }
        });
    }

    /**
     * Called by the BLE connection helper; any status other than 7000 closes the OTA popup,
     * clearing it together with its pending result, and the notification prompt.
     */
    @Override
    public void onStatus(int confirmedAttempts) {
        if (confirmedAttempts != 7000) {
            if (otaUpdatePopup != null) {
                otaUpdatePopup.dismiss();
                otaUpdatePopup = null;
                pendingOtaResult = null;
            }
            if (this.alertDialog != null) {
                this.alertDialog.dismiss();
                this.alertDialog = null;
            }
            if (otaUpdatePopup != null) {
                otaUpdatePopup.dismiss();
            }
        }
    }
}

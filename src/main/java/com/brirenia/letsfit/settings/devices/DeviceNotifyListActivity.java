/*
 * Shows and edits phone notification forwarding settings: a master switch backed by DeviceCache,
 * plus a list of phone, SMS and installed launcher apps whose per-app states feed the adapter.
 * Turning the switch on asks once whether notifications may run in the background, opens the
 * system notification-listener settings when access is missing, and starts ForegroundService.
 * Turning it off stops the service unless find-phone is on. refreshNotifyUi is the central sync
 * point: it derives the switch from the cached status plus actual listener access, and it loads
 * the app list on a worker when the adapter is empty. Call permissions for the phone row go
 * through requestCallPermission, and onResume re-checks access through updatePermissionState; in
 * the cached map, key 1 holds phone and key 2 holds SMS.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import ui.dialog.CommonDialog;
import app.common.lib.event.NotifyListenerConnectedEvent;
import app.log.AppLogger;
import app.notify.AppNameComparator;
import app.notify.NotifyAppRegistry;
import app.notify.NotifySettingsStore;
import app.notify.NotifyStatusComparator;
import app.permission.PermissionHelper;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.settings.adapter.NotifyStatusAdapter;
import app.util.AppUtils;
import app.ui.binding.NotifySettingsBinding;
import app.devices.dial.listeners.DeviceNotifyListDismissListener;
import app.devices.dial.listeners.NoOpSwitchListener;
import app.devices.dial.listeners.NotifyListResultListener;
import app.devices.dial.listeners.NotifyPhoneToggleListener;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import device.callback.ResultCallback;
import app.device.control.api.DeviceApi;
import app.ble.scan.PhoneUtils;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.NotifyStatusBean;
import com.brirenia.common.bean.NotifyStatusListBean;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * State lives in the public fields below and in DeviceCache; the switch listener, the row
 * listener, the dialogs and the load callback all read and write both.
 */
public class DeviceNotifyListActivity extends BaseDeviceActivity {

    /**
     * Static, so one dialog reference spans all instances; each show path dismisses any open one
     * before building a new one, and onDestroy dismisses and clears it.
     */
    public static CommonDialog callPermissionDialog;

    /**
     * Master switch; it is disabled in onCreate and only re-enabled once the app list load
     * finishes, so it can't be toggled while the adapter is empty.
     */
    public ListItemView notifySwitch;
    /**
     * 监听通知应用列表适配器
     */
    public NotifyStatusAdapter notifyAdapter;
    /**
     * Cast from the base class's dataBinding, which exists because usesDataBinding returns true.
     */
    public NotifySettingsBinding binding;
    /**
     * Created on the first list load and reused by later loads.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Set when the user is sent toward notification-listener settings. While it is true,
     * saveNotifyState also enables SMS and updatePermissionState goes straight to the
     * call-permission request. It is cleared when the switch is turned off or after that request's
     * callback.
     */
    public boolean awaitingSettingsReturn = false;
    /**
     * Main-looper handler used to delay the permission check in onResume.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes the load path show the background-confirmation popup at most once per activity
     * instance.
     */
    public boolean dialogShown = false;
    /**
     * Time of the last call-permission result. onResume skips its re-check within one second of
     * it, so the permission dialog closing does not trigger a second check. It starts at 0, so the
     * first resume always checks.
     */
    public long lastSettingsReturnTime = 0L;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_notify_list;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppUtils; onDestroy removes it again.
        AppUtils.addActivity(this);

        setTitle(getString(R.string.devices_info_item_notity));
        notifySwitch = (ListItemView) findViewById(R.id.activity_devices_notify_btn);

        String notifyContent = getString(R.string.phone_notify_msg);
        notifyContent += "\n" + getString(R.string.find_phone_notice);
        TextView txtNotice = (TextView) findViewById(R.id.txt_notice);
        txtNotice.setText(notifyContent);
        notifySwitch.setSwitchEnable(false);
        binding = (NotifySettingsBinding) dataBinding;
        // Hidden here; refreshNotifyUi and the switch listener show them only while notifications
        // are on.
        binding.noticeSettingText.setVisibility(View.GONE);
        binding.seeSolutionText.setVisibility(View.GONE);
        // 通知开关监听
        notifySwitch.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                notifyAdapter.setInteractive(isChecked);
                if (isChecked) {
                    binding.noticeSettingText.setVisibility(View.VISIBLE);
                    binding.seeSolutionText.setVisibility(View.VISIBLE);

                    if (!ForegroundService.hasConfirmed()) {
                        DeviceDialogUtils.showConfirmPopup(DeviceNotifyListActivity.this, "", getString(R.string.notify_confirm_title), DeviceNotifyListActivity.this.getString(R.string.forbid), new CancelCallback() {
                            @Override
                            public void onCancel() {
                                ForegroundService.setNotifyRunInBackground(false);
                                openNotifySettings(DeviceNotifyListActivity.this);
                                toggleForegroundService(DeviceNotifyListActivity.this, true);
                                refreshNotifyUi();
                            }
                        }, DeviceNotifyListActivity.this.getString(R.string.allow), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                ForegroundService.setNotifyRunInBackground(true);
                                openNotifySettings(DeviceNotifyListActivity.this);
                                toggleForegroundService(DeviceNotifyListActivity.this, true);
                                refreshNotifyUi();
                                notifyAdapter.setInteractive(true);
                            }
                        }, null);

                    } else {
                        // Already confirmed, so the prompt is skipped and the settings and service
                        // steps run at once.
                        openNotifySettings(DeviceNotifyListActivity.this);
                        toggleForegroundService(DeviceNotifyListActivity.this, true);
                        refreshNotifyUi();
                        notifyAdapter.setInteractive(true);
                    }
                } else {
                    binding.noticeSettingText.setVisibility(View.GONE);
                    binding.seeSolutionText.setVisibility(View.GONE);
                    // Turning off drops any pending settings return and stores the status off, so
                    // a later resume takes the recording branch of updatePermissionState.
                    awaitingSettingsReturn = false;
                    DeviceCache.saveNotifyStatus(false);
                    // Stops the service only if find-phone is off; see toggleForegroundService.
                    toggleForegroundService(DeviceNotifyListActivity.this, false);
                    refreshNotifyUi();
                    notifyAdapter.setInteractive(false);
                }
            }
        });


        // 通知应用列表
        notifyAdapter = new NotifyStatusAdapter(this, new NotifyStatusListBean());
        binding.notifyList.setAdapter(notifyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.notifyList.setLayoutManager(layoutManager);
        // 监听通知应用的开关
        notifyAdapter.notifyListener = new NotifyStatusAdapter.NotifyListener() {
            @Override
            public void onNotifyChanged(boolean isChecked, String pkgName) {
                // The cached status map, where key 1 is phone and key 2 is SMS; edits are saved
                // back with saveNotifyListStatus.
                Map<Integer, Boolean> statusMAp = getNotifyStatusMap(DeviceNotifyListActivity.this);
                if ("phone".equals(pkgName)) {
                    // Shows phone as on before the permission flow runs; the flow's outcome may
                    // turn it back off.
                    notifyAdapter.setPackageOpen("phone", true);
                    if (isChecked) {
                        int permissionState = DeviceCache.getCallPermissionsStatus();
                        // State 2 is what updatePermissionState records for a missing permission
                        // with no rationale to show. Once a request has been made before, asking
                        // again shows this dialog with its own listeners instead of calling
                        // requestCallPermission.
                        if (permissionState == 2 &&
                                MMKV.defaultMMKV().getBoolean("call_permission_requested", false)) {

                            if (callPermissionDialog != null && callPermissionDialog.isShowing()) {
                                callPermissionDialog.dismiss();
                            }
                            String notifyMsg = null;
                            // isFBBand is true for the two device types checked and picks the SMS
                            // wording of the message.
                            boolean isFBBand = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
                            if (isFBBand) {
                                notifyMsg = getString(R.string.no_notify_permission_mesaage_sms);
                            } else {
                                notifyMsg = getString(R.string.no_notify_permission_mesaage);
                            }
                            callPermissionDialog = CommonDialog.createTwoButton(DeviceNotifyListActivity.this, notifyMsg,
                                    getString(R.string.submit),
                                    new DeviceNotifyListDismissListener(DeviceNotifyListActivity.this), getString(R.string.cancel), new NotifyPhoneToggleListener(DeviceNotifyListActivity.this)
                            );
                            callPermissionDialog.show();
                        } else {
                            if (callPermissionDialog != null && callPermissionDialog.isShowing()) {
                                callPermissionDialog.dismiss();
                            }
                            // Normal path: requestCallPermission either marks phone on directly or
                            // shows the explaining dialog.
                            requestCallPermission(new NotifyListResultListener(DeviceNotifyListActivity.this));
                        }
                    } else {
                        // Turning phone off needs no permission, so it is stored and shown at
                        // once.
                        statusMAp.put(1, Boolean.FALSE);
                        DeviceCache.saveNotifyListStatus(statusMAp);
                        notifyAdapter.setPackageOpen("phone", false);
                    }
                } else if ("sms".equals(pkgName)) {
                    // SMS has no permission step; the new state is stored and shown as is.
                    statusMAp.put(2, isChecked);
                    DeviceCache.saveNotifyListStatus(statusMAp);
                    notifyAdapter.setPackageOpen("sms", isChecked);
                }
            }
        };

        // 刷新界面状态
        refreshNotifyUi();

        // 开启事件监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.seeSolutionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link that opens this page is visible only while notifications are on.
                CommonUtil.startActivity(DeviceNotifyListActivity.this, DeviceNotifySolutionActivity.class);
            }
        });
    }

    // app判断了用户没有授权通知权限弹框后，点击了允许，打开系统设置页面
    public static void openNotifySettings(DeviceNotifyListActivity activity) {
        // Set first so that the immediate saveNotifyState and updatePermissionState calls below
        // see it: SMS is enabled too, and the call-permission request runs with goSetting true.
        activity.awaitingSettingsReturn = true;
        // With listener access already granted, the system page is skipped. Otherwise the user is
        // sent there, and the return is handled by onResume or the listener-connected event.
        if (AppHelper.checkNotificationPermission(activity)) {
            activity.saveNotifyState(true);
            activity.updatePermissionState(true);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
        // The auxiliary device switch is turned on in both cases whenever DeviceManager holds one.
        DeviceApi auxDevice = DeviceManager.auxDevice;
        if (auxDevice != null) {
            auxDevice.setSwitch(true);
        }
    }

    /**
     * Turns notifications on in the cache and enables phone (key 1), plus SMS (key 2) when a
     * settings return is pending. The map is saved once, after both edits.
     */
    public final void saveNotifyState(boolean isFlag) {
        DeviceCache.saveNotifyStatus(isFlag);
        Map<Integer, Boolean> statusMAp = DeviceCache.getNotifyListStatus();
        if (awaitingSettingsReturn) {
            statusMAp.put(2, Boolean.TRUE);
            notifyAdapter.setPackageOpen("sms", true);
        }
        statusMAp.put(1, Boolean.TRUE);
        notifyAdapter.setPackageOpen("phone", true);
        DeviceCache.saveNotifyListStatus(statusMAp);
    }

    // 根据最新的数据状态刷新UI
    public final void refreshNotifyUi() {
        // The switch is first set from the cached status alone, then corrected: it shows on only
        // when the status is on and listener access is granted. For example, status true with
        // access revoked gives off.
        notifySwitch.setSwitchStatus(DeviceCache.getNotifyStatus());
        if (DeviceCache.getNotifyStatus()) {
            if (AppHelper.checkNotificationPermission(DeviceNotifyListActivity.this)) {
                notifySwitch.setSwitchStatus(true);
                binding.noticeSettingText.setVisibility(View.VISIBLE);
                binding.seeSolutionText.setVisibility(View.VISIBLE);

            } else {
                notifySwitch.setSwitchStatus(false);
                binding.noticeSettingText.setVisibility(View.GONE);
                binding.seeSolutionText.setVisibility(View.GONE);

            }
        } else {
            notifySwitch.setSwitchStatus(false);
            binding.noticeSettingText.setVisibility(View.GONE);
            binding.seeSolutionText.setVisibility(View.GONE);

        }
        // Dims the list to 40% opacity while the switch is off.
        binding.notifyList.setAlpha(notifySwitch.isSwitchChecked() ? 1.0F : 0.4F);

        // Expects entries for keys 1 and 2, because a missing entry would fail when unboxed.
        Map<Integer, Boolean> statusMAp = DeviceCache.getNotifyListStatus();
        notifyAdapter.setPackageOpen("phone", statusMAp.get(1).booleanValue());
        notifyAdapter.setPackageOpen("sms", statusMAp.get(2).booleanValue());
        AppLogger.logInfo("通知状态变化：" + notifySwitch.isSwitchChecked(), false);
        // Rows accept taps only while the switch is on.
        notifyAdapter.setInteractive(notifySwitch.isSwitchChecked());

        // 列表中已有应用数据时不再重新加载
        boolean isInitialized = true;
        NotifyStatusAdapter adapter = notifyAdapter;
        NotifyStatusListBean currentList = adapter.statusList;
        if (currentList != null) {
            List<NotifyStatusBean> selectedPackages = currentList.selectedPackages;
            if (selectedPackages == null || selectedPackages.size() <= 0) {
                List<NotifyStatusBean> unselectedPackages = adapter.statusList.unselectedPackages;
                if (unselectedPackages == null || unselectedPackages.size() <= 0) {
                    isInitialized = false;
                }
            }
        } else {
            isInitialized = false;
        }
        if (!isInitialized) {
            // Built once and kept in the field, so later loads reuse it.
            if (loadingPopup == null) {
                LoadingPopupView popupView = new LoadingPopupView(this) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout._xpopup_impl_loading;
                    }
                };
                loadingPopup = popupView;
                popupView.title = "";
                popupView.setup();
                PopupConfig popupConfig = new PopupConfig();
                // Neither outside taps nor back dismiss it; only the load callback below closes
                // it.
                popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
                BasePopupView basePopup = loadingPopup;
                basePopup.popupConfig = popupConfig;
            }
            loadingPopup.show();

            // Builds the list inside doAction and hands the result to the callback registered with
            // holder.subscribe.
            CommonUtil.runAsync(new ActionTask() {

                @Override
                public void doAction(ActionSource holder) {
                    NotifyStatusListBean statusList;
                    Map<Integer, Boolean> statusMap = getNotifyStatusMap(DeviceNotifyListActivity.this);

                    Boolean smsStatus = statusMap.get(2);
                    Boolean phoneStatus = statusMap.get(1);
                    // The list is built only when uMobile is non-empty; with an empty value
                    // statusList stays null.
                    final String uMobile = UserProfile.accountInfo.uid;
                    boolean isPhoneOpen = phoneStatus;
                    boolean isSmsOpen = smsStatus;
                    // Sorted device package list; it supplies both the argument to getSupportApps
                    // and the entries of closeLex.
                    List<String> deviceList = DeviceFacade.getSortList();
                    boolean uInitialized = NotifySettingsStore.initialized;
                    if (!TextUtils.isEmpty(uMobile)) {
                        statusList = new NotifyStatusListBean();
                        // Packages found in openLex are shown as selected and on.
                        String openLex = NotifySettingsStore.getSupportApps(uMobile, deviceList);
                        // closeLex joins the sorted device packages, for example ["a.b","c.d"]
                        // gives "a.b;c.d;". Matching takes whole entries, so a package whose name is
                        // a substring of a listed one does not match.
                        String closeLex = "";
                        if (deviceList != null && deviceList.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (String pkgName : deviceList) {
                                builder.append(pkgName);
                                builder.append(";");
                            }
                            closeLex = builder.toString();
                        }

                        PackageManager pm = AppActivityTracker.getInstance().getContext().getPackageManager();
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        //电话应用
                        NotifyStatusBean bean = new NotifyStatusBean("phone", isPhoneOpen, NotifyAppRegistry.getAppType("phone"));
                        statusList.selectedPackages.add(bean);
                        //短信应用
                        bean = new NotifyStatusBean("sms", isSmsOpen, NotifyAppRegistry.getAppType("sms"));
                        statusList.selectedPackages.add(bean);

                        //列出所有已安装应用
                        if (NotifySettingsStore.notifyStatusList.size() == 0) {
                            for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
                                NotifyStatusBean installedBean = new NotifyStatusBean();
                                installedBean.packageName = resolveInfo.activityInfo.packageName;
                                // loadLabel reads the user-visible label from the package manager,
                                // which is kept off the main thread here.
                                installedBean.appName = resolveInfo.loadLabel(pm).toString();
                                NotifySettingsStore.notifyStatusList.add(installedBean);
                            }
                        }

                        // Own package name, so this app never lists itself.
                        String packageName = AppActivityTracker.getInstance().getContext().getPackageName();
                        for (NotifyStatusBean item : NotifySettingsStore.notifyStatusList) {
                            String pkn = item.packageName;

                            boolean isMsg = NotifyAppRegistry.isMessagingApp(pkn);
                            // Messaging apps, the three listed dialer and contacts packages, this
                            // app and the maps app are left out of the list entirely; phone and
                            // SMS are covered by the fixed rows above.
                            boolean isPhone = !TextUtils.isEmpty(pkn) && (pkn.equals("com.samsung.android.dialer") || pkn.equals("com.google.android.dialer") || pkn.equals("com.android.contacts"));

                            if (!isMsg && !isPhone && !packageName.equals(pkn)) {
                                if (!"com.google.android.apps.maps".equalsIgnoreCase(pkn)) {
                                    NotifyStatusBean statusBean;
                                    // openLex is checked first, so a package in both strings ends
                                    // up on. closeLex entries are selected but off, and every
                                    // other package goes to the unselected list as off.
                                    if (NotifySettingsStore.containsEntry(openLex, pkn)) {
                                        statusBean = new NotifyStatusBean(pkn, true, NotifyAppRegistry.getAppType(pkn));
                                        statusList.selectedPackages.add(statusBean);
                                    } else if (NotifySettingsStore.containsEntry(closeLex, pkn)) {
                                        statusBean = new NotifyStatusBean(pkn, false, NotifyAppRegistry.getAppType(pkn));
                                        statusList.selectedPackages.add(statusBean);
                                    } else {
                                        statusBean = new NotifyStatusBean(pkn, false,NotifyAppRegistry.getAppType(pkn));
                                        statusList.unselectedPackages.add(statusBean);
                                    }
                                    // Each new bean takes its label from the installed-app entry.
                                    statusBean.appName = item.appName;
                                }
                            }
                        }
                        Collections.sort(statusList.selectedPackages, new NotifyStatusComparator());
                        Collections.sort(statusList.unselectedPackages, new AppNameComparator());
                        NotifySettingsStore.initialized = true;
                    } else {
                        statusList = null;
                    }

                    // All adapter, switch and popup changes are made in this callback rather than
                    // in the worker code above.
                    holder.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (statusList != null && statusList.selectedPackages.size() == 0 && statusList.unselectedPackages.size() == 0) {
                                DeviceNotifyListActivity.this.finish();
                                return;
                            }

                            NotifyStatusAdapter adapter = notifyAdapter;
                            // A null list (empty uMobile) is still assigned, and the counts keep
                            // their old values in that case.
                            adapter.statusList = statusList;
                            if (statusList != null) {
                                adapter.selectedCount = statusList.selectedPackages.size();
                                adapter.unselectedCount = adapter.statusList.unselectedPackages.size();
                            }
                            adapter.notifyDataSetChanged();

                            notifyAdapter.setInteractive(notifySwitch.isSwitchChecked());
                            // Re-enables the switch that onCreate disabled, now that loading has
                            // ended.
                            notifySwitch.setSwitchEnable(true);

                            BasePopupView loadingPopup = DeviceNotifyListActivity.this.loadingPopup;
                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }

                            // When notifications are already on but background running was never
                            // confirmed, the same popup as in the switch listener is shown, at
                            // most once per instance through dialogShown.
                            if (notifySwitch.isSwitchChecked() && !ForegroundService.hasConfirmed()) {
                                if (!dialogShown) {
                                    dialogShown = true;
                                    DeviceDialogUtils.showConfirmPopup(DeviceNotifyListActivity.this, "", getString(R.string.notify_confirm_title), DeviceNotifyListActivity.this.getString(R.string.forbid), new CancelCallback() {
                                        @Override
                                        public void onCancel() {
                                            ForegroundService.setNotifyRunInBackground(false);
                                            openNotifySettings(DeviceNotifyListActivity.this);
                                            toggleForegroundService(DeviceNotifyListActivity.this, true);
                                            refreshNotifyUi();
                                        }
                                    }, DeviceNotifyListActivity.this.getString(R.string.allow), new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            ForegroundService.setNotifyRunInBackground(true);
                                            openNotifySettings(DeviceNotifyListActivity.this);
                                            toggleForegroundService(DeviceNotifyListActivity.this, true);
                                            refreshNotifyUi();
                                            notifyAdapter.setInteractive(true);
                                        }
                                    }, null);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    // 获取通知应用列表状态
    public static Map<Integer, Boolean> getNotifyStatusMap(DeviceNotifyListActivity activity) {
        // Returns DeviceCache's phone/SMS status map; callers edit it and save it back with
        // saveNotifyListStatus.
        Map<Integer, Boolean> statusMap;
        statusMap = DeviceCache.getNotifyListStatus();
        return statusMap;
    }

    public static void toggleForegroundService(DeviceNotifyListActivity activity, boolean isChecked) {
        // The service intent carries notify set to the switch state and shouldRunAlways set to
        // true.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(activity, ForegroundService.class);
        serviceIntent.putExtra("notify", isChecked);
        serviceIntent.putExtra("shouldRunAlways", true);
        if (isChecked) {
            // Vibrate permissions are requested through requestPermissionsOnce before the service
            // starts.
            PermissionHelper.requestPermissionsOnce(activity, PermissionHelper.vibratePermissions, new NoOpSwitchListener(activity));
            // From Android O, startForegroundService is used, which obliges the service to call
            // startForeground shortly after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }
        } else if (!DeviceSetCache.getFindPhoneStatus()) {
            activity.stopService(serviceIntent);
        }
    }


    // 请求电话权限
    public final void requestCallPermission(ResultCallback<Integer> callback) {
        // isFBBand selects both the permission set and the dialog wording.
        boolean isFBBand = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
        String[] requiredPermissions = PermissionHelper.getRequiredPermissions(isFBBand);
        boolean needShow = PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getTopActivity(), requiredPermissions, isFBBand);
        // The condition reduces to !needShow. With needShow false it is true; with needShow true
        // the ternary yields false whatever request state is returned. So phone is switched on
        // directly only when no request is needed.
        if (!needShow || PermissionHelper.getPermissionRequestState(this, requiredPermissions) != 2 ? !needShow : false) {
            Map<Integer, Boolean> statusMAp = DeviceCache.getNotifyListStatus();
            statusMAp.put(1, Boolean.TRUE);
            DeviceCache.saveNotifyListStatus(statusMAp);
            notifyAdapter.setPackageOpen("phone", statusMAp.get(1).booleanValue());
        } else {
            if (callPermissionDialog != null && callPermissionDialog.isShowing()) {
                callPermissionDialog.dismiss();
            }
            String notifyMsg = null;
            if (isFBBand) {
                notifyMsg = getString(R.string.no_notify_permission_mesaage_sms);
            } else {
                notifyMsg = getString(R.string.no_notify_permission_mesaage);
            }
            // The dialog explains why call permissions are needed: submit starts the system
            // request, and cancel stores phone off.
            callPermissionDialog = CommonDialog.createTwoButton(this, notifyMsg,
                    getString(R.string.submit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final boolean isFBBand = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
                            PermissionHelper.requestPermissions(DeviceNotifyListActivity.this, PermissionHelper.getRequiredPermissions(isFBBand), new PermissionHelper.PermissionResultCallback() {
                                @Override
                                public void onResult(int permissionState) {
                                    // Recorded so that the onResume following the permission
                                    // dialog skips its re-check for one second.
                                    lastSettingsReturnTime = System.currentTimeMillis();
                                    // The returned state is cached before the caller's callback
                                    // runs. Callers treat 1 as granted, and 2 as the case for the
                                    // settings redirect.
                                    DeviceCache.saveCallPermissionsStatus(permissionState);
                                    if (callback != null) {
                                        callback.onResult(permissionState);
                                    }
                                    // Runs findContactName once with an empty name; any exception
                                    // is printed and ignored.
                                    try {
                                        PhoneUtils.findContactName("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, isFBBand);
                            // Marks that a request has been made, so a later phone toggle with
                            // state 2 goes straight to the dialog in onNotifyChanged.
                            MMKV.defaultMMKV().putBoolean("call_permission_requested", true);
                            callPermissionDialog.dismiss();
                        }
                    }, getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel turns phone off in the cache and in the adapter.
                            Map<Integer, Boolean> statusMAp = getNotifyStatusMap(DeviceNotifyListActivity.this);
                            statusMAp.put(1, Boolean.FALSE);
                            DeviceCache.saveNotifyListStatus(statusMAp);
                            notifyAdapter.setPackageOpen("phone", statusMAp.get(1));
                            callPermissionDialog.dismiss();
                        }
                    });
            callPermissionDialog.show();
        }
    }

    /**
     * Re-checks the state after a settings visit or on resume, and does nothing while
     * notification-listener access is missing. goSetting is true only from openNotifySettings, and
     * it lets a state-2 result open the app settings page.
     */
    public final void updatePermissionState(boolean goSetting) {
        if (AppHelper.checkNotificationPermission(DeviceNotifyListActivity.this)) {
            Map<Integer, Boolean> statusMAp = DeviceCache.getNotifyListStatus();
            // Recording branch, taken when no settings return is pending and notifications are off
            // or phone is off or absent; it only records the call-permission state and refreshes.
            // Otherwise, for example with a pending settings return, or with notifications and
            // phone both on, the permission request below runs.
            if (!awaitingSettingsReturn && (!DeviceCache.getNotifyStatus() || !statusMAp.containsKey(1) || !statusMAp.get(1).booleanValue())) {
                boolean isFBBand = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
                String[] requiredPermissions = PermissionHelper.getRequiredPermissions(isFBBand);
                boolean allGranted = true;
                // Records only the first missing permission: 0 when a rationale should be shown, 2
                // when not, and 1 when all are granted. For example, if the first permission is
                // missing and its rationale check returns false, 2 is saved and the loop stops.
                for (int i = 0; i < requiredPermissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        // 记录首个未授予权限的状态
                        boolean denied = shouldShowRequestPermissionRationale(requiredPermissions[i]);
                        if (denied) {
                            DeviceCache.saveCallPermissionsStatus(0);
                        } else {
                            DeviceCache.saveCallPermissionsStatus(2);
                        }
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    DeviceCache.saveCallPermissionsStatus(1);
                }
                refreshNotifyUi();
            } else {
                // Notifications are stored on before asking, so the refresh in the callback shows
                // the switch on while access is granted.
                DeviceCache.saveNotifyStatus(true);
                requestCallPermission(new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer state) {
                        // State 1 enables phone, and SMS too if a return is pending, since
                        // awaitingSettingsReturn is still true here; any other state stores phone
                        // off.
                        if (state.intValue() == 1) {
                            saveNotifyState(true);
                        } else {
                            Map<Integer, Boolean> map = getNotifyStatusMap(DeviceNotifyListActivity.this);
                            map.put(1, Boolean.FALSE);
                            DeviceCache.saveNotifyListStatus(map);
                            if (goSetting && state.intValue() == 2) {
                                PermissionHelper.openAppSettings(DeviceNotifyListActivity.this);
                            }
                        }
                        // Cleared only after saveNotifyState has read it.
                        awaitingSettingsReturn = false;
                        refreshNotifyUi();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppUtils.removeActivity(this);
        // Clearing the static reference keeps the dialog from outliving this activity.
        if (callPermissionDialog != null) {
            callPermissionDialog.dismiss();
            callPermissionDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the row toggles each time the page leaves the foreground.
        notifyAdapter.saveStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs keeps a backwards clock change from suppressing the check. For example, a
        // permission result at 10,000 ms and a resume at 10,400 ms gives 400, so no check runs; a
        // resume more than 1,000 ms later posts updatePermissionState(false) with a 500 ms delay.
        long elapsedMillis = Math.abs(currentTimeMillis - lastSettingsReturnTime);
        if (elapsedMillis > 1000) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePermissionState(false);
                }
            }, 500);
        }
    }

    /**
     * 监听系统设置效果返回事件
     */
    @Subscribe
    public void onSystemSettingReturnAppEvent(NotifyListenerConnectedEvent event) {
        // Runs when the notification listener connects. It relaunches this page with CLEAR_TOP and
        // NEW_TASK, so an existing instance is brought forward and anything above it is cleared.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, DeviceNotifyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}

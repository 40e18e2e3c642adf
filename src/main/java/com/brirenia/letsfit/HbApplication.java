/*
 * Sets up the app's main process and then reacts to global events for the rest of its life. In any
 * other process onCreate only initialises CommonUtil; in the main process it resets key-value
 * flags and wires the account store and callbacks. It then sets up routing, the live-chat SDK with
 * its image loader and fonts, activity tracking, a health-data observer, broadcast receivers, a
 * crash handler and font inflation, and registers itself on EventBus. The subscriber methods turn
 * token-expiry, location, find-phone, lost-parameter, training and retry events into auto-login
 * attempts, dialogs, alerts or a jump to LoginActivity. They coordinate through the instance flags
 * isNoticeShowing, isTokenTimedOut and isLocationDialogShowing and the static loginRequired, so a
 * repeated event does not stack a second notice or location dialog while its flag is set.
 */
package com.brirenia.letsfit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.hb.devices.bo.set.ImageParamBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.FindPhoneEvent;
import com.selrovik.com.service.PhoneStateReceiver;
import com.selrovik.com.service.SmsReceiver;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.file.FileUtil;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mmkv.MMKV;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.base.ContextHelper;
import app.base.BaseApplication;

import app.account.AccountDaoUtil;
import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.permission.PermissionHelper;
import app.device6.BluetoothGpsHelper;
import app.device6.DismissDialogListener;
import app.device6.OpenLocationSettingsListener;
import app.device6.RequestRetryClickListener;
import app.device6.TimeFormatter;
import app.device6.CoordinateUtils;
import app.device6.UpdateListener;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.device6.AlertUtils;
import app.bootstrap.ActivityLifecycleLogger;
import app.bootstrap.DeviceInitCallback;
import app.bootstrap.LoginStateCallback;
import app.bootstrap.ResetFlagCallback;
import app.bootstrap.LogoutConfirmTask;
import app.device.bind.listener.DeviceEventSubscriber;
import app.branodor.DeviceSyncObserver;
import app.chat.ChatConfig;
import app.livechat.api.LiveChatSession;
import app.livechat.sync.TimeUtils;
import app.chat.database.ChatContract;
import app.chat.sdk.core.database.ChatDatabase;
import app.launcher.ChatLauncherManager;
import app.chat.operation.ChatEventListener;
import app.chat.realtime.client.core.transport.Transport;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ErrorParser;
import app.chat.transcript.FileStorage;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.MemoryTrimListener;
import app.chatsupport.event.ChatEventHandler;
import device.callback.HealthDataCallback;
import app.device.observer.HealthDataObserver;
import app.feedback.model.ChangeState;
import app.feedback.model.RetryState;
import app.feedback.model.BackgroundLocationEvent;
import app.feedback.model.TrainBeginEvent;
import app.feedback.model.ParamLostEvent;
import app.feedback.model.SyncState;
import app.blur.BlurProcessor;
import app.livechat.LiveChatInitializer;
import app.livechat.ChatProcessObserver;
import app.livechat.ChatManager;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.manager.AppActivityTracker;
import app.log.AppLogger;
import app.log.CrashHandler;
import app.common.CommonUtil;
import ui.dialog.CommonDialog;
import app.device2.DeviceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class HbApplication extends BaseApplication {
    public static boolean isLaunching = false;
    /** Set whenever the login screen is forced; DeviceInitCallback reads it at device start-up. */
    public static boolean loginRequired = false;

    /**
     * Only read in this file: the token-expiry handlers finish MainActivity and look for a top
     * activity only when this is above zero, and nothing here changes it.
     */
    public int activeActivityCount = 0;

    /**
     * Set to true by the 1328 and 1200 expiry branches, and set back to false only when the
     * timeout dialog is confirmed.
     */
    public boolean isTokenTimedOut = false;
    /**
     * Guards the expiry dialogs: showNoticeDialog and onChangeEmail both refuse to post another
     * while it is true, and in this file only TimeOutDialogCallback.onConfirm clears it.
     */
    public boolean isNoticeShowing = false;
    /**
     * Set when a background-location event passes its checks; while it stays true, further such
     * events return at once.
     */
    public boolean isLocationDialogShowing = false;
    /**
     * Epoch milliseconds of the last auto-login started by onParamLost; starting at 0 lets the
     * first attempt pass the three-minute throttle.
     */
    public long lastAutoLoginTime = 0L;
    /**
     * Registered in onCreate through registerReceiver for phone-state broadcasts.
     */
    public PhoneStateReceiver phoneStateReceiver=new PhoneStateReceiver();
    /**
     * Registered in onCreate through registerSmsReceiver for incoming-SMS broadcasts.
     */
    public  SmsReceiver smsReceiver=new SmsReceiver();

    /**
     * Returns false and shows nothing for a null activity or when a notice is already up. The flag
     * is set here, before the task is posted, so a second call arriving before the UI thread runs
     * the task is already refused; onTokenTimeOut treats a true result as a reason to skip the
     * login redirect.
     */
    public final boolean showNoticeDialog(Activity activity) {
        if (activity == null || isNoticeShowing) {
            return false;
        }
        isNoticeShowing = true;
        activity.runOnUiThread(new TimeOutDialogTask(this, activity));
        return true;
    }



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached when ContextHelper receives the
        // application.
        ContextHelper.install(this);
    }

    @Subscribe
    public void onBackgroundLocationEvent(final BackgroundLocationEvent event) {
        // A null event, or a location dialog already on screen, ends handling before anything is
        // shown.
        if (event == null || isLocationDialogShowing) {
            return;
        }
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        String pageName = null;
        if (!TextUtils.isEmpty(pageName)) {
            if (activity.getClass().getSimpleName().equals(pageName)) {
                activity = AppActivityTracker.getInstance().getPreviousActivity();
            }
        }

        // With no tracked activity there is nothing to host a dialog, so the flag is left
        // untouched.
        if (activity == null) {
            return;
        }
        // Raised before any dialog is built, so events arriving meanwhile are dropped at the first
        // check.
        isLocationDialogShowing = true;

        final String msg = activity.getString(R.string.location_background_tips);

        final ResetFlagCallback listener = new ResetFlagCallback(this);
        // With location services on, the one-button dialog appears only if location permission
        // still needs requesting; otherwise the flag is released through resetFlag at once. With
        // location services off, a two-button dialog offers the settings screen or cancel.
        if (CoordinateUtils.isLocationEnabled(activity)) {
            if (PermissionHelper.needsPermissionRequest(activity, PermissionHelper.locationPermissions, false)) {
                CommonDialog.createSimple(
                                activity,
                                msg,
                                activity.getString(com.brirenia.letsfit.theme.R.string.get_it),
                                new RequestRetryClickListener(activity, listener))
                        .show();
            } else {
                listener.resetFlag();
            }
        } else {
            // 关闭已显示的定位开关弹窗后重新弹出
            BluetoothGpsHelper.DialogHolder dialog = BluetoothGpsHelper.dialog;
            // The static holder keeps one location-settings dialog at a time: an open one is
            // dismissed before the new one replaces it in the same field.
            if (dialog != null && dialog.isShowing()) {
                BluetoothGpsHelper.dialog.dismiss();
            }
            (BluetoothGpsHelper.dialog = new BluetoothGpsHelper.DialogHolder(
                    CommonDialog.createTwoButton(
                            activity,
                            msg,
                            activity.getString(com.brirenia.letsfit.theme.R.string.go_set),
                            new OpenLocationSettingsListener(activity, listener),
                            activity.getString(com.brirenia.letsfit.theme.R.string.cancel),
                            new DismissDialogListener(listener)))).show();
        }
    }

    @Subscribe
    public void onChangeEmail(SyncState change) {
        if (change == null) {
            return;
        }
        Activity topActivity;
        // An unsynced state only retries the saved login silently; a synced one ends the session
        // with exitLogin and then routes by code.
        if (!change.synced) {
            AppLogger.logInfo("onTokenTimeOut start autoLogin", false);
            AccountManager.getInstance().tryAutoLogin(false);
        } else {
            AppLogger.logInfo("onTokenTimeOut goto LoginActivity", false);
            // Read before exitLogin; the LoginActivity check below uses this value unless the 1328
            // branch replaces it.
            topActivity = AppActivityTracker.getInstance().getCurrentActivity();
            AccountManager.getInstance().exitLogin();
            // For code 1328 with a visible activity, MainActivity is finished and a confirm dialog
            // is posted once, on the activity left on top; with none left the login redirect
            // follows. The return skips the login redirect even when a notice was already up.
            // Other codes show the server message, and 1307 shows the mapped one.
            if (change.code == 1328) {
                isTokenTimedOut = true;
                if (activeActivityCount > 0) {
                    AppActivityTracker.getInstance().finishActivity("com.brirenia.letsfit.MainActivity");
                    topActivity = AppActivityTracker.getInstance().getTopActivity();
                    if (topActivity != null) {
                        String msg = change.message;
                        if (!isNoticeShowing) {
                            AppLogger.logInfo("showChangeEmailDialog msg=" + msg, false);
                            isNoticeShowing = true;
                            topActivity.runOnUiThread(new LogoutConfirmTask(this, topActivity, msg));
                        }
                        return;
                    }
                }
            } else if (change.code != 1307) {
                ToastUtils.show(change.message);
            } else {
                ToastUtils.show(TimeFormatter.getErrorMessage(change.code));
            }
            // No redirect happens when the login screen is already in front; otherwise the flag is
            // set, a new UUID is generated and LoginActivity is started.
            if (topActivity != null && topActivity instanceof LoginActivity) {
                return;
            }
            loginRequired = true;
            AccountManager.getInstance().regenerateUuid();
            CommonUtil.startActivityWithFlag(this, LoginActivity.class, true, true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any process whose name differs from the package gets only CommonUtil and skips the rest
        // of start-up. This includes the case where getCurrentProcessName finds no match and
        // returns null.
        if (!this.getPackageName().equals(getCurrentProcessName(getApplicationContext()))) {
            CommonUtil.init(this);
            return;
        }

        // MMKV must be initialised before the first defaultMMKV call just below.
        MMKV.initialize(this);
        Log.v("HbLog" , "lastExitAppTime:" + MMKV.defaultMMKV().getLong("exit_app_time",0));
        // These four page flags are forced to false on every start of the main process, so no
        // value carries over from the previous run.
        MMKV.defaultMMKV().putBoolean("has_pass_welcom" , false);
        MMKV.defaultMMKV().putBoolean("weight_measure_page" , false);
        MMKV.defaultMMKV().putBoolean("assign_weight_page" , false);
        MMKV.defaultMMKV().putBoolean("capture_activity_exist" , false);

        CommonUtil.init(this);

        //fetch define device type
        LetsfitInfo.bindDeviceType = DeviceCache.getBindDeviceType();

        // 设备事件监听器
        if (DeviceEventSubscriber.instance == null) {
            // Created only when no instance exists yet.
            DeviceEventSubscriber.instance = new DeviceEventSubscriber();
        }
        AppLogger.logInfo("事件监听器---初始化了---", false);

        //账号管理
        AccountManager accountManager = AccountManager.instance;
        AppLogger.logInfo("AccountManage init", false);
        // The sessionReady flag makes the database wiring run once; each DAO helper also checks
        // its own initialized flag before taking AccountDatabase.getInstance(this).
        if (AccountManager.sessionReady) {
            AppLogger.logInfo("AccountManage hasInit,return", false);
        } else {
            AccountManager.sessionReady = true;
            AccountManager.appContext = this;
            if (!AccountDaoUtil.initialized) {
                AccountDaoUtil.initialized = true;
                AccountDaoUtil.database = AccountDatabase.getInstance(this);
            }
            if (!FamilyAccountDaoUtil.initialized) {
                FamilyAccountDaoUtil.initialized = true;
                FamilyAccountDaoUtil.database = AccountDatabase.getInstance(this);
            }
        }
        // Set on every start, outside the guard above, so both callbacks always hold this
        // application instance.
        AccountManager.getInstance().readyCallback = new DeviceInitCallback(this);
        AccountManager.getInstance().loginCallback = new LoginStateCallback(this);
        //初始化AARouter相关操作
        ARouter.init(this);
        //初始化livechat
        ChatManager chatManager = ChatManager.getInstance();
        LiveChatInitializer initListener = new LiveChatInitializer(chatManager);
        int chatState = AppConfig.state;
        // This handler is read back in the key-change cleanup to send the disconnect event.
        TimeUtils.session = new ChatEventHandler();
        // When a chat SDK instance already exists and the keys are unchanged, only the init
        // listener is re-run; otherwise the whole SDK set-up below runs.
        if (ChatConfig.sdkInstance != null && !ChatUtils.isKeyChanged("YOUR_SALESIQ_APP_KEY",
                "YOUR_SALESIQ_ACCESS_KEY")) {
            initListener.initialize();
        } else {
            try {
                // Updates the Google Play services security provider; both failure kinds are only
                // logged, so set-up continues either way.
                ProviderInstaller.installIfNeeded(this);
            } catch (GooglePlayServicesRepairableException e) {
                Log.e("Mobilisten", e.getMessage(), e);
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.e("Mobilisten", e.getMessage(), e);
            }
            // The currentActivity and lastNonSalesIQActivity of any earlier manager are saved
            // here. They are copied into the new manager once it is built, so a rebuilt SDK keeps
            // the screens already recorded.
            ChatLauncherManager oldManager = ChatConfig.sdkInstance;
            Activity lastActivity;
            Activity currentActivity;
            if (oldManager != null) {
                currentActivity = oldManager.currentActivity;
                lastActivity = oldManager.lastNonSalesIQActivity;
            } else {
                lastActivity = null;
                currentActivity = null;
            }
            // FileStorage and the "siq_session" preferences are set before the manager is built;
            // the same preferences file is reopened later for the key-change cleanup.
            FileStorage.INSTANCE.initialize(this);
            AppConfig.sessionPrefs = getSharedPreferences("siq_session", 0);
            // 图片加载配置 (Universal Image Loader)
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // 12582912 bytes is 12 × 1048576, a 12 MiB memory cache; 52428800 bytes is 50 × 1048576,
            // a 50 MiB disk limit of at most 100 files (kept in a "uil-images" folder of the cache).
            // Both pools get 3 threads, priority 3 and the LIFO queue type.
            ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(displayOptions)
                    .memoryCache(new LruMemoryCache(12582912))
                    .memoryCacheSize(12582912)
                    .diskCacheSize(52428800)
                    .diskCacheFileCount(100)
                    .threadPriority(3)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .writeDebugLogs()
                    .build();
            // Only the first configuration is kept; a later call only logs a warning and leaves the
            // existing engine in place.
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                imageLoader.init(loaderConfiguration);
            }
            AppConfig.regularFont = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
            AppConfig.mediumFont = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
            AppConfig.monoFont = Typeface.createFromAsset(getAssets(), "roboto_mono.ttf");
            (ChatConfig.sdkInstance = new ChatLauncherManager(this)).setOnInitCompleteListener(initListener);
            ChatLauncherManager applicationManager = ChatConfig.sdkInstance;
            // The manager observes the whole-process lifecycle, so it hears when the app as a
            // whole moves between foreground and background.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ChatProcessObserver(applicationManager));
            if (currentActivity != null) {
                ChatConfig.sdkInstance.currentActivity = currentActivity;
            }
            if (lastActivity != null) {
                ChatConfig.sdkInstance.lastNonSalesIQActivity = lastActivity;
            }
            SharedPreferences sessionPrefs = AppConfig.sessionPrefs;
            // On a key change the new keys are saved and the five chat tables are emptied. Push is
            // unregistered when both fcmid and pushstatus are stored, then the session file is
            // reset, the socket is torn down and the current activity is refreshed. All of it sits
            // in one try, so an exception at any step silently skips the rest.
            if (ChatUtils.isKeyChanged("YOUR_SALESIQ_APP_KEY", "YOUR_SALESIQ_ACCESS_KEY")) {
                // 密钥变更后清空旧的会话数据
                SharedPreferences.Editor editor = sessionPrefs.edit();
                editor.putString("salesiq_appkey", "YOUR_SALESIQ_APP_KEY");
                editor.putString("salesiq_accesskey", "YOUR_SALESIQ_ACCESS_KEY");
                editor.apply();
                try {
                    ChatDatabase cursorUtil = ChatDatabase.INSTANCE;
                    cursorUtil.delete(getContentResolver(), ChatContract.ConversationTable.CONTENT_URI, null, null);
                    cursorUtil.delete(getContentResolver(), ChatContract.MessageTable.CONTENT_URI, null, null);
                    cursorUtil.delete(getContentResolver(), ChatContract.VisitorTable.CONTENT_URI, null, null);
                    cursorUtil.delete(getContentResolver(), ChatContract.DepartmentTable.CONTENT_URI, null, null);
                    cursorUtil.delete(getContentResolver(), ChatContract.FaqTable.CONTENT_URI, null, null);
                    SharedPreferences sharedPreferences = getSharedPreferences("siq_session", 0);
                    if (sharedPreferences.contains("fcmid") && sharedPreferences.contains("pushstatus")) {
                        ChatUtils.unregisterPush();
                    }
                    // sessionPrefs and this object read the same "siq_session" file, and apply
                    // updates memory at once, so these reads return the keys just written above.
                    String appKey = sharedPreferences.getString("salesiq_appkey", null);
                    String accessKey = sharedPreferences.getString("salesiq_accesskey", null);
                    SharedPreferences.Editor sessionEditor = sharedPreferences.edit();
                    // clear and apply wipe the file, then the two keys read beforehand are put
                    // back and committed, so only they survive. Example: a file holding fcmid,
                    // pushstatus and both keys ends with just the two keys.
                    sessionEditor.clear();
                    sessionEditor.apply();
                    sessionEditor.putString("salesiq_appkey", appKey);
                    sessionEditor.putString("salesiq_accesskey", accessKey);
                    sessionEditor.commit();
                    // ErrorParser is started only when ChatUtils reports a network connection.
                    if (ChatUtils.isNetworkAvailable()) {
                        new ErrorParser().start();
                    }
                    LiveChatSession.disconnect();
                    try {
                        // The state is marked DISCONNECTED before the transport is closed; a
                        // failure while closing is swallowed, so clearSession still runs.
                        LiveChatSession.state = LiveChatSession.ConnectionState.DISCONNECTED;
                        Transport socket = LiveChatSession.connection.transport;
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e) {
                        boolean debug = AppConfig.debugEnabled;
                    }
                    LiveChatSession.clearSession();
                    ChatEventListener eventListener = TimeUtils.session;
                    if (eventListener != null) {
                        ((ChatEventHandler) eventListener).onEvent("disconnect_uts", null);
                    }
                    ChatLauncherManager manager = ChatConfig.sdkInstance;
                    // The manager refreshes its current activity after the session data is
                    // cleared.
                    manager.refreshActivity(manager.currentActivity);
                } catch (Exception e) {
                    boolean debug = AppConfig.debugEnabled;
                }
            } else {
                // Without a key change the keys are only rewritten, leaving the tables and session
                // data intact.
                SharedPreferences.Editor editor = sessionPrefs.edit();
                editor.putString("salesiq_appkey", "YOUR_SALESIQ_APP_KEY");
                editor.putString("salesiq_accesskey", "YOUR_SALESIQ_ACCESS_KEY");
                editor.apply();
            }
            try {
                // Runs after either branch; the null selection updates every conversation row,
                // setting SHOW_FEEDBACK to 0, and any failure is swallowed.
                ContentResolver contentResolver = ChatConfig.sdkInstance.application.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("SHOW_FEEDBACK", Integer.valueOf(0));
                contentResolver.update(ChatContract.ConversationTable.CONTENT_URI, values, null, null);
            } catch (Exception e) {
                boolean debug = AppConfig.debugEnabled;
            }
        }
        //注册所有生命周期监听
        {
            try {
                // These two registrations sit in their own try, so a failure here still lets the
                // logger and the activity tracker below be registered.
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
                registerComponentCallbacks(new MemoryTrimListener());
            } catch (Exception e) {
                boolean debug = AppConfig.debugEnabled;
            }

            registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(this));
            // Done before EventBus registration below, so the handlers' current-activity lookups
            // have a tracker once events arrive.
            AppActivityTracker.getInstance().init(this);
        }
        //注册数据观察者
        {
            HealthDataObserver healthDataObserver = HealthDataObserver.getInstance();
            DeviceSyncObserver syncObserver = new DeviceSyncObserver();
            List<HealthDataCallback> callbacks = healthDataObserver.listeners;
            // The observer is added only when the list exists and holds no equal entry; with a
            // null list nothing is registered.
            if (callbacks != null && !callbacks.contains(syncObserver)) {
                healthDataObserver.listeners.add(syncObserver);
            }
        }
        //注册事件总线
        EventBus.getDefault().register(this);

        //清空后台被杀的壁纸缓存
        clearDialWallpaperTemp();

        BlurProcessor.init(this);

        //单例保存设备当前连接状态
        LetsfitInfo.isConnected = false;

        //is call state
        registerReceiver();

        //is sms state
        registerSmsReceiver();

        Context context = getApplicationContext();
        //捕获异常
        CrashHandler crashHandler = new CrashHandler(context);
        // Replaces the process-wide default handler, which is used by any thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        //全局字体处理
        fontsInjector();
    }

    /**
     * Scans the running processes for this pid and returns its name. Null comes back when the
     * activity manager or process list is unavailable, or when no entry matches.
     */
    private static String getCurrentProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == myPid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    private void fontsInjector() {
        // Inflated views without their own font get fonts/font-Regular.ttf, and the fontPath
        // attribute lets a view name a different one.
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/font-Regular.ttf").setFontAttrId(R.attr.fontPath).build()
        );
        // Installs the inflation pump with the font interceptor, reflection and custom views on.
        ViewPump.init(ViewPump.builder().addInterceptor(interceptor).setPrivateFactoryInjectionEnabled(true)
                .setCustomViewInflationEnabled(true).setStoreLayoutResId(false).build());
    }

    @Subscribe
    public void onFindPhone(FindPhoneEvent event) {
        if (event == null) {
            return;
        }
        // A start event rings and vibrates until a stop event reaches stopAlerts.
        if (event.isStart) {
            Vibrator vibrator = AlertUtils.vibrator;
            try {
                // The ringtone is fetched once and kept in AlertUtils; if the device has no
                // default ringtone, the method returns without vibrating either.
                if (AlertUtils.ringtone == null) {
                    // Type 1 is RingtoneManager.TYPE_RINGTONE.
                    Uri defaultUri = RingtoneManager.getDefaultUri(1);
                    if ((AlertUtils.ringtone = RingtoneManager.getRingtone(CommonUtil.appContext, defaultUri)) == null) {
                        return;
                    }
                }
                // Checking isPlaying keeps a repeated start event from restarting the sound.
                if (!AlertUtils.ringtone.isPlaying()) {
                    AlertUtils.ringtone.play();
                }
                // The pattern starts with a pause: off 1000 ms, on 800 ms, off 1000 ms, on 800 ms.
                // Repeat index 0 loops the whole 3600 ms cycle until it is cancelled.
                long[] pattern = {1000L, 800L, 1000L, 800L};
                AlertUtils.vibrator.vibrate(pattern, 0);
            } catch (Exception e) {
                // Any failure is only printed, so the event ends quietly.
                e.printStackTrace();
            }
        } else {
            AlertUtils.stopAlerts();
        }
    }

    @Subscribe
    public void onParamLost(ParamLostEvent event) {
        // Acts only when no token is held; with a token the event is ignored.
        if (TextUtils.isEmpty(AccountManager.getInstance().token))
        {
            long current = System.currentTimeMillis();
            // Allows one auto-login per 180000 ms (1000 × 60 × 3, three minutes). Example: an
            // attempt at 0 s passes, one at 120 s only logs the short-interval message, and one at
            // 200 s passes again because 200000 > 180000.
            if (current - lastAutoLoginTime > 1000 * 60 * 3) {
                AppLogger.logInfo("onParamLost autoLogin", false);
                AccountManager.getInstance().tryAutoLogin(false);
                // Stamped after the call returns, so the next window counts from the end of
                // tryAutoLogin.
                lastAutoLoginTime = System.currentTimeMillis();
            } else {
                AppLogger.logInfo("onParamLost autoLogin 时间间隔太小", false);
            }
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this ARouter
        // teardown does not run on real devices.
        super.onTerminate();
        //AOP_ARouter 销毁
        ARouter.getInstance().destroy();
    }

    @Subscribe
    public void onTokenTimeOut(ChangeState change) {
        if (change == null) {
            return;
        }
        Activity topActivity;
        // An unchanged state only retries the saved login silently.
        if (!change.changed) {
            AppLogger.logInfo("onTokenTimeOut start autoLogin", false);
            AccountManager.getInstance().tryAutoLogin(false);
        } else {
            AppLogger.logInfo("onTokenTimeOut goto LoginActivity", false);
            // While a bound device is connected the event is dropped entirely: no logout, toast or
            // redirect.
            if (DeviceCache.isBinded() && ConnectCache.isConnected()) {
                return;
            }
            // Read before exitLogin; the LoginActivity check further down uses this value unless
            // the 1200 branch replaces it.
            topActivity = AppActivityTracker.getInstance().getCurrentActivity();
            AccountManager.getInstance().exitLogin();
            // For count 1200 with a visible activity, MainActivity is finished and the notice
            // dialog, on the activity left on top, replaces the login redirect. If no activity is
            // left or the dialog can't be shown, the code falls through to the login screen.
            // Other counts show a toast, and 1307 uses the mapped error text instead of the reason.
            if (change.count == 1200) {
                isTokenTimedOut = true;
                if (activeActivityCount > 0) {
                    AppLogger.logInfo("onTokenTimeOut show Notice Dialog", false);
                    AppActivityTracker.getInstance().finishActivity("com.brirenia.letsfit.MainActivity");
                    topActivity = AppActivityTracker.getInstance().getTopActivity();
                    if (topActivity != null) {
                        if (showNoticeDialog(topActivity)) {
                            return;
                        }
                    }
                }
            } else if (change.count != 1307) {
                ToastUtils.show(change.reason);
            } else {
                ToastUtils.show(TimeFormatter.getErrorMessage(change.count));
            }
            AppLogger.logInfo("onTokenTimeOut goto LoginActivity 2", false);
            // When the login screen is already current, no second LoginActivity is started.
            if (topActivity != null && topActivity instanceof LoginActivity) {
                return;
            }
            AppLogger.logInfo("onTokenTimeOut goto LoginActivity 3", false);
            loginRequired = true;
            CommonUtil.startActivityWithFlag(this, LoginActivity.class, true, true);
        }
    }

    @Subscribe
    public void onTrainBegin(TrainBeginEvent event) {
        if (event == null) {
            return;
        }
        // Without permission to collect GPS in the background, a training start opens the request
        // page with -99 as the measure type and slide transitions, and stops there.
        if (!CalveNexCache.isAllowBackCollectGps()) {
            ARouter.getInstance().build("/settings/RequestBackgroundLocationActivity")
                    .withInt("step_measure_activity_measure_type", -99).withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                    .navigation();
            return;
        }

        // Only on Android 13 (TIRAMISU) and later, where notifications need a runtime permission,
        // is the request made; both callbacks do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CommonUtil.requestNotificationPermission(AppActivityTracker.getInstance().getCurrentActivity(), R.string.notification_permission_tips, R.string.notification_permission_tips,
                    new UpdateListener() {
                        @Override public void onUpdate() {
                        }
                    }, new CancelCallback() {
                        @Override public void onCancel() {
                        }
                    });
        }
    }

    @Subscribe
    public void onUpdatePolicy(RetryState event) {
        if (event == null) {
            return;
        }
        // Overwrites any earlier pendingPassword with this event's detail; a null event changes
        // nothing.
        AccountManager.getInstance().pendingPassword = event.detail;
    }

    /**
     * Posted to the UI thread by showNoticeDialog; builds a bottom popup whose only action is its
     * confirm button.
     */
    class TimeOutDialogTask implements Runnable {

        private final HbApplication application;
        private final Activity activity;

        public TimeOutDialogTask(HbApplication application, Activity activity) {
            this.application = application;
            this.activity = activity;
        }

        @Override
        public void run() {
            Activity context = activity;
            PopupConfig config = new PopupConfig();
            // The chained assignment turns off both outside-touch and back-button dismissal.
            config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
            config.callback = new BasePopupCallback() {
                @Override
                public boolean onBackPressed() {
                    // Returning true reports the back press as handled by the popup.
                    return true;
                }
            };
            // The popup is destroyed when dismissed rather than kept for reuse.
            config.destroyOnDismiss = true;
            String message = activity.getString(R.string.login_timeout_tips);
            String confirmText = activity.getString(R.string.dialog_confirm);
            TimeOutDialogCallback callback = new TimeOutDialogCallback(this);
            BottomConfirmPopupView popupView = new BottomConfirmPopupView(context);
            // An empty title, a hidden cancel button and a null cancel listener leave confirm as
            // the single action.
            popupView.title = "";
            popupView.content = message;
            popupView.cancelText = "";
            popupView.confirmText = confirmText;
            popupView.cancelListener = null;
            popupView.confirmListener = callback;
            popupView.isHideCancel = true;
            popupView.popupConfig = config;
            popupView.show();
        }

        class TimeOutDialogCallback implements ConfirmCallback {

            private final TimeOutDialogTask task;

            public TimeOutDialogCallback(TimeOutDialogTask task) {
                this.task = task;
            }

            @Override
            public void onConfirm() {
                // Both flags are cleared first, so a later expiry can raise a new dialog even when
                // no redirect follows.
                task.application.isTokenTimedOut = false;
                task.application.isNoticeShowing = false;
                // Compared by simple name, ignoring case. On the login screen itself only the
                // flags are reset; elsewhere loginRequired is set, LoginActivity is started and
                // the host activity finishes.
                if (!task.activity.getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {
                    loginRequired = true;
                    CommonUtil.startActivityWithBundle(task.activity, LoginActivity.class, true, null);
                    task.activity.finish();
                }
            }
        }
    }

    /**
     * Overloads the framework's registerReceiver by name and calls its two-argument form to
     * deliver phone-state broadcasts to phoneStateReceiver.
     */
    private void registerReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(phoneStateReceiver,filter);
    }

    /**
     * Same pattern for incoming-SMS broadcasts, delivered to smsReceiver.
     */
    private void registerSmsReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver,intentFilter);
    }

    /**
     * Keeps the saved dial wallpaper and its variants, and deletes the other device-prefixed files
     * in the same folder.
     */
    private void clearDialWallpaperTemp() {
        ImageParamBean clockDial = DeviceSetCache.getClockDial().imageParamBean;
        // Nothing is deleted unless the saved file exists and is a regular file.
        if (clockDial != null && clockDial.getFile() != null && clockDial.getFile().exists() && clockDial.getFile().isFile()) {
            String absolutePath = clockDial.getFile().getAbsolutePath();
            if (StringUtils.isNotEmpty(absolutePath)) {
                // replace removes every occurrence of "_source", giving the base name that the
                // folder's files are compared against.
                absolutePath = absolutePath.replace("_source", "");
                File file = new File(absolutePath);
                File parent = file.getParentFile();
                String name = file.getName();

                AppLogger.logTagInfo("clearDialWallpaperTemp", " 保存的壁纸文件所在的文件夹 parent " + parent, false);
                AppLogger.logTagInfo("clearDialWallpaperTemp", " 保存的壁纸文件 name " + name, false);

                if (parent != null) {
                    File[] files = parent.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            String fileName = files[i].getName();
                            // Only files whose names start with the device-type prefix from
                            // DeviceCache are considered; all others are left alone.
                            if (fileName.startsWith(DeviceCache.getCommByDeviceType())) {
                                // 删除设备壁纸 --->保存的壁纸文件 的其他文件
                                String tempName = fileName.replace("_source", "").replace("_thumb", "");
                                // Example with prefix P: a saved "P1_source.jpg" gives the kept
                                // name "P1.jpg". "P1_thumb.jpg" also reduces to "P1.jpg" and
                                // stays, while "P2_source.jpg" reduces to "P2.jpg" and is deleted.
                                if (!tempName.equals(name)) {
                                    AppLogger.logInfo("初进APP删除临时文件-----> tempFile " + fileName, false);
                                    FileUtil.deleteFile(files[i]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

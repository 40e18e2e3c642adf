/*
 * Turns app-level device settings into BLE commands for one bound band and keeps many of them in
 * the local setting cache. Each setter builds a protocol model from a bean and sends it through
 * the static BLEManager calls. It then reports through a callback, often via
 * SettingManager.reportSuccess before the command is even sent. One process-wide instance, built
 * lazily, shares static state with DeviceSyncManager (the syncing flag and sync callbacks) and
 * with CalveNexManager during app-driven workouts. It also shares the enabled flag that holds back
 * message forwarding. Feature checks on the WatchSettings object and on the bound device's
 * function table choose between V3 and V2 command forms.
 */
package app.device.setting;

import com.google.gson.Gson;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.selrovik.idoo.bean.InsertSyncBean;
import com.selrovik.idoo.bean.sdk.TimeLocationAndShowMode;
import com.selrovik.idoo.bean.sdk.WatchPlateConfig;
import com.selrovik.idoo.cache.IDooCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountTargetBean;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.ble.protocol.model.WalkReminder;

import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import app.device.control.DeviceApiBase;
import device.watch.settings.WatchSettings;
import app.device.enums.AlarmReminderType;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import device.config.MeasureMode;
import app.device.bind.DeviceBindManager;
import app.device.sdk.bind.DeviceSyncManager;
import app.device.dial.AppHelper;
import app.device.volume.VolumeController;
import app.ble.scan.DeviceHelper;
import device.sync.AlarmSync;
import device.sync.DeviceControlHandler;
import device.sync.SettingManager;
import app.health.sync2.HealthTrainingSync;
import app.health.sync2.InsertSyncTask;
import app.health.sync2.SyncDataInserter;
import app.health.sync2.SyncInsertState;
import app.calvenex.CalveNexManager;
import app.location.Locator;
import app.log.AppLogger;
import app.notify.NotifyAppRegistry;
import app.common.CommonUtil;
import app.action.ActionSource;
import app.action.ActionTask;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceSettingManager extends DeviceApiBase {
    /**
     * Registered with BLEManager in the constructor and unregistered in cancelConnect. Most events
     * are only logged. onStopCall is the one handler with an effect: it clears enabled, so
     * sendNotifyMessage starts forwarding ordinary notifications again. Being static, the same
     * listener object serves every instance this class creates.
     */
    public static final PhoneMsgNoticeCallBack.ICallBack callback = new PhoneMsgNoticeCallBack.ICallBack() {
        @Override
        public void onCalling() {
            DialManager.logInfo("通知提醒----onCalling-------");
        }

        @Override
        public void onStopCall() {
            DialManager.logInfo("通知提醒----onStopCall-------");
            //挂断或拒接来电
            enabled = false;
        }

        @Override
        public void onUnReadMessage() {
            DialManager.logInfo("通知提醒----onUnReadMessage-------");
        }

        @Override
        public void onNewMessage() {
            DialManager.logInfo("通知提醒----onNewMessage-------");
        }

        // V3 notice events carry an event type but are ignored here; nothing is logged or changed.
        @Override
        public void onV3MessageNotice(int evtType) {
        }
    };
    /**
     * Holds the lazily built singleton. clearDeviceData sets it back to null, so the next
     * getInstance call runs the constructor again, which re-registers the notice listener and
     * clears the shared flags.
     */
    public static DeviceSettingManager instance;
    /**
     * Feature switches that gate several setters. When a check returns false, the setter sends
     * nothing, caches nothing and never invokes its callback. The object is the shared
     * DeviceFeatureConfig.instance, so changes made to it elsewhere are seen here.
     */
    public WatchSettings deviceCallback;
    /**
     * Drives data sync. clearDeviceData nulls it, so startSync, setHealthConfig and
     * setStateListener must only be called on an instance that has not been cleared.
     */
    public DeviceSyncManager syncHelper;

    /**
     * Order matters here. The notice listener is registered first, then the shared feature config
     * is created if no one has made it yet. Last, stopAllTasks clears enabled and the syncing
     * flag, so a new instance never inherits call or sync state left by an earlier one.
     */
    public DeviceSettingManager() {
        BLEManager.registerPhoneMsgNoticeCallBack(callback);
        if (DeviceFeatureConfig.instance == null) {
            DeviceFeatureConfig.instance = new DeviceFeatureConfig();
        }
        deviceCallback = DeviceFeatureConfig.instance;
        syncHelper = DeviceSyncManager.getInstance();
        stopAllTasks();
    }

    /**
     * Builds the instance on first use, or after clearDeviceData has dropped it, and otherwise
     * returns the existing one.
     */
    public static DeviceSettingManager getInstance() {
        if (instance == null) {
            instance = new DeviceSettingManager();
        }
        return instance;
    }

    /**
     * The reset only happens when the feature config reports supportsBloodPressure. When
     * disconnected, the band cannot receive the command, so the binding is removed locally and the
     * removal is announced. When connected, the restore command is sent. Either way, even when the
     * feature check fails, the callback gets 1 two seconds later rather than waiting for a reply
     * from the band.
     */
    public void restoreFactory(NamedIntCallback callback) {
        if (deviceCallback != null && deviceCallback.supportsBloodPressure()) {
            if (!ConnectCache.isConnected()) {
                DialManager.logInfo("恢复出厂设置---无连接，直接删除---");
                DeviceBindManager.getInstance().unbindAndNotify(DeviceCache.getBindMac(), true, null);
            } else {
                DialManager.logInfo("恢复出厂设置---");
                BLEManager.setRestoreFactory();
            }
        }
        // A null callback is tolerated, so stopSync can take this path without a listener.
        CommonUtil.runDelayedSeconds(2, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (callback!=null) callback.onNamedValue(1,"");
            }
        });
    }

    @Override
    public void clearDeviceData() {
        // After this the next getInstance builds fresh state. syncHelper is stopped and nulled
        // here, unlike in cancelConnect, which only stops it.
        instance = null;
        if (syncHelper != null) {
            syncHelper.stopSync();
            syncHelper = null;
        }
    }

    @Override
    public int getSyncProgress() {
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        // The flag is static on DeviceSyncManager and is also written directly by setNotifyEnabled
        // and stopAllTasks, so the answer is whatever was written last.
        DialManager.logInfo("是否正在同步数据: " + DeviceSyncManager.syncing);
        return DeviceSyncManager.syncing;
    }

    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // Saves by id. An alarm whose id is already cached has its fields overwritten in place;
        // otherwise the bean gets a free id and is appended. Example: cached ids 1 and 2, bean id
        // 5 gives no match, so the bean takes getFreeAlarmId's value and three alarms are pushed.
        // The whole list, not only the changed alarm, goes to AlarmSync.pushAlarms with the
        // caller's callback.
        boolean hasSame = false;
        if (alarmBean != null) {
            // Every alarm saved through here becomes a custom alarm, whatever type the caller set.
            alarmBean.type = AlarmReminderType.TYPE_CUSTOMIZE;
            List<AlarmBean> localList = DeviceSetCache.getAlarm();
            // An empty cached list is swapped for a new list, so the add below works even when the
            // cache held nothing.
            if (CommonUtil.isEmptyList(localList)) {
                localList = new ArrayList<>();
            }
            for (AlarmBean alarm : localList) {
                // Only these fields are copied; the cached alarm keeps its own type and any field
                // not listed.
                if (alarm.id == alarmBean.id) {
                    alarm.title = alarmBean.title;
                    alarm.vibrationTime = alarmBean.vibrationTime;
                    alarm.smallSleepTime = alarmBean.smallSleepTime;
                    alarm.smallSleepOnOff = alarmBean.smallSleepOnOff;
                    alarm.lightSleepTime = alarmBean.lightSleepTime;
                    alarm.lightSleepOnOff = alarmBean.lightSleepOnOff;
                    alarm.isRemove = alarmBean.isRemove;
                    alarm.weekRepeat = alarmBean.weekRepeat;
                    alarm.alarmMinute = alarmBean.alarmMinute;
                    alarm.alarmHour = alarmBean.alarmHour;
                    alarm.onOff = alarmBean.onOff;
                    hasSame = true;
                    break;
                }
            }
            if (!hasSame) {
                // For a new alarm the caller's id is discarded and replaced by the value
                // DeviceHelper.getFreeAlarmId returns.
                alarmBean.id = DeviceHelper.getFreeAlarmId();
                localList.add(alarmBean);
            }
            AlarmSync.pushAlarms(localList, callback);
        } else {
            // A null alarm is reported as 1 without touching the cache or the band.
            if (callback != null) callback.onNamedValue(1, "");
        }
    }

    /**
     * Sends a V3 heart-rate mode limited to the given window, then reloads the heart-rate zone
     * from the cached warning settings. setSleepMonitor calls it with its sleep window, and
     * setTimeFormat2 with the cached sleep window. Only the mode code depends on autoOn; the
     * interval and save threshold are fixed.
     */
    public final void setHeartRateAutoRange(boolean autoOn, int startHour, int startMin, int endHour, int endMin) {
        HeartRateMeasureModeV3 measureModeV3 = new HeartRateMeasureModeV3();
        // Current time in whole seconds, truncated and cast to int: 5,250 ms becomes 5.
        measureModeV3.updateTime = (int) (System.currentTimeMillis() / 1000);
        measureModeV3.hasTimeRange = 1;
        measureModeV3.mode = autoOn ? 136 : 170;
        measureModeV3.measurementInterval = 1;
        measureModeV3.startHour = startHour;
        measureModeV3.startMinute = startMin;
        measureModeV3.endHour = endHour;
        measureModeV3.endMinute = endMin;
        measureModeV3.saveThreshold = 100;
        BLEManager.setHeartRateMeasureModeV3(measureModeV3);
        DialManager.logObject("V3设置自动心率---> ", measureModeV3);
        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(warnBean));
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo bean, NamedIntCallback callback) {
        // A null bean returns at once and the callback is never called.
        if (bean == null) {
            return;
        }
        // While the band reboots, nothing is sent and the callback gets 0 instead of 1.
        if (DialManager.getInstance().rebooting) {
            DialManager.logInfo("设备正在重启，不处理设备操作！");
            if (callback != null) callback.onNamedValue(0, "");
            return;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.year = bean.birthDayYear;
        userInfo.month = bean.birthDayMonth;
        // Gender collapses to two codes and is written back into the caller's bean. 0 or 1 becomes
        // 0, and any other value, such as 2 or -1, becomes 1.
        if (bean.gender == 0 || bean.gender == 1) {
            bean.gender = 0;
        } else {
            bean.gender = 1;
        }
        userInfo.gender = bean.gender;
        // Height and weight are truncated, not rounded: 175.9 becomes 175.
        userInfo.height = (int) bean.height;
        userInfo.weight = (int) bean.weight;
        // Success is reported before the user info reaches BLEManager, so the callback does not
        // reflect the band's answer.
        SettingManager.getInstance().reportSuccess(callback);
        BLEManager.setUserInfoPending(userInfo);
        BLEManager.setUserInfo(userInfo);

        HeartRateWarnBean warnInfo = DeviceSetCache.getHeartRateWarn();
        // When the warning follows age, the maximum is recomputed as 220 minus the age from the
        // account birthday. The new value goes through setHeartRateWarn, which caches it and
        // reloads the zone. Example: age 30 gives 190. UserProfile.accountInfo must be set for
        // this branch.
        if (warnInfo.isFollowAge) {
            Date date = DateUtils2.parseDate(UserProfile.accountInfo.birthday);
            int age = DateUtils2.getAge(date);
            warnInfo.maxValue = 220 - age;
            setHeartRateWarn(warnInfo, null);
        }
        DialManager.logObject("设置设备用户信息 ---> ", userInfo);
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        // The callback is stored in a static field before sync starts, so DeviceSyncManager can
        // reach it while syncing; a later call replaces it.
        DeviceSyncManager.rawCallback = callback;
        syncHelper.startSync();
    }

    public void syncTimeMode() {
        // Starts from the cached unit setting, so the distance, week-start and weight codes are
        // resent unchanged alongside the new time mode.
        Units units = buildUnits(DeviceSetCache.getUnit());
        //时间制式 1为24，2为12小时
        boolean is24Hour = DateFormat.is24HourFormat(CommonUtil.appContext);
        units.timeMode = is24Hour ? 1 : 2;
        BLEManager.setUnit(units);
        DialManager.logInfo("主动设置设备12或者24小时制---> " + is24Hour);
    }

    @Override
    public void setIntValue(int value, NamedIntCallback callback) {
        // Sends only the step goal; other Goal fields keep their defaults. Success is reported
        // before the send, and syncAccount reuses this path.
        Goal goal = new Goal();
        goal.sport_step = value;
        SettingManager.getInstance().reportSuccess(callback);
        BLEManager.setGoal(goal);
        DialManager.logObject("设置目标步数---> ", goal);
    }

    @Override
    public void setStateListener(SyncCallback callback) {
        // Same pattern as setHealthConfig, but it fills the SyncCallback slot instead of the raw
        // one.
        DeviceSyncManager.callback = callback;
        syncHelper.startSync();
    }

    @Override
    public void stopSync() {
        // Delegates to restoreFactory with a null callback, so the delayed report is skipped.
        restoreFactory(null);
    }

    @Override
    public void setOptionEnabled(boolean stopped) {
        // Writes the flag on CalveNexManager that setCalveNex also sets at each workout action.
        CalveNexManager.getInstance().stopped = stopped;
    }

    /**
     * Type 1 is an incoming call and is always sent. Any other type is sent only while enabled is
     * false. It then goes as a V3 notice when the bound function table allows it, and as a V2
     * message otherwise. Both paths map the package name to a band app code through fixed lists.
     * The callback always receives true, even when a message is held back. bean and its
     * packageName must be non-null, since equals is called on packageName.
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo bean, ResultCallback<Boolean> callback) {
        DialManager.logObject("开始---向设备发送一条消息--->isComingCall: " + enabled, bean);
        if (bean.type == 1) {
            // An empty name or the UNKNOW marker is replaced with a fixed label, and the change is
            // written back into the caller's bean.
            if (TextUtils.isEmpty(bean.callingName) || bean.callingName.equals("UNKNOW")) {
                bean.callingName = "Incoming call";
            }
            IncomingCallInfo callInfo = new IncomingCallInfo();
            callInfo.name = bean.callingName;
            callInfo.phoneNumber = bean.callingNumber;
            BLEManager.setIncomingCallInfo(callInfo);
            DialManager.logObject("向设备发送一条【来电】消息---> ", bean);
        } else {
            // While enabled is true, non-call notifications are dropped, not queued for later.
            if (!enabled) {
                if (IDooCache.getBindFunctionTable().ex_table_main10_v3_notify_msg) {
                    V3MessageNotice msg = new V3MessageNotice();
                    // Unlisted packages keep 0xff. Tests run top to bottom and the first match
                    // wins. So when NotifyAppRegistry.isMessagingApp reports a package, it gets
                    // the registry code even if that package is also named in a later test.
                    int evt_type = 0xff;
                    if (bean.packageName.equals("com.tencent.mm"))
                        evt_type = 0x2003;
                    else if (bean.packageName.equals("com.tencent.mobileqq"))
                        evt_type = 0x2004;
                    else if (bean.packageName.equals("com.tencent.androidqqmail"))
                        evt_type = 0x2002;
                    else if (bean.packageName.equals("com.facebook.katana"))
                        evt_type = 0x2006;
                    else if (bean.packageName.equals("com.facebook.orca"))
                        evt_type = 0x2009;
                    else if (bean.packageName.equals("com.whatsapp"))
                        evt_type = 0x2008;
                    else if (bean.packageName.equals("com.twitter.android"))
                        evt_type = 0x2007;
                    else if (bean.packageName.equals("com.linkedin.android"))
                        evt_type = 0x200B;
                    else if (bean.packageName.equals("com.google.android.gm"))
                        evt_type = 0x2014;
                    else if (bean.packageName.equals("com.google.android.apps.maps"))
                        evt_type = 0xff;
                    else if (bean.packageName.equals("com.google.android.youtube")
                            || bean.packageName.equals("com.google.android.apps.youtube.music"))
                        evt_type = 0X2024;
                    else if (bean.packageName.equals("com.skype.raider"))
                        evt_type = 0x200D;
                    else if (bean.packageName.equals("com.instagram.android"))
                        evt_type = 0X200A;
                    else if (bean.packageName.equals("org.telegram.messenger"))
                        evt_type = 0x2017;
                    else if (NotifyAppRegistry.isMessagingApp(bean.packageName))
                        evt_type = 0X2001;
                    else if (bean.packageName.equals("com.zhiliaoapp.musically"))
                        evt_type = 0x2026;
                    else if (bean.packageName.equals("jp.naver.line.android"))
                        evt_type = 0x2011;
                    else if (bean.packageName.equals("com.viber.voip"))
                        evt_type = 0x2012;
                    else if (bean.packageName.equals("com.kakao.talk"))
                        evt_type = 0x2013;
                    else if (bean.packageName.equals("com.vkontakte.android"))
                        evt_type = 0x2010;
                    else if (bean.packageName.equals("com.snapchat.android"))
                        evt_type = 0x2016;
                    else if (bean.packageName.equals("com.pinterest"))
                        evt_type = 0x2025;
                    else if (bean.packageName.equals("com.google.android.calendar")
                            || bean.packageName.equalsIgnoreCase("com.samsung.android.calendar")
                            || bean.packageName.equalsIgnoreCase("com.android.calendar"))
                        evt_type = 0x200C;
                    else if (bean.packageName.equals("com.tumblr"))
                        evt_type = 0x2023;
                    msg.evtType = evt_type;
                    msg.appName = bean.callingName;
                    // With body text, the title becomes the contact and the text is sent. Without
                    // it, the ticker text is sent as the contact and dataText stays unset.
                    if (StringUtils.hasText(bean.content)) {
                        msg.dataText = bean.content;
                        msg.contact = bean.title;
                    } else {
                        msg.contact = bean.tickerText;
                    }
                    msg.supportHangUp = true;
                    BLEManager.setV3MessageNotice(msg);
                    DialManager.logObject("V3---向设备发送一条消息提醒---> ", msg);
                } else {
                    // The starting value never survives, because every branch of the chain below
                    // assigns appType, including the final else. Unlisted packages end up with 24,
                    // the same code the maps package gets.
                    int appType = 1;
                    NewMessageInfo info = new NewMessageInfo();
                    // The same first-match-wins order as in the V3 chain applies, including the
                    // registry test in the middle.
                    if (bean.packageName.equals("com.tencent.mm"))
                        appType = 3;
                    else if (bean.packageName.equals("com.tencent.mobileqq"))
                        appType = 4;
                    else if (bean.packageName.equals("com.facebook.katana"))
                        appType = 6;
                    else if (bean.packageName.equals("com.facebook.orca"))
                        appType = 9;
                    else if (bean.packageName.equals("com.whatsapp"))
                        appType = 8;
                    else if (bean.packageName.equals("com.twitter.android"))
                        appType = 7;
                    else if (bean.packageName.equals("com.linkedin.android"))
                        appType = 11;
                    else if (bean.packageName.equals("com.google.android.gm"))
                        appType = 20;
                    else if (bean.packageName.equals("com.google.android.apps.maps"))
                        appType = 24;
                    else if (bean.packageName.equals("com.google.android.youtube")
                            || bean.packageName.equals("com.google.android.apps.youtube.music"))
                        appType = 36;
                    else if (bean.packageName.equals("com.skype.raider"))
                        appType = 13;
                    else if (bean.packageName.equals("com.instagram.android"))
                        appType = 10;
                    else if (bean.packageName.equals("org.telegram.messenger"))
                        appType = 23;
                    else if (NotifyAppRegistry.isMessagingApp(bean.packageName))
                        appType = 1;
                    else if (bean.packageName.equals("com.zhiliaoapp.musically"))
                        appType = 38;
                    else if (bean.packageName.equals("jp.naver.line.android"))
                        appType = 17;
                    else if (bean.packageName.equals("com.viber.voip"))
                        appType = 18;
                    else if (bean.packageName.equals("com.kakao.talk"))
                        appType = 19;
                    else if (bean.packageName.equals("com.vkontakte.android"))
                        appType = 16;
                    else if (bean.packageName.equals("com.snapchat.android"))
                        appType = 22;
                    else if (bean.packageName.equals("com.google.android.calendar")
                            || bean.packageName.equalsIgnoreCase("com.samsung.android.calendar")
                            || bean.packageName.equalsIgnoreCase("com.android.calendar"))
                        appType = 12;
                    else if (bean.packageName.equals("com.tumblr"))
                        appType = 35;
                    else
                        appType = 24;
                    info.type = appType;
                    info.name = bean.callingName;
                    info.number = bean.callingNumber;
                    // Unlike the V3 path, the ticker text is preferred here; the body content is
                    // used only when the ticker is empty.
                    if (!TextUtils.isEmpty(bean.tickerText)) {
                        info.content = bean.tickerText;
                    } else {
                        info.content = bean.content;
                    }
                    BLEManager.setNewMessageDetailInfo(info);
                    DialManager.logObject("V2---向设备发送一条消息提醒---> ", info);
                }
            }
        }
        if (callback != null) callback.onResult(true);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        // Writes the shared DeviceSyncManager.syncing flag, the one isSyncing reads and
        // stopAllTasks clears.
        DeviceSyncManager.syncing = enabled;
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        // Only the screen-light and day-night types trigger a brightness read from the band; other
        // types and null do nothing.
        if (type != null && (type == RemindType.ScreenLight || type == RemindType.DayNight)) {
            BLEManager.getScreenBrightness();
        }
    }

    @Override
    public void setBrightness(BrightnessBean bean, NamedIntCallback callback) {
        // Runs only when the feature config's supportsAutoSleep is true. The cached day-night
        // schedule is merged with the new level in manual mode. The bean is cached only after the
        // command is sent.
        if (deviceCallback != null && deviceCallback.supportsAutoSleep()) {
            DayNightBean dayNightBean = DeviceSetCache.getDayNight();
            ScreenBrightness screenBrightness = buildScreenBrightness(dayNightBean, bean, true);
            DialManager.logObject("设置亮度---> ", screenBrightness);
            BLEManager.setSCreenBrightnessConfig(screenBrightness);
            DeviceSetCache.saveBrightness(bean);
            if (callback != null) callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setClockDial(ClockDialBean bean, NamedIntCallback callback) {
        // clockType picks one of three dial kinds. 4 sends a wallpaper layout as JSON under
        // parameter type 181. 3 selects a cloud dial by its subStyle, sent as text. Any other
        // value sends a built-in dial config as JSON under type 179. Flags use 1 for on and 2 for
        // off. The bean is cached and 1 reported only if sending did not throw; after an exception
        // nothing is reported.
        if (deviceCallback != null) {
            try {
                if (bean.clockType == 4) {
                    TimeLocationAndShowMode locationAndShowMode = new TimeLocationAndShowMode();
                    locationAndShowMode.operator_flag = 2;
                    locationAndShowMode.show_flag = bean.isDateWeekOpen ? 1 : 2;
                    locationAndShowMode.color_type = bean.textColorPosition;
                    // The stored position is sent plus one: 0 becomes 1 and 2 becomes 3.
                    locationAndShowMode.location = bean.textPosition + 1;
                    DialManager.logObject("设置壁纸表盘---> ", locationAndShowMode);
                    BLEManager.setParaToDeviceByTypeAndJson(181, new Gson().toJson(locationAndShowMode));
                } else if (bean.clockType == 3) {
                    BLEManager.setWatchPlate(String.valueOf(bean.subStyle));
                    DialManager.logObject("设置云表盘---> ", bean.subStyle);
                } else {
                    WatchPlateConfig bleWatchDialStyleConfig = new WatchPlateConfig();
                    bleWatchDialStyleConfig.watch_id = bean.dialStyle.getValue();
                    bleWatchDialStyleConfig.up_flag = bean.getBleAndEnergy() ? 1 : 2;
                    bleWatchDialStyleConfig.mid_flag = bean.getDateAndWeek() ? 1 : 2;
                    bleWatchDialStyleConfig.down_flag = bean.isStepOpen ? 1 : 2;
                    DialManager.logObject("设置内置表盘---> ", bleWatchDialStyleConfig);
                    BLEManager.setParaToDeviceByTypeAndJson(179, new Gson().toJson(bleWatchDialStyleConfig));
                }
                DeviceSetCache.saveClockDial(bean);
                if (callback != null) callback.onNamedValue(1, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setLongSit(LongSitBean bean, NamedIntCallback callback) {
        // The bound device's function table decides the form. With walk_reminder a V3 walk
        // reminder is sent; otherwise a V2 long-sit reminder is sent. Both repeat on all seven
        // days and report success before sending.
        if (IDooCache.getBindFunctionTable().walk_reminder) {
            WalkReminder remind = new WalkReminder();
            remind.setOnOff(bean.onOff ? 1 : 0);
            // The walk goal is fixed at 60, and the bean's interval is not used on this path.
            int walkGoal = 60;
            remind.setGoalStep(walkGoal);
            remind.setStartHour(bean.startHour);
            remind.setStartMinute(bean.startMinute);
            remind.setEndHour(bean.endHour);
            remind.setEndMinute(bean.endMinute);
            boolean[] weekTimes = {true, true, true, true, true, true, true};
            remind.setWeeks(weekTimes);
            // Repeat follows the on/off switch, so a disabled reminder is also sent as
            // non-repeating.
            remind.setRepeat(bean.onOff ? 1 : 0);
            SettingManager.getInstance().reportSuccess(callback);
            BLEManager.setWalkReminder(remind);
            DialManager.logObject("V3--设置走动提醒---> ", remind);
        } else {
            LongSit longSit = new LongSit();
            longSit.setOnOff(bean.onOff);
            longSit.setStartHour(bean.startHour);
            longSit.setStartMinute(bean.startMinute);
            longSit.setEndHour(bean.endHour);
            longSit.setEndMinute(bean.endMinute);
            int longSitInterval = 0;
            // A positive longSitInterval config property overrides the user's interval: "45" sends
            // 45. A missing or empty property, or one that yields 0 or less, leaves the bean's
            // interval in use.
            String sInterval = FileUtil.getCfgProperty("longSitInterval");
            if (!TextUtils.isEmpty(sInterval)) {
                longSitInterval = StringUtils.toInt(sInterval);
            }
            if (longSitInterval > 0) {
                longSit.setInterval(longSitInterval);
            } else {
                longSit.setInterval(bean.interval);
            }
            boolean[] weekTimes = {true, true, true, true, true, true, true};
            longSit.setWeeks(weekTimes);
            SettingManager.getInstance().reportSuccess(callback);
            BLEManager.setLongSit(longSit);
            DialManager.logObject("V2--设置久坐提醒---> ", longSit);
        }
    }

    @Override
    public void clearState() {
        // Recovers a sync insert left unfinished earlier. When a cached InsertSyncBean exists, it
        // is wrapped in a fresh SyncInsertState and an InsertSyncTask runs asynchronously. With no
        // cached bean, only a log line is written.
        InsertSyncBean bean = IDooCache.getSyncDeviceCache();
        DialManager.logObject("获取此用户上次同步的异常数据---> ", bean);
        if (bean == null) {
            DialManager.logInfo("【提示】此用户：" + DeviceCache.getUserId() + " 无异常数据。");
        } else {
            DialManager.logDebug("【提示】此用户：" + DeviceCache.getUserId() + " 有异常数据需要恢复!");
            final SyncInsertState state = new SyncInsertState();
            DialManager.logInfo("----开始去恢复异常数据---> " + bean);
            state.insertSyncBean = bean;
            CommonUtil.runAsync(new InsertSyncTask(state, null, null));
        }
    }

    @Override
    public MeasureMode getDataManager() {
        return MeasureMode.TEST_MEASURE;
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        try {
            // The time mode is sent first, then, after a 100 ms sleep that blocks the calling
            // thread, the current time. Any exception is printed and skipped, including an
            // interrupted sleep, and the finally block still reports success.
            syncTimeMode();
            Thread.sleep(100);
            BLEManager.setTime();
            DialManager.logInfo("主动设置设备日期时间------");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SettingManager.getInstance().reportSuccess(callback);
        }
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean bean, final NamedIntCallback callback) {
        // The zone callback is built from the given bean before it is cached, so the reload uses
        // these values. 1 is reported without waiting for the band.
        DialManager.logObject("设置心率预警---> ", bean);
        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(bean));
        DeviceSetCache.saveHeartRateWarn(bean);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void syncAccount(AccountTargetBean targetBean, NamedIntCallback callback) {
        // Only the target's step count is forwarded; setIntValue reports success and sends it as
        // the goal.
        setIntValue(targetBean.stepCount, callback);
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public LanguageType getLanguage() {
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public UnitBean getUnit() {
        return DeviceSetCache.getUnit();
    }

    @Override
    public void cancelConnect() {
        // Tears down the workout manager, removes the notice listener and stops sync. The
        // singleton and syncHelper stay in place; clearDeviceData is what drops them.
        CalveNexManager.getInstance().onDestroy();
        BLEManager.unregisterPhoneMsgNoticeCallBack(callback);
        if (syncHelper != null)
            syncHelper.stopSync();

    }

    @Override
    public void setQuickReply(QuickReplyBean bean, NamedIntCallback callback) {

    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepmonitor, NamedIntCallback callback) {
        // With stepAlertEnabled, the sleep window is sent as an automatic heart-rate window
        // through setHeartRateAutoRange. Otherwise a V2 sleep-monitoring parameter is sent with a
        // fixed on value. In both cases success is reported without waiting for the band.
        if (deviceCallback != null && deviceCallback.stepAlertEnabled) {
            setHeartRateAutoRange(true, sleepmonitor.startHour, sleepmonitor.startMin, sleepmonitor.endHour, sleepmonitor.endMin);
            SettingManager.getInstance().reportSuccess(callback);
        } else {
            SleepMonitoringPara sleepMonitoringPara = new SleepMonitoringPara();
            sleepMonitoringPara.onOff = 0xAA;
            sleepMonitoringPara.startHour = sleepmonitor.startHour;
            sleepMonitoringPara.startMinute = sleepmonitor.startMin;
            sleepMonitoringPara.endHour = sleepmonitor.endHour;
            sleepMonitoringPara.endMinute = sleepmonitor.endMin;
            SettingManager.getInstance().reportSuccess(callback);
            BLEManager.setSleepMonitoringPara(sleepMonitoringPara);
            DialManager.logObject("设置规律睡眠---> ", sleepMonitoringPara);
        }
    }

    @Override
    public void setUnit(UnitBean bean, NamedIntCallback callback) {

        // Success is reported before the units are sent, and the time mode follows the phone's
        // system setting, not the bean.
        Units units = buildUnits(bean);
        SettingManager.getInstance().reportSuccess(callback);
        //时间制式 1为24，2为12小时
        boolean is24Hour = DateFormat.is24HourFormat(CommonUtil.appContext);
        units.timeMode = is24Hour ? 1 : 2;
        // Strides are sent only when the walking stride is positive; the running stride is copied
        // with it, without its own check. Both are truncated: 70.9 becomes 70.
        if (bean.strideWalk > 0) {
            units.stride = (int) bean.strideWalk;
            units.strideRun = (int) bean.strideRun;
            DialManager.logInfo("走路步长：" + bean.strideWalk + ",跑步步长：" + bean.strideRun);
        }
        BLEManager.setUnit(units);
        DialManager.logObject("设置单位 ---> ", bean);

    }

    @Override
    public void startSync() {
        // Uses syncHelper, so it must not run after clearDeviceData on this instance.
        syncHelper.startSync();
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Starts from the cached binding. Live values from the SDK's local basic info are laid
        // over it only when the SDK is initialized and that info is present. Otherwise the cached
        // firmware version is returned, and energe and deviceId stay unset. requestBasicInfo is
        // issued on each call, but the info read below is whatever LocalDataManager holds at that
        // moment.
        DeviceBaseInfo info = new DeviceBaseInfo();
        info.d_mac = DeviceCache.getBindMac();
        info.d_name = DeviceCache.getBindName();
        info.d_type = DeviceCache.getBindDeviceType();
        info.deviceType = DeviceCache.getBindDeviceType();
        info.iconId = CommonUtil.getDeviceImageRes(info.deviceType);
        info.firmwareVersion = DeviceCache.getBindDeviceVersion();
        DeviceBindManager.getInstance().requestBasicInfo();
        BasicInfo basicInfo = null;
        if (DialManager.getInstance().sdkInitialized) {
            basicInfo = LocalDataManager.getBasicInfo();
        }
        if (basicInfo != null) {
            int mainVersion = basicInfo.firmwareVersion;
            int subVersion = basicInfo.subversion;
            String version;
            // One device family reports the main version alone. Others combine the two as
            // main*100+sub, so 12 and 5 become 1205, and 1 and 23 become 123.
            if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())) {
                version = String.valueOf(mainVersion);
            } else {
                version = String.valueOf(mainVersion * 100 + subVersion);
            }
            info.firmwareVersion = version;
            info.energe = basicInfo.energe;
            info.deviceId = basicInfo.deivceId + "";
            // The fresh device id is cached, and the logger is given the device type and version.
            DeviceCache.saveBindDeviceId(info.deviceId);
            AppLogger.setDeviceInfo(info.deviceType, info.firmwareVersion);
        }
        return info;
    }

    /**
     * Restores deviceCallback from the shared DeviceFeatureConfig instance when it is null,
     * creating that config if no one has yet.
     */
    public WatchSettings getDeviceCallback() {
        if (deviceCallback == null) {
            if (DeviceFeatureConfig.instance == null) {
                DeviceFeatureConfig.instance = new DeviceFeatureConfig();
            }
            deviceCallback = DeviceFeatureConfig.instance;
        }
        return deviceCallback;
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void unbind() {
        // Health data is deleted only when the SDK is initialized; otherwise nothing is removed.
        if (DialManager.getInstance().sdkInitialized) {
            LocalDataManager.deleteAllHealthDbData();
        }
    }

    @Override
    public void setSwitch(boolean sportSwitch) {
        // One switch drives all five auto-recognition flags, so they cannot be set apart here; the
        // choice is also cached.
        ActivitySwitch activitySwitch = new ActivitySwitch();
        activitySwitch.autoPauseOnOff = (sportSwitch ? 1 : 0);
        activitySwitch.autoEndRemindOnOffOnOff = (sportSwitch ? 1 : 0);
        activitySwitch.autoIdentifySportBicycle = (sportSwitch ? 1 : 0);
        activitySwitch.autoIdentifySportRun = (sportSwitch ? 1 : 0);
        activitySwitch.autoIdentifySportWalk = (sportSwitch ? 1 : 0);
        BLEManager.setActivitySwitch(activitySwitch);
        DialManager.logObject("设置运动自动识别---> " + sportSwitch, activitySwitch);
        DeviceSetCache.saveIsSportMonitor(sportSwitch);
    }

    @Override
    public void setScreenSwitch(boolean switchOn, NamedIntCallback callback) {

    }

    @Override
    public void sendCommand(String command, boolean enabled, NamedIntCallback callback) {
        // Makes sure the shared DeviceControlHandler exists. Success is reported before the music
        // commands, and afterwards the phone's current music volume is sent through the handler.
        if (DeviceControlHandler.instance == null) {
            DeviceControlHandler.instance = new DeviceControlHandler();
        }
        DeviceControlHandler controlManager = DeviceControlHandler.instance;
        SettingManager.getInstance().reportSuccess(callback);
        if (enabled) {
            BLEManager.setMusicSwitch(true);
            BLEManager.enterMusicMode();
        } else {
            BLEManager.setMusicSwitch(false);
            BLEManager.exitMusicMode();
        }
        controlManager.syncPhoneVolume(VolumeController.getMusicVolume());
        DialManager.logInfo("设置音乐控制开关---> " + enabled);
    }

    /**
     * Resets the shared call and sync flags and drops the two sync singletons, so they are rebuilt
     * on next use. The constructor calls this, so each new instance starts from this state.
     */
    @Override
    public void stopAllTasks() {
        enabled = false;
        DeviceSyncManager.syncing = false;
        SyncDataInserter.instance = null;
        HealthTrainingSync.instance = null;
    }

    /**
     * Builds the screen-brightness model for setBrightness, which passes isMaual as true, and for
     * setDayNight, which passes false. The time window is copied only when the schedule is on;
     * otherwise those fields keep their defaults. The day level comes from the brightness bean and
     * the night level is fixed at 20. Both beans must be non-null.
     */
    public final ScreenBrightness buildScreenBrightness(DayNightBean dayNightBean, BrightnessBean bean, boolean isMaual) {
        //设置屏幕亮度
        ScreenBrightness brightness = new ScreenBrightness();

        if (dayNightBean.isTimeAuto) {
            brightness.startHour = dayNightBean.startHour;
            brightness.startMinute = dayNightBean.startMin;
            brightness.endHour = dayNightBean.endHour;
            brightness.endMinute = dayNightBean.endMin;
        }
        brightness.level = bean.dayBright;
        brightness.nightLevel = 20;
        brightness.showInterval = dayNightBean.showInterval;

        // Manual mode turns off automatic night adjustment. The other mode picks one of two codes,
        // depending on whether the schedule is on.
        if (isMaual) {
            brightness.mode = 0;
            brightness.autoAdjustNight = 0;
        } else {
            brightness.mode = 2;
            brightness.autoAdjustNight = dayNightBean.isTimeAuto ? 18 : 19;
        }
        return brightness;
    }

    @Override
    public void setWearDetect(boolean on, NamedIntCallback callback) {
        // Forwards on to BLEManager.setFindPhoneSwitch, then reports success.
        BLEManager.setFindPhoneSwitch(on);
        SettingManager.getInstance().reportSuccess(callback);
    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {
        // Exactly one menu item is sent, so the menu is replaced rather than extended. A modeType
        // with no menu item on the band (alarm clock, meditation, stopwatch, countdown, setting) sends 0.
        if (deviceCallback != null && deviceCallback.supportsCalorie()) {
            // Reached only when supportsCalorie is true; otherwise nothing is sent, cached or
            // reported.
            int type = 0;
            switch (bean.modeType) {
                case HeartRate://心率
                    type = 5;
                    break;
                case BloodOxygen:
                    type = 9;
                    break;
                case Exercise://运动
                    type = 7;
                    break;
                case TodayOverview:
                    type = 11;
                    break;
                case Music:
                    type = 6;
                    break;
            }
            MenuList de = new MenuList();
            de.items.add(type);
            BLEManager.setMenuList(de);
            DialManager.logObject("设置快捷模式---> ", bean);
            // The mode is cached after the menu is sent, and 1 is reported without a reply from
            // the band.
            DeviceSetCache.saveQuickMode(bean);
            if (callback != null) callback.onNamedValue(1, "");
        }

    }

    @Override
    public void setContract(ContractBean bean, NamedIntCallback callback) {

    }

    @Override
    public void setAutoMeasure(boolean auto) {

    }

    @Override
    public void setLongSitEnabled(boolean enabled) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setDrinkWater(DrinkWaterBean bean, NamedIntCallback callback) {

    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // Deletion is a mark, not a removal. Matching alarms keep their place with isRemove set,
        // and the full list, marked entries included, goes to pushAlarms. Every alarm with the
        // given id is marked, not only the first.
        List<AlarmBean> localList = DeviceSetCache.getAlarm();
        for (AlarmBean alarm : localList) {
            if (alarm.id == alarmBean.id) {
                alarm.isRemove = true;//标记为删除
            }
        }
        AlarmSync.pushAlarms(localList, callback);
    }

    @Override
    public void updateContract(ContractBean bean, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean bean, NamedIntCallback callback) {

    }

    @Override
    public void setNotDisturb(NotDisturbBean bean, NamedIntCallback callback) {
        // Runs only when supportsPhotoDial is true. isTimeAuto picks both the on/off code and the
        // time-range flag, and the window fields are copied either way. The bean is cached after
        // sending.
        if (deviceCallback != null && deviceCallback.supportsPhotoDial()) {

            NotDisturbPara disturbPara = new NotDisturbPara();
            disturbPara.onOFf = bean.isTimeAuto ? 0xaa : 0x55;
            disturbPara.startHour = bean.startHour;
            disturbPara.startMinute = bean.startMin;
            disturbPara.endHour = bean.endHour;
            disturbPara.endMinute = bean.endMin;
            disturbPara.haveTimeRange = bean.isTimeAuto ? 2 : 1;
            DialManager.logObject("设置勿扰模式---> ", bean);
            BLEManager.setNotDisturbPara(disturbPara);
            DeviceSetCache.saveNotDisturb(bean);
            if (callback != null) callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setCalveNex(CalveNexBean bean) {
        // A null bean is ignored. A data update (isSendData) only refreshes the elapsed duration.
        // Otherwise actionType drives the workout: 2 starts, 3 pauses, 4 resumes, 5 stops, and any
        // other value does nothing. Pause, resume and stop resend the start-time parts stored on
        // the manager at start, so they are only meaningful after a start.
        if (bean != null) {
            CalveNexManager measureManager = CalveNexManager.getInstance();
            if (bean.isSendData) {
                measureManager.durations = bean.durations;
            } else {
                switch (bean.actionType) {
                    case 2: // 开始
                        CalveNexCache.setIsCalveNex(true);
                        CalveNexCache.saveCalveNexTest(bean);
                        int type = AppHelper.getBindDeviceCode(bean.sportType);
                        long time = bean.startTime;
                        DialManager.logInfo("app发起数据交换---app开始运动---> " + type);
                        // Removing before adding means a repeated start leaves the manager
                        // registered as a location listener once.
                        Locator.removeLocationListener(measureManager);
                        Locator.addLocationListener(measureManager);
                        BLEManager.registerAppExchangeDataCallBack(measureManager.exchangeCallBack);
                        Locator.allowBackground = true;
                        Locator.startLocationTracking(false, false, true);
                        // Totals from any earlier workout are cleared before the new one begins.
                        measureManager.gpsList.clear();
                        measureManager.durations = 0;
                        measureManager.calories = 0;
                        measureManager.totalDistance = 0;
                        // The start time is split in the phone's default time zone, and only day
                        // of month, hour, minute and second are kept. A start at 14:05:09 on the
                        // 3rd stores 3, 14, 5 and 9.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(time));
                        AppExchangeDataStartPara startPara = new AppExchangeDataStartPara();
                        measureManager.day = calendar.get(Calendar.DATE);
                        measureManager.hour = calendar.get(Calendar.HOUR_OF_DAY);
                        measureManager.minute = calendar.get(Calendar.MINUTE);
                        measureManager.second = calendar.get(Calendar.SECOND);
                        startPara.day = measureManager.day;
                        startPara.hour = measureManager.hour;
                        startPara.minute = measureManager.minute;
                        startPara.second = measureManager.second;
                        //传入运动类型
                        startPara.sportType = type;
                        startPara.target_type = AppExchangeDataStartPara.TARGET_TYPE_DISTANCE;
                        // The target is a distance, taken from the cached unit setting through
                        // getDistanceUnitValue.
                        startPara.target_value = CommonUtil.getDistanceUnitValue(DeviceSetCache.getUnit());
                        startPara.force_start = AppExchangeDataStartPara.FORCE_START_VALID;

                        BLEManager.appExchangeDataStart(startPara);
                        measureManager.stopped = false;
                        break;
                    case 5: //停止
                        // Stop clears the workout flag first, then records the bean's final
                        // duration before caching the bean.
                        CalveNexCache.setIsCalveNex(false);
                        measureManager.durations = bean.durations;
                        DialManager.logInfo("步长测试结束的时长---> " + measureManager.durations);
                        CalveNexCache.saveCalveNexTest(bean);
                        //运动类型
                        int typeCode = AppHelper.getBindDeviceCode(bean.sportType);
                        try {
                            // 停止运动
                            DialManager.logInfo("app发起数据交换---app停止运动---> " + typeCode + ", durations : " + measureManager.durations + ", mDistance : " + measureManager.totalDistance);
                            Locator.stopLocation(true);
                            Locator.removeLocationListener(measureManager);
                            BLEManager.unregisterAppExchangeDataCallBack(measureManager.exchangeCallBack);
                            AppExchangeDataStopPara stopPara = new AppExchangeDataStopPara();
                            stopPara.day = measureManager.day;
                            stopPara.hour = measureManager.hour;
                            stopPara.minute = measureManager.minute;
                            stopPara.second = measureManager.second;

                            // The accumulated distance is rounded to zero decimals by roundHalfUp
                            // and cast to int.
                            stopPara.distance = (int) CommonUtil.roundHalfUp(measureManager.totalDistance, 0);
                            stopPara.calories = measureManager.calories;
                            stopPara.durations = measureManager.durations;

                            stopPara.sport_type = typeCode;
                            stopPara.is_save = 1;
                            BLEManager.appExchangeDataStop(stopPara);
                            // If any call in this block throws, the exception is printed, steps
                            // already done stay done, and stopped is not set.
                            measureManager.stopped = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4: // 继续
                        // Resume and pause cache the bean and duration first, then send the stored
                        // start-time parts rather than the current time.
                        measureManager.durations = bean.durations;
                        CalveNexCache.saveCalveNexTest(bean);
                        DialManager.logInfo("app发起数据交换---app恢复运动---");
                        AppExchangeDataResumePara resumePara = new AppExchangeDataResumePara();
                        resumePara.day = measureManager.day;
                        resumePara.hour = measureManager.hour;
                        resumePara.minute = measureManager.minute;
                        resumePara.second = measureManager.second;

                        BLEManager.appExchangeDataResume(resumePara);
                        Locator.resume();
                        measureManager.stopped = false;
                        break;
                    case 3: // 暂停
                        measureManager.durations = bean.durations;
                        CalveNexCache.saveCalveNexTest(bean);
                        DialManager.logInfo("app发起数据交换---app暂停运动---");
                        AppExchangeDataPausePara pausePara = new AppExchangeDataPausePara();
                        pausePara.day = measureManager.day;
                        pausePara.hour = measureManager.hour;
                        pausePara.minute = measureManager.minute;
                        pausePara.second = measureManager.second;

                        BLEManager.appExchangeDataPause(pausePara);
                        Locator.pause();
                        measureManager.stopped = true;
                        break;
                }
            }
        }
    }

    @Override
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void queryStatus() {
        // Only destroys the workout manager, the same call cancelConnect makes first.
        CalveNexManager.getInstance().onDestroy();
    }

    @Override
    public void setHandFlip(boolean on, NamedIntCallback callback) {
        UpHandGesture upHandGesture = new UpHandGesture();
        upHandGesture.onOff = on ? 0xAA : 0x55;
        // The gesture is sent before success is reported, but the report still does not wait for
        // the band.
        BLEManager.setUpHandGesture(upHandGesture);
        SettingManager.getInstance().reportSuccess(callback);
        DialManager.logInfo("设置抬腕亮屏-----> " + on);
    }

    @Override
    public void setDayNight(DayNightBean bean, NamedIntCallback callback) {
        // Runs only when supportsHeartRate is true. The cached brightness level is combined with
        // the new schedule in the non-manual mode, and the schedule is cached after sending.
        if (deviceCallback != null && deviceCallback.supportsHeartRate()) {
            BrightnessBean brightnessBean = DeviceSetCache.getBrightness();
            ScreenBrightness screenBrightness = buildScreenBrightness(bean, brightnessBean, false);
            DialManager.logObject("设置夜间模式---> ", screenBrightness);
            BLEManager.setSCreenBrightnessConfig(screenBrightness);
            DeviceSetCache.saveDayNight(bean);
            if (callback != null) callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setFeatureEnabled(boolean on, NamedIntCallback callback) {


    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriod, NamedIntCallback callback) {

    }

    @Override
    public void setUserInfo(IntensityLevel sportLevel, NamedIntCallback callback) {
        // The band's SDK has no vibration command: the level is kept for the band screens and reported.
        DeviceSetCache.saveVibrationLevel(sportLevel);
        SettingManager.getInstance().reportSuccess(callback);
        DialManager.logInfo("设置震动强度-----> " + sportLevel);
    }

    @Override
    public void setLanguage2(LanguageType deviceLanguage, NamedIntCallback callback) {
        DialManager.logInfo("设置的新语言为---> " + deviceLanguage);
        // Units start from the defaults CommonUtil derives for the language, so changing the
        // language also resends the distance, week-start and weight codes. Languages without their
        // own branch get the same code as English.
        Units units = buildUnits(CommonUtil.getUnitsForLanguage(deviceLanguage));
        if (deviceLanguage == LanguageType.en) {
            units.language = 0x02;
        } else if (deviceLanguage == LanguageType.de) {
            units.language = 0x04;
        } else if (deviceLanguage == LanguageType.zh) {
            units.language = 0x01;
        } else if (deviceLanguage == LanguageType.ja) {
            units.language = 0x07;
        } else if (deviceLanguage == LanguageType.fr) {
            units.language = 0x03;
        } else if (deviceLanguage == LanguageType.es) {
            units.language = 0x06;
        } else if (deviceLanguage == LanguageType.it) {
            units.language = 0x05;
        } else {
            units.language = 0x02;
        }
        // Success is reported before the units are sent.
        SettingManager.getInstance().reportSuccess(callback);
        BLEManager.setUnit(units);
    }

    @Override
    public void setTimeFormat2(boolean _24hour, NamedIntCallback callback) {
        // The boolean only picks the heart-rate mode code. With stepAlertEnabled, the cached sleep
        // window bounds a V3 automatic range. Otherwise a V2 mode is sent that ends at 23:59, with
        // its start left at the default. 1 is always reported.
        if (deviceCallback != null && deviceCallback.stepAlertEnabled) {
            SleepMonitorSection sleep = DeviceSetCache.getSleepMonitor();
            setHeartRateAutoRange(_24hour, sleep.startHour, sleep.startMin, sleep.endHour, sleep.endMin);
        } else {
            HeartRateMeasureMode measureModeV2 = new HeartRateMeasureMode();
            measureModeV2.hasTimeRange = 0x01;
            measureModeV2.mode = _24hour ? 136 : 170;
            measureModeV2.measurementInterval = 1;
            measureModeV2.endHour = 23;
            measureModeV2.endMinute = 59;
            BLEManager.setHeartRateMeasureMode(measureModeV2);
            DialManager.logObject("V2设置自动心率---> ", measureModeV2);
        }
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void clearCache() {
        // The incoming-call alert is stopped on the band only when the SDK is initialized.
        if (DialManager.getInstance().sdkInitialized) {
            BLEManager.setStopInComingCall();
        }
    }

    /**
     * Maps the app unit bean to band codes for three fields only; callers fill in time mode,
     * strides and language. Distance 1 gives 0x02 and anything else 0x01. weekStart 2 gives 0, 7
     * gives 3, and any other value 1. Weight 1 gives 0x02, otherwise 0x01. Example: distance 0,
     * weekStart 7 and weight 1 give dist 0x01, weekStartDate 3 and weight 0x02.
     */
    public final Units buildUnits(UnitBean bean) {
        Units units = new Units();
        if (bean.distance == 1)
            units.dist = 0x02;
        else {
            units.dist = 0x01;
        }
        if (bean.weekStart == 2)
            units.weekStartDate = 0;
        else if (bean.weekStart == 7)
            units.weekStartDate = 3;
        else {
            units.weekStartDate = 1;
        }
        if (bean.weight == 1)
            units.weight = 0x02;
        else {
            units.weight = 0x01;
        }
        return units;
    }
}

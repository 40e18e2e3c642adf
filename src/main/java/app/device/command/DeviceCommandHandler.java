/*
 * Translates the app's generic device-settings API into commands for a BLE watch SDK. Most setters
 * build an SDK bean from an app bean, send it through ControlBleTools, and sometimes cache the app
 * bean in DeviceSetCache and report 1 through the NamedIntCallback. getInstance creates the shared
 * handler and registers SDK callbacks for quick replies, the camera trigger, find-phone and device
 * logs. Many commands first read the static DeviceSyncManager.syncing flag and return silently
 * while it is true; stopAllTasks and setNotifyEnabled write that flag. Several methods sleep on
 * the calling thread between consecutive BLE commands.
 */
package app.device.command;

import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import static app.device.command.ZhBraceletManager.logInfo;
import static app.device.command.ZhBraceletManager.logObject;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.DeviceWeatherItemBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.FindPhoneEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.brirenia.melteto.velletec.logic.set.VelleTecMusicManagement;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SettingTimeBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WeatherDayBean;
import com.zaldevel.ble.bean.WeatherPerHourBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.DeviceLogCallBack;
import com.zaldevel.ble.callback.MicroCallBack;
import com.zaldevel.ble.callback.QuickReplyCallBack;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import device.watch.settings.WatchSettings;
import app.sync.DeviceSyncManager;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import app.connect.bind.FitnessSyncManager;
import app.step.gps.CalveNexManager;
import device.sync2.DeviceSettingsSync;
import device.sync2.SettingsSync;
import app.device.enums.DialStyle;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.enums.AlarmReminderType;
import device.config.MeasureMode;
import app.device.observer.UpgradeObserver;
import app.ble.scan.DeviceHelper;
import app.ble.scan.PhoneUtils;
import app.feedback.model.PhotographEvent;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.device.util.CalendarSchemeFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceCommandHandler extends DeviceApiBase {
    /**
     * Points at the shared WatchFaceConfig singleton; its supports* checks gate setNotDisturb,
     * setDayNight, setBrightness, setClockDial and stopSync, and each of those does nothing while
     * it is null.
     */
    public WatchSettings deviceController;
    public FitnessSyncManager syncController;
    /**
     * Battery level that is not read from the device here; getDeviceInfo copies it into
     * DeviceBaseInfo.energe.
     */
    public int energy;
    /**
     * Process-wide handler built lazily by getInstance and cleared by clearDeviceData.
     */
    public static DeviceCommandHandler instance;
    /**
     * Pending 30-second timer started when the watch asks to find the phone; it is kept so that a
     * repeated request can cancel the earlier timer first.
     */
    public Disposable timeoutDisposable;

    /**
     * Reuses or creates the WatchFaceConfig singleton, so every handler shares one settings
     * controller.
     */
    public DeviceCommandHandler() {
        if (WatchFaceConfig.instance == null) {
            WatchFaceConfig.instance = new WatchFaceConfig();
        }
        this.deviceController = WatchFaceConfig.instance;
        syncController = FitnessSyncManager.getInstance();
        // Resets the static enabled and syncing flags, so a new handler starts with app
        // notifications allowed and no sync in progress.
        stopAllTasks();
    }

    /**
     * The handler is created only once, but the SDK callbacks below are registered again on every
     * call, each time replacing the previous listeners with new anonymous instances.
     */
    public static DeviceCommandHandler getInstance() {
        if (instance == null) {
            instance = new DeviceCommandHandler();
        }
        // Receives quick-reply actions from the watch; onMessage carries two strings that are
        // passed unchanged to PhoneUtils.sendSms.
        CallBackUtils.quickReplyCallBack = new QuickReplyCallBack() {
            @Override
            public void onMessage(String s, String s1) {
                logInfo("onMessage:" + s + "," + s1);
                // The current call is ended before the SMS is sent, so a quick reply on an
                // incoming call both rejects the call and answers by text.
                PhoneUtils.endCall(CommonUtil.application);
                PhoneUtils.sendSms(s, s1);
            }

            @Override
            public void onQuickReplyResult(ArrayList<String> arrayList) {
                logInfo("onQuickReplyResult:" + arrayList);
                // An empty list leaves the saved quick replies unchanged; a list is never stored
                // as empty.
                if (arrayList.size() > 0) {
                    ArrayList<QuickReplyBean> quickReplyBeans = new ArrayList<QuickReplyBean>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        QuickReplyBean quickReplyBean = new QuickReplyBean();
                        quickReplyBean.content = arrayList.get(i);
                        quickReplyBean.isRemove = false;
                        // Ids follow list order, so for the list ["a","b"] the beans get ids 0 and
                        // 1, and all are marked as not removed.
                        quickReplyBean.id = i;
                        quickReplyBeans.add(quickReplyBean);
                    }
                    DeviceSetCache.saveQuickReply(quickReplyBeans);
                }
            }
        };
        CallBackUtils.setMicroCallBack(new MicroCallBack() {
            @Override
            public void onPhotograph(int i) {
                logInfo("onPhotograph：" + i);
                // Only event code 2 posts a PhotographEvent; all other codes are only logged.
                if (i == 2) {
                    PhotographEvent stateHolder = new PhotographEvent();
                    EventBus.getDefault().post(stateHolder);
                }
            }

            @Override
            public void onApplicationList(List<WidgetBean> list) {

            }

            @Override
            public void onSportTypeIconList(List<WidgetBean> list) {

            }

            @Override
            public void onSportTypeOtherList(List<WidgetBean> list) {

            }

            @Override
            public void onSportWidgetSortList(List<WidgetBean> list) {

            }

            @Override
            public void onWidgetList(List<WidgetBean> list) {

            }

            @Override
            public void onQuickWidgetList(List<WidgetBean> list) {

            }

            @Override
            public void onWearSendFindPhone(int i) {
                // Code 0 starts a find-phone session; every other code posts FindPhoneEvent(false)
                // to stop it.
                if (i == 0) {
                    EventBus.getDefault().post(new FindPhoneEvent(true));
                    // Falls back to getInstance when the static instance has been cleared by
                    // clearDeviceData, which also builds a fresh handler.
                    DeviceCommandHandler handler = DeviceCommandHandler.instance != null ? DeviceCommandHandler.instance : DeviceCommandHandler.getInstance();
                    Disposable disposable = handler.timeoutDisposable;
                    // Disposing the previous timer first ensures that only one timeout is pending
                    // when the watch repeats the request.
                    if (disposable != null) {
                        disposable.dispose();
                        handler.timeoutDisposable = null;
                    }
                    // After 30 seconds the timer delivers FindPhoneResultCallback on the Android
                    // main thread, holding the handler that owns this disposable.
                    handler.timeoutDisposable = Observable.timer(30, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FindPhoneResultCallback(handler));
                } else {
                    EventBus.getDefault().post(new FindPhoneEvent(false));
                }
                logInfo("onWearSendFindPhone:寻找手机" + i);
            }
        });
        // Every SDK log level, from debug to warning, is written the same way through
        // AppLogger.logDeviceInfo.
        ControlBleTools.getInstance().setDeviceLogCallBack(new DeviceLogCallBack() {
            @Override
            public void onLogD(String s, String s1) {
                AppLogger.logDeviceInfo("s:" + s + ",s1:" + s1, false);
            }

            @Override
            public void onLogE(String s, String s1) {
                AppLogger.logDeviceInfo("s:" + s + ",s1:" + s1, false);
            }

            @Override
            public void onLogI(String s, String s1) {
                AppLogger.logDeviceInfo("s:" + s + ",s1:" + s1, false);
            }

            @Override
            public void onLogV(String s, String s1) {
                AppLogger.logDeviceInfo("s:" + s + ",s1:" + s1, false);
            }

            @Override
            public void onLogW(String s, String s1) {
                AppLogger.logDeviceInfo("s:" + s + ",s1:" + s1, false);
            }
        });
        return instance;
    }

    /**
     * Restores the controller from the WatchFaceConfig singleton if the field was set to null, so
     * callers always receive a non-null controller.
     */
    public WatchSettings getDeviceController() {
        if (deviceController == null) {
            if (WatchFaceConfig.instance == null) {
                WatchFaceConfig.instance = new WatchFaceConfig();
            }
            deviceController = WatchFaceConfig.instance;
        }
        return deviceController;
    }

    @Override
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarm();
    }

    /**
     * Always reports the fixed TEST_MEASURE mode; no device state is consulted.
     */
    @Override
    public MeasureMode getDataManager() {
        return MeasureMode.TEST_MEASURE;
    }

    /**
     * Routes one phone notification by its type: 1 is an incoming call, 4 an SMS, 2 from the
     * default SMS app may go out as an app message, and other types go out as app messages only
     * while enabled is false.
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo bean, ResultCallback<Boolean> callback) {
        // While a firmware or dial upgrade runs, the message is dropped and the callback is not
        // called.
        if (ZhBraceletManager.upgrading) {
            logInfo("开始---向设备发送一条消息--->正在升级不发送信息 isUpdate: " + ZhBraceletManager.upgrading);
            return;
        }
        FitnessSyncManager.getInstance();
        // Also dropped during a data sync, again without calling the callback.
        if (DeviceSyncManager.syncing) {
            return;
        }
        logObject("开始---向设备发送一条消息--->" + "isComingCall: " + enabled, bean);
        if (bean.type == 1) {//来电消息
            logObject("向设备发送一条【来电】消息---> ", bean);
            // The display name falls back to the number when the caller name is empty or the
            // literal "UNKNOW"; for example, name "UNKNOW" and number 123 sends 123 in both
            // fields.
            ControlBleTools.getInstance().sendSystemNotification(0, bean.callingNumber, (!TextUtils.isEmpty(bean.callingName) && !bean.callingName.equals("UNKNOW")) ? bean.callingName : bean.callingNumber, "", null);
        } else if (bean.type == 2 && !TextUtils.isEmpty(bean.packageName) && bean.packageName.equals(PhoneUtils.getDefaultSmsPackage())) {
            // 默认短信应用的通知：没有短信接收权限时按应用消息推送
            if (PermissionHelper.smsReceivePermissions.length > 0 && ContextCompat.checkSelfPermission(CommonUtil.application, PermissionHelper.smsReceivePermissions[0]) == PackageManager.PERMISSION_DENIED) {
                this.notifyAppMessage(bean);
            }
        } else if (bean.type == 4) {//短信内容
            // SMS body prefers content, then tickerText; when both are empty an empty string is
            // sent.
            String content = "";
            if (StringUtils.isNotEmpty(bean.content)) {
                content = bean.content;
            } else if (StringUtils.isNotEmpty(bean.tickerText)) {
                content = bean.tickerText;
            }
            logObject("向设备发送一条【短信】消息---> ", bean);
            ControlBleTools.getInstance().sendSystemNotification(2, bean.callingNumber, bean.title, content, null);
        } else if (!enabled) {
            this.notifyAppMessage(bean);
        }
        // Reports true whenever the early returns were not taken, even if no branch sent anything.
        if (callback != null)
            callback.onResult(true);
    }

    /**
     * 应用消息提醒
     */
    public final void notifyAppMessage(NotifyMessageInfo bean) {
        // Stays empty when the package is not installed, because NameNotFoundException is
        // swallowed and the notification is still sent.
        String appName = "";
        PackageManager pm = CommonUtil.application.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(bean.packageName, PackageManager.GET_META_DATA);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {

        }
        logObject("向设备发送一条消息提醒---> ", bean);
        // The body prefers content over tickerText, while otherText below uses the opposite order;
        // when both are set, content goes in one field and tickerText in the other.
        String content = "";
        if (StringUtils.isNotEmpty(bean.content)) {
            content = bean.content;
        } else if (StringUtils.isNotEmpty(bean.tickerText)) {
            content = bean.tickerText;
        }
        String packageName = bean.packageName;
        String title = bean.title;
        String otherText;
        if (!TextUtils.isEmpty(bean.tickerText))
            otherText = bean.tickerText;
        else otherText = bean.content;
        ControlBleTools.getInstance().sendAppNotification(appName, packageName, title, content, otherText, null);
    }

    /**
     * Delegates entirely to VelleTecMusicManagement, passing false for its third argument; the
     * callback is handed on unchanged.
     */
    @Override
    public void sendCommand(String commandValue, boolean status, NamedIntCallback callback) {
        VelleTecMusicManagement.getInstance().sendMusicInfo(commandValue, status, false, callback);

    }


    @Override
    public void setUserInfo(IntensityLevel intensityLevel, NamedIntCallback callback) {
        // Maps LOW to 0, MIDDLE to 1 and HIGH to 2; null or any other level also gives 0, and the
        // result is sent as vibration intensity.
        int intensity = 0;
        if (intensityLevel != IntensityLevel.LOW) {
            if (intensityLevel == IntensityLevel.MIDDLE) {
                intensity = 1;
            } else if (intensityLevel == IntensityLevel.HIGH) {
                intensity = 2;
            }
        }
        ControlBleTools.getInstance().setDeviceVibrationIntensity(intensity, null);
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo bean, NamedIntCallback callback) {
        // A null bean returns without calling the callback.
        if (bean == null) return;
        // While the bracelet manager reports stopping, the callback receives 0 and no command is
        // sent.
        if (ZhBraceletManager.getInstance().stopping) {
            logInfo("设备正在重启，不处理设备操作！");
            if (callback != null) callback.onNamedValue(0, "");
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.age = bean.getAge();
        // Gender values 0 and 1 both become sex 1, and every other value becomes 2.
        if (bean.gender == 0 || bean.gender == 1) {
            userInfo.sex = 1;
        } else {
            userInfo.sex = 2;
        }
        // Height and weight are truncated, not rounded, so 175.9 is sent as 175.
        userInfo.height = (int) bean.height;
        userInfo.weight = (int) bean.weight;
        userInfo.appWeatherSwitch = true;
        // Goals are filled only when an account target is loaded; otherwise the profile goes out
        // with the UserInfo defaults for goals and their switches.
        AccountTargetBean accountTarget = UserProfile.accountTarget;
        if (accountTarget != null) {
            userInfo.stepGoal = accountTarget.stepCount;
            userInfo.calGoal = accountTarget.activity;
            userInfo.calGoalOnOff = true;
            userInfo.stepGoalOnOff = true;
            userInfo.standingTimesGoal = accountTarget.standing;
            userInfo.activityDurationGoal = accountTarget.exercise;
        }
        ControlBleTools.getInstance().setUserProfile(userInfo, null);
        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn(true);
        // With isFollowAge set, the maximum heart rate is recomputed from the birthday as 220
        // minus age, so age 30 gives 190.
        if (warnBean.isFollowAge) {
            int age = DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
            int maxHeartRate = 220 - age;
            warnBean.maxValue = maxHeartRate;
        }
        // The 150 ms pauses separate the profile, heart-rate warning and heart-rate zone commands;
        // an exception here is printed and the final log line still runs.
        try {
            Thread.sleep(150);
            setHeartRateWarn(warnBean, null);
            Thread.sleep(150);
            HeartRateWarnBean heartRateWarn = DeviceSetCache.getHeartRateWarn();
            DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(this, heartRateWarn));//获取心率区间
        } catch (Exception e) {
            e.printStackTrace();
        }
        logObject("设置设备用户信息 ---> ", userInfo);
    }

    /**
     * The callback is stored in DeviceSyncManager before the full sync starts, so the sync started
     * next can report to it.
     */
    @Override
    public void setStateListener(SyncCallback stateCallback) {
        logInfo("setSyncActivityDataCallBack:" + stateCallback);
        DeviceSyncManager.callback = stateCallback;
        syncController.startSyncAllData();
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        logInfo("setSyncTrainDataCallBack:" + callback);
        // Same pattern as setStateListener, but the callback goes into the raw slot.
        DeviceSyncManager.rawCallback = callback;
        syncController.startSyncAllData();
    }

    @Override
    public void setDeviceSetting(RemindType remindType) {
        // The remind type is ignored; the call only asks SettingsSync to query the device
        // configuration.
        SettingsSync.queryDeviceConfig();
    }

    @Override
    public void setAutoMeasure(boolean checked) {
        logInfo("setIsREM:" + checked);
        // Sends the REM flag directly; nothing is cached and the state is only logged.
        ControlBleTools.getInstance().setRapidEyeMovement(checked, null);
    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {

    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback callback) {
        // preset is always true, and the start date is split into calendar parts in the phone's
        // local time zone.
        PhysiologicalCycleBean cycleBean = new PhysiologicalCycleBean();
        cycleBean.remindSwitch = bean.onOff;
        cycleBean.preset = true;
        cycleBean.advanceDay = bean.advanceDay;
        cycleBean.totalCycleDay = bean.menstrualCycleDays;
        cycleBean.physiologicalCycleDay = bean.menstrualDays;
        cycleBean.physiologicalStartDate = new PhysiologicalCycleBean.DateBean();
        Date startDate = new Date(bean.startDate);
        // java.util.Date counts years from 1900 and months from 0, so a start in March 2024 gives
        // year 2024 and month 3.
        cycleBean.physiologicalStartDate.year = startDate.getYear() + 1900;
        cycleBean.physiologicalStartDate.month = startDate.getMonth() + 1;
        cycleBean.physiologicalStartDate.day = startDate.getDate();
        logObject("设置月经提醒", cycleBean);
        ControlBleTools.getInstance().setPhysiologicalCycle(cycleBean, null);
    }

    @Override
    public void setContract(ContractBean bean, NamedIntCallback callback) {
        DeviceSettingsSync.deleteContract(bean, callback);
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean bean, NamedIntCallback callback) {
        // Loads the zone once, then inside its result loads it again with HeartRateZoneCallback,
        // which receives the new warning bean; the bean is cached and success is reported only
        // after the first load returns.
        DeviceHelper.loadHeartRateZone(new ResultCallback<HeartValueZoneBean>() {
            @Override
            public void onResult(HeartValueZoneBean heartValueZoneBean) {
                logObject("设置心率预警---> ", bean);
                DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(DeviceCommandHandler.this, bean));
                DeviceSetCache.saveHeartRateWarn(bean);
                if (callback != null) callback.onNamedValue(1, "");
            }
        });
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection bean, NamedIntCallback callback) {
        // The passed sleep bean is ignored; only the heart-rate zone is reloaded with the cached
        // warning settings.
        HeartRateWarnBean heartRateWarnBean = DeviceSetCache.getHeartRateWarn();
        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(this, heartRateWarnBean));
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback callback) {
        WatchSettings deviceController = this.deviceController;
        // Runs only when the controller reports supportsPhotoDial; otherwise it returns without
        // the callback.
        if (deviceController == null || !deviceController.supportsPhotoDial()) {
            return;
        }
        DoNotDisturbModeBean bean = new DoNotDisturbModeBean();
        bean.startTime = new SettingTimeBean(notDisturbBean.startHour, notDisturbBean.startMin);
        bean.endTime = new SettingTimeBean(notDisturbBean.endHour, notDisturbBean.endMin);
        // IW1LiteP devices take the switch from isOpen, while all other devices take it from
        // isTimeAuto.
        if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())) {
            bean.isSwitch = notDisturbBean.isOpen;
        } else {
            bean.isSwitch = notDisturbBean.isTimeAuto;
        }
        // The smart switch is always sent as on, whatever the app bean holds.
        bean.isSmartSwitch = true;
        ControlBleTools.getInstance().setDoNotDisturbMode(bean, null);
        DeviceSetCache.saveNotDisturb(notDisturbBean);
        if (callback != null) callback.onNamedValue(1, "");
        logObject("设置勿扰模式---> ", bean);
    }

    @Override
    public LanguageType getLanguage() {
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setLanguage2(LanguageType langBean, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        logInfo("设置的新语言为---> " + langBean);
        // Any language not listed below keeps the default code, which is the same code sent for
        // English.
        int language = 104;
        if (langBean == LanguageType.en) {
            language = 104;
        } else if (langBean == LanguageType.de) {
            language = 19;
        } else if (langBean == LanguageType.zh) {
            language = 112;
        } else if (langBean == LanguageType.ja) {
            language = 71;
        } else if (langBean == LanguageType.fr) {
            language = 21;
        } else if (langBean == LanguageType.es) {
            language = 97;
        } else if (langBean == LanguageType.it) {
            language = 101;
        } else if (langBean == LanguageType.ko) {
            language = 35;
        } else if (langBean == LanguageType.pt) {
            language = 70;
        } else if (langBean == LanguageType.ru) {
            language = 20;
        } else if (langBean == LanguageType.ar) {
            language = 2;
        } else if (langBean == LanguageType.hi) {
            language = 102;
        }
        ControlBleTools.getInstance().setLanguage(language, null);
        UnitBean unitBean = DeviceSetCache.getUnit();
        // The distance unit is sent again after every language change, as the existing comment
        // requires.
        setUnit(unitBean, null);//切换语言后要刷新度量单位
    }

    @Override
    public UnitBean getUnit() {
        return DeviceSetCache.getUnit();
    }

    @Override
    public void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        logObject("设置单位 ---> ", unitBean);
        // Success is reported before the command is sent; only the distance unit goes to the
        // device.
        if (callback != null) callback.onNamedValue(1, "");
        ControlBleTools.getInstance().setDistanceUnit(unitBean.distance, null);
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Built entirely from the bound-device cache and the energy field; no BLE request is made.
        DeviceBaseInfo deviceBaseBo = new DeviceBaseInfo();
        deviceBaseBo.d_mac = DeviceCache.getBindMac();
        deviceBaseBo.d_name = DeviceCache.getBindName();
        deviceBaseBo.d_type = DeviceCache.getBindDeviceType();
        deviceBaseBo.deviceType = DeviceCache.getBindDeviceType();
        deviceBaseBo.iconId = CommonUtil.getDeviceImageRes(deviceBaseBo.deviceType);
        deviceBaseBo.firmwareVersion = DeviceCache.getBindDeviceVersion();
        deviceBaseBo.energe = energy;
        return deviceBaseBo;
    }

    @Override
    public void updateQuickReply(QuickReplyBean bean, NamedIntCallback callback) {
        DeviceSettingsSync.deleteQuickReply(bean, callback);
    }

    @Override
    public void setScreenSwitch(boolean state, NamedIntCallback callback) {
        AppLogger.logInfo("设置拍照：" + state, false);
        // A true state sends 0 and a false state sends 1 through the camera command.
        int s = 1;
        if (state) s = 0;
        ControlBleTools.getInstance().sendPhonePhotogragh(s, null);
    }

    @Override
    public void setLongSit(LongSitBean bean, NamedIntCallback callback) {
        CommonReminderBean reminderBean = new CommonReminderBean();
        reminderBean.startTime = new SettingTimeBean(bean.startHour, bean.startMinute);
        reminderBean.endTime = new SettingTimeBean(bean.endHour, bean.endMinute);
        // The reminder frequency is fixed at 55, whatever the app bean holds; the noon window maps
        // to the SDK's no-disturb window.
        reminderBean.frequency = 55;
        reminderBean.isOn = bean.onOff;
        reminderBean.noDisturbInLaunch = bean.onOffNoon;
        reminderBean.startNoonTime = new SettingTimeBean(bean.noonStartHour, bean.noonStartMinute);
        reminderBean.endNoonTime = new SettingTimeBean(bean.noonEndHour, bean.noonEndMinute);
        logObject("设置久坐提醒", reminderBean);
        ControlBleTools.getInstance().setSedentaryReminder(reminderBean, null);
    }

    @Override
    public void setLongSitEnabled(boolean enabled) {
    }

    @Override
    public void setFeatureEnabled(boolean status, NamedIntCallback callback) {
    }

    /**
     * Checks the sync flag, then only logs and reports success; no command reaches the device.
     */
    public void setContinuousHeartRate(boolean open, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        logInfo("设置连续心率开关:" + open);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void setDrinkWater(DrinkWaterBean bean, NamedIntCallback callback) {
        CommonReminderBean reminderBean = new CommonReminderBean();
        reminderBean.startTime = new SettingTimeBean(bean.startHour, bean.startMinute);
        reminderBean.endTime = new SettingTimeBean(bean.endHour, bean.endMinute);
        // The drink-water frequency is fixed at 60, and the DND window fills the same noon fields
        // used by setLongSit.
        reminderBean.frequency = 60;
        reminderBean.isOn = bean.onOff;
        reminderBean.noDisturbInLaunch = bean.onOffDND;
        reminderBean.startNoonTime = new SettingTimeBean(bean.dndStartHour, bean.dndStartMinute);
        reminderBean.endNoonTime = new SettingTimeBean(bean.dndEndHour, bean.dndEndMinute);
        logObject("设置喝水提醒", reminderBean);
        ControlBleTools.getInstance().setDrinkWaterReminder(reminderBean, null);
    }

    @Override
    public void setDayNight(DayNightBean bean, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) return;
        WatchSettings deviceController = this.deviceController;
        if (deviceController == null || !deviceController.supportsHeartRate()) return;
        logObject("设置夜间模式---> ", bean);
        // Runs only when the controller reports supportsHeartRate; the bean is only cached, with
        // nothing sent to the device.
        DeviceSetCache.saveDayNight(bean);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void setQuickReply(QuickReplyBean replyBean, NamedIntCallback callback) {
        DeviceSettingsSync.saveQuickReply(replyBean, callback);
    }

    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // Reminder-type alarms go to saveReminder, while every other type is stored as a custom
        // alarm.
        if (alarmBean.type == AlarmReminderType.TYPE_REMINDER) {
            DeviceSettingsSync.saveReminder(alarmBean, callback);
        } else {
            DeviceSettingsSync.saveCustomAlarm(alarmBean, callback);
        }
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) return;
        WatchSettings deviceController = this.deviceController;
        // Runs only when the controller reports supportsAutoSleep.
        if (deviceController == null || !deviceController.supportsAutoSleep()) return;
        ScreenSettingBean bean = new ScreenSettingBean();
        // Integer division turns the 0-100 style brightness into a level, so 100 gives 5, 59 gives
        // 2 and anything below 20 gives 0.
        bean.level = brightnessBean.dayBright / 20;
        bean.duration = brightnessBean.duration;
        bean.doubleClick = brightnessBean.doubleClick;
        bean.isSwitch = brightnessBean.isSwitch;
        ControlBleTools.getInstance().setScreenSetting(bean, null);
        logObject("设置亮度---> ", bean);
        DeviceSetCache.saveBrightness(brightnessBean);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void setIntValue(int brightnessLevel, NamedIntCallback callback) {
        // The value is logged as a step goal and success is reported; nothing is sent to the
        // device.
        int stepTotal = brightnessLevel;
        logObject("设置目标步数---> ", stepTotal);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void setTimeFormat2(boolean time24, NamedIntCallback callback) {
        // The DeviceApi slot of the continuous heart-rate switch (as BleSettingManager uses it).
        setContinuousHeartRate(time24, callback);
    }

    @Override
    public void setHandFlip(boolean open, NamedIntCallback callback) {
        // Mode is chosen from the cached hand-up section: 3 when getUpAlarmStatus is set;
        // otherwise 0 when opened with the full 00:00-23:59 window, 1 for opened with any other
        // window, and 2 for closed.
        SleepMonitorSection wristUpStatusBean = DeviceSetCache.getHandUp();
        WristScreenBean bean = new WristScreenBean();
        if (wristUpStatusBean.getUpAlarmStatus) {
            bean.timingMode = 3;
        } else {
            // For example, open with a window of 08:00-22:00 gives mode 1, and open with
            // 00:00-23:59 gives mode 0.
            if (open && wristUpStatusBean.startHour == 0 && wristUpStatusBean.startMin == 0 && wristUpStatusBean.endHour == 23 && wristUpStatusBean.endMin == 59) {
                bean.timingMode = 0;
            } else {
                bean.timingMode = open ? 1 : 2;
            }
        }
        bean.startTime = new SettingTimeBean(wristUpStatusBean.startHour, wristUpStatusBean.startMin);
        bean.endTime = new SettingTimeBean(wristUpStatusBean.endHour, wristUpStatusBean.endMin);
        bean.sensitivityMode = 2;//抬腕亮屏灵敏度，固定为2
        logObject("设置抬腕亮屏", bean);
        ControlBleTools.getInstance().setWristScreen(bean, null);
    }

    @Override
    public void setSwitch(boolean status) {
    }

    @Override
    public void setOptionEnabled(boolean pause) {
        // Only sets the paused flag on the CalveNexManager singleton; nothing is sent over BLE.
        CalveNexManager.getInstance().paused = pause;
    }

    @Override
    public void setCalveNex(CalveNexBean bean) {
        // Null beans are ignored; measurement data is passed straight to CalveNexManager.
        if (bean != null) CalveNexManager.getInstance().handleMeasureData(bean);
    }

    @Override
    public void updateContract(ContractBean bean, NamedIntCallback callback) {
        DeviceSettingsSync.saveContract(bean, callback);
    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        DeviceSettingsSync.deleteAlarm(alarmBean, callback);
    }

    @Override
    public void setWearDetect(boolean s, NamedIntCallback callback) {

    }

    @Override
    public void replyWeather(DeviceWeatherBean bean, NamedIntCallback callback) {
        // Weather goes only to IW1LiteP devices; others return without calling the callback.
        if (!SelroVikType.isIW1LitePDevice(DeviceCache.getBindDevice().deviceType)) {
            return;
        }
        // A missing, disabled or todayless bean still reports success, but no weather is sent.
        if (bean == null || !bean.isOpen || bean.todayWeather == null) {
            if (callback != null) callback.onNamedValue(1, "");
            return;
        }
        Date nowDate = new Date();
        WeatherDayBean weatherDayBean = new WeatherDayBean();
        weatherDayBean.year = nowDate.getYear() + 1900;
        weatherDayBean.month = nowDate.getMonth() + 1;
        weatherDayBean.day = nowDate.getDate();
        weatherDayBean.hour = nowDate.getHours();
        weatherDayBean.minute = 0;
        weatherDayBean.second = 0;
        weatherDayBean.cityName = TextUtils.isEmpty(bean.areaName) ? bean.addressName : bean.areaName; //城市名字
        weatherDayBean.locationName = bean.areaName;// 地理位置名字
        //合并未来6天的天气数据
        List<WeatherDayBean.Data> list = new ArrayList<>();
        // Today comes first with its current temperature, followed by the forecast days.
        list.add(toDayWeatherData(bean.todayWeather, true));
        List<DeviceWeatherItemBean> sixDayList = bean.weatherList;
        if (sixDayList != null) {
            // The counter starts at 1 and stops once it exceeds 6, so at most six forecast items
            // follow today, giving seven days at most.
            int tmpCount = 1;
            for (DeviceWeatherItemBean weatherItemBean : sixDayList) {
                if (tmpCount > 6) {
                    break;
                }
                tmpCount++;
                list.add(toDayWeatherData(weatherItemBean, false));
            }
        }
        weatherDayBean.list.addAll(list);
        ControlBleTools.getInstance().sendWeatherDailyForecast(weatherDayBean, null);
        logObject("setWeather sendWeatherDailyForecast", weatherDayBean);

        WeatherPerHourBean weatherPerHourBean = new WeatherPerHourBean();
        weatherPerHourBean.year = nowDate.getYear() + 1900;
        weatherPerHourBean.month = nowDate.getMonth() + 1;
        weatherPerHourBean.day = nowDate.getDate();
        weatherPerHourBean.hour = nowDate.getHours();
        weatherPerHourBean.minute = 0;
        weatherPerHourBean.second = 0;
        weatherPerHourBean.cityName = TextUtils.isEmpty(bean.areaName) ? bean.addressName : bean.areaName; //城市名字
        weatherPerHourBean.locationName = bean.areaName;// 地理位置名字
        List<WeatherPerHourBean.Data> perHourDatas = new ArrayList<>();
        List<DeviceWeatherItemBean> hourlyList = bean.hourlyList;
        if (hourlyList != null) {
            // The counter starts at 0 and stops once it exceeds 23, so at most 24 hourly entries
            // are sent.
            int tmpCount = 0;
            for (DeviceWeatherItemBean itemBean : hourlyList) {
                if (tmpCount > 23) {
                    break;
                }
                tmpCount++;
                WeatherPerHourBean.Data data = new WeatherPerHourBean.Data();
                data.weather_id = CalendarSchemeFactory.toWeatherId(itemBean.weatherType);
                // The hourly entry takes wind_info from wind_deg, while the daily entries in
                // toDayWeatherData take it from wind_speed.
                data.high_temperature = (int) itemBean.getMaxTemp(itemBean.weatherType);
                data.low_temperature = (int) itemBean.getMinTemp(itemBean.weatherType);
                data.now_temperature = (int) itemBean.getTemp(itemBean.weatherType);
                data.humidity = (int) itemBean.humidity;
                data.wind_info = (int) itemBean.wind_deg;
                data.weather_name = itemBean.description;
                perHourDatas.add(data);
            }
        }
        weatherPerHourBean.list.addAll(perHourDatas);
        int tempType = bean.tempType;
        try {
            // 150 ms separates the daily forecast, hourly forecast and temperature-unit commands;
            // if interrupted, the remaining sends are skipped but success is still reported.
            Thread.sleep(150);
            ControlBleTools.getInstance().sendWeatherPreHour(weatherPerHourBean, null);
            logObject("setWeather sendWeatherPreHour", weatherPerHourBean);
            Thread.sleep(150);
            ControlBleTools.getInstance().setTemperatureUnit(tempType, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (callback != null) callback.onNamedValue(1, "");

    }

    @Override
    public boolean isSyncing() {
        // Reads the shared static flag that most setters check before sending.
        logInfo("是否正在同步数据: " + DeviceSyncManager.syncing);
        return DeviceSyncManager.syncing;
    }

    @Override
    public void startSync() {
        syncController.startSyncAllData();
    }

    @Override
    public void setNotifyEnabled(boolean syncing) {
        // Writes the same static syncing flag that the setters check, so passing true makes them
        // return early.
        DeviceSyncManager.syncing = syncing;
    }

    @Override
    public void setClockDial(ClockDialBean clockDial, NamedIntCallback callback) {
        // While syncing, and whenever the controller is null, the call returns without calling the
        // callback.
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        if (deviceController != null) {
            try {
                // Type 4 picks a style from the date-week switch and textPosition, where 0, 1 and
                // anything else select the three variants.
                if (clockDial.clockType == 4) {
                    int styleNumber;
                    if (clockDial.isDateWeekOpen) {
                        if (clockDial.textPosition == 0) {
                            styleNumber = 0x05001004;
                        } else if (clockDial.textPosition == 1) {
                            styleNumber = 0x05001005;
                        } else {
                            styleNumber = 0x05001006;
                        }
                    } else {
                        if (clockDial.textPosition == 0) {
                            styleNumber = 0x05001001;
                        } else if (clockDial.textPosition == 1) {
                            styleNumber = 0x05001002;
                        } else {
                            styleNumber = 0x05001003;
                        }
                    }
                    // TW2 and N7 devices set one extra bit, so 0x05001004 becomes 0x07001004.
                    if (SelroVikType.isTW2Device(DeviceCache.getBindDeviceType()) || SelroVikType.isN7Device(DeviceCache.getBindDeviceType())) {
                        styleNumber |= 0x02000000;
                    }
                    // IW1LiteP devices replace the value computed above completely, so for them
                    // the date-week switch and the extra bit have no effect.
                    if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())) {
                        if (clockDial.textPosition == 0) {
                            styleNumber = 0x08001004;
                        } else if (clockDial.textPosition == 1) {
                            styleNumber = 0x08001005;
                        } else {
                            styleNumber = 0x08001006;
                        }
                    }
                    // The numeric style is sent as its decimal string form.
                    ControlBleTools.getInstance().setDeviceWatchFromId(styleNumber + "", null);
                    logInfo("setDeviceWatchFace 2:" + styleNumber);
                    // subStyle is set to -1 before saving, so the cached dial does not keep a dial
                    // id for this type.
                    clockDial.subStyle = -1;
                } else if (clockDial.clockType == 3) {
                    // A cloud dial is uploaded by the bracelet manager; saving and the success
                    // callback happen only in onSuccess.
                    if (clockDial.checkCloudFileThenPush) {
                        ZhBraceletManager.getInstance().upgradeClockDial(clockDial, new UpgradeListener() {
                            @Override
                            public void onStart() {
                                UpgradeObserver.getInstance().notifyStart();
                            }

                            @Override
                            public void onSuccess() {
                                UpgradeObserver.getInstance().notifySuccess();
                                ZhBraceletManager.getInstance();
                                // The upgrading flag is cleared on success and on failure, which
                                // re-enables sendNotifyMessage; error, cancel and progress events
                                // only notify the observer.
                                ZhBraceletManager.upgrading = false;
                                if (callback != null) callback.onNamedValue(1, "");
                                DeviceSetCache.saveClockDial(clockDial);
                            }

                            @Override
                            public void onFailed(int code) {
                                UpgradeObserver.getInstance().notifyFailed(code);
                                ZhBraceletManager.getInstance();
                                ZhBraceletManager.upgrading = false;
                                if (callback != null) callback.onNamedValue(0, "");
                            }

                            @Override
                            public void onFileError() {
                                UpgradeObserver.getInstance().notifyFileError();
                            }

                            @Override
                            public void onCanceled() {
                                UpgradeObserver.getInstance().notifyCanceled();
                            }

                            @Override
                            public void onProgress(int progress) {
                                UpgradeObserver.getInstance().notifyProgress(progress);
                            }
                        });
                        // Returns early so that the dial is not saved and success is not reported
                        // before the upload finishes.
                        return;
                    } else {
                        // Without the cloud check, the existing subStyle is sent directly as the
                        // dial id.
                        ControlBleTools.getInstance().setDeviceWatchFromId("" + clockDial.subStyle, null);
                        logInfo("setDeviceWatchFace 1:" + clockDial.subStyle);
                    }
                } else {
                    // The five DialPeace styles map to fixed ids; any other style sends subStyle
                    // as the id.
                    String watchId = clockDial.subStyle + "";
                    DialStyle style = clockDial.dialStyle;
                    if (style == DialStyle.DialPeace1) {
                        watchId = "99991103121001000000";
                    } else if (style == DialStyle.DialPeace2) {
                        watchId = "99991103121002000000";
                    } else if (style == DialStyle.DialPeace3) {
                        watchId = "99991103121003000000";
                    } else if (style == DialStyle.DialPeace4) {
                        watchId = "99991103121004000000";
                    } else if (style == DialStyle.DialPeace5) {
                        watchId = "99991103121005000000";
                    }
                    ControlBleTools.getInstance().setDeviceWatchFromId(watchId, null);
                    logInfo("setDeviceWatchFace 3:" + watchId);
                }
                // Reached by types 4, 3 without upload, and all others; an exception in any branch
                // skips both saving and the callback.
                DeviceSetCache.saveClockDial(clockDial);
                if (callback != null) callback.onNamedValue(1, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void replyClockFace(ClockFaceItem clockDial, NamedIntCallback callback) {
        // The base implementation runs first, even while syncing; only the device delete is
        // skipped during a sync.
        super.replyClockFace(clockDial, callback);
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        logInfo("删除表盘:" + clockDial);
        ControlBleTools.getInstance().deleteDeviceWatchFromId(clockDial.subStyle + "", null);
    }

    @Override
    public void refreshData() {
        // Sends the find-wear command to the watch; no local data is refreshed.
        ControlBleTools.getInstance().sendFindWear(null);
        logInfo("查找手表");
    }

    @Override
    public void queryStatus() {
        // Only destroys the CalveNexManager session; no status is queried.
        CalveNexManager.getInstance().destroy();
    }

    @Override
    public void cancelConnect() {
        // Destroys the CalveNexManager session and stops the running sync; the BLE connection is
        // not touched here.
        CalveNexManager.getInstance().destroy();
        syncController.stopSync();
    }

    @Override
    public void clearCache() {
        logInfo("stopInComingCall");
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) return;
        // Sends call state 1 to the watch; the log names this stopping the incoming call.
        ControlBleTools.getInstance().sendCallState(1, null);
    }

    @Override
    public void stopAllTasks() {
        // Clears both static flags, re-enabling app notifications and sync-gated commands.
        DeviceApiBase.enabled = false;
        DeviceSyncManager.syncing = false;
    }

    @Override
    public void stopSync() {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) return;

        WatchSettings deviceController = this.deviceController;
        // Runs only when the controller reports supportsBloodPressure, and does nothing while
        // syncing.
        if (deviceController != null && deviceController.supportsBloodPressure()) {
            // Without a connection, the device is unbound directly by its cached MAC.
            if (!ConnectCache.isConnected()) {
                logInfo("恢复出厂设置---无连接，直接删除---");
                VelleTecBindManagement.getInstance().unbindDevice2(DeviceCache.getBindMac(), true, null);
            } else {
                logInfo("恢复出厂设置111---");
                // When connected, waits 800 ms in total on the calling thread before clearing the
                // bind data; if interrupted, the clear is skipped.
                try {
                    Thread.sleep(300);
                    Thread.sleep(500);
                    VelleTecBindManagement.getInstance().clearBindData(DeviceCache.getBindMac(), true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one daily SDK entry; today uses the current time, and other days use weatherBean.date
     * as seconds since the epoch.
     */
    public final WeatherDayBean.Data toDayWeatherData(DeviceWeatherItemBean weatherBean, boolean isToday) {
        AppLogger.logJson("getDayWeatherFromDeviceWeather:", weatherBean, false);
        int weatherType = weatherBean.weatherType;
        WeatherDayBean.Data data = new WeatherDayBean.Data();
        Date date;
        if (isToday) date = new Date();
        else {
            if (!TextUtils.isEmpty(weatherBean.date)) {
                // The seconds value is multiplied by 1000 into milliseconds, so "60" becomes
                // "60000"; a non-numeric date throws NumberFormatException to the caller.
                date = DateUtils2.parseMillis("" + Long.parseLong(weatherBean.date) * 1000L);//时间戳转日期
            } else {
                date = null;
            }
        }
        // With no usable date the entry is returned with default field values; only the date check
        // gates filling it.
        if (date != null) {
            if (isToday) {
                // Only today's entry gets a current temperature; forecast days carry just the low
                // and high.
                data.now_temperature = (int) weatherBean.getTemp(weatherBean.weatherType);
            }
            data.low_temperature = (int) weatherBean.getMinTemp(weatherBean.weatherType);
            data.high_temperature = (int) weatherBean.getMaxTemp(weatherBean.weatherType);
            data.humidity = (int) weatherBean.humidity; //湿度
            data.weather_id = CalendarSchemeFactory.toWeatherId(weatherBean.weatherType);//天气类型对应的图标
            data.weather_name = weatherBean.description;//天气描述
            data.wind_info = (int) weatherBean.wind_speed;// 风速
            // Empty sunrise or sunset strings are replaced by fixed fallback values rather than
            // left empty.
            if (!TextUtils.isEmpty(weatherBean.sunrise)) {
                data.sun_rise = weatherBean.sunrise;
            } else {
                data.sun_rise = "1568958164";
            }
            if (!TextUtils.isEmpty(weatherBean.sunset)) {
                data.sun_set = weatherBean.sunset;
            } else {
                data.sun_set = "1569002733";
            }
        }
        AppLogger.logJson("getWeatherFromDeviceWeather22:", data, false);
        return data;
    }

    @Override
    public void clearDeviceData() {
        // Clearing the static field makes the next getInstance build a fresh handler.
        instance = null;
        if (syncController != null) {
            syncController.stopSync();
            // After this call syncController is null, so this object should not be used for sync
            // methods again; a new handler from getInstance is needed.
            syncController = null;
        }
    }

    @Override
    public int getSyncProgress() {
        // Returns the cached target step count; no sync progress is tracked here.
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public void unbind() {

    }

    @Override
    public void clearState() {

    }

    /**
     * 同步用户账号中的健身目标
     */
    @Override
    public void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback callback) {
        // The argument is used only for the null check and the log; goals are sent from
        // UserProfile.accountTarget inside setDeviceUseInfo.
        if (accountTargetBean == null) {
            return;
        }
        // Re-sends the whole cached user profile, including the heart-rate warning and zone steps.
        setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);
        logObject("设置目标---> ", accountTargetBean);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        try {
            // The time format goes first, then after 100 ms the phone's current epoch millis are
            // sent as the device time; exceptions are printed.
            syncTimeFormat();
            Thread.sleep(100);
            long time = System.currentTimeMillis();
            ControlBleTools.getInstance().setTime(time, null);
            logInfo("主动设置设备日期时间------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置12或24小时制
     */
    public void syncTimeFormat() {
        FitnessSyncManager.getInstance();
        // Skipped while syncing, so syncAllData may then set only the time.
        if (DeviceSyncManager.syncing) return;//如果正在同步数据就直接返回
        try {
            Thread.sleep(150);
            boolean is24HourFormat;
            is24HourFormat = android.text.format.DateFormat.is24HourFormat(CommonUtil.application);//false 12小时制
            // The device flag is the inverse of the phone setting, so a 24-hour phone sends false
            // and a 12-hour phone sends true.
            ControlBleTools.getInstance().setTimeFormat(!is24HourFormat, null);
            logInfo("设置设备12或者24小时制---> " + is24HourFormat);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Translates the app's device-settings calls into commands for the connected bracelet. Each setter
 * reads the bound device type and the feature object, then builds a command and hands it to the
 * bracelet service, usually through `ZhDeviceManager.getInstance().getBraceletService()`, or
 * queues raw bytes on its `protocol`. Most setters do nothing while
 * `SyncManager.getInstance().syncing` is true, and many skip the device call when the service is
 * null. After a send, several setters save the bean through `DeviceSetCache`. Two device families
 * are handled, chosen by `deviceType` ("IW1 Lite" versus others) or by `SelroVikType` checks.
 * Notifications and weather are packed byte by byte here and split to fit the BLE MTU.
 */
package app.clockdial;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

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
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.bracelet.binding.AlarmSync;
import app.bracelet.session.AlarmSyncHelper;
import app.bracelet.session.DeviceSettingQuery;
import app.bracelet.session.MusicControl;
import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import app.device.dial.AppHelper;
import app.device.enums.DialStyle;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.enums.AlarmReminderType;
import app.device.observer.UpgradeObserver;
import app.device.sync2.BindManager;
import app.device.sync2.SyncManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.location.Locator;
import app.model3.DayData;
import app.model3.HourData;
import app.model3.SitInfo;
import app.model3.SedentaryReminderInfo;
import app.model3.SwitchInfo;
import app.model3.BraceletUserInfo;
import app.notify.NotifyAppRegistry;
import app.sync.DeviceSyncManager;
import app.task.BleProtocol;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import device.watch.settings.WatchSettings;
import step.gps.measure.CalveNexManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Device API for this bracelet family, used as a process-wide singleton through `instance`; it
 * shares the static flags `DeviceApiBase.enabled` and `DeviceSyncManager.syncing` with the sync
 * code.
 */
public class BraceletSettings extends DeviceApiBase {

    /**
     * Lazily created by `getInstance` and reset to null by `clearDeviceData`, so the next
     * `getInstance` call builds a fresh object.
     */
    public static BraceletSettings instance = null;

    /**
     * Compared case-insensitively to "IW1 Lite" or passed to `SelroVikType.isIW1LiteDevice` to
     * choose the protocol variant. It starts empty, so the non-IW1 branches run until a caller
     * assigns it.
     */
    public String deviceType = "";
    /**
     * Capability object used to gate setters such as brightness, night mode, do-not-disturb and
     * factory reset; set from the shared `DialFaceCatalog` instance.
     */
    public WatchSettings deviceFeature;
    public SyncManager syncManager;
    /**
     * Battery value copied into `DeviceBaseInfo.energe` by `getDeviceInfo`; it stays 0 until
     * someone assigns it.
     */
    public int energy ;

    /**
     * Makes sure the shared `DialFaceCatalog` exists before taking it as the feature object, then
     * clears both static task flags through `stopAllTasks`.
     */
    public BraceletSettings() {
        if (DialFaceCatalog.instance == null) {

            DialFaceCatalog.instance = new DialFaceCatalog();
        }
        this.deviceFeature = DialFaceCatalog.instance;
        this.syncManager = SyncManager.getInstance();
        // Resets `DeviceApiBase.enabled` and `DeviceSyncManager.syncing` to false, so a new
        // instance starts with notifications allowed and `isSyncing()` reporting false.
        stopAllTasks();
    }

    /**
     * Not synchronized: two threads that find `instance` null at the same time can each build an
     * object, and the later assignment wins.
     */
    public static BraceletSettings getInstance() {
        if (instance == null) {
            instance = new BraceletSettings();
        }

        return instance;
    }

    /**
     * `DeviceApiBase.enabled` gates non-call notifications in `sendNotifyMessage`, and
     * `DeviceSyncManager.syncing` is what `isSyncing` returns; clearing both lets those paths run
     * again.
     */
    @Override
    public void stopAllTasks() {
        DeviceApiBase.enabled = false;
        DeviceSyncManager.syncing = false;
    }

    /**
     * Sends a brightness level only when not syncing and when `supportsAutoSleep()` is true. The
     * level is the day brightness divided by 20 in integer math, so 100 gives 5 and 59 gives 2. If
     * either gate fails, the callback is not invoked.
     */
    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            if (deviceFeature != null && deviceFeature.supportsAutoSleep()) {
                if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                    // The cache save and the success callback below run even when the service is
                    // null, so the callback can report 1 without anything having been sent.
                    ZhDeviceManager.getInstance().getBraceletService().setBrightnessLevel(brightnessBean.dayBright/20);
                }

                ZhDeviceManager.logWithObject("", brightnessBean);
                DeviceSetCache.saveBrightness(brightnessBean);
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        }
    }


    /**
     * Picks a numeric watch-face id from the bean and sends it as decimal text through
     * `setDeviceWatchFace`, then caches the bean and reports 1. Type 3 with
     * `checkCloudFileThenPush` goes down an asynchronous upload path instead. When the service is
     * null the callback gets 0. An exception is printed and leaves the callback uncalled.
     */
    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {

        if (!SyncManager.getInstance().syncing) {
            if (deviceFeature != null) {
                try {
                    if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                        // Type 4 picks one of six base ids from two inputs: `isDateWeekOpen`
                        // chooses the ...1004–1006 group or the ...1001–1003 group, and
                        // `textPosition` 0, 1 or anything else chooses within it. For example,
                        // date/week on with position 1 gives 0x05001005.
                        if (clockDialBean.clockType == 4) {
                            int run = 0;
                            if (clockDialBean.isDateWeekOpen) {
                                if (clockDialBean.textPosition == 0) {
                                    run = 0x05001004;
                                } else if (clockDialBean.textPosition == 1) {
                                    run = 0x05001005;
                                } else {
                                    run = 0x05001006;
                                }
                            } else {
                                if (clockDialBean.textPosition == 0) {
                                    run = 0x05001001;
                                } else if (clockDialBean.textPosition == 1) {
                                    run = 0x05001002;
                                } else {
                                    run = 0x05001003;
                                }
                            }

                            // TW2 and N7 devices get 0x02000000 added. Thus 0x05001004 becomes
                            // 0x07001004, sent as the decimal string "117444612" instead of
                            // "83890180".
                            if (SelroVikType.isTW2Device(DeviceCache.getBindDeviceType()) || SelroVikType.isN7Device(DeviceCache.getBindDeviceType())) {
                                run += 0x02000000;
                            }
                            ZhDeviceManager.getInstance().getBraceletService().setDeviceWatchFace("" + run);
                            ZhDeviceManager.logInfo("setDeviceWatchFace 2:" + run);
                            // Setting `subStyle` to -1 before `saveClockDial` means the cached
                            // bean for this type carries no sub-style id.
                            clockDialBean.subStyle = -1;
                        } else if (clockDialBean.clockType == 3) {
                            // With `checkCloudFileThenPush`, the face file is uploaded through
                            // `upgradeClockDial`. Progress is relayed to `UpgradeObserver`, and
                            // the callback fires only when the upload finishes or fails.
                            if (clockDialBean.checkCloudFileThenPush) {
                                // On success this listener disables connecting, reports 1 and
                                // caches the bean. On failure it disables connecting and reports
                                // 0. File errors and cancellations only notify the observer, and
                                // the callback is not invoked for them.
                                ZhDeviceManager.getInstance().upgradeClockDial(clockDialBean, new UpgradeListener() {
                                    @Override
                                    public void onStart() {
                                        UpgradeObserver.getInstance().notifyStart();
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        UpgradeObserver.getInstance().notifyProgress(progress);
                                    }

                                    @Override
                                    public void onSuccess() {

                                        UpgradeObserver.getInstance().notifySuccess();
                                        ZhDeviceManager.getInstance().setConnectEnabled(false);
                                        if (callback != null) {
                                            callback.onNamedValue(1, "");
                                        }
                                        DeviceSetCache.saveClockDial(clockDialBean);
                                    }

                                    @Override
                                    public void onFileError() {
                                        UpgradeObserver.getInstance().notifyFileError();
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        UpgradeObserver.getInstance().notifyFailed(errorCode);
                                        ZhDeviceManager.getInstance().setConnectEnabled(false);
                                        if (callback != null) {
                                            callback.onNamedValue(0, "");
                                        }
                                    }

                                    @Override
                                    public void onCanceled() {
                                        UpgradeObserver.getInstance().notifyCanceled();
                                    }


                                });
                                // Returns right away so the shared save-and-report-1 code below
                                // does not run before the upload outcome is known.
                                return;
                            }
                            // Without the upload flag, the stored `subStyle` is sent as-is, with
                            // no device-type offset.
                            ZhDeviceManager.getInstance().getBraceletService().setDeviceWatchFace("" + clockDialBean.subStyle);
                            ZhDeviceManager.logInfo("setDeviceWatchFace 1:" + clockDialBean.subStyle);

                        } else {
                            // `DialPeace1` to `DialPeace5` map to 0x05000001 to 0x05000005 and set
                            // `isDefault`. Any other style falls back to `subStyle`, unchanged.
                            int run = clockDialBean.subStyle;
                            boolean isDefault = false;
                            if (clockDialBean.dialStyle == DialStyle.DialPeace1) {
                                run = 0x05000001;
                                isDefault = true;
                            } else if (clockDialBean.dialStyle == DialStyle.DialPeace2) {
                                run = 0x05000002;
                                isDefault = true;
                            } else if (clockDialBean.dialStyle == DialStyle.DialPeace3) {
                                run = 0x05000003;
                                isDefault = true;
                            } else if (clockDialBean.dialStyle == DialStyle.DialPeace4) {
                                run = 0x05000004;
                                isDefault = true;
                            } else if (clockDialBean.dialStyle == DialStyle.DialPeace5) {
                                run = 0x05000005;
                                isDefault = true;
                            }

                            // The TW2/N7 offset is added only to the five built-in ids, so
                            // `DialPeace2` on an N7 becomes 0x07000002, while a `subStyle` id is
                            // never shifted here.
                            if (isDefault && (SelroVikType.isTW2Device(DeviceCache.getBindDeviceType()) || SelroVikType.isN7Device(DeviceCache.getBindDeviceType()))) {
                                run += 0x02000000;
                            }
                            ZhDeviceManager.getInstance().getBraceletService().setDeviceWatchFace("" + run);
                            ZhDeviceManager.logInfo("setDeviceWatchFace 3:" + run);
                        }


                        // Reached for type 4, for type 3 without upload, and for the other types,
                        // but only when the service was non-null.
                        DeviceSetCache.saveClockDial(clockDialBean);
                        if (callback != null) {
                            callback.onNamedValue(1, "");
                        }

                    } else if (callback != null) {
                        // A missing bracelet service reports failure (0) without saving the bean.
                        callback.onNamedValue(0, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Runs the base-class handling first, then asks the device to delete the face whose `subStyle`
     * is given, as decimal text; the callback is not invoked here.
     */
    @Override
    public void replyClockFace(ClockFaceItem clockDialBean, NamedIntCallback callback) {
        super.replyClockFace(clockDialBean, callback);
        if (!SyncManager.getInstance().syncing) {
            ZhDeviceManager.logInfo("" + clockDialBean);
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().deleteDeviceWatchFace(clockDialBean.subStyle + "");
            }

        }

    }

    /**
     * Marks every cached alarm whose id equals the given one as `isRemove`, then pushes the whole
     * cached list. IW1 Lite uses `AlarmSync` and every other type uses `AlarmSyncHelper`. The sync
     * helper receives the callback.
     */
    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // The exact "IW1 Lite" string check here differs from `SelroVikType.isIW1LiteDevice` used
        // elsewhere, so the two can disagree for type strings the helper treats differently.
        if (StringUtils.isNotEmpty(deviceType) && deviceType.equalsIgnoreCase("IW1 Lite")) {
            List<AlarmBean> result = DeviceSetCache.getAlarm();
            for (AlarmBean tmp : result) {
                if (tmp.id == alarmBean.id) {
                    tmp.isRemove = true;
                }
            }
            AlarmSync.syncAlarms(result, callback);
        } else {
            List<AlarmBean> result = DeviceSetCache.getAlarm();
            for (AlarmBean tmp : result) {
                if (tmp.id == alarmBean.id) {
                    tmp.isRemove = true;
                }
            }
            AlarmSyncHelper.syncAlarms(result, callback);
        }
    }

    /**
     * Pushes age, sex, height and weight to the device, then re-sends the heart-rate warning and,
     * for non-IW1 devices, the heart-rate zone. A null argument or an active sync returns
     * silently, and a device restart (`starting`) reports 0.
     */
    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceInfo, NamedIntCallback callback) {
        if (deviceInfo == null) {
            return;
        }
        if (SyncManager.getInstance().syncing) {
            return;
        }
        if (ZhDeviceManager.getInstance().starting) {
            ZhDeviceManager.logInfo("设备正在重启，不处理设备操作！");
            if (callback != null) {
                callback.onNamedValue(0, "");
            }
            return;
        }

        BraceletUserInfo info2 = new BraceletUserInfo();
        info2.age = deviceInfo.getAge();
        // `sex` is true only when gender is neither 0 nor 1; for example gender 2 gives true,
        // while 0 and 1 both give false.
        info2.sex = !(deviceInfo.gender == 0 || deviceInfo.gender == 1);
        // Height and weight are truncated toward zero, so 175.9 becomes 175.
        info2.height = (int) deviceInfo.height;
        info2.weight = (int) deviceInfo.weight;
        if (null != ZhDeviceManager.getInstance().getBraceletService()) {
            ZhDeviceManager.getInstance().getBraceletService().setUserInfo(info2);
        }

        // `isChange` is true for non-IW1 types. It is passed to `getHeartRateWarn` and also
        // decides whether the zone is re-sent below.
        boolean isChange = !SelroVikType.isIW1LiteDevice(deviceType);
        HeartRateWarnBean heartRateWarnBean = DeviceSetCache.getHeartRateWarn(isChange);
        // When the warning follows age, the upper limit becomes 220 minus the account's age from
        // its birthday; an age of 30 gives 190.
        if (heartRateWarnBean.isFollowAge) {
            heartRateWarnBean.maxValue = 220 - DateUtils2.calculateAge(DateUtils2.parseBirthday(UserProfile.accountInfo.birthday));
        }

        // The 150 ms pauses block the calling thread and space out consecutive device commands. An
        // interrupt or any other exception is printed and skips the remaining steps.
        try {
            Thread.sleep(150);
            // Passing a null callback means the warning update reports nothing; this method itself
            // never calls its own callback after the restart check.
            setHeartRateWarn(heartRateWarnBean, null);
            if (isChange) {
                Thread.sleep(150);
                HeartRateWarnBean heartRateWarnBeanTmp = DeviceSetCache.getHeartRateWarn();
                // The bean is read from the cache again here without the `isChange` argument, so
                // the zone callback works from that copy, not from the one adjusted above.
                DeviceHelper.loadHeartRateZone(new HeartZoneSetCallback(this, heartRateWarnBeanTmp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZhDeviceManager.logWithObject("设置设备用户信息 ---> ", info2);

    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {
        // TODO 未实现
    }

    @Override
    public void setScreenSwitch(boolean isOpen, NamedIntCallback callback) {
    }

    /**
     * Ignores `remindType` and triggers a full settings query through `DeviceSettingQuery`.
     */
    @Override
    public void setDeviceSetting(RemindType remindType) {
        DeviceSettingQuery.queryAllSettings();
    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback callback) {
        //do nothing
    }

    /**
     * Sends night-mode hours only when not syncing and when `supportsHeartRate()` on the feature
     * object is true. Then it logs, caches the bean and reports 1; the save and report run even if
     * the service is null.
     */
    @Override
    public void setDayNight(DayNightBean dayNightBean, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            if (deviceFeature != null && deviceFeature.supportsHeartRate()) {
                if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                    ZhDeviceManager.getInstance().getBraceletService().setNightMode(dayNightBean.isTimeAuto, dayNightBean.startHour, dayNightBean.startMin, dayNightBean.endHour, dayNightBean.endMin);
                }

                ZhDeviceManager.logWithObject("", dayNightBean);
                DeviceSetCache.saveDayNight(dayNightBean);
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        }
    }

    /**
     * Same pattern as night mode, gated on `supportsDoNotDisturb()`. The times go to
     * `setDoNotDisturbMode`, and `isTimeAuto` is passed as its first argument.
     */
    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            if (deviceFeature != null && deviceFeature.supportsDoNotDisturb()) {
                ZhDeviceManager.logWithObject("", notDisturbBean);
                if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                    ZhDeviceManager.getInstance().getBraceletService().setDoNotDisturbMode(notDisturbBean.isTimeAuto, notDisturbBean.startHour, notDisturbBean.startMin, notDisturbBean.endHour, notDisturbBean.endMin);
                }

                DeviceSetCache.saveNotDisturb(notDisturbBean);
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        }
    }

    /**
     * Sends only the on/off flag; the four time arguments are fixed at 0, and the callback is
     * never invoked.
     */
    @Override
    public void setHandFlip(boolean enable, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().setWristBrightScreen(enable, 0, 0, 0, 0);
            }
            ZhDeviceManager.logInfo("" + enable);
        }
    }

    /**
     * The boolean goes to `setContinuousHr`, and nothing is cached or reported back.
     */
    @Override
    public void setTimeFormat2(boolean timeFormat, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            ZhDeviceManager.logInfo("设置自动心率" + timeFormat);
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().setContinuousHr(timeFormat);
            }

        }
    }

    /**
     * Sends the value as the user's step target, with no sync check, and reports 1 even when the
     * service is null.
     */
    @Override
    public void setIntValue(int time, NamedIntCallback callback) {
        if (null != ZhDeviceManager.getInstance().getBraceletService()) {
            ZhDeviceManager.getInstance().getBraceletService().setUserTargetStep(time);
        }
        ZhDeviceManager.logWithObject("", time);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    /**
     * The flag is written straight onto the shared `CalveNexManager`, whose `paused` field
     * `setCalveNex` also changes for action types 3 and 4.
     */
    @Override
    public void setOptionEnabled(boolean isPaused) {
        CalveNexManager.getInstance().paused = isPaused;
    }

    /**
     * Stores the callback in the static `DeviceSyncManager.callback`, so a later call replaces the
     * earlier listener, and then starts a sync.
     */
    @Override
    public void setStateListener(SyncCallback calveNexCallBack) {
        DeviceSyncManager.callback = calveNexCallBack;
        this.syncManager.startSync();
    }

    /**
     * Forwards a phone notification to the bracelet. Calls (type 1) are always forwarded. Other
     * messages go only while `DeviceApiBase.enabled` is false. The callback gets true whenever the
     * sync gate and service checks pass, whether or not a message was sent.
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ResultCallback<Boolean> callback) {

        // During a firmware upgrade the message is dropped and the callback is not invoked.
        if (ZhDeviceManager.upgradeMode) {
            ZhDeviceManager.logInfo("开始---向设备发送一条消息--->正在升级不发送信息 isUpdate: " + ZhDeviceManager.upgradeMode);
            return;
        }

        if (!SyncManager.getInstance().syncing) {
            ZhDeviceManager.logWithObject("开始---向设备发送一条消息--->isComingCall: " + enabled, notifyMessageInfo);
            if (null == ZhDeviceManager.getInstance().getBraceletService()) {
                return;
            }

            // For a call, the package name "1" is passed, which `sendNotification` maps to app
            // type 1 on both device families.
            if (notifyMessageInfo.type == 1) {
                ZhDeviceManager.logWithObject("向设备发送一条【来电】消息---> ", notifyMessageInfo);

                String title = "";
                String content = "";
                // A known caller name fills both title and content. An empty name or the literal
                // "UNKNOW" falls back to the number.
                if (!TextUtils.isEmpty(notifyMessageInfo.callingName) && !notifyMessageInfo.callingName.equals("UNKNOW")) {
                    title = notifyMessageInfo.callingName;
                    content = notifyMessageInfo.callingName;
                } else {
                    title = notifyMessageInfo.callingNumber;
                    content = notifyMessageInfo.callingNumber;
                }

                sendNotification("1", "Phone", notifyMessageInfo.callingNumber, title, content);
            } else {
                // While `DeviceApiBase.enabled` is true, app notifications are skipped but the
                // callback below still reports true.
                if (!DeviceApiBase.enabled) {
                    PackageManager pm = CommonUtil.application.getPackageManager();
                    String applicationName = "";
                    try {
                        // 0x80 is `PackageManager.GET_META_DATA`. If the package is not installed,
                        // the name stays empty and the message is still sent.
                        applicationName = pm.getApplicationLabel(pm.getApplicationInfo(notifyMessageInfo.packageName, 0x00000080)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    ZhDeviceManager.logWithObject("向设备发送一条消息提醒---> ", notifyMessageInfo);
                    String title = "";
                    // `title` here is content first, then ticker text; the last argument prefers
                    // ticker text over content, the reverse order.
                    if (StringUtils.isNotEmpty(notifyMessageInfo.content)) {
                        title = notifyMessageInfo.content;
                    } else if (StringUtils.isNotEmpty(notifyMessageInfo.tickerText)) {
                        title = notifyMessageInfo.tickerText;
                    }
                    // The IW1 Lite path of `sendNotification` uses only the package name and this
                    // last text; the other path truncates and sends the app name, title and
                    // content.
                    sendNotification(notifyMessageInfo.packageName, applicationName, notifyMessageInfo.title, title, (!TextUtils.isEmpty(notifyMessageInfo.tickerText) ? notifyMessageInfo.tickerText : notifyMessageInfo.content));
                }
            }

            if (callback != null) {
                callback.onResult(true);
            }

        }
    }

    @Override
    public void sendCommand(String cmd, boolean on, NamedIntCallback callback) {
        MusicControl.getInstance().sendMusicState(cmd, on, false, callback);
    }

    /**
     * Returns a fixed mode and does not query the device.
     */
    @Override
    public MeasureMode getDataManager() {
        return MeasureMode.TEST_MEASURE;
    }

    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarm();
    }

    /**
     * Writes the same static flag that `isSyncing` returns and that `stopAllTasks` clears.
     */
    @Override
    public void setNotifyEnabled(boolean enable) {
        DeviceSyncManager.syncing = enable;
    }

    /**
     * Builds a fresh snapshot from the bound-device cache on each call. The type fills both
     * `d_type` and `deviceType`, and the icon is chosen from that type.
     */
    @Override
    public DeviceBaseInfo getDeviceInfo() {

        DeviceBaseInfo mDeviceInfo = new DeviceBaseInfo();
        mDeviceInfo.d_mac = DeviceCache.getBindMac();
        mDeviceInfo.d_name = DeviceCache.getBindName();
        mDeviceInfo.d_type = DeviceCache.getBindDeviceType();
        mDeviceInfo.deviceType = DeviceCache.getBindDeviceType();
        mDeviceInfo.iconId = CommonUtil.getDeviceImageRes(mDeviceInfo.deviceType);
        mDeviceInfo.firmwareVersion = DeviceCache.getBindDeviceVersion();
        mDeviceInfo.energe = this.energy;
        return mDeviceInfo;
    }

    /**
     * Falls back to the shared `DialFaceCatalog` (creating it if needed) when the field is null,
     * but does not store it back into `deviceFeature`.
     */
    public WatchSettings getDeviceFeature() {
        if (deviceFeature == null) {
            if (DialFaceCatalog.instance == null) {

                DialFaceCatalog.instance = new DialFaceCatalog();
            }
            return DialFaceCatalog.instance;
        } else {
            return deviceFeature;
        }
    }

    /**
     * Adds or edits one alarm in the cached list and pushes the whole list. IW1 Lite uses
     * `AlarmSync` and other types use `AlarmSyncHelper`. A null alarm reports 1 without syncing.
     */
    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        if (StringUtils.isNotEmpty(deviceType) && deviceType.equalsIgnoreCase("IW1 Lite")) {
            if (null != alarmBean) {
                // The incoming bean is marked as a custom alarm. On update, its type is not
                // copied, so the matched cached entry keeps its own type.
                alarmBean.setType(AlarmReminderType.TYPE_CUSTOMIZE);
                List<AlarmBean> listAlarm = DeviceSetCache.getAlarm();

                if (CommonUtil.isEmptyList(listAlarm)) {
                    listAlarm = new ArrayList<>();
                }
                // Only the first cached entry with a matching id is updated, because of the
                // `break`. A bean with an unused id is appended with a fresh id from
                // `getFreeAlarmId`, so any id it carried is discarded.
                boolean isUpdate = false;
                for (AlarmBean alarm : listAlarm) {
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
                        isUpdate = true;
                        break;
                    }

                }
                if (!isUpdate) {
                    alarmBean.id = DeviceHelper.getFreeAlarmId();
                    listAlarm.add(alarmBean);
                }
                AlarmSync.syncAlarms(listAlarm, callback);
            } else {
                // A null alarm is treated as success so callers waiting on the callback are
                // released.
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        } else {
            // Same merge as the IW1 Lite branch above; only the sync helper used at the end
            // differs.
            if (null != alarmBean) {
                alarmBean.setType(AlarmReminderType.TYPE_CUSTOMIZE);
                List<AlarmBean> listAlarm = DeviceSetCache.getAlarm();

                if (CommonUtil.isEmptyList(listAlarm)) {
                    listAlarm = new ArrayList<>();
                }
                boolean isUpdate = false;
                for (AlarmBean alarm : listAlarm) {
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
                        isUpdate = true;
                        break;
                    }

                }
                if (!isUpdate) {
                    alarmBean.id = DeviceHelper.getFreeAlarmId();

                    listAlarm.add(alarmBean);
                }
                AlarmSyncHelper.syncAlarms(listAlarm, callback);
            } else {
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }

        }
    }


    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    /**
     * Ignores the sleep section and callback. It re-sends the cached heart-rate warning's zone
     * through `HeartZoneSetCallback` after `loadHeartRateZone` completes.
     */
    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitorSection, NamedIntCallback callback) {
        HeartRateWarnBean heartRateWarnBean = DeviceSetCache.getHeartRateWarn();
        DeviceHelper.loadHeartRateZone(new HeartZoneSetCallback(this, heartRateWarnBean));
    }

    @Override
    public void setLongSitEnabled(boolean enabled) {
        //no implement
    }

    /**
     * Pushes clock-related switches after a 150 ms pause. IW1 Lite gets only the 12/24-hour
     * format. Other types get one `SwitchInfo` combining that format with the unit flag,
     * hand-raise, sport-monitor and do-not-disturb states. Called from `setUnit` and
     * `syncAllData`.
     */
    public final void syncClockSettings() {

        if (!SyncManager.getInstance().syncing) {
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                try {
                    Thread.sleep(150);

                    boolean is24hour = DateFormat.is24HourFormat(CommonUtil.application);
                    // The 24-hour flag comes from the phone's system setting through
                    // `DateFormat.is24HourFormat`, not from any cached device value.
                    if (SelroVikType.isIW1LiteDevice(deviceType)) {
                        ZhDeviceManager.getInstance().getBraceletService().setTimeFormat(is24hour);
                    } else {
                        // This second flag is true exactly when the cached unit's `distance` is 0.
                        boolean is12hour = DeviceSetCache.getUnit().distance == 0;
                        boolean isHandUp = DeviceSetCache.getDeviceHandUp();
                        boolean isSportMonitor = DeviceSetCache.getIsSportMonitor();

                        boolean isDeviceUnDisturb = DeviceSetCache.getNotDisturb().isOpen;
                        ZhDeviceManager.getInstance().getBraceletService().setSwitchState(new SwitchInfo(is24hour, is12hour, isHandUp, isSportMonitor, isDeviceUnDisturb));
                    }


                    ZhDeviceManager.logInfo("设置设备12或者24小时制---> " + is24hour);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriodBean, NamedIntCallback callback) {
        //no implement
    }

    @Override
    public void setHealthConfig(PlaceholderCallback rawCallback) {
        DeviceSyncManager.rawCallback = rawCallback;
        this.syncManager.startSync();
    }

    /**
     * Sends walk stride as target 4 and run stride as target 5, each only when positive, pausing
     * 150 ms before each step. IW1 Lite also gets a unit flag. Then the clock switches are
     * re-sent. The callback reports 1 even when the service or the bean is null.
     */
    @Override
    public void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        if (null != ZhDeviceManager.getInstance().getBraceletService() && unitBean != null) {
            try {
                Thread.sleep(150);
                long value = unitBean.strideWalk;

                // A stride above `Integer.MAX_VALUE` would wrap on the int cast; 0 or negative
                // strides are simply not sent.
                if (value > 0)
                    ZhDeviceManager.getInstance().getBraceletService().setTarget(4, (int) value);

                Thread.sleep(150);
                value = unitBean.strideRun;
                if (value > 0) {
                    ZhDeviceManager.getInstance().getBraceletService().setTarget(5, (int) value);
                }

                Thread.sleep(150);

                // For IW1 Lite the unit flag is true when `distance` is 0. Other types carry the
                // same flag inside `SwitchInfo` via `syncClockSettings`.
                if (SelroVikType.isIW1LiteDevice(deviceType)) {
                    ZhDeviceManager.getInstance().getBraceletService().setUnit(unitBean.distance == 0 ? true : false);
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Skipped when the service or the bean is null, and also skipped after an interrupt,
            // because the whole block is guarded together.
            syncClockSettings();
        }

        ZhDeviceManager.logWithObject("", unitBean);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public UnitBean getUnit() {
        return DeviceSetCache.getUnit();
    }

    /**
     * Sends the sedentary window in the shape each family expects. The callback is never invoked
     * and nothing is cached. `deviceType` must be non-null because it is dereferenced directly.
     */
    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback callback) {
        if (null != ZhDeviceManager.getInstance().getBraceletService()) {
            if (deviceType.equalsIgnoreCase("IW1 Lite")) {
                SitInfo sit1 = new SitInfo();
                sit1.enable = longSitBean.onOff;
                sit1.startHour = longSitBean.startHour;
                sit1.startMin = longSitBean.startMinute;
                sit1.endHour = longSitBean.endHour;
                sit1.endMin = longSitBean.endMinute;
                // IW1 Lite's `SitInfo` gets a fixed period of 1.
                sit1.period = 1;
                ZhDeviceManager.logWithObject("", sit1);
                ZhDeviceManager.getInstance().getBraceletService().setSitInfo(sit1);
            } else {
                SedentaryReminderInfo sit22 = new SedentaryReminderInfo();
                sit22.startHour = longSitBean.startHour;
                sit22.startMin = longSitBean.startMinute;
                sit22.endHour = longSitBean.endHour;
                sit22.endMin = longSitBean.endMinute;
                // Non-IW1 devices get a fixed step count of 60, copied along with the window and
                // on/off flag.
                sit22.stepCount = 60;
                sit22.isSwitch = longSitBean.onOff;
                ZhDeviceManager.logWithObject("", sit22);
                ZhDeviceManager.getInstance().getBraceletService().setSedentaryReminder(sit22);
            }
        }
    }

    @Override
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }


    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callback) {
        //no implement
    }

    @Override
    public void updateContract(ContractBean contractBean, NamedIntCallback callback) {
        //no implement
    }


    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        //no implement
    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        //no implement
    }

    /**
     * Loads the heart-rate zone asynchronously, then sends the warning from inside the result
     * callback, caches the bean and reports 1. While syncing, nothing happens and the callback is
     * not invoked.
     */
    @Override
    public void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            DeviceHelper.loadHeartRateZone(new ResultCallback<HeartValueZoneBean>() {
                @Override
                public void onResult(HeartValueZoneBean heartValueZoneBean) {
                    ZhDeviceManager.logWithObject("设置心率预警---> ", heartRateWarnBean);
                    if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                        boolean isOpen = heartRateWarnBean.isOpen;
                        int limit = heartRateWarnBean.maxValue;
                        // A non-null zone overrides `maxValue` only when the warning follows age;
                        // if the zone is null the stored `maxValue` is used. For example, a zone
                        // limit of 185 replaces a cached 190.
                        if (heartRateWarnBean.isFollowAge && heartValueZoneBean != null) {
                            limit = heartValueZoneBean.limit;
                        }

                        // `isOpen` is passed for both of the first two arguments, so they are
                        // always equal.
                        ZhDeviceManager.getInstance().getBraceletService().setHeartRateMonitor(isOpen, isOpen, limit);
                    }

                    DeviceSetCache.saveHeartRateWarn(heartRateWarnBean);
                    if (callback != null) {
                        callback.onNamedValue(1, "");
                    }
                }
            });
        }
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public LanguageType getLanguage() {
        return DeviceSetCache.getDeviceLanguage();
    }

    /**
     * Maps the language enum to the device's numeric code, sends it, and then re-sends units
     * through `setUnit`. Any language not listed keeps the initial 0, the same code as English, so
     * an unknown language is shown in English.
     */
    @Override
    public void setLanguage2(LanguageType languageType, NamedIntCallback callback) {
        if (!SyncManager.getInstance().syncing) {
            ZhDeviceManager.logInfo("设置的新语言为---> " + languageType);
            int language = 0;
            if (languageType == LanguageType.zh) {
                language = 1;
            } else if (languageType == LanguageType.ja) {
                language = 3;
            } else if (languageType == LanguageType.en) {
                language = 0;
            } else if (languageType == LanguageType.fr) {
                language = 4;
            } else if (languageType == LanguageType.de) {
                language = 5;
            } else if (languageType == LanguageType.it) {
                language = 6;
            } else if (languageType == LanguageType.es) {
                language = 7;
            } else if (languageType == LanguageType.ru) {
                language = 8;
            } else if (languageType == LanguageType.pt) {
                language = 9;
            } else if (languageType == LanguageType.ko) {
                language = 11;
            }

            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().setLanguage(language);
            }

            // Re-sending units also re-runs `syncClockSettings`, and it adds three 150 ms pauses
            // plus one more on the calling thread.
            setUnit(DeviceSetCache.getUnit(), null);
        }
    }

    @Override
    public void setWearDetect(boolean enable, NamedIntCallback callback) {
        //no implement
    }

    @Override
    public void setFeatureEnabled(boolean enable, NamedIntCallback callback) {
        //no implement
    }

    /**
     * Sends an activity goal only when `target` is positive: `setGoal(0, ...)` for IW1 Lite,
     * `setTarget(0, ...)` for others. The callback is not invoked.
     */
    public void setActivityGoal(int target, NamedIntCallback callback) {

        if (null != ZhDeviceManager.getInstance().getBraceletService()) {
            if (target > 0) {
                if (SelroVikType.isIW1LiteDevice(deviceType)) {
                    ZhDeviceManager.getInstance().getBraceletService().setGoal(0, target);
                } else {
                    ZhDeviceManager.getInstance().getBraceletService().setTarget(0, target);
                }
            }

        }
        ZhDeviceManager.logWithObject("设置目标卡路里---> ", target);
    }

    @Override
    public void setQuickMode(QuickModeBean quickModeBean, NamedIntCallback callback) {
        //no implement
    }

    /**
     * Resets and unbinds the device, gated on not syncing and on `supportsBloodPressure()`.
     * Without a connection, the binding is deleted directly. With one, it waits 300 ms, sends
     * `factorySetting`, and waits 500 ms before removing the binding.
     */
    @Override
    public void stopSync() {
        if (!SyncManager.getInstance().syncing) {
            if (deviceFeature != null && deviceFeature.supportsBloodPressure()) {
                // The connected path needs a non-null service; if it is null, neither the reset
                // nor the binding removal happens.
                if (!ConnectCache.isConnected()) {
                    ZhDeviceManager.logInfo("恢复出厂设置---无连接，直接删除---");
                    BindManager.getInstance().unbindDevice(DeviceCache.getBindMac(),true,null);
                } else {
                    ZhDeviceManager.logInfo("恢复出厂设置111---");
                    if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                        try {
                            // The sleeps block the calling thread and put time between the reset
                            // command and the binding removal; an interrupt skips whatever
                            // remains.
                            Thread.sleep(300);
                            ZhDeviceManager.getInstance().getBraceletService().factorySetting();
                            Thread.sleep(500);
                            BindManager.getInstance().removeBindDevice(DeviceCache.getBindMac(),true);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the shared measurement manager and the sync manager. It relies on `syncManager` still
     * being set, which `clearDeviceData` undoes.
     */
    @Override
    public void cancelConnect() {
        CalveNexManager.getInstance().onDestroy();
        this.syncManager.stopSync();
    }

    /**
     * Sends the step target always and the activity target only when positive, choosing `setGoal`
     * or `setTarget` by device type as `setActivityGoal` does. It reports 1 even if the service is
     * null; a null bean returns without a callback.
     */
    @Override
    public void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback callback) {
        if (null == accountTargetBean) {
            return;
        }

        if (null != ZhDeviceManager.getInstance().getBraceletService()) {
            ZhDeviceManager.getInstance().getBraceletService().setUserTargetStep(accountTargetBean.getStepCount());
            if (accountTargetBean.getActivity() > 0) {

                if (SelroVikType.isIW1LiteDevice(deviceType)) {
                    ZhDeviceManager.getInstance().getBraceletService().setGoal(0, accountTargetBean.getActivity());
                } else {
                    ZhDeviceManager.getInstance().getBraceletService().setTarget(0, accountTargetBean.getActivity());
                }
            }
        }
        ZhDeviceManager.logWithObject("", accountTargetBean);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }

    }

    /**
     * Applies a step-length test event to the shared `CalveNexManager` and cache. With
     * `isSendData`, only the duration is updated. Otherwise action 2 starts the test, 3 pauses
     * location and measurement, 4 resumes them, and 5 ends the test. Other action values are
     * ignored.
     */
    @Override
    public void setCalveNex(CalveNexBean calveNexBean) {
        if (null != calveNexBean) {
            CalveNexManager measureManager = CalveNexManager.getInstance();
            // The long duration is narrowed to int, so values beyond the int range wrap.
            if (calveNexBean.isSendData) {
                long data = calveNexBean.durations;

                measureManager.durations = (int) data;
            } else {
                int i = calveNexBean.actionType;
                // Actions 3, 4 and 5 copy the duration before saving, but action 2 only sets the
                // flag and saves, leaving the manager's duration unchanged.
                if (i == 2) {
                    CalveNexCache.setIsCalveNex(true);
                    CalveNexCache.saveCalveNexTest(calveNexBean);
                } else if (i == 3) {
                    measureManager.durations = calveNexBean.durations;
                    CalveNexCache.saveCalveNexTest(calveNexBean);
                    ZhDeviceManager.logInfo("app发起数据交换---app暂停运动---");
                    Locator.pause();
                    measureManager.paused = true;
                } else if (i == 4) {
                    measureManager.durations = calveNexBean.durations;
                    CalveNexCache.saveCalveNexTest(calveNexBean);
                    ZhDeviceManager.logInfo("app发起数据交换---app恢复运动---");
                    Locator.resume();
                    measureManager.paused = false;
                } else if (i == 5) {
                    CalveNexCache.setIsCalveNex(false);
                    measureManager.durations = calveNexBean
                            .durations;
                    ZhDeviceManager.logInfo("步长测试结束的时长---> " + measureManager.durations);

                    CalveNexCache.saveCalveNexTest(calveNexBean);
                }
            }
        }

    }

    /**
     * Delegates to the sync manager, which must not have been cleared by `clearDeviceData`.
     */
    @Override
    public void startSync() {
        syncManager.startSync();
    }

    /**
     * Drops the singleton and stops and discards the sync manager. Later calls through this object
     * that use `syncManager` will find it null, while `getInstance` builds a new object.
     */
    @Override
    public void clearDeviceData() {
        instance = null;
        if (null != this.syncManager) {
            this.syncManager.stopSync();
            this.syncManager = null;
        }
    }

    @Override
    public void clearState() {
    }

    /**
     * Returns the cached target step count rather than a computed progress value.
     */
    @Override
    public int getSyncProgress() {
        return DeviceSetCache.getTargetStepCount();
    }

    /**
     * Reports `DeviceSyncManager.syncing`, which is separate from the
     * `SyncManager.getInstance().syncing` flag that gates most setters here.
     */
    @Override
    public boolean isSyncing() {
        ZhDeviceManager.logInfo("是否正在同步数据: " + DeviceSyncManager.syncing);
        return DeviceSyncManager.syncing;
    }

    @Override
    public void unbind() {
        BindManager.getInstance().unbindDevice(DeviceCache.getBindMac(), true, null);
    }

    @Override
    public void refreshData() {
        //no implement
    }

    /**
     * Re-sends clock switches and then the current time, 100 ms apart. Any exception is printed,
     * and the callback is never invoked.
     */
    @Override
    public void syncAllData(NamedIntCallback callback) {
        try {
            syncClockSettings();
            Thread.sleep(100);

            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().syncTime();
            }

            ZhDeviceManager.logInfo("主动设置设备日期时间------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoMeasure(boolean isAuto) {
        //no implement
    }

    /**
     * Builds the weather packet for TW2 and N7 devices only: up to 24 hourly entries and 7 daily
     * entries, then the temperature unit. Other device types get no reply. For TW2/N7 the callback
     * reports 1 even when the bean is null, weather is turned off, today's data is missing, or the
     * service is null.
     */
    @Override
    public void replyWeather(DeviceWeatherBean weatherBean, NamedIntCallback callback) {
        String deviceType = DeviceCache.getBindDevice().deviceType;
        // This reads the type from the bound device, not from the `deviceType` field, which the
        // local variable hides.
        if (SelroVikType.isTW2Device(deviceType) || SelroVikType.isN7Device(deviceType)) {
            if (weatherBean != null) {
                if (weatherBean.isOpen && weatherBean.todayWeather != null && null != ZhDeviceManager.getInstance().getBraceletService()) {
                    BraceletService bs = ZhDeviceManager.getInstance().getBraceletService();
                    Date date = new Date();
                    List<HourData> listHour = new ArrayList<>();
                    List<DayData> listDay = new ArrayList<>();
                    int year = date.getYear() + 1900;
                    int month = date.getMonth() + 1;
                    int day = date.getDate();
                    int hour_12 = date.getHours();
                    int minute = date.getMinutes();
                    int second = date.getSeconds();
                    ArrayList<HourData> mListHour = new ArrayList<>();
                    List<DeviceWeatherItemBean> hours = weatherBean.hourlyList;
                    if (hours != null) {
                        int len = 0;
                        for (DeviceWeatherItemBean mHourWeatherItem : hours) {
                            // The check runs before the increment, so entries 0 to 23 are taken
                            // and the 25th item stops the loop: at most 24 hours, matching the
                            // buffer size.
                            if (len > 23) {
                                break;
                            }
                            len += 1;
                            HourData hourData = new HourData();
                            hourData.weatherType = AppHelper.getRecordTypeIndex(mHourWeatherItem.weatherType);
                            hourData.temperature = (int) mHourWeatherItem.getTemp(mHourWeatherItem
                                    .weatherType);
                            mListHour.add(hourData);
                        }

                    }
                    listHour.addAll(mListHour);

                    ArrayList<DayData> mListDay = new ArrayList<>();
                    mListDay.add(getWeatherFromDeviceWeather(weatherBean.todayWeather, true));


                    List<DeviceWeatherItemBean> weathers = weatherBean.weatherList;
                    if (weathers != null) {
                        // Counting starts at 1 because today is already in the list, so at most 6
                        // more days are added, for 7 days in all.
                        int len = 1;
                        for (DeviceWeatherItemBean weekWeatherItem : weathers) {
                            if (len > 6) {
                                break;
                            }
                            len++;
                            mListDay.add(getWeatherFromDeviceWeather(weekWeatherItem, false));
                        }

                    }

                    listDay.addAll(mListDay);

                    bs.firmwareCallback = null;
                    BleProtocol protocol = bs.protocol;
                    // 88 bytes = 5 header bytes + 24 hours × 2 bytes + 7 days × 5 bytes. Fewer
                    // entries leave trailing zeros, because the array is always this size.
                    byte[] dataOne = new byte[88];
                    int index = 0;
                    int len = year - 2000;
                    dataOne[index] = (byte) 1;
                    // The time is packed into 32 bits across bytes 1–4: 6 bits of years since
                    // 2000, 4 of month, 5 of day, 5 of hour, 6 of minute and 6 of second. For
                    // example, month 10 puts 10>>2 = 2 in the low bits here and (10<<6) & 0xFF =
                    // 0x80 at the top of the next byte.
                    dataOne[++index] = (byte) ((len << 2) | (month >> 2));
                    dataOne[++index] = (byte) ((month << 6) | (day << 1) | (hour_12 >> 4));
                    dataOne[++index] = (byte) (((hour_12 & 0x0F) << 4) | (minute >> 2));
                    dataOne[++index] = (byte) ((second) | ((minute & 0x03) << 6));

                    // Each hour takes two bytes, type then temperature; negative temperatures keep
                    // their two's-complement low byte.
                    for (int i = 0; i < listHour.size(); i++) {
                        dataOne[++index] = (byte) listHour.get(i).weatherType;
                        dataOne[++index] = (byte) listHour.get(i).temperature;
                    }
                    for (int i = 0; i < listDay.size(); i++) {
                        int yearTmp = listDay.get(i).year;
                        int monthTmp = listDay.get(i).month;
                        int dayTmp = listDay.get(i).day;
                        yearTmp = yearTmp - 2000;
                        // Each day's date uses 16 bits: 7 bits of years since 2000, then 4 of
                        // month, then 5 of day. For example, month 10 and day 15 give 1 in the low
                        // bit of the first byte and (2<<5)|15 = 0x4F in the second.
                        dataOne[++index] = (byte) ((yearTmp << 1) | (monthTmp >> 3));
                        dataOne[++index] = (byte) (((monthTmp & 0x0007) << 5) | (dayTmp));
                        dataOne[++index] = (byte) listDay.get(i).weatherType;
                        dataOne[++index] = (byte) listDay.get(i).maxTemperature;
                        dataOne[++index] = (byte) listDay.get(i).minTemperature;
                    }
                    // Sent as one extended frame with the two command bytes 0x01 and 0x26.
                    protocol.queuePackets(PacketUtils.buildExtendedFrame(dataOne, (byte) 0x01, (byte) 0x26));


                    // `tempType` is sent unchanged as a single byte in command 0x01/0x49, after a
                    // 150 ms gap from the weather frame; an interrupt skips it.
                    int celsiusIsTure = weatherBean.tempType;
                    try {
                        Thread.sleep(150);
                        Logger.log("ZhBraceletService.class", "setTemperatureUnit unit = " + celsiusIsTure);
                        BleProtocol dataControl = bs.protocol;
                        byte[] values = new byte[1];
                        int offset = 0;
                        values[offset] = (byte) (celsiusIsTure);
                        dataControl.queuePackets(PacketUtils.buildCommandFrame(values, (byte) 1, (byte) 0x49));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Sits outside the null and `isOpen` checks, so any call for these two device types
            // ends in success.
            if (callback != null) {
                callback.onNamedValue(1, "");
            }

        }
    }


    /**
     * Converts one forecast item into `DayData`. Today uses the current date; other items use
     * their `date` field, read as seconds since the epoch. If no date is found, only an empty
     * `DayData` is returned, with no date, temperature or type fields set.
     */
    public final DayData getWeatherFromDeviceWeather(DeviceWeatherItemBean deviceWeekWeatherBean, boolean isToday) {
        AppLogger.logJson("getWeatherFromDeviceWeather11:", deviceWeekWeatherBean, false);
        int weatherType = deviceWeekWeatherBean.weatherType;
        DayData mDayWeather = new DayData();
        Date date = null;
        if (isToday) {
            date = new Date();
        } else {
            // A non-numeric `date` makes `Long.parseLong` throw `NumberFormatException`, which
            // this method does not catch.
            if (!TextUtils.isEmpty(deviceWeekWeatherBean.date)) {
                // the item date is in seconds
                date = DateUtils2.parseDate("" + Long.parseLong(deviceWeekWeatherBean.date) * 1000L);
            }
        }
        // Temperatures are truncated to int, and the weather type is mapped through
        // `AppHelper.getRecordTypeIndex`, the same mapping the hourly entries use.
        if (date != null) {
            int year = date.getYear() + 1900;
            int month = date.getMonth() + 1;
            int day = date.getDate();
            mDayWeather.year = year;
            mDayWeather.month = month;
            mDayWeather.day = day;
            int maxTemperature = (int) deviceWeekWeatherBean.getMaxTemp(weatherType);
            int minTemperature = (int) deviceWeekWeatherBean.getMinTemp(weatherType);
            mDayWeather.maxTemperature = maxTemperature;
            mDayWeather.minTemperature = minTemperature;
            mDayWeather.weatherType = AppHelper.getRecordTypeIndex(weatherType);
        }
        AppLogger.logJson("getWeatherFromDeviceWeather22:", mDayWeather, false);
        return mDayWeather;
    }

    /**
     * Only stops the shared measurement manager; no status is queried.
     */
    @Override
    public void queryStatus() {
        // 停止测量定时任务
        CalveNexManager.getInstance().onDestroy();
    }

    /**
     * Tells the device to end the incoming-call display through `closeCall`, unless a sync is
     * running.
     */
    @Override
    public void clearCache() {
        ZhDeviceManager.logInfo("stopInComingCall");
        if (!SyncManager.getInstance().syncing) {
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                ZhDeviceManager.getInstance().getBraceletService().closeCall();
            }

        }
    }

    /**
     * Runs the base-class handling, then sends an extended frame with an empty payload and the two
     * command bytes 0x01 and 0x24; `isTrue` is only logged. It reports 1 even when the service is
     * null.
     */
    @Override
    public void replyBoolean(boolean isTrue, NamedIntCallback callback) {
        super.replyBoolean(isTrue, callback);
        if (!SyncManager.getInstance().syncing) {

            ZhDeviceManager.logInfo("设置连续心率开关:" + isTrue);
            if (null != ZhDeviceManager.getInstance().getBraceletService()) {
                BleProtocol protocol = ZhDeviceManager.getInstance().getBraceletService().protocol;
                protocol.queuePackets(PacketUtils.buildExtendedFrame(new byte[]{}, (byte) 0x01, (byte) 0x24));
            }

            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        }
    }

    @Override
    public void setSwitch(boolean isTrue) {
    }


    /**
     * Packs one notification for the device's protocol and queues it. IW1 Lite gets a fixed
     * 14-byte header plus one text field. Other types get app name, title and content inside an
     * extended frame split to the MTU. Nothing is sent when the service is null.
     */
    public final void sendNotification(String packageName, String applicationName, String title, String content, String onlineTitle) {
        if (null == ZhDeviceManager.getInstance().getBraceletService()) {
            return;
        }

        // The IW1 Lite branch maps package names to a different set of app-type codes from the
        // other branch, so the same package can get different numbers on the two families.
        if (StringUtils.isNotEmpty(deviceType) && deviceType.equalsIgnoreCase("IW1 Lite")) {
            int pn = 0;
            // The chain is checked top to bottom and the first match wins. A package covered by
            // `NotifyAppRegistry.isMessagingApp` is caught before the later explicit names, and
            // unknown packages fall to the final default of 0x04.
            if (packageName.equals("com.tencent.mm")) {
                pn = 0x03;
            } else if (packageName.equals("com.tencent.mobileqq")) {
                pn = 0x02;
            } else if (packageName.equals("com.tencent.androidqqmail")) {
                pn = 0x04;
            } else if (packageName.equals("com.facebook.katana")) {
                pn = 0x13;
            } else if (packageName.equals("com.facebook.orca")) {
                pn = 0x07;
            } else if (packageName.equals("com.whatsapp")) {
                pn = 0x06;
            } else if (packageName.equals("com.twitter.android")) {
                pn = 0x09;
            } else if (packageName.equals("com.linkedin.android")) {
                pn = 0x08;
            } else if (packageName.equals("com.google.android.gm")) {
                pn = 0x0E;
            } else if (packageName.equals("com.google.android.apps.maps") || packageName.equals("com.google.android.youtube") || packageName.equals("com.google.android.apps.youtube.music")) {
                pn = 4;
            } else if (packageName.equals("com.skype.raider")) {
                pn = 0x05;
            } else if (packageName.equals("com.instagram.android")) {
                pn = 0x10;
            } else if (NotifyAppRegistry.isMessagingApp(packageName) || packageName.equals("")) {
                pn = 4;
            } else if (packageName.equals("jp.naver.line.android")) {
                pn = 0x0B;
            } else if (packageName.equals("com.viber.voip")) {
                pn = 0x0A;
            } else if (packageName.equals("") || packageName.equals("com.vkontakte.android")) {
                pn = 4;
            } else if (packageName.equals("com.snapchat.android")) {
                pn = 0x11;
            } else if (packageName.equals("com.pinterest") || packageName.equals("com.google.android.calendar") || packageName.equalsIgnoreCase("com.samsung.android.calendar") || packageName.equals("com.tumblr")) {
                pn = 4;
            } else if (packageName.equals("1")) {
                pn = 1;
            } else if (packageName.equals("com.microsoft.office.outlook")) {
                pn = 0x0F;
            } else if (packageName.equals("org.telegram.messenger")) {
                pn = 0x16;
            }else {
                pn = 0x04;
            }

            Logger.log("ZhBraceletService.class", "setRemind pn = " + onlineTitle + " app_type = " + pn);
            BleProtocol blePktOptIW1Lite = ZhDeviceManager.getInstance().getBraceletService().protocol;
            // Only `onlineTitle` is sent on this path; the app name, title and content arguments
            // are not used.
            char[] pns = onlineTitle.toCharArray();

            String pnsTmp = "";
            // The counter starts at the 14 header bytes and adds each character's encoded length
            // in the default charset. Copying stops before the total would exceed 250, so plain
            // ASCII text is cut to 236 characters.
            int pnLen = 14;
            for (int i = 0; i < pns.length; i++) {
                pnLen += String.valueOf(pns[i]).getBytes().length;
                if (pnLen > 250) {
                    break;
                }
                pnsTmp += String.valueOf(pns[i]);
            }

            // Both this call and the loop above use the default charset, so the length bytes
            // written below match the bytes appended.
            byte[] dataOne = pnsTmp.getBytes();
            byte[] dataOld = new byte[14 + dataOne.length];
            int offset = 0;
            dataOld[offset] = (byte) 0xAB;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = 0x00;
            // Byte 3 carries the text length plus 6, byte 12 the length plus 1, and byte 13 the
            // length itself. For 10 text bytes that gives 16, 11 and 10.
            dataOld[++offset] = (byte) (dataOne.length + 5 + 1);
            dataOld[++offset] = 0x00;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = 0x02;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = (byte) pn;
            dataOld[++offset] = 0x00;
            dataOld[++offset] = (byte) (dataOne.length + 1);
            dataOld[++offset] = (byte) (dataOne.length);

            for (int x = 0; x < dataOne.length; ++x) {
                ++offset;
                dataOld[offset] = dataOne[x];
            }

            String content11 = "";
            for (int i = 0; i < dataOld.length; i++) {
                String temp = Integer.toHexString(dataOld[i]);
                if (temp.length() > 2) {
                    temp = temp.substring(temp.length() - 2);
                } else if (temp.length() < 2) {
                    temp = "0" + temp;
                }
                content11 += temp;
            }
            // The whole IW1 Lite message is queued as one packet; it is not split here.
            blePktOptIW1Lite.queuePackets(dataOld);
        } else {
            // Codes for the other device family; again the first matching branch wins and unknown
            // packages default to 0x02.
            int pn = 0;
            if (packageName.equals("com.tencent.mm")) { //微信
                pn = 0x04;
            } else if (packageName.equals("com.tencent.mobileqq")) {//QQ
                pn = 0x03;
            } else if (packageName.equals("com.tencent.androidqqmail")) {
                pn = 0x02;
            } else if (packageName.equals("com.facebook.katana")) {//facebook
                pn = 0x07;
            } else if (packageName.equals("com.facebook.orca")) {//facebook messenger
                pn = 0x16;
            } else if (packageName.equals("com.whatsapp")) {//Whatsapp
                pn = 0x06;
            } else if (packageName.equals("com.twitter.android")) {//Twitter
                pn = 0x09;
            } else if (packageName.equals("com.linkedin.android")) {//LinkedIn
                pn = 0x08;
            } else if (packageName.equals("com.google.android.gm")) {
                pn = 0x12;
            } else if (packageName.equals("com.google.android.apps.maps")
                    || packageName.equals("com.google.android.youtube")
                    || packageName.equals("com.google.android.apps.youtube.music")) {
                pn = 0x02;
            } else if (packageName.equals("com.skype.raider")) { //Skype
                pn = 0x05;
            } else if (packageName.equals("com.instagram.android")) { //Instagram
                pn = 0x14;
            } else if (packageName.equals("org.telegram.messenger")) {//Telegram
                pn = 0x17;
            } else if (NotifyAppRegistry.isMessagingApp(packageName) || packageName.equals("")) {//短信
                pn = 0x02;
            } else if (packageName.equals("jp.naver.line.android")) { //line
                pn = 0x11;
            } else if (packageName.equals("com.viber.voip")) {//Viber
                pn = 0x10;
            } else if (packageName.equals("") || packageName.equals("com.vkontakte.android")) {//VK
                pn = 0x02;
            } else if (packageName.equals("com.snapchat.android")) {//Snapchat
                pn = 0x15;
            } else if (packageName.equals("com.pinterest") || packageName.equals("com.google.android.calendar") || packageName.equalsIgnoreCase("com.samsung.android.calendar") || packageName.equals("com.tumblr")) {
                pn = 0x02;
            } else if (packageName.equals("1")) {
                pn = 0x01;
            } else if (packageName.equals("com.microsoft.office.outlook")) {
                pn = 0x13;
            } else pn = 0x02;

            // Limits the three fields before encoding, to keep the payload and its one-byte name
            // and title lengths small.
            applicationName = StringUtils.truncate(applicationName, 50);
            title = StringUtils.truncate(title, 40);
            content = StringUtils.truncate(content, 140);

            Logger.log("ZhBraceletService.class", "setMessagePush  type = " + pn + " appName = " + applicationName + " title = " + title + " content = " + content);

            BleProtocol blePktOptIW1Lite = ZhDeviceManager.getInstance().getBraceletService().protocol;
            byte[] appNameByte = applicationName.getBytes(StandardCharsets.UTF_8);
            byte[] titleByte = title.getBytes(StandardCharsets.UTF_8);
            byte[] contentByte = content.getBytes(StandardCharsets.UTF_8);

            // Layout: app-type byte, name length, name, title length, title, then a two-byte
            // content length (high byte first), then content. The five fixed bytes explain the 5
            // added to the three lengths.
            byte[] dataOld = new byte[5 + appNameByte.length + titleByte.length + contentByte.length];

            int index = 0;

            // The app-type code from the chain above.
            dataOld[index] = (byte) pn;       //来源ID
            dataOld[++index] = (byte) appNameByte.length;
            System.arraycopy(appNameByte, 0, dataOld, ++index, appNameByte.length);
            index = index + appNameByte.length;
            dataOld[index] = (byte) titleByte.length;
            System.arraycopy(titleByte, 0, dataOld, ++index, titleByte.length);
            index = index + titleByte.length;
            // Content uses a 16-bit length, unlike name and title, so 300 bytes would be written
            // as 0x01 then 0x2C.
            dataOld[index] = (byte) ((contentByte.length >> 8) & 0xFF);   //lengthH
            dataOld[++index] = (byte) (contentByte.length & 0xFF);   //lengthL
            System.arraycopy(contentByte, 0, dataOld, ++index, contentByte.length);

            byte[] payload = PacketUtils.buildExtendedFrame(dataOld, (byte) 0x01, (byte) 0x07);

            // Two bytes per packet are held back from the MTU, and the rest carries frame data. If
            // the MTU is 23, each chunk is 21 bytes.
            int mtuLength = BleProtocol.getMtuLength();
            int cmdLen = mtuLength - 2;
            int packetCount = 0;
            List<byte[]> packets = new ArrayList<>();

            // Ceiling division: a 50-byte frame with 21-byte chunks gives 50/21 = 2 remainder 8,
            // so 3 packets sized 21, 21 and 8; a 42-byte frame gives exactly 2.
            if (payload.length % cmdLen == 0) {                       //数据长度正好整除
                packetCount = payload.length / cmdLen;
            } else {  //数据长度无法整除
                packetCount = payload.length / cmdLen + 1;
            }

            // Packets are numbered from 1, so chunk i starts at (i − 1) × cmdLen, and only the
            // last chunk may be shorter.
            for (int i = 1; i <= packetCount; i++) {
                byte[] eachPacket;
                if (i == packetCount) {
                    eachPacket = new byte[payload.length - (i - 1) * cmdLen];
                } else {
                    eachPacket = new byte[cmdLen];
                }
                System.arraycopy(payload, (i - 1) * cmdLen, eachPacket, 0, eachPacket.length);
                packets.add(eachPacket);
            }


            // More than 16 chunks are logged and dropped entirely, so nothing from this message is
            // queued.
            if (packets.size() > 16) {
                Logger.logError("FatherBraceletService.class", "size too long");
                return;
            }
            for (int t = 0; t < packets.size(); t++) {

                blePktOptIW1Lite.queuePackets(packets.get(t));
            }
        }


    }

}

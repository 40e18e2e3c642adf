/*
 * Implements the device-control API for one family of bound wearables. It turns app-side setting
 * beans into LSBluetoothManager setting, query and message objects and pushes them to the MAC from
 * DeviceCache.getBindMac(). Most setters follow one path: build the device object, push it with
 * the shared setting listener from Iw1DeviceManager, log, store the bean through DeviceSetCache,
 * then report 1 to the optional callback without waiting for the device's answer. Sync control
 * goes through the SyncManager singleton, whose static callbacks and syncing flag this class sets
 * and clears. State shared across calls is the singleton, the last known battery level and the
 * music-push throttle fields; clearDeviceData drops the singleton, so its instance fields start
 * over.
 */
package app.device5;

import org.greenrobot.eventbus.EventBus;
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
import com.hb.devices.bo.set.MusicVolumeBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.BatteryEvent;
import com.melteto.sw.bean.SwInsertBean;
import com.melteto.sw.cache.SwCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnReadingListener;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.data.LSPhoneCallState;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;
import com.calrovia.plugin.ble.data.tracker.ATTextMessage;
import com.calrovia.plugin.ble.data.tracker.config.ATBloodOxygenMonitor;
import com.calrovia.plugin.ble.data.tracker.config.ATBrightness;
import com.calrovia.plugin.ble.data.tracker.config.ATDisplayItem;
import com.calrovia.plugin.ble.data.tracker.config.ATHeartRateItem;
import com.calrovia.plugin.ble.data.tracker.config.ATHotkeyPage;
import com.calrovia.plugin.ble.data.tracker.config.ATMeasureUnit;
import com.calrovia.plugin.ble.data.tracker.config.ATNapRemind;
import com.calrovia.plugin.ble.data.tracker.config.ATSleepWakeup;
import com.calrovia.plugin.ble.data.tracker.config.ATStrideInfo;
import com.calrovia.plugin.ble.data.tracker.config.ATTarget;
import com.calrovia.plugin.ble.data.tracker.config.ATTargetItem;
import com.calrovia.plugin.ble.data.tracker.config.ATTemperatureUnit;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;
import com.calrovia.plugin.ble.data.tracker.config.ATVibrationIntensity;
import com.calrovia.plugin.ble.data.tracker.config.ATWatchFace;
import com.calrovia.plugin.ble.data.tracker.config.ATWeekStart;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigItemSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQuerySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATControlState;
import com.calrovia.plugin.ble.data.tracker.setting.ATDialStyle;
import com.calrovia.plugin.ble.data.tracker.setting.ATDialStyleSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATEncourageType;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockItem;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockState;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventReminderType;
import com.calrovia.plugin.ble.data.tracker.setting.ATHeartRateDetectSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATHeartRateSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATLanguage;
import com.calrovia.plugin.ble.data.tracker.setting.ATLanguageSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATMusicInfoSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATNightModeSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATQuietModeSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATSedentaryItem;
import com.calrovia.plugin.ble.data.tracker.setting.ATSedentarySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATStatusControlSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATTimeFormatSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATTimeSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATUserInfoSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATVibrationMode;
import com.calrovia.plugin.ble.data.tracker.setting.ATWatchPage;
import com.calrovia.plugin.ble.data.tracker.setting.ATWeekDay;

import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import app.device.dial.AppHelper;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.enums.AlarmReminderType;
import app.device.sync.AlarmSettings;
import app.device.sync.DeviceBaseHolder;
import app.device.sync.Iw1DeviceManager;
import app.device.sync.SyncManager;
import app.device.volume.VolumeController;
import app.device6.DateUtils2;
import app.health.exercise.SyncInsertAction;
import app.health.exercise.SyncInsertSession;
import app.log.AppLogger;
import app.notify.NotifyAppRegistry;
import app.sync.DeviceSyncManager;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BleSettingManager extends DeviceApiBase {
    /**
     * Held in a public static field so clearDeviceData can set it to null; the next getInstance
     * call then builds a fresh object with reset throttle fields.
     */
    public static BleSettingManager instance;

    /**
     * Creates the singleton on first use, with no locking, and returns that same object until
     * clearDeviceData sets the field to null.
     */
    public static BleSettingManager getInstance() {
        if (instance == null) {
            instance = new BleSettingManager();
        }
        return instance;
    }

    @Override
    public void setSwitch(boolean isOn) {

    }

    @Override
    public void setDayNight(DayNightBean mDayNightBean, NamedIntCallback function) {
        // Times are joined as plain "hour:minute" strings with no zero padding, so 7 and 5 become
        // "7:5"; every time string in this class is built the same way.
        ATNightModeSetting nightModeSetting = new ATNightModeSetting(mDayNightBean.isTimeAuto, mDayNightBean.startHour + ":" + mDayNightBean.startMin, mDayNightBean.endHour + ":" + mDayNightBean.endMin);
        nightModeSetting.setEnable(mDayNightBean.isOpen);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), nightModeSetting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置夜间模式---> ", mDayNightBean, false);
        // The bean is cached and success is reported right after the push call. Callers learn
        // nothing about whether the device accepted the setting; outcomes go only to the shared
        // setting listener.
        DeviceSetCache.saveDayNight(mDayNightBean);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setUnit(UnitBean mUnitBean, NamedIntCallback function) {
        // Any exception while building or pushing, including one from a null bean, is caught and
        // printed, and then the callback is not called at all.
        try {
            ATTemperatureUnit temperatureUnit;
            ATWeekStart weekStart;
            ATStrideInfo strideInfo;
            // Temperature unit is always sent as 0, whatever the bean holds.
            temperatureUnit = new ATTemperatureUnit(0);
            // The app's week-start value is remapped for the device: 2 stays 2, 7 becomes 0, and
            // every other value, including 1, becomes 1.
            if (mUnitBean.weekStart == 2) {
                weekStart = new ATWeekStart(2);
            } else if (mUnitBean.weekStart == 7) {
                weekStart = new ATWeekStart(0);
            } else {
                weekStart = new ATWeekStart(1);
            }
            strideInfo = new ATStrideInfo();
            // Stride values are cast to int before sending, so any fractional part is dropped.
            strideInfo.setRunningStride((int) mUnitBean.strideRun);
            strideInfo.setWalkingStride((int) mUnitBean.strideWalk);
            // Distance 0 is sent as measure unit 0; any other distance value becomes 1.
            ATMeasureUnit measureUnit = new ATMeasureUnit(mUnitBean.distance == 0 ? 0 : 1);
            List settings = new ArrayList<>();
            settings.add(temperatureUnit);
            settings.add(weekStart);
            settings.add(strideInfo);
            settings.add(measureUnit);
            // All four unit items travel in one combined config setting, so the device receives
            // them in a single push, in the order they were added.
            ATConfigItemSetting setting = new ATConfigItemSetting(settings);
            LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
            DeviceHelper.logObject("IW1---设置单位---设备---> ", settings, false);
            if (function != null)
                function.onNamedValue(1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps a single goal item of the given type in a target whose main goal is always Step, and
     * pushes it as a one-element config setting. No callback, logging or caching happens here.
     */
    public final void pushStepGoal(ATEncourageType type, int goal) {
        ATTargetItem item = new ATTargetItem(type, goal);
        List items = new ArrayList<>();
        items.add(item);
        ATTarget target = new ATTarget();
        target.setMainGoal(ATEncourageType.Step);
        target.setItems(items);

        List targets = new ArrayList<>();
        targets.add(target);
        ATConfigItemSetting stepGoalSetting = new ATConfigItemSetting(targets);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), stepGoalSetting, Iw1DeviceManager.getInstance().getSettingListener());

    }


    @Override
    public void setHeartRateWarn(HeartRateWarnBean mHeartRateWarn, NamedIntCallback function) {
        // The heart-rate zone is loaded asynchronously, and HeartRateAlertCallback receives this
        // manager and the bean. Saving and the success callback happen right away, before that
        // load finishes.
        DeviceHelper.loadHeartRateZone(new HeartRateAlertCallback(this, mHeartRateWarn));
        DeviceSetCache.saveHeartRateWarn(mHeartRateWarn);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setTimeFormat2(boolean enable, NamedIntCallback function) {
        // Pushes the continuous heart-rate detection switch built from the flag; nothing is
        // cached.
        ATHeartRateDetectSetting setting = new ATHeartRateDetectSetting(enable);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---打开连续心率---> ", setting, false);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setScreenSwitch(boolean isOn, NamedIntCallback function) {

    }

    /**
     * Sends a heart-rate setting with one enabled item whose maximum is 100; nothing is cached and
     * no callback is taken.
     */
    public void pushDefaultHeartRate() {
        ArrayList<ATHeartRateItem> itemList = new ArrayList<>();
        ATHeartRateItem item = new ATHeartRateItem();
        item.setEnable(true);
        item.setMaxValue(100);
        itemList.add(item);
        ATHeartRateSetting button = new ATHeartRateSetting(true, itemList);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), button, Iw1DeviceManager.getInstance().getSettingListener());
    }

    @Override
    public void setDrinkWater(DrinkWaterBean mDrinkWaterBean, NamedIntCallback function) {


    }

    @Override
    public void setLongSitEnabled(boolean isEnabled) {

    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback function) {

    }

    @Override
    public void setStateListener(SyncCallback mStateListener) {
        // The callback is stored before startSync so that results produced by the sync can reach
        // it.
        SyncManager.callback = mStateListener;
        SyncManager.getInstance().startSync();

    }

    @Override
    public void setHealthConfig(PlaceholderCallback listener) {
        // Same order as setStateListener, but for the raw data callback; cancelConnect later
        // clears both.
        SyncManager.rawCallback = listener;
        SyncManager.getInstance().startSync();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection mSwitchSleepResult, NamedIntCallback function) {
        // Nothing is sent to the device; the callback is told 1 immediately.
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback function) {

        // Builds one sedentary item from the bean's switch, interval and start and end times.
        ATSedentaryItem sedentaryItem = new ATSedentaryItem();
        sedentaryItem.setEnable(longSitBean.onOff);
        sedentaryItem.setSedentaryTime(longSitBean.interval);
        String startTime = longSitBean.startHour + ":" + longSitBean.startMinute;
        sedentaryItem.setStartTime(startTime);
        String endTime = longSitBean.endHour + ":" + longSitBean.endMinute;
        sedentaryItem.setEndTime(endTime);
        // Repeat days are fixed to all seven; toWeekDays turns this array into Monday through
        // Sunday.
        boolean[] weekdays = new boolean[]{true, true, true, true, true, true, true};
        List<ATWeekDay> atWeekDays = toWeekDays(weekdays);
        sedentaryItem.setRepeatDay(atWeekDays);
        // Vibration mode, strengths 7 and 5 and time 10 are fixed values, not taken from the bean.
        sedentaryItem.setVibrationMode(ATVibrationMode.Continuous);
        sedentaryItem.setVibrationStrength1(7);
        sedentaryItem.setVibrationStrength2(5);
        sedentaryItem.setVibrationTime(10);
        ArrayList<ATSedentaryItem> list = new ArrayList<>();
        list.add(sedentaryItem);
        // The bean's switch is passed both on the item and on the outer setting.
        ATSedentarySetting setting = new ATSedentarySetting(longSitBean.onOff, list);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置设久坐提醒---> ", longSitBean, false);
        if (function != null) {
            function.onNamedValue(1, "");
        }


    }

    @Override
    public void setAlarm(AlarmBean mAlarmBean, NamedIntCallback function) {
        // Works on the full cached alarm list and pushes the whole list, not just the changed
        // alarm, so the device receives the complete clock set in one setting.
        List<AlarmBean> infos = DeviceSetCache.getAlarm();
        // A positive id means an existing alarm, and its fields are copied onto the cached entry
        // with the same id. If no cached entry matches, nothing is added, but the unchanged list
        // is still pushed.
        if (mAlarmBean.id > 0) {
            for (AlarmBean item : infos) {
                if (item.id == mAlarmBean.id) {
                    item.title = mAlarmBean.title;
                    item.vibrationTime = mAlarmBean.vibrationTime;
                    item.type = mAlarmBean.type;
                    item.alarmHour = mAlarmBean.alarmHour;
                    item.alarmMinute = mAlarmBean.alarmMinute;
                    item.onOff = mAlarmBean.onOff;
                    item.lightSleepOnOff = mAlarmBean.lightSleepOnOff;
                    item.lightSleepTime = mAlarmBean.lightSleepTime;
                    item.smallSleepOnOff = mAlarmBean.smallSleepOnOff;
                    item.smallSleepTime = mAlarmBean.smallSleepTime;
                    item.weekRepeat = mAlarmBean.weekRepeat;
                    break;
                }
            }

        } else {
            // An id of zero or less means a new alarm. It gets a free id from DeviceHelper, which
            // is written back into the caller's bean, and is appended to the list.
            mAlarmBean.id = DeviceHelper.getFreeAlarmId();
            infos.add(mAlarmBean);
        }
        DeviceHelper.logObject("IW1---设置闹钟---> ", mAlarmBean, false);
        // pushAlarmList also saves the list to the cache, so the cached list and the list sent to
        // the device match after this call.
        pushAlarmList(infos);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }


    @Override
    public void updateAlarm(AlarmBean mAlarmBean, NamedIntCallback function) {

        // Marks the matching alarm for removal instead of deleting it here. pushAlarmList sends it
        // with the Remove state and then drops it from the list before caching. Every entry with
        // the same id is marked.
        DeviceHelper.logObject("IW1---删除一个闹钟---> ", mAlarmBean, false);
        List<AlarmBean> mList = DeviceSetCache.getAlarmShowList();
        DeviceHelper.logObject("IW1---本地已存在的闹钟---> ", mList, false);
        for (AlarmBean bean : mList) {
            if (mAlarmBean.id == bean.id) {
                bean.isRemove = true;
            }
        }
        pushAlarmList(mList);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setContract(ContractBean mContractBean, NamedIntCallback function) {

    }

    @Override
    public void setQuickReply(QuickReplyBean mQuickReplyBean, NamedIntCallback function) {


    }

    @Override
    public void updateQuickReply(QuickReplyBean reply, NamedIntCallback function) {

    }

    @Override
    public void setClockDial(ClockDialBean mClockDial, NamedIntCallback function) {
        // Type 3 goes through a dial file upgrade when a callback is given; with no callback the
        // bean is only cached and nothing is sent.
        if (mClockDial.clockType == 3) {
            if (function == null) {
                DeviceSetCache.saveClockDial(mClockDial);
            } else {
                // On success the callback is told 1, and only then is the bean cached; on failure
                // it is told 0 and the cache is left as it was. Start, progress, cancel and
                // file-error events are ignored, so a cancel leaves the callback uncalled.
                BleDeviceManager.getInstance().upgradeClockDial(mClockDial, new UpgradeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess() {
                        if (function != null) {
                            function.onNamedValue(1, "");
                        }
                        DeviceSetCache.saveClockDial(mClockDial);
                    }

                    @Override
                    public void onFailed(int error) {
                        if (function != null) {
                            function.onNamedValue(0, "");
                        }
                    }

                    @Override
                    public void onCanceled() {

                    }

                    @Override
                    public void onFileError() {

                    }
                });
            }
            return;
        } else if (mClockDial.clockType == 4) {
            ATDialStyle style = ATDialStyle.values()[5];
            if (function != null) {
                function.onNamedValue(1, "");
            }
            DeviceSetCache.saveClockDial(mClockDial);
            return;
        } else {
            // The dial style is found by using the bean's style value as an index into
            // ATDialStyle.values(), so a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException before anything is sent.
            ATDialStyle style = ATDialStyle.values()[mClockDial.dialStyle.getValue()];
            ATDialStyleSetting dialStyleSetting = new ATDialStyleSetting(null);
            dialStyleSetting.setDial(style);
            // The setting carries both the chosen dial and the full list of styles in enum order.
            dialStyleSetting.setDialStyles(new ArrayList<>(Arrays.asList(ATDialStyle.values())));
            LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), dialStyleSetting, Iw1DeviceManager.getInstance().getSettingListener());

            // A second push follows with a watch face listing the items to show, added in the
            // fixed order date, time, Bluetooth, power, week, step; for example, only date and
            // step open gives [Date, Step].
            List displayItems = new ArrayList<>();
            if (mClockDial.isDateOpen) {
                displayItems.add(ATDisplayItem.Date);
            }
            if (mClockDial.isTimeOpen) {
                displayItems.add(ATDisplayItem.Time);
            }
            if (mClockDial.isBleStatusOpen) {
                displayItems.add(ATDisplayItem.Bluetooth);
            }
            if (mClockDial.isEnergyOpen) {
                displayItems.add(ATDisplayItem.Power);
            }
            if (mClockDial.isWeekOpen) {
                displayItems.add(ATDisplayItem.Week);
            }
            if (mClockDial.isStepOpen) {
                displayItems.add(ATDisplayItem.Step);
            }
            ATWatchFace watchFace = new ATWatchFace(mClockDial.dialStyle.getValue(), displayItems);
            List watchFaces = new ArrayList<>();
            watchFaces.add(watchFace);
            ATConfigItemSetting setting = new ATConfigItemSetting(watchFaces);
            LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
            DeviceHelper.logObject("IW1---表盘设置---> ", mClockDial, false);
            DeviceSetCache.saveClockDial(mClockDial);
            if (function != null) {
                function.onNamedValue(1, "");
            }
        }

    }

    @Override
    public void setIntValue(int targetStep, NamedIntCallback function) {

        // The step goal is pushed without caching; DeviceSetCache is not touched here.
        pushStepGoal(ATEncourageType.Step, targetStep);
        DeviceHelper.logObject("IW1---设置目标步数---> ", targetStep, false);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setBrightness(BrightnessBean mBrightnessBean, NamedIntCallback function) {
        // The brightness is divided by 10 before sending, so 80 becomes 8.
        ATBrightness brightness = new ATBrightness(mBrightnessBean.dayBright / 10);
        List settings = new ArrayList<>();
        settings.add(brightness);
        ATConfigItemSetting setting = new ATConfigItemSetting(settings);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---亮度设置---> ", mBrightnessBean, false);
        DeviceSetCache.saveBrightness(mBrightnessBean);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }


    @Override
    public void setHandFlip(boolean isOn, NamedIntCallback function) {

    }

    @Override
    public void setNotDisturb(NotDisturbBean mNotDisturbBean, NamedIntCallback function) {
        // Quiet mode carries start and end times as unpadded "hour:minute" strings, along with the
        // on/off state and the auto flag.
        ATQuietModeSetting setting = new ATQuietModeSetting();
        setting.setStartTime(mNotDisturbBean.startHour + ":" + mNotDisturbBean.startMin);
        setting.setEndsTime(mNotDisturbBean.endHour + ":" + mNotDisturbBean.endMin);
        setting.setStatus(mNotDisturbBean.isOpen);
        setting.setAutoState(mNotDisturbBean.isTimeAuto);

        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置勿扰模式---> ", setting, false);
        DeviceSetCache.saveNotDisturb(mNotDisturbBean);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void syncAllData(NamedIntCallback function) {
        // Reads the phone's 12/24-hour setting from the app context.
        boolean is24Hour = DateFormat.is24HourFormat(CommonUtil.appContext);
        // the device expects 0 for 24-hour and 1 for 12-hour format
        ATTimeFormatSetting timeFormatSetting = new ATTimeFormatSetting(is24Hour ? 0 : 1);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), timeFormatSetting, Iw1DeviceManager.getInstance().getSettingListener());

        // The current time is sent as whole seconds since the epoch plus the current time zone;
        // the millisecond remainder is dropped, so 123456789 ms gives 123456 s.
        long currentTimeStamp = System.currentTimeMillis();
        int seconds = (int) (currentTimeStamp / 1000L);
        ATTime timeObj = new ATTime(seconds, ATTime.getCurrentTimeZone());
        ATTimeSetting config = new ATTimeSetting(timeObj);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), config, Iw1DeviceManager.getInstance().getSettingListener());
        // Success is reported after both pushes are issued, not after the device confirms them.
        if (function != null) {
            function.onNamedValue(1, "");
        }
        AppLogger.logInfo("IW1---设置时间", false);
    }

    @Override
    public void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback function) {
        // The step goal goes first, from the account's step count.
        pushStepGoal(ATEncourageType.Step, accountTargetBean.stepCount);
        try {
            // The pause spaces the two goal pushes 100 ms apart and blocks the calling thread; an
            // interruption is only printed, and the next push still runs.
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceHelper.logObject("IW1---设置目标步数---> ", accountTargetBean.stepCount, false);
        // The calorie goal is activity times 10, so activity 30 sends 300; the log line after it
        // records the raw activity value.
        pushStepGoal(ATEncourageType.Calories, accountTargetBean.activity * 10);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceHelper.logObject("IW1---设置卡路里---> ", accountTargetBean.activity, false);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setOptionEnabled(boolean flag) {

    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarmShowList();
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
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public void startSync() {
        SyncManager.getInstance().startSync();
    }

    @Override
    public MeasureMode getDataManager() {
        // Always reports automatic measuring for this device family.
        return MeasureMode.AUTO_MEASURE;
    }

    /**
     * Last battery level read from the device. Because it is static it survives clearDeviceData,
     * and it starts at 0.
     */
    public static int batteryLevel;

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Fields come from DeviceCache, and the icon resource is chosen from the cached device
        // type.
        DeviceBaseInfo mDeviceInfo = new DeviceBaseInfo();
        mDeviceInfo.d_mac = DeviceCache.getBindMac();
        mDeviceInfo.d_name = DeviceCache.getBindName();
        mDeviceInfo.d_type = DeviceCache.getBindDeviceType();
        mDeviceInfo.deviceType = DeviceCache.getBindDeviceType();
        mDeviceInfo.iconId = CommonUtil.getDeviceImageRes(mDeviceInfo.deviceType);
        mDeviceInfo.firmwareVersion = DeviceCache.getBindDeviceVersion();
        // The returned energy is the level from an earlier read, because the battery read below is
        // asynchronous and only updates batteryLevel later. The first call after app start
        // therefore returns 0.
        mDeviceInfo.energe = batteryLevel;
        mDeviceInfo.deviceId = DeviceCache.getBindDeviceId();
        LSBluetoothManager.getInstance().readDeviceBattery(DeviceCache.getBindMac(), new OnReadingListener() {
            @Override
            public void onDeviceBatteryInfoUpdate(String macAddress, ATBatteryInfo batteryInfo) {
                // Readings of 0 or less are ignored. A positive reading updates batteryLevel and
                // is posted as a BatteryEvent on the default EventBus, so listeners get the fresh
                // value.
                if (batteryInfo.getBattery() > 0) {
                    batteryLevel = batteryInfo.getBattery();
                    BatteryEvent mBatteryEvent = new BatteryEvent();
                    mBatteryEvent.energe = batteryLevel;
                    EventBus.getDefault().post(mBatteryEvent);
                }

            }
        });

        // Logs type and firmware as soon as the info is built, before the battery answer arrives.
        AppLogger.setDeviceInfo(mDeviceInfo.deviceType, mDeviceInfo.firmwareVersion);
        return mDeviceInfo;
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessage, ResultCallback<Boolean> callback) {

        // While BleDeviceManager reports an upgrade, the message is dropped and the callback is
        // never called.
        if (BleDeviceManager.getInstance().isUpgrading()) {
            AppLogger.logError("设备正在升级中，不能推送消息给设备!", true);
            return;
        }
        DeviceHelper.logObject("IW1---推送消息给设备", notifyMessage, false);
        // Type 1 is an incoming call. It is sent as a ringing call whose title is the caller's
        // name, or the number when the name is empty or equals "UNKNOW".
        if (notifyMessage.type == 1) {
            ATTextMessage content = new ATTextMessage(LSAppCategory.IncomingCall);
            content.setPhoneState(LSPhoneCallState.Ringing);
            String calling = "";
            if (!TextUtils.isEmpty(notifyMessage.callingName) && !notifyMessage.callingName.equals("UNKNOW")) {
                calling = notifyMessage.callingName;
            } else {
                calling = notifyMessage.callingNumber;
            }
            content.setTitle(calling);
            LSBluetoothManager.getInstance().pushDeviceMessage(DeviceCache.getBindMac(), content, Iw1DeviceManager.getInstance().getSettingListener());

        } else {
            ATTextMessage content = null;
            // Other messages are mapped to a device category by exact package-name match. The
            // messaging-app check runs after the listed packages, so a listed package keeps its
            // own category, and anything unmatched gets the last, generic category. A null package
            // name throws here.
            String packageName = notifyMessage.packageName;
            if (packageName.equals("com.tencent.mm")) {   //微信信息提醒
                content = new ATTextMessage(LSAppCategory.Wechat);
            } else if (packageName.equals("com.tencent.mobileqq")) { //qq信息提醒
                content = new ATTextMessage(LSAppCategory.QQ);
            } else if (packageName.equals("com.facebook.katana")) { //facebook信息提醒
                content = new ATTextMessage(LSAppCategory.Facebook);
            } else if (packageName.equals("com.facebook.orca")) { //Messenger信息提醒
                content = new ATTextMessage(LSAppCategory.Messenger);
            } else if (packageName.equals("com.whatsapp")) { //WhatsApp信息提醒
                content = new ATTextMessage(LSAppCategory.WhatsApp);
            } else if (packageName.equals("video.like")) { //Likee信息提醒
                content = new ATTextMessage(LSAppCategory.Likee);
            } else if (packageName.equals("com.twitter.android")) { //Twitter信息提醒
                content = new ATTextMessage(LSAppCategory.Twitter);
            } else if (packageName.equals("com.linkedin.android")) { //Linkedin信息提醒
                content = new ATTextMessage(LSAppCategory.LinkedIn);
            } else if (packageName.equals("com.google.android.gm")) { //Gmail信息提醒
                content = new ATTextMessage(LSAppCategory.Gmail);
            } else if (packageName.equals("com.google.android.apps.maps")) { //GoogleMaps信息提醒
                content = new ATTextMessage(LSAppCategory.GoogleMaps);
            } else if (packageName.equals("com.google.android.youtube")) { //YouTube信息提醒
                content = new ATTextMessage(LSAppCategory.YouTube);
            } else if (packageName.equals("com.google.android.apps.youtube.music")) { //YouTubeMusic信息提醒
                content = new ATTextMessage(LSAppCategory.YouTubeMusic);
            } else if (packageName.equals("com.skype.raider")) { //Skype信息提醒
                content = new ATTextMessage(LSAppCategory.Skype);
            } else if (packageName.equals("com.instagram.android")) { //Instagram信息提醒
                content = new ATTextMessage(LSAppCategory.Instagram);
            } else if (packageName.equals("org.telegram.messenger")) { //Telegram信息提醒
                content = new ATTextMessage(LSAppCategory.Telegram);
            } else if (NotifyAppRegistry.isMessagingApp(packageName)) { //短信
                content = new ATTextMessage(LSAppCategory.Sms);
            } else if (packageName.equals("com.zhiliaoapp.musically")) { //Tiktok信息提醒
                content = new ATTextMessage(LSAppCategory.Tiktok);
            } else if (packageName.equals("jp.naver.line.android")) { //Line信息提醒
                content = new ATTextMessage(LSAppCategory.Line);
            } else if (packageName.equals("com.viber.voip")) { //Viber信息提醒
                content = new ATTextMessage(LSAppCategory.Viber);
            } else if (packageName.equals("com.kakao.talk")) { //KaKao信息提醒
                content = new ATTextMessage(LSAppCategory.KaKao);
            } else if (packageName.equals("com.vkontakte.android")) { //VK信息提醒
                content = new ATTextMessage(LSAppCategory.VK);
            } else {
                content = new ATTextMessage(LSAppCategory.Lestfit);
            }
            content.setTitle(notifyMessage.title);
            content.setContent(notifyMessage.content);
            content.setEnable(true);
            LSBluetoothManager.getInstance().pushDeviceMessage(DeviceCache.getBindMac(), content, Iw1DeviceManager.getInstance().getSettingListener());
        }
        // The callback gets true once the message is handed to LSBluetoothManager, whatever the
        // device later reports.
        if (callback != null) {
            callback.onResult(true);
        }


    }


    /**
     * Closes the sync manager first, then drops the pending request and the data callback so no
     * late results are delivered. The closed manager no longer hears the end of a sync, so it is
     * dropped too: the next sync builds a new one.
     */
    @Override
    public void cancelConnect() {
        SyncManager syncManager = SyncManager.getInstance();
        syncManager.unregister();
        SyncManager.instance = null;
        if (SyncManager.rawCallback != null) {
            SyncManager.rawCallback = null;
        }
        if (SyncManager.callback != null) {
            SyncManager.callback = null;
        }
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        // The shared syncing flag is set directly; stopSync and isSyncing read this same flag.
        DeviceSyncManager.syncing = enabled;
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        // Dispatches on the enum's ordinal: 0 queries device settings through AlarmSettings, 1
        // queries the alarm-clock list from the device, and other ordinals do nothing. Answers
        // arrive on the shared setting listener.
        switch (type.ordinal()) {
            case 0:
                AlarmSettings.queryDeviceSettings();
                break;
            case 1:
                List<ATEventClockSetting> alarmSettings = AlarmSettings.alarmSettings;
                AppLogger.logInfo("IW1---查询闹钟----", false);
                ATConfigQuerySetting button = new ATConfigQuerySetting(ATConfigQueryCmd.AlarmClock);
                LSBluetoothManager.getInstance().queryDeviceData(DeviceCache.getBindMac(), button, Iw1DeviceManager.getInstance().getSettingListener());
                break;

        }
    }

    @Override
    public void stopSync() {
        AppLogger.logInfo("IW1--- ---开始重置设备----", false);
        // A sync in progress is first finished with the failure flag, and device error 8300 is
        // logged.
        if (DeviceSyncManager.syncing) {
            DeviceSyncManager syncManager = SyncManager.getInstance();
            AppHelper.logDeviceError(8300);
            AppLogger.logTagInfo("IW1---", "同步失败", true);
            syncManager.finishSync(true);
        }
        // Clears the syncing listener so sync results no longer arrive during the reset.
        LSBluetoothManager.getInstance().resetSyncingListener(null);
        // The reset command is pushed with its own listener, which calls
        // onBluetoothStateChanged(true) on the device manager on both success and failure. The
        // lines after it run without waiting for that answer.
        ATStatusControlSetting button = new ATStatusControlSetting(ATControlState.Reset.getState());
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), button, new OnSettingListener() {
            @Override
            public void onFailure(int errorType) {

                AppLogger.logError("IW1重置失败---> " + errorType, true);
                Iw1DeviceManager.getInstance().onBluetoothStateChanged(true);

            }

            @Override
            public void onSuccess(String macAddress) {
                AppLogger.logInfo("IW1重置成功了---> " + macAddress, false);
                Iw1DeviceManager.getInstance().onBluetoothStateChanged(true);
            }
        });
        // Local teardown runs right after the push is issued: binding is turned off, running
        // operations stop, the manager leaves EventBus, the syncing flag is cleared, the device
        // record is deleted, sync callbacks are dropped, BleDeviceManager is released and the bind
        // flag is saved as false.
        Iw1DeviceManager manager = Iw1DeviceManager.getInstance();
        Iw1DeviceManager.isNeedBind = false;
        manager.stopRunningOperations();
        EventBus.getDefault().unregister(manager);
        DeviceSyncManager.syncing = false;
        // The reset push above was issued before this delete, so it read the MAC while the record
        // still existed.
        DeviceCache.deleteDevice(DeviceCache.getUserId(), DeviceCache.getBindMac());
        BleSettingManager.getInstance().cancelConnect();
        BleDeviceManager.getInstance().release();
        DeviceCache.saveIsBind(false);
        // The bind callback, if set, is told 1 once local teardown is done, even if the device has
        // not yet answered the reset.
        if (manager.bindCallback != null) {
            manager.bindCallback.onNamedValue(1, "");
        }
        AppLogger.logInfo("IW1--------设备解绑---完成----", false);

    }

    @Override
    public void setFeatureEnabled(boolean enabled, NamedIntCallback function) {
        // Switches blood-oxygen monitoring on or off as a one-item config setting, then caches the
        // flag.
        ATBloodOxygenMonitor button = new ATBloodOxygenMonitor(enabled);
        List list = new ArrayList<>();
        list.add(button);
        ATConfigItemSetting setting = new ATConfigItemSetting(list);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置血氧监听---> ", enabled, false);
        DeviceSetCache.saveBloodOxygenMonitor(enabled);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setLanguage2(LanguageType mLanguage, NamedIntCallback function) {
        ATLanguageSetting languageSetting;
        // Only six languages are mapped; every other LanguageType, including null, is sent as
        // English.
        if (mLanguage == LanguageType.zh) {
            languageSetting = new ATLanguageSetting(ATLanguage.ChineseCN.getLanguageCode());
        } else if (mLanguage == LanguageType.de) {
            languageSetting = new ATLanguageSetting(ATLanguage.German.getLanguageCode());
        } else if (mLanguage == LanguageType.fr) {
            languageSetting = new ATLanguageSetting(ATLanguage.French.getLanguageCode());
        } else if (mLanguage == LanguageType.es) {
            languageSetting = new ATLanguageSetting(ATLanguage.Spanish.getLanguageCode());
        } else if (mLanguage == LanguageType.it) {
            languageSetting = new ATLanguageSetting(ATLanguage.Italian.getLanguageCode());
        } else if (mLanguage == LanguageType.ja) {
            languageSetting = new ATLanguageSetting(ATLanguage.Japanese.getLanguageCode());
        } else languageSetting = new ATLanguageSetting(ATLanguage.English.getLanguageCode());
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), languageSetting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置设备语言---> ", mLanguage, false);
        // After the language, the cached unit settings are pushed again with no callback. Because
        // setUnit catches exceptions, a missing cached unit only prints a stack trace.
        setUnit(DeviceSetCache.getUnit(), null);
        if (function != null) {
            function.onNamedValue(1, "");
        }

    }

    @Override
    public void setQuickMode(QuickModeBean quickMode, NamedIntCallback function) {
        ATWatchPage page;
        // Maps the mode's ordinal to a watch page, so ordinal 3 selects the heart-rate page.
        // Ordinal 0 and any ordinal above 9 fall to the today-overview page.
        switch (quickMode.modeType.ordinal()) {
            case 1:
                page = ATWatchPage.Exercise;
                break;
            case 2:
                page = ATWatchPage.BloodOxygen;
                break;
            case 3:
                page = ATWatchPage.HeartRate;
                break;
            case 4:
                page = ATWatchPage.AlarmClock;
                break;
            case 5:
                page = ATWatchPage.Meditation;
                break;
            case 6:
                page = ATWatchPage.Stopwatch;
                break;
            case 7:
                page = ATWatchPage.Music;
                break;
            case 8:
                page = ATWatchPage.Countdown;
                break;
            case 9:
                page = ATWatchPage.Setting;
                break;
            default:
                page = ATWatchPage.TodayOverview;
                break;
        }
        // The chosen page is sent as a one-item hotkey config setting, then the bean is cached.
        ATHotkeyPage button = new ATHotkeyPage(page);

        List list = new ArrayList<>();
        list.add(button);
        ATConfigItemSetting setting = new ATConfigItemSetting(list);

        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());

        DeviceHelper.logObject("IW1---快捷方式---> ", quickMode, false);
        DeviceSetCache.saveQuickMode(quickMode);
        if (function != null) {
            function.onNamedValue(1, "");
        }

    }

    @Override
    public void setWearDetect(boolean isOpen, NamedIntCallback function) {

    }

    @Override
    public void updateContract(ContractBean mContractBean, NamedIntCallback function) {

    }

    @Override
    public void sendCommand(String bean, boolean isClick, NamedIntCallback function) {
        // During an upgrade the call returns before the try block, so the callback is not called.
        // Every later exit, including the throttled return and any exception, goes through finally
        // and reports 1.
        if (BleDeviceManager.getInstance().isUpgrading()) {
            AppLogger.logError("设备正在升级中，不能进行音乐控制", true);
            return;
        }
        try {
            // A DeviceBaseHolder is created on demand so the play-state check has an object to
            // ask.
            MusicVolumeBean musicVolume = VolumeController.getMusicVolume();
            if (DeviceBaseHolder.instance == null) {
                DeviceBaseHolder.instance = new DeviceBaseHolder();
            }
            // Play state 2 means music is playing and 1 means it is not.
            int sendState = DeviceBaseHolder.instance.isMusicPlaying() ? 2 : 1;
            // skip the push when nothing changed within the last 10 seconds
            if (lastMusicVolume == musicVolume.currentVolume
                    && sendState == lastMusicPlayState
                    && System.currentTimeMillis() - lastMusicSyncTime < 10000) {
                return;
            }
            // The throttle fields are updated before the push, so a push that later fails still
            // blocks identical pushes for 10 seconds. If volume 5 and playing were sent at t, a
            // call at t+4 s with the same values returns early, while one at t+11 s or with volume
            // 6 sends again.
            lastMusicVolume = musicVolume.currentVolume;
            lastMusicSyncTime = System.currentTimeMillis();
            lastMusicPlayState = sendState;
            // Only play state and volume carry real values; song time is fixed at 240, and name,
            // author and album are empty.
            ATMusicInfoSetting setting = new ATMusicInfoSetting();
            setting.setPlayState(sendState);
            setting.setSongNameType(0);
            setting.setPlayTime(0);
            setting.setSongTime(240);
            setting.setVolumeLevel(musicVolume.currentVolume);
            setting.setMaxVolume(musicVolume.maxVolume);
            setting.setSongName("");
            setting.setAuthor("");
            setting.setAlbumName("");
            LSBluetoothManager.getInstance().pushSyncSetting(
                    DeviceCache.getBindMac(), setting,
                    Iw1DeviceManager.getInstance().getSettingListener());
            AppLogger.logInfo("IW1--- 打开音乐控制---", false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (function != null) {
                function.onNamedValue(1, "");
            }
        }
    }

    @Override
    public void unbind() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setAutoMeasure(boolean isAuto) {

    }

    /**
     * Index 0 maps to Monday through index 6 to Sunday, keeping Monday-first order, so
     * {true,false,false,false,false,false,true} gives [Monday, Sunday]. An array of any other
     * length yields an empty list.
     */
    public final List<ATWeekDay> toWeekDays(boolean[] weekdays) {
        List<ATWeekDay> weeks = new ArrayList<>();
        if (weekdays.length == 7) {
            if (weekdays[0]) {
                weeks.add(ATWeekDay.Monday);
            }
            if (weekdays[1]) {
                weeks.add(ATWeekDay.Tuesday);
            }
            if (weekdays[2]) {
                weeks.add(ATWeekDay.Wednesday);
            }
            if (weekdays[3]) {
                weeks.add(ATWeekDay.Thursday);
            }
            if (weekdays[4]) {
                weeks.add(ATWeekDay.Friday);
            }
            if (weekdays[5]) {
                weeks.add(ATWeekDay.Saturday);
            }
            if (weekdays[6]) {
                weeks.add(ATWeekDay.Sunday);
            }

        }
        return weeks;
    }

    /**
     * Builds one device clock item per alarm, using the alarm id as the item index.
     */
    public final void pushAlarmList(List<AlarmBean> list) {
        ArrayList<ATEventClockItem> data = new ArrayList<>();
        for (AlarmBean bean : list) {
            ATEventClockItem clockItem = new ATEventClockItem();
            clockItem.setIndex(bean.id);
            // An alarm marked for removal is sent with the Remove state whatever its switch; the
            // others are sent as enabled or disabled from onOff.
            if (bean.isRemove) clockItem.setState(ATEventClockState.Remove);
            else {
                if (bean.onOff) clockItem.setState(ATEventClockState.Enable);
                else clockItem.setState(ATEventClockState.Disable);
            }
            clockItem.setTitle(bean.title);       //闹钟标题
            String strTime = bean.alarmHour + ":" + bean.alarmMinute;
            clockItem.setTime(strTime);
            // Only TYPE_REMINDER becomes an alarm-clock reminder; every other type is sent as a
            // sleep reminder.
            if (bean.type == AlarmReminderType.TYPE_REMINDER) {
                clockItem.setReminderType(ATEventReminderType.AlarmClock);
            } else {
                clockItem.setReminderType(ATEventReminderType.Sleep);
            }
            clockItem.setRepeatDay(toWeekDays(bean.weekRepeat));
            // Vibration mode and strengths 8 and 6 are fixed; only the vibration time comes from
            // the alarm.
            clockItem.setVibrationMode(ATVibrationMode.Continuous);
            clockItem.setVibrationTime(bean.vibrationTime);
            clockItem.setVibrationStrength1(8);
            clockItem.setVibrationStrength2(6);

            // The light-sleep wake-up and nap settings are attached to every item, enabled or not
            // according to the alarm's own flags.
            ATSleepWakeup wakeupRemind = new ATSleepWakeup(bean.lightSleepOnOff, bean.lightSleepTime);

            clockItem.setWakeupRemind(wakeupRemind);

            ATNapRemind napRemind = new ATNapRemind();
            napRemind.setEnable(bean.smallSleepOnOff);
            napRemind.setNapTime(bean.smallSleepTime);

            clockItem.setNapRemind(napRemind);
            data.add(clockItem);
        }
        DeviceHelper.logObject("IW1---给设备设置的闹钟列表为---> ", data, false);
        // Removed alarms are dropped from the caller's list after their Remove items are built, so
        // the device is told to delete them while the cache no longer holds them. The list must
        // support Iterator.remove, or this throws UnsupportedOperationException.
        Iterator<AlarmBean> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isRemove) it.remove();
        }
        DeviceSetCache.saveAlarm(list);
        // The device gets the full item list, including Remove items, in one clock setting after
        // the cache is saved.
        ATEventClockSetting clockSetting = new ATEventClockSetting();
        clockSetting.setClocks(data);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), clockSetting, Iw1DeviceManager.getInstance().getSettingListener());
    }


    /**
     * Time of the last music push in milliseconds; the initial 0 lets the first push through.
     */
    public long lastMusicSyncTime = 0L;
    /**
     * Static, so the last volume survives clearDeviceData while the other two throttle fields
     * reset with the new instance.
     */
    public static int lastMusicVolume;
    /**
     * -1 never equals a sent play state of 1 or 2, so the first call after construction always
     * pushes.
     */
    public int lastMusicPlayState = -1;

    @Override
    public void setCalveNex(CalveNexBean mCalveNexBean) {

    }


    @Override
    public void stopAllTasks() {

    }

    @Override
    public void queryStatus() {

    }

    @Override
    public void clearDeviceData() {
        // Drops the sync callbacks and the sync manager, then the singleton itself; the next
        // getInstance call builds a new object.
        cancelConnect();
        instance = null;
    }


    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback function) {
        // The level's command value is sent as the vibration intensity in a one-item config
        // setting, then the level is cached.
        ATVibrationIntensity intensity = new ATVibrationIntensity(level.getCommand());
        List list = new ArrayList<>();
        list.add(intensity);
        ATConfigItemSetting setting = new ATConfigItemSetting(list);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), setting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置震动强度---> ", level, false);
        DeviceSetCache.saveVibrationLevel(level);
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo mDeviceUseInfo, NamedIntCallback function) {
        // A null info returns at once, and the callback is not called.
        if (mDeviceUseInfo == null) return;
        ATUserInfoSetting userInfoSetting = new ATUserInfoSetting();
        // Gender 1 is sent as female and every other value as male.
        userInfoSetting.setUserGender(mDeviceUseInfo.gender == 1 ? LSUserGender.Female : LSUserGender.Male);
        userInfoSetting.setAge(mDeviceUseInfo.getAge());
        // Height is divided by 100f, so 175 becomes 1.75; the product model is a fixed string.
        userInfoSetting.setHeight(mDeviceUseInfo.height / 100f);
        userInfoSetting.setWeight(mDeviceUseInfo.weight);
        userInfoSetting.setProductModel("M5");
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), userInfoSetting, Iw1DeviceManager.getInstance().getSettingListener());
        DeviceHelper.logObject("IW1---设置用户信息---> ", userInfoSetting, false);
        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
        // When the heart-rate warning follows age, its maximum is recomputed as 220 minus the age
        // from the account birthday, so age 30 gives 190. setHeartRateWarn then runs again with no
        // callback and caches the updated bean. The birthday comes from UserProfile.accountInfo,
        // not from the info passed in.
        if (warnBean.isFollowAge) {
            warnBean.maxValue = 220 - DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
            setHeartRateWarn(warnBean, null);
        }
        if (function != null) {
            function.onNamedValue(1, "");
        }
    }

    @Override
    public void clearCache() {
        // Sends an incoming-call message with the idle phone state and no title.
        ATTextMessage content = new ATTextMessage(LSAppCategory.IncomingCall);
        content.setPhoneState(LSPhoneCallState.Idle);
        LSBluetoothManager.getInstance().pushDeviceMessage(DeviceCache.getBindMac(), content, Iw1DeviceManager.getInstance().getSettingListener());
        AppLogger.logInfo("设备挂断电话----", false);
    }

    @Override
    public void clearState() {
        // Looks for data cached from the user's last sync. When present, it is logged as needing
        // recovery and re-inserted by a SyncInsertAction run asynchronously; when absent, only an
        // info line is logged.
        SwInsertBean bean = SwCache.getSyncDeviceCache();
        DeviceHelper.logObject("获取此用户上次同步的异常数据---> ", bean, false);
        if (bean == null) {
            AppLogger.logInfo(new StringBuilder("【提示】此用户：").append(DeviceCache.getUserId()).append(" 无异常数据。").toString(), false);
        } else {
            AppLogger.logError(new StringBuilder("【提示】此用户：").append(DeviceCache.getUserId()).append(" 有异常数据需要恢复!").toString(), true);
            SyncInsertSession session = new SyncInsertSession();
            session.insertBean = bean;
            CommonUtil.runAsync(new SyncInsertAction(session, null, null));
        }
    }

    @Override
    public int getSyncProgress() {
        // Returns the cached target step count.
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        // Reads the shared syncing flag that setNotifyEnabled sets and stopSync clears.
        return DeviceSyncManager.syncing;
    }
}

/*
 * Keeps the app's cached device settings in step with the watch. registerCallbacks places
 * listeners in the static fields of CallBackUtils. Each listener turns a device reply (period
 * reminder, wrist raise, alarms, do-not-disturb, screen, vibration, watch face) into the matching
 * DeviceSetCache bean, and several then call DeviceHelper.notifyRefreshConfig. queryDeviceConfig
 * re-registers those listeners and sends queries from a runAsync task, 300 ms apart, skipping each
 * one while DeviceSyncManager.syncing is set. Replies come back later through the listeners, not
 * through the query calls. isQuerying, checked under the class lock, keeps two runs from
 * overlapping.
 */
package device.sync2;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SimpleSettingSummaryBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.WatchFaceListBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.PhysiologicalCycleCallBack;
import com.zaldevel.ble.callback.SettingMenuCallBack;
import com.zaldevel.ble.callback.WatchFaceListCallBack;
import com.zaldevel.ble.parsing.SendCmdState;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.device.command.ZhBraceletManager;
import app.connect.bind.FitnessSyncManager;
import app.device.enums.DialStyle;
import app.device.enums.IntensityLevel;
import app.ble.scan.DeviceHelper;
import device.watch.base.WatchBase;
import app.sync.DeviceSyncManager;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 设备配置查询与响应
 * 查询设备信息、勿扰模式、亮度、表盘、闹钟、事项提醒、震动、抬腕、生理周期等，并通过各 CallBack 更新缓存和通知 UI。
 */
public class SettingsSync extends WatchBase {

    /**
     * Time of the last run that finished without an exception. The finally block stores it in
     * DeviceSetCache even when a run fails, so a failed run writes the previous value, which is 0
     * before any success.
     */
    public static long lastQueryTime;
    public static int queryStep = 0;
    public static int queryIndex = 0;
    /**
     * Checked and set inside the class lock but cleared in the finally block without it; volatile
     * makes that clear visible to the next caller's check.
     */
    public static volatile boolean isQuerying;

    /**
     * 注册设置菜单、表盘、物理周期等回调
     */
    public static void registerCallbacks() {

        // Each listener is a new object written to a static field of CallBackUtils, so every call
        // of registerCallbacks replaces whatever was registered before.
        CallBackUtils.physiologicalCycleCallBack = new PhysiologicalCycleCallBack() {
            @Override
            public void onPhysiologicalCycleResult(PhysiologicalCycleBean physiologicalCycleBean) {
                ZhBraceletManager.logInfo("onPhysiologicalCycleResult : " + physiologicalCycleBean);
                // The cached bean is updated in place, so fields the device does not report keep
                // their cached values.
                MenstrualPeriodBean bean = DeviceSetCache.getMenstrualPeriod();
                bean.onOff = physiologicalCycleBean.remindSwitch;
                bean.advanceDay = physiologicalCycleBean.advanceDay;
                // The field names differ between the two beans: totalCycleDay goes to
                // menstrualCycleDays and physiologicalCycleDay to menstrualDays.
                bean.menstrualCycleDays = physiologicalCycleBean.totalCycleDay;
                bean.menstrualDays = physiologicalCycleBean.physiologicalCycleDay;

                PhysiologicalCycleBean.DateBean physiologicalStartDate = physiologicalCycleBean.physiologicalStartDate;
                Date date = new Date();
                // The day is set to 1 first so setYear and setMonth cannot roll over. If today is
                // the 31st and the target month is April, setMonth alone would turn the date into
                // May 1 before the real day is applied.
                date.setDate(1);
                date.setYear(physiologicalStartDate.year - 1900);
                date.setMonth(physiologicalStartDate.month - 1);
                date.setDate(physiologicalStartDate.day);
                // Hours, minutes, seconds and milliseconds are cleared, so startDate is midnight.
                // The time is read in the default time zone.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                // Integer division drops the milliseconds that setSeconds leaves in place, so
                // 1700000000123 becomes 1700000000000.
                bean.startDate = date.getTime() / 1000 * 1000;

                ZhBraceletManager.logObject("获取月经提醒", bean);
                DeviceSetCache.saveMenstrualPeriod(bean);
            }

            @Override
            public void onResponse(SendCmdState sendCmdState) {

            }
        };

        CallBackUtils.settingMenuCallBack = new SettingMenuCallBack() {
            @Override
            public void onWristScreenResult(WristScreenBean wristScreenBean) {
                ZhBraceletManager.logObject("onWristScreenResult", wristScreenBean);
                // Start and end times are copied only when present, so a missing time keeps the
                // cached value.
                SleepMonitorSection sleepMonitorBean = DeviceSetCache.getHandUp();
                if (wristScreenBean.startTime != null) {
                    sleepMonitorBean.startHour = wristScreenBean.startTime.hour;
                    sleepMonitorBean.startMin = wristScreenBean.startTime.minuter;
                }
                if (wristScreenBean.endTime != null) {
                    sleepMonitorBean.endHour = wristScreenBean.endTime.hour;
                    sleepMonitorBean.endMin = wristScreenBean.endTime.minuter;
                }

                // Mode 0 forces the whole day, 00:00 to 23:59, with sleepAlarmStatus on. Mode 1
                // keeps the device's times with the same flags. Mode 3 sets getUpAlarmStatus
                // instead. Mode 2 and any other value turn both flags off.
                switch (wristScreenBean.timingMode) {
                    case 0:
                        sleepMonitorBean.getUpAlarmStatus = false;
                        sleepMonitorBean.sleepAlarmStatus = true;
                        sleepMonitorBean.startHour = 0;
                        sleepMonitorBean.startMin = 0;
                        sleepMonitorBean.endHour = 23;
                        sleepMonitorBean.endMin = 59;
                        break;
                    case 1:
                        sleepMonitorBean.getUpAlarmStatus = false;
                        sleepMonitorBean.sleepAlarmStatus = true;
                        break;
                    case 3:
                        sleepMonitorBean.getUpAlarmStatus = true;
                        sleepMonitorBean.sleepAlarmStatus = false;
                        break;
                    default:
                        sleepMonitorBean.getUpAlarmStatus = false;
                        sleepMonitorBean.sleepAlarmStatus = false;
                        break;
                }

                // Saved in every mode, including unknown ones, but unlike several other listeners
                // this one sends no refresh.
                DeviceSetCache.saveHandUp(sleepMonitorBean);
            }

            @Override
            public void onClassicBleStateSetting(ClassicBluetoothStateBean classicBluetoothStateBean) {
                ZhBraceletManager.logInfo("onClassicBleStateSetting : " + classicBluetoothStateBean);
            }

            @Override
            public void onMedicationReminderResult(CommonReminderBean commonReminderBean) {

            }

            @Override
            public void onHaveMealsReminderResult(CommonReminderBean commonReminderBean) {

            }

            @Override
            public void onDrinkWaterReminderResult(CommonReminderBean commonReminderBean) {

            }

            @Override
            public void onWashHandReminderResult(CommonReminderBean commonReminderBean) {

            }

            @Override
            public void onSedentaryReminderResult(CommonReminderBean commonReminderBean) {

            }

            @Override
            public void onRapidEyeMovementResult(boolean isOpen) {

            }

            @Override
            public void onClockInfoResult(List<ClockInfoBean> clockInfoBeans, int clockTotalNumber) {
                ZhBraceletManager.logObject("查询到设备闹钟---> ", clockInfoBeans);
                // A null or empty list stores a null alarm list and, unlike the non-empty branch,
                // does not call notifyRefreshConfig.
                if (CommonUtil.isNotEmptyList(clockInfoBeans)) {
                    int index = 0;
                    LinkedList<AlarmBean> beans = new LinkedList<>();
                    for (ClockInfoBean bean : clockInfoBeans) {
                        AlarmBean alarmSet = new AlarmBean();
                        alarmSet.alarmHour = bean.data.time.hour;
                        alarmSet.id = bean.id;
                        alarmSet.alarmMinute = bean.data.time.minuter;
                        boolean isMonday = bean.data.isMonday;
                        boolean isTuesday = bean.data.isTuesday;
                        boolean isWednesday = bean.data.isWednesday;
                        boolean isThursday = bean.data.isThursday;
                        boolean isFriday = bean.data.isFriday;
                        boolean isSaturday = bean.data.isSaturday;
                        boolean isSunday = bean.data.isSunday;
                        alarmSet.onOff = bean.data.isEnable;
                        // Index 0 is Monday and index 6 is Sunday, so an alarm for Monday and
                        // Friday gives true at 0 and 4.
                        alarmSet.weekRepeat = new boolean[7];
                        alarmSet.weekRepeat[0] = isMonday;
                        alarmSet.weekRepeat[1] = isTuesday;
                        alarmSet.weekRepeat[2] = isWednesday;
                        alarmSet.weekRepeat[3] = isThursday;
                        alarmSet.weekRepeat[4] = isFriday;
                        alarmSet.weekRepeat[5] = isSaturday;
                        alarmSet.weekRepeat[6] = isSunday;
                        alarmSet.title = bean.data.clockName;
                        alarmSet.id = index;
                        beans.add(alarmSet);
                        index++;
                    }
                    // The cached alarm list is replaced as a whole, in the order the device sent
                    // it.
                    DeviceSetCache.saveAlarm(beans);
                    DeviceHelper.notifyRefreshConfig();
                } else {
                    DeviceSetCache.saveAlarm(null);
                }
            }

            @Override
            public void onEventInfoResult(List<EventInfoBean> eventInfoBeans, int eventTotalNumber) {
                // Event reminders are only logged; nothing is cached for them.
                ZhBraceletManager.logObject("查询到事项提醒---> ", eventInfoBeans);
            }

            @Override
            public void onSimpleSettingResult(SimpleSettingSummaryBean simpleSettingSummaryBean) {
                ZhBraceletManager.logInfo("onSimpleSettingResult : " + simpleSettingSummaryBean);
            }

            @Override
            public void onOverlayScreenResult(boolean isOpen) {

            }

            @Override
            public void onDoNotDisturbModeResult(DoNotDisturbModeBean doNotDisturbModeBean) {
                ZhBraceletManager.logInfo("onDoNotDisturbModeResult i:" + doNotDisturbModeBean);
                NotDisturbBean notDisturbBean = DeviceSetCache.getNotDisturb();
                // Each time is copied only when present, so a missing one keeps the cached hours
                // and minutes.
                if (doNotDisturbModeBean.endTime != null) {
                    notDisturbBean.endHour = doNotDisturbModeBean.endTime.hour;
                    notDisturbBean.endMin = doNotDisturbModeBean.endTime.minuter;
                }
                if (doNotDisturbModeBean.startTime != null) {
                    notDisturbBean.startHour = doNotDisturbModeBean.startTime.hour;
                    notDisturbBean.startMin = doNotDisturbModeBean.startTime.minuter;
                }
                // isOpen starts as true. For device types matched by isIW1LitePDevice the switch
                // goes into isOpen; for all other types it goes into isTimeAuto and isOpen stays
                // true.
                notDisturbBean.isOpen = true;
                if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())) {
                    notDisturbBean.isOpen = doNotDisturbModeBean.isSwitch;
                } else {
                    notDisturbBean.isTimeAuto = doNotDisturbModeBean.isSwitch;
                }
                ZhBraceletManager.logInfo("saveNotDisturb notDisturbBean:" + notDisturbBean);
                DeviceSetCache.saveNotDisturb(notDisturbBean);
            }

            @Override
            public void onWorldClockResult(List<WorldClockBean> worldClockBeans) {

            }

            @Override
            public void onScreenDisplayResult(ScreenDisplayBean screenDisplayBean) {

            }

            @Override
            public void onMotionRecognitionResult(boolean isOpen, boolean isBasktball) {

            }

            @Override
            public void onScreenSettingResult(ScreenSettingBean screenSettingBean) {
                ZhBraceletManager.logInfo("onScreenSettingResult : " + screenSettingBean);
                BrightnessBean brightnessBean = DeviceSetCache.getBrightness();
                // The device level is multiplied by 20, so level 3 is stored as 60 and level 5 as
                // 100.
                brightnessBean.dayBright = screenSettingBean.level * 20;
                brightnessBean.isSwitch = screenSettingBean.isSwitch;
                brightnessBean.doubleClick = screenSettingBean.doubleClick;
                DeviceSetCache.saveBrightness(brightnessBean);
                DeviceHelper.notifyRefreshConfig();
            }

            @Override
            public void onSleepModeResult(SleepModeBean sleepModeBean) {
                ZhBraceletManager.logInfo("onSleepModeResult : " + sleepModeBean);
            }

            @Override
            public void onPowerSavingResult(boolean isOpen) {

            }

            @Override
            public void onSchoolModeResult(SchoolBean schoolBean) {
                ZhBraceletManager.logInfo("onSchoolModeResult : " + schoolBean);
            }

            @Override
            public void onVibrationResult(int i) {
                ZhBraceletManager.logInfo("onVibrationResult i:" + i);
                // 0 maps to LOW, 1 to MIDDLE, and every other value, negatives included, to HIGH,
                // so a level is always saved.
                IntensityLevel vibration = IntensityLevel.HIGH;
                if (i == 0) {
                    vibration = IntensityLevel.LOW;
                } else if (i == 1) {
                    vibration = IntensityLevel.MIDDLE;
                }
                DeviceSetCache.saveVibrationLevel(vibration);
                DeviceHelper.notifyRefreshConfig();
            }

            @Override
            public void onBodyTemperatureSettingResult(BodyTemperatureSettingBean bodyTemperatureSettingBean) {
                ZhBraceletManager.logInfo("onBodyTemperatureSettingResult : " + bodyTemperatureSettingBean);
            }

            @Override
            public void onSchedulerResult(SchedulerBean schedulerBean) {
                ZhBraceletManager.logInfo("onSchedulerResult : " + schedulerBean);
            }

            @Override
            public void onHeartRateMonitorResult(HeartRateMonitorBean heartRateMonitorBean) {
                ZhBraceletManager.logInfo("heartRateMonitorBean");
            }
        };

        CallBackUtils.watchFaceListCallBack = new WatchFaceListCallBack() {
            @Override
            public void onResponse(List<WatchFaceListBean> list) {
                ZhBraceletManager.logInfo("表盘回调：" + list);
                ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
                // Only entries marked isCurrent are examined. A match among the listed ids sets a
                // preset style with clockType 1 and ends the loop.
                for (WatchFaceListBean bean : list) {
                    if (bean.isCurrent) {
                        if ("99991103121003000000".equals(bean.id)) {
                            clockDialBean.dialStyle = DialStyle.DialPeace3;
                            clockDialBean.clockType = 1;
                            break;
                        } else if ("99991103121002000000".equals(bean.id)) {
                            clockDialBean.dialStyle = DialStyle.DialPeace2;
                            clockDialBean.clockType = 1;
                            break;
                        } else if ("99991103121001000000".equals(bean.id)) {
                            clockDialBean.dialStyle = DialStyle.DialPeace1;
                            clockDialBean.clockType = 1;
                            break;
                        } else if ("99991103121005000000".equals(bean.id)) {
                            clockDialBean.dialStyle = DialStyle.DialPeace5;
                            clockDialBean.clockType = 1;
                            break;
                        } else if ("99991103121004000000".equals(bean.id)) {
                            clockDialBean.dialStyle = DialStyle.DialPeace4;
                            clockDialBean.clockType = 1;
                            break;
                        } else if (DeviceCache.getBindDeviceType().equalsIgnoreCase("E22")) {
                            if ("99991200491001000000".equals(bean.id)) {
                                clockDialBean.dialStyle = DialStyle.DialPeace1;
                                clockDialBean.clockType = 1;
                                break;
                            } else if ("99991200491002000000".equals(bean.id)) {
                                clockDialBean.dialStyle = DialStyle.DialPeace2;
                                clockDialBean.clockType = 1;
                                break;
                            } else if ("99991200491003000000".equals(bean.id)) {
                                clockDialBean.dialStyle = DialStyle.DialPeace3;
                                clockDialBean.clockType = 1;
                                break;
                            } else if ("99991200491004000000".equals(bean.id)) {
                                clockDialBean.dialStyle = DialStyle.DialPeace4;
                                clockDialBean.clockType = 1;
                                break;
                            } else if ("99991200491005000000".equals(bean.id)) {
                                clockDialBean.dialStyle = DialStyle.DialPeace5;
                                clockDialBean.clockType = 1;
                                break;
                            } else {
                                clockDialBean.dialStyle = DialStyle.DialPeaceCloud;
                                clockDialBean.clockType = 3;
                            }
                        }
                    }
                }
                // The bean is saved and a refresh is sent even when no entry matched or the list
                // was empty.
                DeviceSetCache.saveClockDial(clockDialBean);
                DeviceHelper.notifyRefreshConfig();
            }

            @Override
            public void timeOut() {

            }
        };
    }

    public static int lastProgress = -1;

    /**
     * 查询设备所有配置（设备信息、勿扰、亮度、表盘、闹钟、提醒、震动、抬腕等）
     */
    public static void queryDeviceConfig() {
        //云表盘传输时，不查询配置
        if (ZhBraceletManager.getInstance().cloudDialPushing) {
            // This returns before isQuerying is touched, so a skipped call leaves no state behind.
            ZhBraceletManager.logInfo("正在传输表盘文件，不执行查询指令");
            return;
        }

        //正在查询配置
        synchronized (SettingsSync.class) {
            // A call made while a run is active is dropped, not queued, so its caller gets no
            // later run.
            if (isQuerying) {
                ZhBraceletManager.logInfo("正在查询配置，不重复查询");
                return;
            }
            isQuerying = true;
        }

        // The run continues after this method returns, and isQuerying stays set until the task's
        // finally block.
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource e) {
                try {
                    queryIndex = 0;
                    // Listeners are registered before any query goes out, so replies to this run
                    // reach the current handlers.
                    registerCallbacks();
                    DeviceSetCache.setDeviceIsGetConfig(true);
                    queryStep = 9;
                    queryDeviceInfo(); //查询设备信息

                    // Each pause spaces two commands 300 ms apart. An interruption jumps to the
                    // catch block and skips the rest of the run.
                    Thread.sleep(300);

                    // Sent on every run, before the ten-minute check and without a syncing check.
                    ControlBleTools.getInstance().getDevShortReplyData(null);
                    //超过10分钟，重新查询配置
                    long bindTime = DeviceCache.getBindDeviceTime();
                    // Math.abs makes the gap work in both directions. A bind time 5 minutes away
                    // (300000 ms) is under 600000 ms and skips the full query; 11 minutes runs it.
                    if (Math.abs(System.currentTimeMillis() - bindTime) > 10 * 60 * 1000) {

                        // The getInstance result is not used. syncing is read again before each
                        // command, so a data sync that starts mid-run suppresses only the queries
                        // still to come.
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询勿扰模式");
                            ControlBleTools.getInstance().getDoNotDisturbMode(null);
                        }

                        Thread.sleep(300);
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询亮度");
                            ControlBleTools.getInstance().getScreenSetting(null);
                        }

                        Thread.sleep(300);
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询表盘");
                            // Only the watch-face query is given its listener directly; the other
                            // queries pass null.
                            ControlBleTools.getInstance().getWatchFaceList(CallBackUtils.watchFaceListCallBack);
                        }

                        Thread.sleep(300);
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询闹钟");
                            ControlBleTools.getInstance().getClockInfoList(null);
                        }

                        Thread.sleep(300);
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询提醒事项");
                            ControlBleTools.getInstance().getEventInfoList(null);
                        }

                        Thread.sleep(300);
                        FitnessSyncManager.getInstance();
                        if (!DeviceSyncManager.syncing) {
                            ZhBraceletManager.logInfo("查询震动");
                            ControlBleTools.getInstance().getDeviceVibrationIntensity(null);
                        }

                        // These two queries are sent back to back, with no pause and no syncing
                        // check.
                        ControlBleTools.getInstance().getWristScreen(null);
                        ControlBleTools.getInstance().getPhysiologicalCycle(null);
                    }

                    // Reached only when no exception was thrown, so lastQueryTime keeps its old
                    // value after a failure.
                    lastQueryTime = System.currentTimeMillis();
                    ZhBraceletManager.logInfo("查询设备配置完成---lastQueryTime:" + lastQueryTime);
                } catch (Exception ex) {
                    // Any exception, including InterruptedException from a pause, is printed and
                    // swallowed, and the caller is never told.
                    ex.printStackTrace();
                } finally {
                    DeviceSetCache.setDeviceIsSettingTime(lastQueryTime);
                    // Clearing the flag in finally lets the next queryDeviceConfig run even after
                    // a failure.
                    isQuerying = false;
                }
            }
        });
    }

    /**
     * 查询设备信息
     */
    public static void queryDeviceInfo() {
        //正在同步数据，不做查询
        FitnessSyncManager.getInstance();
        // While a sync is running nothing is sent, and this method does not retry later.
        if (DeviceSyncManager.syncing) {
            return;
        }

        ZhBraceletManager.logInfo("查询设备信息");
        // The query is sent without a callback of its own.
        ControlBleTools.getInstance().getDeviceInfo(null);
    }

}

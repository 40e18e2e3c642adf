/*
 * Receives tracker callbacks from the BLE plugin and sends each record somewhere by its runtime
 * type. Synced health records go to the sync helper's insert bean, and configuration items go into
 * the device settings caches. Media and call commands act on the phone, and exercise notices drive
 * GPS handling. Upload-done notices are counted against SyncManager.queryCommands to advance sync
 * progress and, once every command has answered, to finish the sync. Connection state changes run
 * first-bind or reconnect setup, or a retry. Static state is shared across callbacks: the
 * SyncManager counters, the AlarmSettings buffer and flag, the ExerciseGpsSync fields, and the
 * Iw1DeviceManager bind and notify flags.
 */
package app.device.sync;

import app.device6.StringUtils;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.melteto.sw.bean.SwSportType;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenData;
import com.calrovia.plugin.ble.data.tracker.ATBuriedPointSummary;
import com.calrovia.plugin.ble.data.tracker.ATConfigItemData;
import com.calrovia.plugin.ble.data.tracker.ATControlCmd;
import com.calrovia.plugin.ble.data.tracker.ATControlData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceInfo;
import com.calrovia.plugin.ble.data.tracker.ATExerciseCalories;
import com.calrovia.plugin.ble.data.tracker.ATExerciseData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseHeartRate;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import com.calrovia.plugin.ble.data.tracker.ATExerciseSpeed;
import com.calrovia.plugin.ble.data.tracker.ATExerciseStep;
import com.calrovia.plugin.ble.data.tracker.ATExerciseType;
import com.calrovia.plugin.ble.data.tracker.ATHeartRateData;
import com.calrovia.plugin.ble.data.tracker.ATSleepReportData;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;
import com.calrovia.plugin.ble.data.tracker.ATUploadDoneNotify;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.data.tracker.ATWorkStateData;
import com.calrovia.plugin.ble.data.tracker.config.ATBloodOxygenMonitor;
import com.calrovia.plugin.ble.data.tracker.config.ATBrightness;
import com.calrovia.plugin.ble.data.tracker.config.ATDisturbMode;
import com.calrovia.plugin.ble.data.tracker.config.ATHeartRateSwitch;
import com.calrovia.plugin.ble.data.tracker.config.ATHotkeyPage;
import com.calrovia.plugin.ble.data.tracker.config.ATNightMode;
import com.calrovia.plugin.ble.data.tracker.config.ATVibrationIntensity;
import com.calrovia.plugin.ble.data.tracker.config.ATWatchFace;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigItemSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockItem;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;

import app.util.AppUtils;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import app.ble.scan.PhoneUtils;
import app.common.CommonUtil;
import app.device.volume.VolumeController;
import app.device.enums.DialStyle;
import app.device.enums.QuickMode;
import app.device.enums.IntensityLevel;
import app.device.connect.BleConnectManager;
import app.device5.BleDeviceManager;
import app.device5.BleSettingManager;
import app.device.dial.AppHelper;
import app.activity.sync.DeviceInfoManager;
import app.sync.DeviceSyncManager;
import app.location.Locator;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * One listener serves one Iw1DeviceManager. Most of its state is static fields on other classes,
 * so separate instances would still share sync progress, the alarm buffer and the exercise GPS
 * state.
 */
public class DeviceSyncListener extends OnSyncingListener {

    /**
     * The manager that receives bind, connect, retry and failure calls from this listener. It is
     * fixed at construction and never reassigned.
     */
    public final Iw1DeviceManager controller;

    public DeviceSyncListener(Iw1DeviceManager manager) {
        this.controller = manager;
    }

    /**
     * Chooses a handler with an instanceof chain tested in a fixed order, and most branches return
     * after handling. Types not matched by any branch reach the final else and are only logged.
     */
    @Override
    public void onActivityTrackerDataUpdate(String mac, int type, ATDeviceData data) {
        // While BleDeviceManager reports its connected flag, every tracker record is logged and
        // dropped. Nothing is counted or stored during that time.
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("【原始】设备正在升级中，不处理同步数据变化!", true);
            return;
        }
        // Upload-done notices are the only input that moves sync progress. Each one names the data
        // type whose transfer has just ended.
        if (data instanceof ATUploadDoneNotify) {
            ATUploadDoneNotify notify = (ATUploadDoneNotify) data;
            ATDataQueryCmd dataType = notify.getDataType();
            boolean isQueryCommand = false;
            // The loop compares by reference against each entry of SyncManager.queryCommands. A
            // notice for any data type outside that array is ignored, so unsolicited uploads never
            // affect the count.
            for (ATDataQueryCmd queryCommand : SyncManager.queryCommands) {
                if (dataType == queryCommand) {
                    isQueryCommand = true;
                    break;
                }
            }
            if (!isQueryCommand) {
                AppLogger.logError("【原始提示】不是主动查询的命令返回，不用处理!", true);
                return;
            }
            // queryStatusMap makes the count idempotent per data type. SyncManager.retryCount goes
            // up only the first time a type reports done, so a repeated notice can never push the
            // count past the array length.
            Boolean finished = SyncManager.queryStatusMap.get(notify.getDataType());
            if (finished == null || !finished.booleanValue()) {
                SyncManager.queryStatusMap.put(notify.getDataType(), Boolean.TRUE);
                SyncManager.retryCount++;
            } else {
                AppLogger.logError(AppUtils.newBuilderFromString("【原始提示】已经返回过一次结束命令了，不参与计数--->").append(notify.getDataType()).toString(), true);
            }
            int count = SyncManager.retryCount;
            if (count > 0) {
                ATDataQueryCmd[] queryCommands = SyncManager.queryCommands;
                // When every query command has reported once, progress is pinned at 99 and the
                // calling thread pauses for 600 ms. Then finishSync(true) runs, followed by
                // AlarmSettings.queryDeviceSettings. If the sleep is interrupted, neither of those
                // two calls runs.
                if (count == queryCommands.length) {
                    try {
                        Iw1DeviceManager.retryCount2 = 99;
                        SyncManager.getInstance().updateProgress(Iw1DeviceManager.retryCount2);
                        Thread.sleep(600L);
                        AppLogger.logInfo("IW1---【原始】本次同步的命令已全部返回----------------", false);
                        DeviceSyncManager syncManager = SyncManager.getInstance();
                        AppLogger.logTagInfo("IW1---", "同步成功", false);
                        syncManager.finishSync(true);
                        AlarmSettings.queryDeviceSettings();
                        return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Partial progress uses integer division before multiplying. For example, with 7
                // query commands and 3 done, 100 / 7 = 14 and 14 * 3 = 42 goes into
                // formatPercentDown. Because of the truncation the step size can be smaller than
                // an even share.
                Iw1DeviceManager.retryCount2 = StringUtils.clampPercent(CommonUtil.formatPercentDown((100 / queryCommands.length) * SyncManager.retryCount, 100));
                int percent = Iw1DeviceManager.retryCount2;
                // The value shown by this method is capped at 99, both here and in the finish
                // branch. A result of 100 or more from the conversion above is pulled back to 99.
                if (percent >= 100) {
                    Iw1DeviceManager.retryCount2 = 99;
                    percent = 99;
                }
                AppLogger.logInfo(AppUtils.newBuilderFromString("IW1---【原始】完成一次---> type: ").append(notify.getDataType()).append(" : ").append(notify.getCmd()).append(", count: ").append(SyncManager.retryCount).append(", 百分比: ").append(percent).toString(), false);
                SyncManager.getInstance().updateProgress(Iw1DeviceManager.retryCount2);
                return;
            }
            return;
        }
        if (data instanceof ATStepSummary) {
            ATStepSummary summary = (ATStepSummary) data;
            // The command byte decides the destination. Records with 0x1b go to the activity main
            // list and records with 0x57 to the activity item list. Any other command value is
            // only logged and stored nowhere.
            if (summary.getCmd() == 0x1b) {
                DeviceHelper.logObject("IW1---【原始】活动概览", data, false);
                SyncManager.getInstance().getDataSyncHelper().insertBean.addActivityMain(summary);
                return;
            } else if (summary.getCmd() == 0x57) {
                DeviceHelper.logObject("IW1---【原始】活动详细", data, false);
                SyncManager.getInstance().getDataSyncHelper().insertBean.addActivityItem(summary);
                return;
            } else {
                DeviceHelper.logObject("IW1---【原始】活动其他数据", data, false);
                return;
            }
        }
        // The plain synced types are forwarded as they arrive: exercise, sleep, exercise heart
        // rate, activity heart rate, calories, steps, blood oxygen and buried-point summaries.
        // Each goes to its own add method on the shared insert bean, with no filtering.
        if (data instanceof ATExerciseData) {
            ATExerciseData exerciseData = (ATExerciseData) data;
            DeviceHelper.logObject("IW1---【原始】训练数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addTrain(exerciseData);
            return;
        }
        if (data instanceof ATSleepReportData) {
            ATSleepReportData sleepReportData = (ATSleepReportData) data;
            DeviceHelper.logObject("IW1---【原始】睡眠数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addSleep(sleepReportData);
            return;
        }
        if (data instanceof ATExerciseHeartRate) {
            ATExerciseHeartRate exerciseHeartRate = (ATExerciseHeartRate) data;
            DeviceHelper.logObject("IW1---【原始】训练心率数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addTrainHeart(exerciseHeartRate);
            return;
        }
        if (data instanceof ATHeartRateData) {
            ATHeartRateData heartRateData = (ATHeartRateData) data;
            DeviceHelper.logObject("IW1---【原始】活动心率数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addActivityHeart(heartRateData);
            return;
        }
        if (data instanceof ATExerciseCalories) {
            ATExerciseCalories exerciseCalories = (ATExerciseCalories) data;
            DeviceHelper.logObject("IW1---【原始】训练卡路里", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addTrainCalories(exerciseCalories);
            return;
        }
        if (data instanceof ATExerciseStep) {
            ATExerciseStep exerciseStep = (ATExerciseStep) data;
            DeviceHelper.logObject("IW1---【原始】训练步数", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addTrainStep(exerciseStep);
            return;
        }
        if (data instanceof ATExerciseSpeed) {
            ATExerciseSpeed exerciseSpeed = (ATExerciseSpeed) data;
            // Command 0x12 marks a per-mile pace list. Every other command value of an
            // ATExerciseSpeed record is stored as per-kilometre pace.
            if (exerciseSpeed.getCmd() == 0x12) {
                DeviceHelper.logObject("IW1---【原始】训练---每英里配速", data, false);
                SyncManager.getInstance().getDataSyncHelper().insertBean.addSpeedMiList(exerciseSpeed);
                return;
            } else {
                DeviceHelper.logObject("IW1---【原始】训练---每公里配速", data, false);
                SyncManager.getInstance().getDataSyncHelper().insertBean.addSpeedKmList(exerciseSpeed);
                return;
            }
        }
        if (data instanceof ATBloodOxygenData) {
            ATBloodOxygenData bloodOxygenData = (ATBloodOxygenData) data;
            DeviceHelper.logObject("IW1---【原始】血氧数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addATBloodOxygen(bloodOxygenData);
            return;
        }
        if (data instanceof ATBuriedPointSummary) {
            ATBuriedPointSummary buriedPointSummary = (ATBuriedPointSummary) data;
            DeviceHelper.logObject("IW1---【原始】埋点数据", data, false);
            SyncManager.getInstance().getDataSyncHelper().insertBean.addPointSummaryList(buriedPointSummary);
            return;
        }
        // Device info is acted on only when its MAC matches the bound MAC. Both are compared
        // without colons and case-insensitively. A mismatch is logged and ignored, with no cache
        // change.
        if (data instanceof ATDeviceInfo) {
            ATDeviceInfo deviceInfo = (ATDeviceInfo) data;
            Iw1DeviceManager manager = this.controller;
            DeviceHelper.logObject("IW1---【原始】设备信息---> ", deviceInfo, false);
            // bindMac is read before the empty check below. When the bind MAC is saved here for
            // the first time, it is read again so the comparison uses the saved value.
            String bindMac = DeviceCache.getBindMac().replace(":", "");
            if (StringUtils.isEmpty(DeviceCache.getBindMac())) {
                // On first contact no bind MAC is cached yet, so the reported MAC, passed through
                // normalizeMac, is saved as the bind MAC. The device that sends the first info
                // message becomes the one compared against.
                DeviceCache.saveBindMac(StringUtils.normalizeMac(deviceInfo.getDeviceMac()));
                bindMac = DeviceCache.getBindMac().replace(":", "");
                AppLogger.logInfo("去保存设备信息-----", false);
            }
            AppLogger.logInfo(new StringBuilder("比较mac地址---> ").append(bindMac).append(" : ").append(deviceInfo.getDeviceMac()).toString(), false);
            if (deviceInfo.getDeviceMac().replace(":", "").equalsIgnoreCase(bindMac)) {
                // A matching device that reports it is not bonded is passed to reportFailure with
                // the current device address. Bound-device data is updated only while the device
                // still reports a bond.
                if (deviceInfo.isStateOfBond()) {
                    String firmwareVersion = deviceInfo.getFirmwareVersion();
                    String hardwareVersion = deviceInfo.getHardwareVersion();
                    String model = deviceInfo.getModel();
                    // The model string is stored twice: once as the bind device id, and once as
                    // deviceId on the cached HbBleDevice, which is then written back.
                    DeviceCache.saveBindDeviceId(model);
                    HbBleDevice bindDevice = DeviceCache.getBindDevice();
                    bindDevice.deviceId = model;
                    DeviceCache.saveBindDevice(bindDevice);
                    // The firmware version carries a one-character prefix before its number
                    int version = StringUtils.isNotEmpty(firmwareVersion) ? StringUtils.clampPercent(firmwareVersion.substring(1)) : 0;
                    String versionText = String.valueOf(version);
                    DeviceCache.saveBindDeviceVersion(versionText);
                    // BindVersionCallback receives both the raw firmware string and the saved
                    // version text. Whatever it does with them happens when updateDeviceInfo calls
                    // back.
                    DeviceInfoManager.getInstance().updateDeviceInfo(DeviceCache.getBindMac(), version, firmwareVersion, hardwareVersion, model, new BindVersionCallback(manager, firmwareVersion, versionText));
                } else {
                    AppLogger.logError("【提示】此设备已经被重置或未绑定，app主动去解绑此设备!", true);
                    manager.reportFailure(Iw1DeviceManager.device.deviceAddress, null);
                }
            } else {
                AppLogger.logError("【提示】不是本地绑定设备的设备信息，不用处理.", true);
            }
            return;
        }
        if (data instanceof ATControlData) {
            ATControlData controlData = (ATControlData) data;
            DeviceHelper.logObject("IW1---【原始】音乐控制数据", data, false);
            // The shared VolumeController is created lazily on first use and then reused for every
            // later control record.
            if (DeviceBaseHolder.instance == null) {
                DeviceBaseHolder.instance = new DeviceBaseHolder();
            }
            VolumeController volumeController = DeviceBaseHolder.instance;
            ATControlCmd controlCmd = controlData.getControlCmd();
            int volume = controlData.getVolume();
            // Android media key codes: 85 play/pause, 88 previous, 87 next
            if (controlCmd == ATControlCmd.PlayMusic) {
                volumeController.sendKeyPress(85);
            } else if (controlCmd == ATControlCmd.PauseMusic) {
                volumeController.sendKeyPress(85);
            } else if (controlCmd == ATControlCmd.PreviousMusic) {
                volumeController.sendKeyPress(88);
            } else if (controlCmd == ATControlCmd.NextMusic) {
                volumeController.sendKeyPress(87);
            } else if (controlCmd == ATControlCmd.Hangup) {
                AppLogger.logInfo("设备上挂断了电话...", false);
                // Hang-up ends the phone call through the VolumeController's context. No reply is
                // sent back to the device.
                PhoneUtils.endCall(volumeController.context);
            } else if (controlCmd == ATControlCmd.Volume) {
                // The device's volume value is passed to setVolume unchanged, with no range check
                // here.
                volumeController.setVolume(volume);
            }
            return;
        }
        if (data instanceof ATExerciseNotify) {
            ATExerciseNotify exerciseNotify = (ATExerciseNotify) data;
            // Flag 1 carries GPS-related exercise events, and flag 2 carries run-state events that
            // go straight to ExerciseGpsSync. Notices with any other flag are ignored.
            if (exerciseNotify.getFlag() == 1) {
                DeviceHelper.logObject("IW1---【原始】设备GPS状态监测", data, false);
                if (ExerciseGpsSync.instance == null) {
                    ExerciseGpsSync.instance = new ExerciseGpsSync();
                }
                ExerciseGpsSync gpsSync = ExerciseGpsSync.instance;
                if (exerciseNotify.getFlag() != 2) {
                    boolean allowBackCollectGps = CalveNexCache.isAllowBackCollectGps();
                    // Status 1 is the start event. It is acted on only when its category differs
                    // from the stored exerciseType. A start with the same category just clears
                    // lastNotify and does not start location again.
                    if (exerciseNotify.getStatus() == 1) {
                        AppLogger.logInfo("IW1---自动校准---是否允许后台收集gps----> " + allowBackCollectGps, false);
                        if (ExerciseGpsSync.exerciseType != exerciseNotify.getCategory()) {
                            if (allowBackCollectGps) {
                                // exerciseType is updated only when background GPS is allowed.
                                // Without that permission the type stays different, so later
                                // starts keep entering this branch, and lastNotify is what filters
                                // out repeats.
                                ExerciseGpsSync.exerciseType = exerciseNotify.getCategory();
                                AppLogger.logInfo("【提示】设备上点击了发起训练-----> " + SwSportType.swToAppType(exerciseNotify.getCategory().getValue()), false);
                            } else {
                                // Skip a repeated start notification while background GPS is not allowed
                                ATExerciseNotify lastNotify = ExerciseGpsSync.lastNotify;
                                // A repeat means the same flag and status as the previous start
                                // notice. Such a notice returns at once, so location is not
                                // started a second time.
                                if (lastNotify != null && lastNotify.getFlag() == exerciseNotify.getFlag()
                                        && ExerciseGpsSync.lastNotify.getStatus() == exerciseNotify.getStatus()) {
                                    return;
                                }
                                ExerciseGpsSync.lastNotify = exerciseNotify;
                            }
                            // Location is started for a new start event in both cases. The second
                            // argument tells Locator whether background collection is allowed.
                            Locator.startLocation(false, allowBackCollectGps);
                        } else {
                            ExerciseGpsSync.lastNotify = null;
                        }
                    } else if (exerciseNotify.getStatus() == 2) {
                        ExerciseGpsSync.lastNotify = null;
                        exerciseNotify.setFlag(2);
                        exerciseNotify.setStatus(0);
                        gpsSync.onExerciseNotify(exerciseNotify);
                        ExerciseGpsSync.exerciseType = ATExerciseType.Unknown;
                    } else if (exerciseNotify.getStatus() == 3) {
                        ExerciseGpsSync.lastNotify = null;
                        ExerciseGpsSync.exerciseType = ATExerciseType.Unknown;
                        Locator.stopLocation(true);
                    } else {
                        ExerciseGpsSync.exerciseType = ATExerciseType.Unknown;
                    }
                    // When background GPS collection is not allowed, no notice is forwarded to
                    // pushExerciseConfirm.
                    if (allowBackCollectGps) {
                        ExerciseGpsSync.pushExerciseConfirm(exerciseNotify);
                    }
                }
                return;
            } else {
                if (exerciseNotify.getFlag() == 2) {
                    DeviceHelper.logObject("IW1---【原始】设备运行状态监测", data, false);
                    if (ExerciseGpsSync.instance == null) {
                        ExerciseGpsSync.instance = new ExerciseGpsSync();
                    }
                    ExerciseGpsSync.instance.onExerciseNotify(exerciseNotify);
                    return;
                }
                return;
            }
        }
        // Configuration records are either alarm clock settings or a basic settings list. Any
        // other setting type is only logged.
        if (data instanceof ATConfigItemData) {
            LSDeviceSyncSetting setting = ((ATConfigItemData) data).getSetting();
            if (setting instanceof ATEventClockSetting) {
                ATEventClockSetting clockSetting = (ATEventClockSetting) setting;
                DeviceHelper.logObject("IW1---【原始】闹钟配置", clockSetting, false);
                // Alarm settings arrive as a series of messages. Each message with clocks is
                // buffered in the static AlarmSettings.alarmSettings until an empty one arrives,
                // so the messages must be handled in order by one listener.
                if (!CommonUtil.isEmptyList(clockSetting.getClocks())) {
                    AlarmSettings.alarmSettings.add(clockSetting);
                } else {
                    // An empty clock list ends the alarm transfer: save everything collected so far
                    List<ATEventClockSetting> list = AlarmSettings.alarmSettings;
                    try {
                        LinkedList<AlarmBean> alarmBeans = new LinkedList<>();
                        // Each new AlarmBean keeps the type of the cached alarm whose id equals
                        // the clock's index. If several cached alarms share that id, the last
                        // match wins. Clocks with no match keep whatever type toAlarmBean set.
                        List<AlarmBean> alarm = DeviceSetCache.getAlarm();
                        for (ATEventClockSetting pendingSetting : AlarmSettings.alarmSettings) {
                            if (CommonUtil.isNotEmptyList(pendingSetting.getClocks())) {
                                for (Object clock : pendingSetting.getClocks()) {
                                    if (clock instanceof ATEventClockItem) {
                                        ATEventClockItem clockItem = (ATEventClockItem) clock;
                                        AlarmBean bean = AlarmSettings.toAlarmBean(clockItem);
                                        for (int index = 0; index < alarm.size(); index++) {
                                            if (alarm.get(index).id == clockItem.getIndex()) {
                                                bean.type = alarm.get(index).type;
                                            }
                                        }
                                        alarmBeans.add(bean);
                                    }
                                }
                            }
                        }
                        // The saved list replaces the cached alarms outright. Cached alarms absent
                        // from the received series are therefore dropped.
                        DeviceSetCache.saveAlarm(alarmBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The buffer is cleared in finally, so a failed conversion still discards
                        // the partial series and the next series starts empty.
                        AlarmSettings.alarmSettings.clear();
                    }
                }
            } else if (setting instanceof ATConfigItemSetting) {
                ATConfigItemSetting configItemSetting = (ATConfigItemSetting) setting;
                DeviceHelper.logObject("IW1---【原始】基础配置", configItemSetting, false);
                // isNeedBind is read once before the loop. The user-info check below and the
                // reconfigure decision after the loop both use this snapshot.
                boolean isNeedBind = Iw1DeviceManager.isNeedBind;
                List<ATEventClockSetting> list2 = AlarmSettings.alarmSettings;
                if (configItemSetting != null) {
                    DeviceHelper.logObject("解析设备配置信息 ---> isFirstBind: " + isNeedBind, configItemSetting, false);
                    List items = configItemSetting.getItems();
                    if (CommonUtil.isNotEmptyList(items)) {
                        for (Object item : items) {
                            // The level is matched against the command values of HIGH, then
                            // MIDDLE, then LOW. A level matching none of them leaves the cached
                            // vibration level unchanged.
                            if (item instanceof ATVibrationIntensity) {
                                int level = ((ATVibrationIntensity) item).getLevel();
                                IntensityLevel high = IntensityLevel.HIGH;
                                if (level == high.getCommand()) {
                                    DeviceSetCache.saveVibrationLevel(high);
                                    continue;
                                }
                                IntensityLevel middle = IntensityLevel.MIDDLE;
                                if (level == middle.getCommand()) {
                                    DeviceSetCache.saveVibrationLevel(middle);
                                    continue;
                                }
                                IntensityLevel low = IntensityLevel.LOW;
                                if (level == low.getCommand()) {
                                    DeviceSetCache.saveVibrationLevel(low);
                                }
                                continue;
                            }
                            if (item instanceof ATBrightness) {
                                int value = ((ATBrightness) item).getValue();
                                BrightnessBean bean = new BrightnessBean();
                                // The device sends brightness in steps of ten, and the same value
                                // goes to day and night. For example, a value of 5 saves 50 for
                                // both.
                                bean.nightBright = bean.dayBright = value * 10;
                                DeviceSetCache.saveBrightness(bean);
                                continue;
                            }
                            if (item instanceof ATNightMode) {
                                ATNightMode mode = (ATNightMode) item;
                                DayNightBean bean = new DayNightBean();
                                bean.isOpen = mode.isEnable();
                                bean.isTimeAuto = mode.isAutoState();
                                // Times are expected as "hour:minute". A string that does not
                                // split into exactly two parts leaves that start or end pair at
                                // the bean's defaults, and the bean is still saved.
                                String[] start = mode.getStartTime().split(":");
                                if (start.length == 2) {
                                    bean.startHour = StringUtils.clampPercent(start[0]);
                                    bean.startMin = StringUtils.clampPercent(start[1]);
                                }
                                String[] end = mode.getEndTime().split(":");
                                if (end.length == 2) {
                                    bean.endHour = StringUtils.clampPercent(end[0]);
                                    bean.endMin = StringUtils.clampPercent(end[1]);
                                }
                                DeviceSetCache.saveDayNight(bean);
                                continue;
                            }
                            // Do-not-disturb is parsed the same way as night mode, but the enable
                            // state comes from isStatus instead of isEnable.
                            if (item instanceof ATDisturbMode) {
                                ATDisturbMode mode = (ATDisturbMode) item;
                                NotDisturbBean bean = new NotDisturbBean();
                                bean.isOpen = mode.isStatus();
                                bean.isTimeAuto = mode.isAutoState();
                                String[] start = mode.getStartTime().split(":");
                                if (start.length == 2) {
                                    bean.startHour = StringUtils.clampPercent(start[0]);
                                    bean.startMin = StringUtils.clampPercent(start[1]);
                                }
                                String[] end = mode.getEndTime().split(":");
                                if (end.length == 2) {
                                    bean.endHour = StringUtils.clampPercent(end[0]);
                                    bean.endMin = StringUtils.clampPercent(end[1]);
                                }
                                DeviceSetCache.saveNotDisturb(bean);
                                continue;
                            }
                            if (item instanceof ATHotkeyPage) {
                                ATHotkeyPage page = (ATHotkeyPage) item;
                                QuickModeBean bean = new QuickModeBean();
                                // The mapping is by the page enum's ordinal position, not by name.
                                // Ordinals not listed, such as 3, 4 or 6, fall back to
                                // TodayOverview, so reordering that enum would change the result.
                                switch (page.getPage().ordinal()) {
                                    case 0:
                                        bean.modeType = QuickMode.Exercise;
                                        break;
                                    case 1:
                                        bean.modeType = QuickMode.BloodOxygen;
                                        break;
                                    case 2:
                                        bean.modeType = QuickMode.HeartRate;
                                        break;
                                    case 5:
                                        bean.modeType = QuickMode.AlarmClock;
                                        break;
                                    case 7:
                                        bean.modeType = QuickMode.Meditation;
                                        break;
                                    case 10:
                                        bean.modeType = QuickMode.Stopwatch;
                                        break;
                                    case 11:
                                        bean.modeType = QuickMode.Music;
                                        break;
                                    case 12:
                                        bean.modeType = QuickMode.Countdown;
                                        break;
                                    case 13:
                                        bean.modeType = QuickMode.Setting;
                                        break;
                                    default:
                                        bean.modeType = QuickMode.TodayOverview;
                                        break;
                                }
                                DeviceSetCache.saveQuickMode(bean);
                                continue;
                            }
                            if (item instanceof ATWatchFace) {
                                ATWatchFace face = (ATWatchFace) item;
                                // The cached dial is edited in place. Watch-face type 1 gives
                                // clockType 3 and type 2 gives clockType 4. Otherwise indexes 1 to
                                // 3 give clockType 1. Any other index leaves the cached dial as it
                                // was, and it is saved again unchanged.
                                ClockDialBean clockDial = DeviceSetCache.getClockDial();
                                if (face.getTypeOfWatchFace() == 1) {
                                    clockDial.dialStyle = DialStyle.DialPeace5;
                                    clockDial.clockType = 3;
                                } else if (face.getTypeOfWatchFace() == 2) {
                                    clockDial.dialStyle = DialStyle.DialPeace4;
                                    clockDial.clockType = 4;
                                } else {
                                    int index = face.getIndex();
                                    if (index == 1) {
                                        clockDial.dialStyle = DialStyle.DialPeace1;
                                        clockDial.clockType = 1;
                                    } else if (index == 2) {
                                        clockDial.dialStyle = DialStyle.DialPeace2;
                                        clockDial.clockType = 1;
                                    } else if (index == 3) {
                                        clockDial.dialStyle = DialStyle.DialPeace3;
                                        clockDial.clockType = 1;
                                    }
                                }
                                DeviceSetCache.saveClockDial(clockDial);
                                continue;
                            }
                            if (item instanceof ATBloodOxygenMonitor) {
                                DeviceSetCache.saveBloodOxygenMonitor(((ATBloodOxygenMonitor) item).isEnable());
                                continue;
                            }
                            // While a bind is in progress user info is skipped. Otherwise
                            // queryPending becomes true when the device's age differs from the
                            // cached user's age. queryPending is static and is only assigned here,
                            // so it keeps its last value when no user info item arrives.
                            if (item instanceof ATUserInfo) {
                                if (!isNeedBind) {
                                    ATUserInfo userInfo = (ATUserInfo) item;
                                    AlarmSettings.queryPending = userInfo != null && userInfo.getAge() != DeviceSetCache.getUserInfo().getAge();
                                }
                                continue;
                            }
                            // Only a heart-rate switch with state 0 triggers a call. The call is
                            // setTimeFormat2(true, null) on BleSettingManager, and other states do
                            // nothing.
                            if (item instanceof ATHeartRateSwitch && ((ATHeartRateSwitch) item).getState() == 0) {
                                BleSettingManager.getInstance().setTimeFormat2(true, null);
                            }
                        }
                    }
                    // Listeners are told to refresh after every settings list, whether or not any
                    // item was cached.
                    DeviceHelper.notifyRefreshConfig();
                    // A mismatch found outside binding marks the device parameters as needing
                    // change. A DeviceConfigTask with a ConfigQueryCallback is then started off
                    // the calling thread. queryPending is not reset here.
                    if (!isNeedBind && AlarmSettings.queryPending) {
                        AppLogger.logError("【警告】设备信息与本地不一致，需要重新去设置配置项!", true);
                        DeviceSetCache.setIsNeedModifyDeviceParam(true);
                        ConfigQueryCallback callback = new ConfigQueryCallback();
                        Iw1DeviceManager instance = Iw1DeviceManager.instance;
                        CommonUtil.runAsync(new DeviceConfigTask(callback));
                    }
                }
            } else {
                DeviceHelper.logObject("IW1---【原始】其他配置", data, false);
            }
        } else if (data instanceof ATWorkStateData) {
            DeviceHelper.logObject("IW1---【原始】设备重置数据----", data, false);
            ATWorkStateData workStateData = (ATWorkStateData) data;
            // A reset notice counts only when its broadcast id equals the bound MAC without
            // colons, compared case-insensitively. State 1 makes the manager report failure for
            // the current device, and other states are ignored.
            if (DeviceCache.getBindMac().replace(":", "").equalsIgnoreCase(workStateData.getBroadcastId())) {
                if (workStateData.getState() == 1) {
                    AppLogger.logError("IW1---【原始】收到设备重置通知-----去强制解绑----", true);
                    this.controller.reportFailure(Iw1DeviceManager.device.deviceAddress, null);
                    return;
                }
                return;
            }
            AppLogger.logError("【提示】不是本地绑定设备的重置通知，不用处理.", true);
            return;
        } else {
            DeviceHelper.logObject("IW1---【原始】其它", data, false);
        }
    }

    @Override
    public void onDeviceInformationUpdate(String mac, LSDeviceInfo deviceInfo) {
        DeviceHelper.logObject("IW1---onDeviceInformationUpdate", deviceInfo, false);
    }

    @Override
    public void onStateChanged(String broadcastId, LSConnectState state) {
        AppLogger.logTagInfo("IW1---", broadcastId + "---连接onStateChanged---> " + state + ", isNeedBind : " + Iw1DeviceManager.isNeedBind + ", isSendNotify : " + Iw1DeviceManager.sendNotify, false);
        if (BleConnectManager.isOnCaptureScreen()) {
            return;
        }
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("设备正在升级中，不处理连接状态变化!", true);
            return;
        }
        // A successful connection clears the manager's retry flag and restores BleConnectManager's
        // timeout and retry limits.
        if (state == LSConnectState.ConnectSuccess) {
            this.controller.isRetry = false;
            BleConnectManager.timeoutMillis = 100000;
            BleConnectManager.maxRetries = 2;
        } else {
            // Other states log an error code made from a bind or reconnect prefix and the state's
            // status. For example, status 5 during binding gives "8103_5", and outside binding
            // gives "8100_5".
            AppHelper.logDeviceErrorCode(((Iw1DeviceManager.isNeedBind ? 8103 : 8100) + "_") + state.getStatus());
        }
        // Every follow-up action below, including retries, runs only while
        // Iw1DeviceManager.sendNotify is set.
        if (Iw1DeviceManager.sendNotify) {
            if (state == LSConnectState.ConnectSuccess) {
                if (Iw1DeviceManager.isNeedBind) {
                    Iw1DeviceManager manager = this.controller;
                    HbBleDevice device = Iw1DeviceManager.device;
                    DeviceHelper.logObject("绑定成功啦，去进行初始化工作----> ", device, false);
                    // The flag is cleared before onBindSuccess, so later connects of this device
                    // take the reconnect path.
                    Iw1DeviceManager.isNeedBind = false;
                    manager.onBindSuccess(device, true);
                    // After bind success the full data sync starts. Then blood oxygen monitoring
                    // is turned off, and the heart-rate warning (following age) and the long-sit
                    // notice are switched on in the cache.
                    BleSettingManager.getInstance().syncAllData(null);
                    // Defaults for a freshly bound device
                    DeviceSetCache.saveBloodOxygenMonitor(false);
                    HeartRateWarnBean heartRateWarn = DeviceSetCache.getHeartRateWarn();
                    heartRateWarn.isOpen = true;
                    heartRateWarn.isFollowAge = true;
                    DeviceSetCache.saveHeartRateWarn(heartRateWarn);
                    LongSitBean longSitNotice = DeviceSetCache.getLongSitNotice();
                    longSitNotice.onOff = true;
                    DeviceSetCache.saveLongSitNotice(longSitNotice);
                    CommonUtil.runAsync(new RestartDeviceTask(manager));
                } else {
                    // On reconnect the device is saved as bound and every pending callback and
                    // message on BleConnectManager's main handler is removed. This happens before
                    // onConnectSuccess, so delayed work queued earlier does not run afterwards.
                    this.controller.saveBindDevice(Iw1DeviceManager.device);
                    Iw1DeviceManager manager = this.controller;
                    BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
                    DeviceCache.setDeviceFragmentSelectInfo(Iw1DeviceManager.device);
                    manager.onConnectSuccess();
                    BleSettingManager.getInstance().syncAllData(null);
                    CommonUtil.runAsync(new RestartDeviceTask(manager));
                }
            }
            // Connecting and Disconnect are acted on only for the current device. Its address is
            // compared without colons and case-insensitively against the broadcast id.
            if (broadcastId.equalsIgnoreCase(Iw1DeviceManager.device.deviceAddress.replace(":", "")) && state == LSConnectState.Connecting) {
                this.controller.onConnectingState();
            }
            if (broadcastId.equalsIgnoreCase(Iw1DeviceManager.device.deviceAddress.replace(":", "")) && state == LSConnectState.Disconnect) {
                // Once BleConnectManager.retryCount is above 1, a disconnect is treated as final.
                // The manager is told of a state change, and no retry is started.
                if (BleConnectManager.retryCount > 1) {
                    AppLogger.logInfo("设备主动Disconnect，并且连接了过，不用再去连接。", false);
                    this.controller.onBluetoothStateChanged(true);
                    return;
                }
                // A disconnect during a sync logs error 8300 and ends the sync through
                // finishSync(true). The retry counter is then reset before reconnecting.
                if (DeviceSyncManager.syncing) {
                    DeviceSyncManager syncManager = SyncManager.getInstance();
                    AppHelper.logDeviceError(8300);
                    AppLogger.logTagError("IW1---", "同步失败", true);
                    syncManager.finishSync(true);
                }
                BleConnectManager.retryCount = 0;
                this.controller.retryConnect();
            }
            // A connect failure starts a retry for any broadcast id. No address check is done,
            // unlike the Connecting and Disconnect branches.
            if (state == LSConnectState.ConnectFailure) {
                this.controller.retryConnect();
            }
        }
    }
}

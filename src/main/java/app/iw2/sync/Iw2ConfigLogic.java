/*
 * Reads an IW2 watch's settings and turns its replies into the app's cached settings.
 * queryDeviceConfig sends a config query and then schedules six more queries through
 * scheduleQuery, spaced out on one shared Handler. handleDeviceInfo takes decoded device data and
 * picks a branch by its type. Each branch writes brightness, day/night, sport monitoring,
 * do-not-disturb or dial settings to DeviceSetCache, and the method then asks for a UI refresh,
 * while updateAlarms stores converted alarms. The static configInitDone flag is cleared by query
 * step 6 and set by the first dial data after it, so that data starts the settings sync only once
 * per query round.
 */
package app.iw2.sync;

import app.device6.StringUtils;
import android.os.Handler;

import com.blesdk.bean.Alarm;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;

import app.sync.DeviceSyncManager;
import device.watch.base.WatchBase;
import app.device.enums.DialStyle;
import app.ble.scan.DeviceHelper;
import ble.ota.BleManager;
import ble.ota.core.command.ChecksumUtils;
import app.ble.command.BleCommands;
import ble.ota.BleConstants;
import app.ble.callback.BleCallback;
import app.ble.log.Logger;
import app.device.model.DevicePower;
import app.device.model.DontDisturb;
import app.device.model.ScreenLightSettings;
import app.device.model.SportIdentify;
import app.device.model.UserBean;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device.data.Iw2Device;
import app.device.iw2.BatteryCallback;
import app.device.iw2.IW2BindManager;

import java.util.LinkedList;
import java.util.List;

public class Iw2ConfigLogic extends WatchBase {
    public static String logTag = "IW2ConfigLogic";
    /**
     * Cleared when step 6 runs and set by the first Integer (dial) data handled afterwards; while
     * it is true, further dial data does not restart the sync.
     */
    public static boolean configInitDone;
    /**
     * Shared by every scheduled query; posted tasks run on the looper of the thread this Handler
     * was created on.
     */
    public static android.os.Handler handler = new android.os.Handler();

    /**
     * Runs one query step after delay ms: steps 1 to 6 are device info, battery, alarms, screen
     * light, do-not-disturb and the base query, and any other step does nothing. Each step reads
     * IW2BindManager when it runs, not when it is scheduled.
     */
    public static void scheduleQuery(final int step, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (step) {
                    case 1:
                        IW2BindManager.getInstance().obtainDeviceInfo(); break;
                    case 2: {
                        IW2BindManager manager = IW2BindManager.getInstance();
                        AppLogger.logTagInfo(IW2BindManager.logTag, "obtainDevicePower----------------", false);
                        // Battery is only requested while connected; otherwise step 2 just logs.
                        if (BleManager.isConnected()) {
                            BleManager.getBattery(new BatteryCallback(manager));
                        }
                        break;
                    }
                    case 3:
                        BleManager.getAlarm(IW2BindManager.getInstance().commandCallback); break;
                    case 4:
                        BleManager.getScreenLight(IW2BindManager.getInstance().commandCallback); break;
                    case 5: {
                        BleCallback callback = IW2BindManager.getInstance().commandCallback;
                        Logger.logInfo("getNoDisturb-->:", BleConstants.LOG_DIR);
                        // Unlike steps 3 and 4, this step sends the NO_DISTURB command, packed
                        // with its checksum, straight through sendSyncPacket with the shared
                        // callback.
                        BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.create(BleCommands.NO_DISTURB)), callback);
                        break;
                    }
                    case 6: {
                        // Cleared before the base query so that the next dial (Integer) data
                        // handled by handleDeviceInfo can start the settings sync again.
                        configInitDone = false;
                        BleCallback callback = IW2BindManager.getInstance().commandCallback;
                        // The base query is only sent if ensureConnected returns true; the
                        // completion log below is written either way.
                        if (BleManager.ensureConnected(callback)) {
                            BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.createQuery(BleCommands.BASE_QUERY)), callback);
                        }
                        AppLogger.logInfo(logTag + "------基础设备查询项----完毕-----", false);
                        break;
                    }
                    default:
                }
            }
        }, delay);
    }


    /**
     * 查询设备配置
     */
    public static void queryDeviceConfig() {
        // While a push or a data sync is flagged, nothing is queried or scheduled.
        if (Iw2Device.getInstance().pushing || DeviceSyncManager.syncing) {
            AppLogger.logError("设备正在升级中，不能查询设备配置!", true);
            return;
        }
        AppLogger.logInfo(logTag+"查询设备配置----", false);

        // Right after a bind request the config query is skipped once and the flag is cleared; the
        // six timed queries below are scheduled in both cases.
        if (!IW2BindManager.getInstance().isBindRequest) {
            BleCallback callback = IW2BindManager.getInstance().commandCallback;
            if (BleManager.ensureConnected(callback)) {
                BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.createQuery(BleCommands.DEVICE_CONFIG)), callback);
            }
        } else {
            IW2BindManager.getInstance().isBindRequest = false;
        }

        // 查询设备信息
        scheduleQuery(1,100);
        // 查询电量
        scheduleQuery(2,300);
        // 查询闹钟
        scheduleQuery(3,400);
        // 查询背光
        scheduleQuery(4,500);
        // 查询勿扰模式
        scheduleQuery(5,600);
        // 基础设备查询项
        scheduleQuery(6,700);
    }


    /**
     * 设备返回的闹钟实体类转化成APP端的实体类
     */
    public static AlarmBean convertAlarm(Alarm alarm) {
        AlarmBean alarmBean = new AlarmBean();
        alarmBean.isRemove = false;
        // Only state 1 counts as on; any other value is off.
        alarmBean.onOff = alarm.state == 1;
        alarmBean.alarmHour = alarm.hour;
        alarmBean.alarmMinute = alarm.min;
        alarmBean.title = alarm.content;
        alarmBean.vibrationTime = alarm.duration;
        // Device modes are one higher than the app's, e.g. mode 1 becomes shakeMode 0.
        alarmBean.shakeMode = alarm.mode - 1;
        int[] wks = alarm.weeks;
        boolean[] weeks = new boolean[7];
        // Only an array of exactly 7 entries is copied, with each entry equal to 1 becoming true;
        // null or any other length leaves all seven days false.
        if (wks != null && wks.length == 7) {
            for (int i = 0; i < wks.length; i++) {
                weeks[i] = wks[i] == 1;
            }
        }
        alarmBean.weekRepeat = weeks;
        return alarmBean;
    }



    /**
     * 更新闹钟信息
     */
    public static void updateAlarms(List<Alarm> alarms) {
        AppLogger.logTagInfo(logTag, " 解析设备配置信息 ---> updateAlarmData: ", false);
        try {
            LinkedList<AlarmBean> listenAlarmList = new LinkedList<>();
            // Ids start at 1 and follow the list order, so the third alarm gets id 3.
            int i = 1;
            // A null or empty list still reaches saveAlarm, as an empty list.
            if (CommonUtil.isNotEmptyList(alarms)) {
                for (Alarm alarm : alarms) {
                    AlarmBean alarmBean = convertAlarm(alarm);
                    alarmBean.id = i;
                    listenAlarmList.add(alarmBean);
                    i++;
                }
            }
            DeviceSetCache.saveAlarm(listenAlarmList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //设备配置信息
    public static void handleDeviceInfo(boolean isFirstBind, Object data) {
        // Null data returns before logging or the UI refresh.
        if (data == null) {
            return;
        }
        DeviceHelper.logObject(logTag+" 解析设备配置信息 ---> isFirstBind: "+isFirstBind,data,false);


        if (data instanceof UserBean) {//用户信息配置
            UserBean userBean = (UserBean) data;
            // Only the age is compared with the local user info; a mismatch marks the device
            // settings for rewriting, which is read when dial data arrives at the end of this
            // method.
            boolean local = userBean.age != DeviceSetCache.getUserInfo().getAge();
            if (local) {
                AppLogger.logTagError(logTag, "【警告】设备信息与本地不一致，需要重新去设置配置项!", false);
                DeviceSetCache.setIsNeedModifyDeviceParam(true);
            }


        }else if (data instanceof ScreenLightSettings) {//屏幕背光配置
            ScreenLightSettings screenLightSettings = (ScreenLightSettings) data;
            BrightnessBean brightnessBean = new BrightnessBean();
            // Device level times 20, e.g. level 3 gives 60, used for both day and night
            // brightness.
            brightnessBean.dayBright = brightnessBean.nightBright = screenLightSettings.light * 20;//日间夜间亮度为亮度等级乘以20
            brightnessBean.isNightModeOpen = screenLightSettings.state == 1;
            brightnessBean.startHour = screenLightSettings.startHour;
            brightnessBean.startMin = screenLightSettings.startMinute;
            brightnessBean.endHour = screenLightSettings.endHour;
            brightnessBean.endMin = screenLightSettings.endMinute;
            DeviceSetCache.saveBrightness(brightnessBean);

            DayNightBean bean = new DayNightBean();
            bean.isOpen = screenLightSettings.state == 1;
            // Only isTimeAuto is kept from the cached value; everything else comes from the
            // device.
            bean.isTimeAuto = DeviceSetCache.getDayNight().isTimeAuto;
            bean.startHour = screenLightSettings.startHour;
            bean.startMin = screenLightSettings.startMinute;
            bean.endHour = screenLightSettings.endHour;
            bean.endMin = screenLightSettings.endMinute;
            DeviceSetCache.saveDayNight(bean);

        }else if (data instanceof SportIdentify) {//运动识别配置
            SportIdentify sportIdentify = (SportIdentify) data;
            AppLogger.logInfo("IW2 initSportMonitor:" + sportIdentify, false);
            // Sport monitoring is on only when walk equals 1.
            DeviceSetCache.saveIsSportMonitor(sportIdentify.walk == 1);


        }else if (data instanceof DontDisturb) {//勿扰模式配置
            DontDisturb dontDisturb = (DontDisturb) data;
            NotDisturbBean local = DeviceSetCache.getNotDisturb();
            NotDisturbBean target = new NotDisturbBean();
            target.isOpen = dontDisturb.state == 1;
            // As with day/night, the local isTimeAuto is kept and the rest comes from the device.
            target.isTimeAuto = local.isTimeAuto;
            target.startHour = dontDisturb.startHour;
            target.startMin = dontDisturb.startMinute;
            target.endHour = dontDisturb.endHour;
            target.endMin = dontDisturb.endMinute;
            DeviceSetCache.saveNotDisturb(target);


        }else if (data instanceof Integer) {//表盘配置
            //分析出表盘数据
            int index = (int) data;
            int versionCode = StringUtils.parseVersionCode(DeviceCache.getBindDeviceVersion());
            ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
            // Any of these six device types counts as new, which overrides a version code below
            // 144 in the branches below.
            boolean isNewVersion = SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType());


            // Branch order matters: the C01 range is checked first, then values from 0x4000000 up,
            // then from 0x3000000 up, then each lower threshold, so each index takes the first
            // branch it fits.
            if (SelroVikType.isC01Device(DeviceCache.getBindDeviceType()) && index >= 0x30A0300L && index < 0x4000000L) {
                clockDialBean.dialStyle = DialStyle.DialPeace2;
                // Worked example: index 0x30A0301 has low byte 0x01, so date/week is on;
                // textPosition is (0x03+1)%3 = 1 and textColorPosition is (0x0A+1)%11 = 0.
                clockDialBean.isDateWeekOpen = (index & 0x000000FF) == 0x01;
                clockDialBean.textPosition = ((index & 0x0000FF00) / 0x100 + 1) % 3;//0~2
                clockDialBean.textColorPosition = ((index & 0x00FF0000) / 0x10000 + 1) % 11;//0~10
                clockDialBean.clockType = 4;
            } else if (index >= 0x4000000L || index == 0x1000001L || index == 0x1000501L) {
                if (versionCode < 144 && !isNewVersion) {
                    clockDialBean.dialStyle = DialStyle.DialPeace5;
                } else {
                    clockDialBean.dialStyle = DialStyle.DialPeace3;
                }
                // 0x1000501 is stored as 0x1000001; any other index in this branch is stored as
                // is.
                clockDialBean.subStyle = index == 0x1000501L ? 0x1000001 : index;
                clockDialBean.clockType = 3;
            } else if (index >= 0x3000000L) {
                // IW2P always gets DialPeace2 here, regardless of version.
                if (SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())){
                    clockDialBean.dialStyle = DialStyle.DialPeace2;
                }else if (versionCode<144 && !isNewVersion){
                    clockDialBean.dialStyle = DialStyle.DialPeace3;
                }else {
                    clockDialBean.dialStyle = DialStyle.DialPeace2;
                }
                // Same byte layout as the C01 branch: index 0x3020100 gives date/week off,
                // textPosition (1+1)%3 = 2 and textColorPosition (2+1)%11 = 3.
                clockDialBean.isDateWeekOpen = (index & 0x000000FF) == 0x01;
                clockDialBean.textPosition = ((index & 0x0000FF00) / 0x100 + 1) % 3;//0~2
                clockDialBean.textColorPosition = ((index & 0x00FF0000) / 0x10000 + 1) % 11;//0~10
                clockDialBean.clockType = 4;
            }else if(index>=0x2000301L){
                clockDialBean.dialStyle = DialStyle.DialPeace4;
                // Offset bits 4, 2 and 1 switch off step, BLE status and date: offset 5 (index
                // 0x2000306) leaves only BLE status on.
                int offset = index - 0x2000301;
                clockDialBean.isStepOpen = (offset & 0x4) == 0x0;
                clockDialBean.isBleStatusOpen = (offset & 0x2) == 0x0;
                clockDialBean.isDateOpen = (offset & 0x1) == 0x0;
                clockDialBean.clockType = 1;
            }else if(index>=0x2000201){
                clockDialBean.dialStyle = DialStyle.DialPeace2;
                int offset = index - 0x2000201;
                // Three text choices per color: offset 7 gives colorIndex 2 and textIndex 1.
                clockDialBean.colorIndex = offset / 3;
                clockDialBean.textIndex =offset % 3;
                clockDialBean.clockType = 2;
            }else if (index>=0x2000101){
                clockDialBean.dialStyle = DialStyle.DialPeace1;
                // Same bits as the DialPeace4 range: offset 2 turns BLE status off and leaves step
                // and date on.
                int offset = index - 0x2000101;
                clockDialBean.isStepOpen = (offset & 0x4) == 0x0;
                clockDialBean.isBleStatusOpen = (offset & 0x2) == 0x0;
                clockDialBean.isDateOpen = (offset & 0x1) == 0x0;
                clockDialBean.clockType = 1;
            }else if(index==0x1000101){
                clockDialBean.dialStyle = DialStyle.DialPeace1;
                clockDialBean.clockType = 5;
            }else if(index==0x1000201){
                clockDialBean.dialStyle = DialStyle.DialPeace4;
                clockDialBean.clockType = 3;
                // IW2P overrides the clock type to 1.
                if (SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) clockDialBean.clockType = 1;
            }else if(index==0x1000301){
                clockDialBean.dialStyle = DialStyle.DialPeace5;
                clockDialBean.clockType = 3;
                clockDialBean.subStyle = index;
            }
            AppLogger.logInfo("IW2------convert2Clock index:" + index + ",clockDialBean:" + clockDialBean, true);
            DeviceSetCache.saveClockDial(clockDialBean);
        }

        // Every non-null data, battery data included, triggers the refresh, and it comes before
        // the battery is handled.
        DeviceHelper.notifyRefreshConfig();

        if (data instanceof DevicePower){
            IW2BindManager.getInstance().handleBatteryInfo(data);
        }

        // Only dial data starts the sync, and only once until step 6 clears configInitDone again.
        if (data instanceof Integer&&!configInitDone){
            configInitDone = true;
            IW2BindManager manager = IW2BindManager.getInstance();
            boolean needModifyDeviceParam = DeviceSetCache.isNeedModifyDeviceParam();
            AppLogger.logInfo(IW2BindManager.logTag + "是否需要初始化配置---> " + needModifyDeviceParam, true);
            // forceSync is reset first, so every step below and startSync get false.
            manager.forceSync = false;
            // With nothing to rewrite, startSync gets a delay of 0.
            int syncDelay = 0;
            if (needModifyDeviceParam) {
                // Setting steps 1 to 6 run 100 ms apart, starting at 100 ms.
                manager.runSyncStep(1, 100L, null, false);
                manager.runSyncStep(2, 200L, null, manager.forceSync);
                manager.runSyncStep(3, 300L, null, manager.forceSync);
                manager.runSyncStep(4, 400L, null, manager.forceSync);
                manager.runSyncStep(5, 500L, null, manager.forceSync);
                manager.runSyncStep(6, 600L, null, manager.forceSync);
                // startSync adds 100 ms, so the sync starts at 700 ms, one step after setting 6.
                syncDelay = 600;
            }
            manager.startSync(null, syncDelay, manager.forceSync);
        }
    }



}

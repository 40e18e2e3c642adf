/*
 * Reads the bracelet's alarm, night-mode and other settings and stores the replies in the local
 * settings cache. queryAllSettings runs one at a time on a background task: it resets the progress
 * counter, binds the static listeners to the current BraceletService, then queues request frames.
 * Replies arrive through those listeners, which convert device records into cache beans, save them
 * with DeviceSetCache and call DeviceHelper.notifyRefreshConfig. All state is static and shared by
 * every caller. Each single query returns early while SyncManager.syncing is set or when no
 * service is connected.
 */
package app.bracelet.session;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import app.device.sync2.SyncManager;
import device.watch.base.WatchBase;
import app.device6.DateUtils2;
import app.listener.ContactListener;
import app.listener.MessageListener;
import app.listener.ProfileListener;
import app.listener.SyncListener;
import app.listener.ThemeListener;
import app.listener.WatchStatusListener;
import app.model3.AlarmClockInfo;
import app.model3.TestAlarmInfo;
import app.sync.DeviceSyncManager;
import app.task.BleProtocol;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 设备设置查询与监听管理。
 * <p>
 * 负责从设备查询闹钟、提醒、勿扰模式、亮度、表盘等配置，
 * 并注册各类协议回调监听器将结果持久化到本地缓存。
 */
public class DeviceSettingQuery extends WatchBase {

    /**
     * Set by queryAllSettings to 1 on the lite-device path and to 3 otherwise; this class only
     * writes it.
     */
    public static int queryStep;
    /** 当前查询进度计数 */
    public static int queryProgress;
    /** 提醒请求是否已发出 */
    public static boolean reminderRequested;
    /** 正在查询配置的标志 */
    public static boolean querying;
    public static int pendingMode = -1;
    /** 上次查询完成时间戳 */
    public static long lastQueryTime;

    /** 闹钟查询监听器 */
    public static SyncListener alarmListener = new SyncListener() {
        // Maps each device alarm to an AlarmBean and saves the result. When isNotEmptyList rejects
        // the reply, nothing is saved and the cache keeps its previous alarms.
        @Override
        public void onAlarmsQueried(ArrayList<AlarmClockInfo> clocks) {
            ZhDeviceManager.logWithObject("查询到设备闹钟---> ", clocks);
            if (!CommonUtil.isNotEmptyList(clocks)) return;
            LinkedList<AlarmBean> beans = new LinkedList<>();
            for (AlarmClockInfo clock : clocks) {
                AlarmBean bean = new AlarmBean();
                bean.alarmHour = clock.hour;
                bean.id = clock.alarmId;
                bean.alarmMinute = clock.minute;
                boolean isPast = false;
                // A one-shot alarm (no repeat day) whose stored date and time have already passed
                // is cached as off, even if the device reports it open. For example, a one-shot
                // alarm dated yesterday at 07:30 gives isPast true and onOff false. Repeating
                // alarms are never treated as past.
                if (!clock.isMonday && !clock.isTuesday && !clock.isWednesday
                        && !clock.isThursday && !clock.isFriday
                        && !clock.isSaturday && !clock.isSunday) {
                    long alarmTime = DeviceHelper.parseLongSafe(
                            DateUtils2.parseToMillis(
                                    clock.year + "-" + clock.month + "-" + clock.day + " "
                                            + clock.hour + ":" + clock.minute + ":0"));
                    isPast = System.currentTimeMillis() > alarmTime;
                }
                bean.onOff = clock.isOpen && !isPast;
                bean.weekRepeat = new boolean[7];
                bean.weekRepeat[0] = clock.isMonday;
                bean.weekRepeat[1] = clock.isTuesday;
                bean.weekRepeat[2] = clock.isWednesday;
                bean.weekRepeat[3] = clock.isThursday;
                bean.weekRepeat[4] = clock.isFriday;
                bean.weekRepeat[5] = clock.isSaturday;
                bean.weekRepeat[6] = clock.isSunday;
                bean.vibrationTime = clock.vibrationTime;
                bean.title = clock.clockName;
                bean.smallSleepOnOff = clock.isSnooze;
                beans.add(bean);
            }
            DeviceSetCache.saveAlarm(beans);
            DeviceHelper.notifyRefreshConfig();
        }
    };

    /** 提醒查询监听器 */
    public static ProfileListener reminderListener = new ProfileListener() {
        // Reply handler for the lite request sent with command 21. Progress is counted and
        // reminderRequested is cleared before the empty check, so even an empty reply lets the
        // next queryAlarms send command 21 again.
        @Override
        public void onLiteAlarmsQueried(ArrayList<TestAlarmInfo> testAlarms) {
            addQueryProgress(1);
            reminderRequested = false;
            ZhDeviceManager.logWithObject("Lite查询到设备闹钟---> ", testAlarms);
            if (!CommonUtil.isNotEmptyList(testAlarms)) return;
            LinkedList<AlarmBean> beans = new LinkedList<>();
            for (TestAlarmInfo ti : testAlarms) {
                AlarmBean bean = new AlarmBean();
                bean.alarmHour = ti.alarmHour;
                bean.id = ti.alarmId;
                bean.alarmMinute = ti.alarmMinute;
                // Entry 0 of the decoded array is on/off, and entries 1 to 7 map to the weekRepeat
                // slots for Monday through Sunday. Any exception while reading them is swallowed,
                // and the bean is still added with whatever fields were set before the failure.
                int[] dissect = ti.toBitArray(ti.alarmData);
                try {
                    bean.onOff = dissect[0] == 1;
                    bean.weekRepeat[0] = dissect[1] == 1;
                    bean.weekRepeat[1] = dissect[2] == 1;
                    bean.weekRepeat[2] = dissect[3] == 1;
                    bean.weekRepeat[3] = dissect[4] == 1;
                    bean.weekRepeat[4] = dissect[5] == 1;
                    bean.weekRepeat[5] = dissect[6] == 1;
                    bean.weekRepeat[6] = dissect[7] == 1;
                } catch (Exception e) {
                    // ignore
                }
                // Lite replies carry no title, snooze or vibration time, so title and snooze are
                // stored as fixed blanks and vibrationTime is not set.
                bean.title = "";
                bean.smallSleepOnOff = false;
                beans.add(bean);
            }
            ZhDeviceManager.logWithObject("Lite查询到设备闹钟11---> ", beans);
            DeviceSetCache.saveAlarm(beans);
            DeviceHelper.notifyRefreshConfig();
        }
    };

    /** 勿扰模式监听器 */
    public static MessageListener doNotDisturbListener = new MessageListener() {
    };

    /** 亮度监听器 */
    public static WatchStatusListener brightnessListener = new WatchStatusListener() {
    };

    /** 腕屏监听器 */
    public static ThemeListener wristScreenListener = new ThemeListener() {
        // Night-mode reply: counts one step of progress, logs the five values, caches them as a
        // DayNightBean and then asks for a config refresh.
        @Override
        public void onNightModeResponse(boolean enabled, int startHour, int startMinute, int endHour, int endMinute) {
            addQueryProgress(1);
            StringBuilder sb = new StringBuilder();
            sb.append("onResponseNightMode : ").append(enabled).append(" ")
                    .append(startHour).append(" ");
            AppUtils.appendFiveParts(sb, startMinute, " ", endHour, " ");
            sb.append(endMinute);
            ZhDeviceManager.logInfo(sb.toString());
            DayNightBean bean = new DayNightBean();
            bean.isOpen = enabled;
            bean.startHour = startHour;
            bean.startMin = startMinute;
            bean.endHour = endHour;
            bean.endMin = endMinute;
            DeviceSetCache.saveDayNight(bean);
            DeviceHelper.notifyRefreshConfig();
        }
    };

    /** 表盘监听器 */
    public static ContactListener watchFaceListener = new ContactListener() {
    };

    /**
     * Adds to the shared counter and returns the new total. queryAllSettings resets it to 0 at the
     * start of each run, and the lite alarm handler and the night-mode handler each add 1.
     */
    public static int addQueryProgress(int increment) {
        queryProgress += increment;
        return queryProgress;
    }

    /** 将所有回调监听器绑定到协议层 */
    public static void bindDeviceListeners() {
        // Installs the six static listeners as fields on the current service, so that replies to
        // the requests below reach this class. queryAllSettings calls it before sending anything;
        // with no service connected, nothing is bound.
        BraceletService service = ZhDeviceManager.getInstance().braceletService;
        if (service != null) {
            Logger.log("ZhBraceletService.class", "setAlarmClockListener");
            service.alarmClockListener = alarmListener;
            Logger.log("ZhBraceletService.class", "setRequestAlarmReminderListener");
            service.alarmReminderListener = reminderListener;
            Logger.log("ZhBraceletService.class", "setDoNotDisturbModeListener");
            service.doNotDisturbModeListener = doNotDisturbListener;
            Logger.log("ZhBraceletService.class", "setBrightnessListener setBrightnessListener");
            service.brightnessListener = brightnessListener;
            Logger.log("ZhBraceletService.class", "setWristBrightScreenListener");
            service.wristBrightScreenListener = wristScreenListener;
            Logger.log("ZhBraceletService.class", "setDeviceWatchFaceListener");
            service.deviceWatchFaceListener = watchFaceListener;
        }
    }

    /** 查询设备闹钟列表 */
    public static void queryAlarms() {
        SyncManager.getInstance();
        if (SyncManager.syncing) return;
        ZhDeviceManager.logInfo("查询闹钟");
        if (ZhDeviceManager.getInstance().braceletService != null) {
            // Lite devices use request 21, which is answered by reminderListener.
            // reminderRequested stays true until that reply arrives, so a second call made before
            // it falls through to the regular request 9 instead.
            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType()) && !reminderRequested) {
                reminderRequested = true;
                BraceletService service = ZhDeviceManager.getInstance().braceletService;
                Logger.log("ZhBraceletService.class", "getAlarmReminder");
                BleProtocol protocol = service.protocol;
                protocol.queuePackets(PacketUtils.buildExtendedFrame(new byte[]{0}, (byte) 1, 21));
            } else {
                BraceletService service = ZhDeviceManager.getInstance().braceletService;
                Logger.log("ZhBraceletService.class", "getAlarmClock");
                BleProtocol protocol = service.protocol;
                // Both protocol buffers are swapped for new zeroed 400-byte arrays before the
                // request is queued; the lite branch above does not do this.
                protocol.receiveBuffer = new byte[400];
                protocol.dataBuffer = new byte[400];
                protocol.queuePackets(PacketUtils.buildExtendedFrame(new byte[]{0}, (byte) 1, 9));
            }
        }
    }

    /** 查询设备亮度 */
    public static void queryBrightness() {
        SyncManager.getInstance();
        if (SyncManager.syncing) return;
        ZhDeviceManager.logInfo("查询亮度");
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "getBrightness");
            BleProtocol protocol = service.protocol;
            protocol.receiveBuffer = new byte[400];
            protocol.dataBuffer = new byte[400];
            // Brightness uses command 10 with the same one-byte zero payload.
            protocol.queuePackets(PacketUtils.buildExtendedFrame(new byte[]{0}, (byte) 1, 10));
        }
    }

    /** 查询设备表盘列表 */
    public static void queryWatchFaces() {
        SyncManager.getInstance();
        if (SyncManager.syncing) return;
        ZhDeviceManager.logInfo("查询表盘");
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "getDeviceWatchList");
            // Unlike the other queries, this one sets currentAction and adds a protocol-built
            // command straight to commandQueue instead of calling queuePackets, and it leaves the
            // buffers untouched.
            service.currentAction = "APP_REQUEST_DEVICE_WATCH_FACE_LIST";
            BleProtocol protocol = service.protocol;
            protocol.commandQueue.add(protocol.buildWatchFaceCommand(1));
        }
    }

    /** 查询全部设备设置：勿扰模式、亮度、表盘、闹钟 */
    public static void queryAllSettings() {
        // No settings are queried while a watch-face file transfer is in progress.
        if (ZhDeviceManager.getInstance().transferring) {
            ZhDeviceManager.logInfo("正在传输表盘文件，不执行查询指令");
            return;
        }
        // The check and set of querying happen under the class lock so that two concurrent callers
        // cannot both start a run. The flag is cleared in the task's finally block, so a call made
        // while a run is in progress returns here.
        synchronized (DeviceSettingQuery.class) {
            if (querying) {
                ZhDeviceManager.logInfo("正在查询配置，不重复查询");
                return;
            }
            querying = true;
        }
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                try {
                    queryProgress = 0;
                    bindDeviceListeners();
                    // Lite devices get only the alarm query. Other devices are first marked as
                    // having fetched config. Then do-not-disturb, brightness and watch faces are
                    // requested 300 ms apart, and the alarm request follows the watch-face request
                    // without a pause.
                    if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                        queryStep = 1;
                        queryAlarms();
                    } else {
                        DeviceSetCache.setDeviceIsGetConfig(true);
                        queryStep = 3;
                        queryDoNotDisturb();
                        Thread.sleep(300);
                        queryBrightness();
                        Thread.sleep(300);
                        queryWatchFaces();
                        queryAlarms();
                    }
                    // lastQueryTime advances only when every step finished without an exception.
                    // The finally block stores it either way, so after a failure the previous
                    // value is saved again, or 0 if no run has succeeded yet.
                    lastQueryTime = System.currentTimeMillis();
                    ZhDeviceManager.logInfo("查询设备配置完成---lastQueryTime:" + lastQueryTime);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DeviceSetCache.setDeviceIsSettingTime(lastQueryTime);
                    querying = false;
                }
            }
        });
    }

    /** 查询设备勿扰模式 */
    public static void queryDoNotDisturb() {
        SyncManager.getInstance();
        if (SyncManager.syncing) return;
        ZhDeviceManager.logInfo("查询勿扰模式");
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "getDoNotDisturbMode");
            BleProtocol protocol = service.protocol;
            protocol.receiveBuffer = new byte[400];
            protocol.dataBuffer = new byte[400];
            // Do-not-disturb uses command 13 with the same one-byte zero payload.
            protocol.queuePackets(PacketUtils.buildExtendedFrame(new byte[]{0}, (byte) 1, 13));
        }
    }
}

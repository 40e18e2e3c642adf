/*
 * Asks the bound device for its alarm and general settings over Bluetooth, and turns each alarm
 * item the device reports into an AlarmBean. queryDeviceSettings sends one ATConfigQuerySetting
 * per entry of queryCommands to DeviceCache.getBindMac(), passing Iw1DeviceManager's setting
 * listener as the receiver. toAlarmBean is a standalone conversion that fills a new bean from one
 * ATEventClockItem. queryPending is shared static state that ConfigQueryCallback clears when a
 * query result arrives.
 */
package app.device.sync;

import app.common.CommonUtil;
import app.device.enums.AlarmReminderType;
import device.watch.base.WatchBase;
import app.device5.BleDeviceManager;
import app.device6.StringUtils;
import app.log.AppLogger;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceCache;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.tracker.config.ATNapRemind;
import com.calrovia.plugin.ble.data.tracker.config.ATSleepWakeup;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATConfigQuerySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockItem;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockState;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventReminderType;
import com.calrovia.plugin.ble.data.tracker.setting.ATWeekDay;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 闹钟管理器
 * 负责设备配置的查询和闹钟数据的解析
 */
public class AlarmSettings extends WatchBase {

    /**
     * 设备返回的闹钟配置列表
     */
    public static List<ATEventClockSetting> alarmSettings = new LinkedList<>();

    /**
     * 配置查询命令数组
     */
    public static ATConfigQueryCmd[] queryCommands = new ATConfigQueryCmd[]{
            ATConfigQueryCmd.AlarmClock,
            ATConfigQueryCmd.Settings
    };

    /**
     * 配置查询标志
     */
    public static boolean queryPending = false;

    /**
     * 查询设备配置信息
     * 发送查询命令到设备，获取闹钟和设置信息
     */
    public static void queryDeviceSettings() {
        // Throws NullPointerException before anything is sent if BleDeviceManager.getInstance()
        // returns null.
        Objects.requireNonNull(BleDeviceManager.getInstance());
        // While the static BleDeviceManager.connected flag is true, only an error is logged and no
        // query goes out.
        if (BleDeviceManager.connected) {
            AppLogger.logError("\u8bbe\u5907\u6b63\u5728\u5347\u7ea7\u4e2d\uff0c\u4e0d\u80fd\u67e5\u8be2\u8bbe\u5907\u914d\u7f6e!", true);
            return;
        }

        AppLogger.logInfo("IW1---\u67e5\u8be2\u8bbe\u5907\u914d\u7f6e----", false);

        // Commands go out in array order, AlarmClock before Settings, so adding an entry to
        // queryCommands adds one more query per call.
        for (ATConfigQueryCmd cmd : queryCommands) {
            final ATConfigQuerySetting querySetting = new ATConfigQuerySetting(cmd);
            LSBluetoothManager.getInstance().queryDeviceData(
                    DeviceCache.getBindMac(),
                    querySetting,
                    Iw1DeviceManager.getInstance().getSettingListener()
            );
        }
    }

    /**
     * 将设备返回的闹钟数据转换为内部闹钟实体
     *
     * @param clockItem 设备返回的闹钟配置项
     * @return 转换后的闹钟实体
     */
    public static AlarmBean toAlarmBean(ATEventClockItem clockItem) {
        AlarmBean alarmBean = new AlarmBean();

        // 基本信息
        alarmBean.id = clockItem.getIndex();
        // isRemove and onOff never both hold: Remove gives isRemove true and onOff false, Enable
        // the reverse, and any other state leaves both false.
        alarmBean.isRemove = clockItem.getState() == ATEventClockState.Remove;
        alarmBean.onOff = clockItem.getState() == ATEventClockState.Enable;

        // 解析时间
        String[] timeParts = clockItem.getTime().split(":");
        // getTime() must not be null or split throws. Only a value with exactly one colon is
        // parsed, so "07:30" passes "07" and "30" to StringUtils.parseIntValue, while "07:30:00"
        // or "0730" leaves hour and minute at the AlarmBean defaults.
        if (timeParts.length == 2) {
            alarmBean.alarmHour = StringUtils.parseIntValue(timeParts[0]);
            alarmBean.alarmMinute = StringUtils.parseIntValue(timeParts[1]);
        }

        // 轻睡唤醒时间
        final ATSleepWakeup wakeupRemind = clockItem.getWakeupRemind();
        // Wake-up and nap fields are copied only when the device sent those sub-objects; otherwise
        // they keep the AlarmBean defaults.
        if (wakeupRemind != null) {
            alarmBean.lightSleepOnOff = wakeupRemind.isEnable();
            alarmBean.lightSleepTime = wakeupRemind.getWakeupTime();
        }

        // 小睡提醒
        final ATNapRemind napRemind = clockItem.getNapRemind();
        if (napRemind != null) {
            alarmBean.smallSleepOnOff = napRemind.isEnable();
            alarmBean.smallSleepTime = napRemind.getNapTime();
        }

        alarmBean.title = clockItem.getTitle();
        alarmBean.vibrationTime = clockItem.getVibrationTime();

        // 闹钟类型
        alarmBean.type = clockItem.getReminderType() == ATEventReminderType.Sleep
                ? AlarmReminderType.TYPE_SLEEP
                : AlarmReminderType.TYPE_REMINDER;

        // 解析重复日期
        List repeatDay = clockItem.getRepeatDay();
        // Index 0 is Monday through index 6 Sunday, and all start false, so a list that
        // CommonUtil.isNotEmptyList rejects gives an alarm with no repeat days.
        boolean[] weekDays = new boolean[7];

        if (CommonUtil.isNotEmptyList(repeatDay)) {
            // The list is raw, so entries that are not ATWeekDay are skipped, and a repeated day
            // just sets the same flag again; for example [Monday, Friday] gives true at indexes 0
            // and 4.
            for (Object item : repeatDay) {
                if (item instanceof ATWeekDay) {
                    ATWeekDay weekDay = (ATWeekDay) item;
                    if (weekDay == ATWeekDay.Monday) {
                        weekDays[0] = true;
                    } else if (weekDay == ATWeekDay.Tuesday) {
                        weekDays[1] = true;
                    } else if (weekDay == ATWeekDay.Wednesday) {
                        weekDays[2] = true;
                    } else if (weekDay == ATWeekDay.Thursday) {
                        weekDays[3] = true;
                    } else if (weekDay == ATWeekDay.Friday) {
                        weekDays[4] = true;
                    } else if (weekDay == ATWeekDay.Saturday) {
                        weekDays[5] = true;
                    } else if (weekDay == ATWeekDay.Sunday) {
                        weekDays[6] = true;
                    }
                }
            }
        }

        alarmBean.weekRepeat = weekDays;

        return alarmBean;
    }
}

/*
 * Converts the app's alarm list into device alarm models, sends them over BLE, stores the kept
 * alarms in the cache and reports 1 to the callback. The bound device's function table decides
 * between the V3 format and the older one. Both formats leave out beans flagged isRemove. After
 * sending, those beans are also removed from the caller's list in place. The list saved to the
 * cache, and seen by the caller afterwards, therefore holds only kept alarms.
 */
package device.sync;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceSetCache;
import com.selrovik.idoo.cache.IDooCache;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AlarmV3;

import app.device.enums.AlarmReminderType;
import app.device.setting.DialManager;
import device.callback.NamedIntCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推送闹钟到设备
 */
public class AlarmSync {

    public static void pushAlarms(List<AlarmBean> alarms, NamedIntCallback callback) {
        if (IDooCache.getBindFunctionTable().ex_table_main8_v3_sync_alarm) {
            ArrayList<AlarmV3> alarmV3List = new ArrayList<>();
            for (AlarmBean alarm : alarms) {
                if (!alarm.isRemove) {
                    AlarmV3 alarmV3 = new AlarmV3();
                    alarmV3.setOn_off(alarm.onOff);
                    alarmV3.name = alarm.title;
                    alarmV3.hour = alarm.alarmHour;
                    alarmV3.alarm_id = alarm.id;
                    alarmV3.minute = alarm.alarmMinute;
                    alarmV3.setWeekRepeat(alarm.weekRepeat);
                    // Every V3 alarm goes out with type 7 and repeat_times 1; the bean's own type
                    // is read only by the older format below.
                    alarmV3.type = 7;
                    alarmV3.shock_duration = alarm.vibrationTime;
                    alarmV3.repeat_times = 1;
                    // The snooze display flag is sent as 1 when smallSleepOnOff is set and 0
                    // otherwise.
                    alarmV3.show_ui_tsnooze = alarm.smallSleepOnOff ? 1 : 0;
                    alarmV3.delay_min = alarm.smallSleepTime;
                    alarmV3.status = alarm.isRemove ? 0xaa : 0x55;
                    alarmV3List.add(alarmV3);
                }
            }
            // Pads the V3 list with default alarms up to 10 entries, so 3 kept alarms get 7
            // blanks. A list already at 10 or more is sent as is, without trimming.
            for (int x = alarmV3List.size(); x < 10; x++) {
                alarmV3List.add(new AlarmV3());
            }
            BLEManager.setAlarmV3(alarmV3List);
            DialManager.logObject("设置设备闹钟 V3 ---> ", alarmV3List);
        } else {
            ArrayList<Alarm> list = new ArrayList<>();
            for (AlarmBean bean : alarms) {
                if (!bean.isRemove) {
                    Alarm alarm = new Alarm();
                    alarm.setOn_off(bean.onOff);
                    alarm.setAlarmHour(bean.alarmHour);
                    alarm.setAlarmId(bean.id);
                    alarm.setAlarmMinute(bean.alarmMinute);
                    alarm.setWeekRepeat(bean.weekRepeat);
                    AlarmReminderType type = bean.type;
                    if (type != null) {
                        int ordinal = type.ordinal();
                        // Maps the enum ordinal: 1 becomes 0, 2 becomes 1, and any other value
                        // becomes 7. Reordering AlarmReminderType would change what the watch
                        // receives.
                        alarm.setAlarmType(ordinal != 1 ? ordinal != 2 ? 7 : 1 : 0);
                    } else {
                        alarm.setAlarmType(7);
                    }
                    list.add(alarm);
                }
            }
            BLEManager.setAlarm(list);
            DialManager.logObject("设置设备闹钟 V2 ---> ", list);
        }

        // Removing through the iterator changes the caller's list. A list that does not support
        // removal throws here once it holds a bean flagged isRemove.
        Iterator<AlarmBean> iterator = alarms.iterator();
        while (iterator.hasNext()) {
            AlarmBean alarmBean = iterator.next();
            if (alarmBean.isRemove) {
                iterator.remove();
            }
        }
        //添加到数据库
        DeviceSetCache.saveAlarm(alarms);
        // A null callback is allowed; otherwise it gets 1 and an empty string after the save.
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }


}

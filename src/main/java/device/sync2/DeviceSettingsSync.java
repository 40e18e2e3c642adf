/*
 * Keeps the app's cached alarms, reminders, contacts and quick replies in step with a connected
 * wearable over BLE. Each save or delete method loads the relevant list from DeviceSetCache and
 * edits it in place. It either updates the entry with a matching id, appends a new entry under a
 * fresh id, or flags entries with isRemove, then passes the list to the matching sync method. Each
 * sync method builds device beans from the entries not flagged, sends them in one ControlBleTools
 * call and logs them. It then strips the flagged entries, saves the list back to the cache and
 * reports 1 to the callback when one is given. Since each send gets a null listener, the callback
 * does not wait for any device result.
 */
package device.sync2;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.cache.DeviceSetCache;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.SettingTimeBean;
import com.zaldevel.ble.bean.TimeBean;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.command.ZhBraceletManager;
import app.device.enums.AlarmReminderType;
import app.device6.DateUtils2;
import app.log.AppLogger;
import device.callback.NamedIntCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceSettingsSync {


    /**
     * Picks the reminder list when the type is TYPE_REMINDER and the alarm list otherwise. Every
     * entry with the same id is flagged instead of removed, because the sync step needs the flag
     * to leave it out of the send and then prune it. If no id matches, the list is resent and
     * saved unchanged.
     */
    public static void deleteAlarm(AlarmBean alarmBean, final NamedIntCallback callback) {
        boolean isRemark = alarmBean.type == AlarmReminderType.TYPE_REMINDER;
        List<AlarmBean> list = DeviceSetCache.getAlarm();
        if (isRemark) {
            list = DeviceSetCache.getRemark();
        }
        for (AlarmBean bean : list) {
            if (bean.id == alarmBean.id) {
                bean.isRemove = true;
            }
        }
        if (isRemark) {
            syncReminders(list, callback);
        } else {
            syncAlarms(list, callback);
        }

    }

    /**
     * Flags every cached contact with the given id, then lets syncContacts send the rest and drop
     * the flagged ones from the cache.
     */
    public static void deleteContract(ContractBean contractBean, NamedIntCallback callback) {
        List<ContractBean> list = DeviceSetCache.getContractList();
        for (ContractBean bean : list) {
            if (bean.id == contractBean.id) {
                bean.isRemove = true;
            }
        }
        syncContacts(list, callback);
    }

    /**
     * Same flag-then-sync pattern as the other deletes, applied to the quick reply list.
     */
    public static void deleteQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        List<QuickReplyBean> all = DeviceSetCache.getQuickReplyList();
        for (QuickReplyBean bean : all) {
            if (bean.id == quickReplyBean.id) {
                bean.isRemove = true;
            }
        }
        syncQuickReplies(all, callback);
    }


    /**
     * Forces the type to TYPE_CUSTOMIZE before saving, so this path only ever stores custom
     * alarms.
     */
    public static void saveCustomAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        alarmBean.type = AlarmReminderType.TYPE_CUSTOMIZE;
        List<AlarmBean> alarmList = DeviceSetCache.getAlarm();
        // When isEmptyList reports the cached list as empty, a fresh list is used so the append
        // below has a target.
        if (CommonUtil.isEmptyList(alarmList)) {
            alarmList = new ArrayList<>();
        }
        boolean isAdded = false;
        for (AlarmBean bean : alarmList) {
            if (bean.id == alarmBean.id) {
                // Fields are copied onto the cached object instead of swapping it out, so its
                // place in the list and its own type stay as they were.
                bean.title = alarmBean.title;
                bean.vibrationTime = alarmBean.vibrationTime;
                bean.smallSleepTime = alarmBean.smallSleepTime;
                bean.smallSleepOnOff = alarmBean.smallSleepOnOff;
                bean.lightSleepTime = alarmBean.lightSleepTime;
                bean.lightSleepOnOff = alarmBean.lightSleepOnOff;
                bean.isRemove = alarmBean.isRemove;
                bean.weekRepeat = alarmBean.weekRepeat;
                bean.alarmMinute = alarmBean.alarmMinute;
                bean.alarmHour = alarmBean.alarmHour;
                bean.onOff = alarmBean.onOff;
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            // With no id match, the bean takes an id from DeviceHelper.getFreeAlarmId and is
            // appended as the object itself.
            int freeId = DeviceHelper.getFreeAlarmId();
            alarmBean.id = freeId;
            alarmList.add(alarmBean);
        }
        syncAlarms(alarmList, callback);
    }


    public static void saveContract(ContractBean bean, NamedIntCallback callback) {
        // A null bean resends the cached contacts unchanged, which still prunes flagged entries
        // and saves the list.
        if (bean == null) {
            syncContacts(DeviceSetCache.getContractList(), callback);
            return;
        }
        List<ContractBean> contractList = DeviceSetCache.getContractList();
        if (CommonUtil.isEmptyList(contractList)) {
            contractList = new ArrayList<>();
        }
        boolean isAdded = false;
        // An id match updates name and number and ends the loop. A different-id entry with equal
        // name and number marks the contact as present, so no duplicate is appended. The loop
        // keeps scanning in that case, so a later id match still applies the update.
        for (ContractBean contractBean : contractList) {
            if (contractBean.id == bean.id) {
                contractBean.name = bean.name;
                contractBean.number = bean.number;
                isAdded = true;
                break;
            } else {
                if (contractBean.name.equals(bean.name) && contractBean.number.equals(bean.number)) {
                    isAdded = true;
                }
            }
        }
        if (!isAdded) {
            // New contacts get an id from DeviceHelper.getFreeContractId before being appended.
            int freeId = DeviceHelper.getFreeContractId();
            bean.id = freeId;
            contractList.add(bean);
        }
        syncContacts(contractList, callback);
    }

    /**
     * Only name and number reach the device; the cached id and flag stay on the app side.
     */
    public static void syncContacts(List<ContractBean> all, NamedIntCallback callback) {

        ArrayList<ContactBean> arr = new ArrayList<>();
        for (ContractBean bean : all) {
            if (!bean.isRemove) {
                ContactBean contactBean = new ContactBean();
                contactBean.contacts_name = bean.name;
                contactBean.contacts_number = bean.number;
                arr.add(contactBean);
            }
        }
        //设置给设备
        ControlBleTools.getInstance().setContactList(arr, null);
        ZhBraceletManager.logObject("\u8bbe\u7f6e\u5e38\u7528\u8054\u7cfb\u4eba zh ---> ", arr);
        //移除isRemove = true的联系人
        Iterator<ContractBean> iterator = all.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isRemove) {
                iterator.remove();
            }
        }
        // The list passed in is mutated and then saved, so the caller's list object matches the
        // cache afterwards.
        DeviceSetCache.saveContracts(all);
        if (callback != null) {
            // 1 is reported once the calls return, not on a device acknowledgement.
            callback.onNamedValue(1, "");
        }
    }


    public static void syncAlarms(List<AlarmBean> all, NamedIntCallback callback) {
        ArrayList<ClockInfoBean> deviceClockList = new ArrayList<>();
        for (AlarmBean bean : all) {

            if (!bean.isRemove) {
                //设置给设备
                Calendar calendar = Calendar.getInstance();
                // weekRepeat needs at least seven entries. Index 0 is Monday and index 6 is
                // Sunday, as the mapping below shows.
                boolean[] weekRepeat = bean.weekRepeat;
                // With no weekday set, the alarm counts as one-shot. Today's date is joined with
                // the alarm time, unpadded, so hour 7 and minute 5 give the time part "7:5:0". If
                // that moment has already passed, the calendar is moved one day ahead.
                if (!(weekRepeat[0] || weekRepeat[1] || weekRepeat[2] || weekRepeat[3] || weekRepeat[4] || weekRepeat[5] || weekRepeat[6])) {
                    String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                            + calendar.get(Calendar.DAY_OF_MONTH) + " " + bean.alarmHour + ":" + bean.alarmMinute + ":0";
                    long timestamp = DeviceHelper.parseLongSafe(DateUtils2.dateToTimestamp(dateStr));
                    if (System.currentTimeMillis() > timestamp) {
                        //明天
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                ClockInfoBean clockInfoBean = new ClockInfoBean();
                ClockInfoBean.DataBean dataBean = new ClockInfoBean.DataBean();
                dataBean.time = new SettingTimeBean(bean.alarmHour, bean.alarmMinute);
                // The cached id is carried over, so each device clock entry lines up with its
                // cache entry.
                clockInfoBean.id = bean.id;
                dataBean.isMonday = weekRepeat[0];
                dataBean.isTuesday = weekRepeat[1];
                dataBean.isWednesday = weekRepeat[2];
                dataBean.isThursday = weekRepeat[3];
                dataBean.isFriday = weekRepeat[4];
                dataBean.isSaturday = weekRepeat[5];
                dataBean.isSunday = weekRepeat[6];

                dataBean.isEnable = bean.onOff;
                dataBean.clockName = bean.title;

                // Runs after every weekday flag is set, so it works from the final values.
                dataBean.calculateWeekDays();
                clockInfoBean.data = dataBean;
                deviceClockList.add(clockInfoBean);
            }
        }
        ControlBleTools.getInstance().setClockInfoList(deviceClockList, null);
        ZhBraceletManager.logObject("\u8bbe\u7f6e\u8bbe\u5907\u95f9\u949f zh ---> ", deviceClockList);
        //移除isRemove = true的闹钟
        Iterator<AlarmBean> iterator = all.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isRemove) {
                iterator.remove();
            }
        }
        DeviceSetCache.saveAlarm(all);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    public static void syncReminders(List<AlarmBean> all, NamedIntCallback callback) {
        ArrayList<EventInfoBean> deviceReminderList = new ArrayList<>();
        for (AlarmBean bean : all) {
            if (!bean.isRemove) {
                //设置给设备
                Calendar calendar = Calendar.getInstance();
                // bean.date is read as epoch milliseconds. Hour and minute replace its time of
                // day, while its seconds carry through to the TimeBean.
                calendar.setTime(new Date(bean.date));
                calendar.set(Calendar.HOUR_OF_DAY, bean.alarmHour);
                calendar.set(Calendar.MINUTE, bean.alarmMinute);

                EventInfoBean eventInfoBean = new EventInfoBean();
                // Calendar months start at 0, so the +1 turns March (2) into 3 for the device.
                eventInfoBean.time = new TimeBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                // Only the time and title are sent for reminders; weekRepeat and onOff are not
                // passed to the device here.
                eventInfoBean.description = bean.title;
                deviceReminderList.add(eventInfoBean);

            }
        }
        ControlBleTools.getInstance().setEventInfoList(deviceReminderList, null);
        ZhBraceletManager.logObject("\u8bbe\u7f6e\u8bbe\u5907\u63d0\u9192 zh ---> ", deviceReminderList);
        //移除isRemove = true的提醒
        Iterator<AlarmBean> iterator = all.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isRemove) {
                iterator.remove();
            }
        }
        DeviceSetCache.saveRemark(all);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }

    }

    public static void saveQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        // A null bean reports success without touching the cache or the device, unlike
        // saveContract, which resends.
        if (quickReplyBean == null) {
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
            return;
        }

        List<QuickReplyBean> allQuickReply = DeviceSetCache.getQuickReplyList();
        if (CommonUtil.isEmptyList(allQuickReply)) {
            allQuickReply = new ArrayList<>();
        }
        boolean isAdded = false;
        // Entries are matched by id only, so identical content under a new id is appended as a
        // separate reply.
        for (QuickReplyBean bean : allQuickReply) {
            if (bean.id == quickReplyBean.id) {
                bean.content = quickReplyBean.content;
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            int freeId = DeviceHelper.getFreeQuickReplyId();
            quickReplyBean.id = freeId;
            allQuickReply.add(quickReplyBean);
        }
        syncQuickReplies(allQuickReply, callback);
    }

    public static void syncQuickReplies(List<QuickReplyBean> all, NamedIntCallback callback) {
        ArrayList<String> quickReplyList = new ArrayList<>();
        for (QuickReplyBean bean : all) {
            if (!bean.isRemove) {
                //设置给设备
                quickReplyList.add(bean.content);
            }

        }
        ControlBleTools.getInstance().setDevShortReplyData(quickReplyList, null);
        ZhBraceletManager.logObject("\u8bbe\u7f6e\u5feb\u901f\u56de\u590d zh ---> ", quickReplyList);
        //移除isRemove = true的快速回复
        Iterator<QuickReplyBean> iterator = all.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isRemove) {
                iterator.remove();
            }
        }
        DeviceSetCache.saveQuickReply(all);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }


    public static void saveReminder(AlarmBean alarmBean, NamedIntCallback callback) {
        // Forces the type to TYPE_REMINDER, so deleteAlarm later routes this bean to the reminder
        // list.
        alarmBean.type = AlarmReminderType.TYPE_REMINDER;
        List<AlarmBean> alarmList = DeviceSetCache.getRemark();
        if (CommonUtil.isEmptyList(alarmList)) {
            alarmList = new ArrayList<>();
        }
        AppLogger.logInfo("remark alarmBean:" + alarmBean, false);
        boolean isAdded = false;
        for (AlarmBean bean : alarmList) {
            if (bean.id == alarmBean.id) {
                AppLogger.logInfo("remark same id", false);
                bean.title = alarmBean.title;
                bean.vibrationTime = alarmBean.vibrationTime;
                bean.smallSleepTime = alarmBean.smallSleepTime;
                bean.smallSleepOnOff = alarmBean.smallSleepOnOff;
                bean.lightSleepTime = alarmBean.lightSleepTime;
                bean.lightSleepOnOff = alarmBean.lightSleepOnOff;
                bean.isRemove = alarmBean.isRemove;
                bean.weekRepeat = alarmBean.weekRepeat;
                bean.alarmMinute = alarmBean.alarmMinute;
                bean.alarmHour = alarmBean.alarmHour;
                bean.onOff = alarmBean.onOff;
                // Unlike saveCustomAlarm, the date is copied too, since syncReminders builds the
                // device time from it.
                bean.date = alarmBean.date;
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {

            //取1~10中未被占用的最小id
            Map<Integer, Integer> map = new LinkedHashMap<>();
            for (int i = 1; i <= 10; i++) {
                map.put(i, i);
            }
            // The cache is read again, and flagged entries still in it count as taken. For
            // example, cached ids 1, 2 and 4 leave 3 and 5 to 10, so the new id is 3.
            List<AlarmBean> remarkList = DeviceSetCache.getRemark();
            if (CommonUtil.isNotEmptyList(remarkList)) {
                for (AlarmBean bean : remarkList) {
                    map.remove(bean.id);
                }
            }

            int newId = 0;
            if (map.size() > 0) {
                for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                    newId = entry.getKey();
                    break;
                }
            } else {
                // This branch needs the map to be empty, which only happens when remarkList had
                // entries. With ids 1 to 10 all taken by ten reminders, the id is 11.
                newId = remarkList.size() + 1;
            }
            alarmBean.id = newId;


            alarmList.add(alarmBean);
        }

        AppLogger.logInfo("remarkList:" + alarmList, false);

        // Sending the whole list makes the device reminders match the cache after each single
        // save.
        syncReminders(alarmList, callback);
    }


}

/*
 * Turns the app's alarm list into one binary alarm-settings packet for the bracelet, then prunes
 * and caches the list. syncAlarms skips beans flagged isRemove and maps each remaining bean to an
 * AlarmClockInfo with a concrete date. It packs all of them behind a two-byte header and queues
 * the frame on the connected service's protocol. Removed beans are then deleted from the caller's
 * list, the rest are saved with DeviceSetCache, and the callback gets (1, "") whether or not a
 * service was connected.
 */
package app.bracelet.session;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceSetCache;

import app.ble.scan.DeviceHelper;
import app.clockdial.ZhDeviceManager;
import device.callback.NamedIntCallback;
import app.device6.DateUtils2;
import app.model3.AlarmClockInfo;
import app.task.BleProtocol;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 闹钟同步辅助类。
 * <p>
 * 将多个 {@link AlarmBean} 转换为 {@link AlarmClockInfo} 列表并发送给手环，
 * 操作完成后持久化到本地缓存。
 */
public class AlarmSyncHelper {

    /**
     * 将 App 闹钟列表同步到设备。
     *
     * @param alarms   App 闹钟列表
     * @param callback 操作结果回调
     */
    public static void syncAlarms(List<AlarmBean> alarms, NamedIntCallback callback) {
        // Only beans not flagged isRemove go to the device, so the count byte and the length total
        // below come from this filtered list, not from alarms.
        ArrayList<AlarmClockInfo> clocks = new ArrayList<>();
        for (AlarmBean bean : alarms) {
            if (!bean.isRemove) {
                Calendar cal = Calendar.getInstance();
                // An alarm with no repeat day is one-shot, so it gets the next date on which its
                // time occurs: today, or tomorrow when that time has already passed today. For
                // example, at 08:00 an alarm set for 07:30 is dated tomorrow, while repeating
                // alarms keep today's date.
                if (!bean.weekRepeat[0] && !bean.weekRepeat[1] && !bean.weekRepeat[2]
                        && !bean.weekRepeat[3] && !bean.weekRepeat[4]
                        && !bean.weekRepeat[5] && !bean.weekRepeat[6]) {
                    long alarmTime = DeviceHelper.parseLongSafe(
                            DateUtils2.parseToMillis(
                                    cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                                            + cal.get(Calendar.DAY_OF_MONTH) + " "
                                            + bean.alarmHour + ":" + bean.alarmMinute + ":0"));
                    if (System.currentTimeMillis() > alarmTime) {
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                AlarmClockInfo info = new AlarmClockInfo();
                info.year = year;
                info.month = month;
                info.day = day;
                info.hour = bean.alarmHour;
                info.alarmId = bean.id;
                info.minute = bean.alarmMinute;
                info.isOpen = bean.onOff;
                info.isMonday = bean.weekRepeat[0];
                info.isTuesday = bean.weekRepeat[1];
                info.isWednesday = bean.weekRepeat[2];
                info.isThursday = bean.weekRepeat[3];
                info.isFriday = bean.weekRepeat[4];
                info.isSaturday = bean.weekRepeat[5];
                info.isSunday = bean.weekRepeat[6];
                info.vibrationTime = bean.vibrationTime;
                info.clockName = bean.title;
                info.isSnooze = bean.smallSleepOnOff;
                clocks.add(info);
            }
        }
        // 构建闹钟设置包并发送
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService svc = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "setAlarmClock list = " + clocks);
            BleProtocol proto = svc.protocol;
            // Total size is a 2-byte header plus, for each alarm, 9 fixed bytes and its UTF-8
            // name. Two alarms named "a" and "" need 2 + 10 + 9 = 21 bytes. The name is encoded
            // again in the second loop, so both loops must use the same charset or the offsets
            // stop matching the array size.
            int totalLen = 2;
            for (int i = 0; i < clocks.size(); i++) {
                totalLen += 9 + clocks.get(i).clockName
                        .getBytes(StandardCharsets.UTF_8).length;
            }
            byte[] packet = new byte[totalLen];
            int offset = 0;
            // Header is a leading 1 followed by the alarm count in a single byte.
            packet[offset++] = 1;
            packet[offset++] = (byte) clocks.size();
            for (int i = 0; i < clocks.size(); i++) {
                byte[] nameBytes = clocks.get(i).clockName
                        .getBytes(StandardCharsets.UTF_8);
                boolean snooze = clocks.get(i).isSnooze;
                int vibTime = clocks.get(i).vibrationTime;
                int nameLen = nameBytes.length;
                // Date, time and id fill five bytes bit by bit: 6 bits of year-2000, 4 of month, 5
                // of day, 5 of hour and 6 of minute, then 6 spare bits and one byte of id. With
                // year-2000 = 24, month 3, day 15, hour 7 and minute 30, the first four bytes are
                // 0x60, 0xDE, 0x77 and 0x80.
                packet[offset] = (byte) ((clocks.get(i).year - 2000) << 2
                        | clocks.get(i).month >> 2);
                packet[offset + 1] = (byte) (clocks.get(i).month << 6
                        | clocks.get(i).day << 1
                        | clocks.get(i).hour >> 4);
                packet[offset + 2] = (byte) (clocks.get(i).hour << 4
                        | clocks.get(i).minute >> 2);
                packet[offset + 3] = (byte) (clocks.get(i).minute << 6);
                packet[offset + 4] = (byte) clocks.get(i).alarmId;
                offset += 5;
                int daysOnOff = 0;
                boolean open = clocks.get(i).isOpen;
                boolean mon = clocks.get(i).isMonday;
                boolean tue = clocks.get(i).isTuesday;
                boolean wed = clocks.get(i).isWednesday;
                boolean thu = clocks.get(i).isThursday;
                boolean fri = clocks.get(i).isFriday;
                boolean sat = clocks.get(i).isSaturday;
                boolean sun = clocks.get(i).isSunday;
                // Flag byte: bit 7 is on/off, and bits 6 down to 0 are Monday through Sunday. An
                // open alarm repeating on Monday and Friday gives 0x80 | 0x40 | 0x04 = 0xC4.
                if (open) daysOnOff |= 0x80;
                if (mon) daysOnOff |= 0x40;
                if (tue) daysOnOff |= 0x20;
                if (wed) daysOnOff |= 0x10;
                if (thu) daysOnOff |= 0x08;
                if (fri) daysOnOff |= 0x04;
                if (sat) daysOnOff |= 0x02;
                if (sun) daysOnOff |= 0x01;
                packet[offset] = (byte) daysOnOff;
                offset++;
                if (snooze) {
                    packet[offset] = 0x01;
                } else {
                    packet[offset] = 0x00;
                }
                // Snooze goes in bit 7, with the high bits of vibrationTime below it, and the low
                // byte of vibrationTime follows. A vibration time of 300 with snooze on becomes
                // 0x81, 0x2C; with snooze off it becomes 0x01, 0x2C.
                packet[offset] = (byte) (packet[offset] << 7 & 0xFF
                        | (vibTime >> 8) & 0xFF);
                offset++;
                packet[offset] = (byte) (vibTime & 0xFF);
                offset++;
                // Each name is prefixed by its byte length in a single byte, then copied as raw
                // bytes.
                packet[offset] = (byte) nameLen;
                offset++;
                System.arraycopy(nameBytes, 0, packet, offset, nameBytes.length);
                offset += nameBytes.length;
            }
            // Command 9 is the same one queryAlarms uses to read the alarm list back.
            proto.queuePackets(PacketUtils.buildExtendedFrame(packet, (byte) 1, 9));
        }

        ZhDeviceManager.logWithObject("设置设备闹钟 zh ---> ", clocks);
        // Removal mutates the caller's list in place, so after this call alarms holds only the
        // kept beans. This happens even when no service was connected and nothing was sent.
        Iterator<AlarmBean> it = alarms.iterator();
        while (it.hasNext()) {
            if (it.next().isRemove) {
                it.remove();
            }
        }
        DeviceSetCache.saveAlarm(alarms);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }
}

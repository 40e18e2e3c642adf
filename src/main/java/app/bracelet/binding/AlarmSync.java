/*
 * Turns the app's alarm list into a five-byte-per-alarm binary packet for the bracelet and queues
 * it on the bracelet service's protocol. syncAlarms packs each kept alarm's on/off flag and
 * weekday flags into one byte and hands the list to setAlarmData to build the packet. It then
 * prunes removed alarms from the caller's list, saves that list to the device cache and reports 1
 * to the callback.
 */
package app.bracelet.binding;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceSetCache;

import app.clockdial.ZhDeviceManager;
import app.model3.TestAlarmInfo;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;
import device.callback.NamedIntCallback;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlarmSync {
    /**
     * Alarms flagged isRemove are left out of the packet. The cache save and the callback still
     * run when no bracelet service exists, in which case nothing is queued.
     */
    public static void syncAlarms(List<AlarmBean> alarmBeans, NamedIntCallback callback) {
        // 遍历列表，更新闹钟信息
        ArrayList<TestAlarmInfo> alarmInfos = new ArrayList<>();

        TestAlarmInfo testAlarmInfo;
        for (AlarmBean alarmBean : alarmBeans) {
            if (!alarmBean.isRemove) {
                int hour = alarmBean.alarmHour;
                int id = alarmBean.id;
                int min = alarmBean.alarmMinute;
                boolean onOff = alarmBean.onOff;
                // weekRepeat must have at least seven entries, or reading bfs[6] throws.
                boolean[] bfs = alarmBean.weekRepeat;
                boolean b0 = bfs[0];
                boolean b1 = bfs[1];
                boolean b2 = bfs[2];
                boolean b3 = bfs[3];
                boolean b4 = bfs[4];
                boolean b5 = bfs[5];
                boolean b6 = bfs[6];

                testAlarmInfo = new TestAlarmInfo();
                testAlarmInfo.alarmHour = hour;
                testAlarmInfo.alarmId = id;
                testAlarmInfo.alarmMinute = min;

                // Bits are written most significant first: on/off, then weekRepeat[0] to [6]. An
                // alarm that is on with only entries 0 and 6 set gives 11000001, which parses to
                // 0xC1 (193).
                StringBuffer alarmData = new StringBuffer();
                alarmData.append(onOff ? "1" : "0");
                alarmData.append(b0 ? "1" : "0");
                alarmData.append(b1 ? "1" : "0");
                alarmData.append(b2 ? "1" : "0");
                alarmData.append(b3 ? "1" : "0");
                alarmData.append(b4 ? "1" : "0");
                alarmData.append(b5 ? "1" : "0");
                alarmData.append(b6 ? "1" : "0");
                testAlarmInfo.setAlarmData(new BigInteger(alarmData.toString(), 2).intValue());
                alarmInfos.add(testAlarmInfo);
            }
        }
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "setAlarmData = " + alarmInfos.toString());

            byte[] setAlarmData = setAlarmData(alarmInfos);
            braceletService.protocol.queuePackets(setAlarmData);

        }
        ZhDeviceManager.logWithObject("Lite 设置设备闹钟 zh ---> ", alarmInfos);

        // Removed alarms are pruned from the caller's own list, so that list must support
        // Iterator.remove.
        Iterator<AlarmBean> alarmBeanIterator = alarmBeans.iterator();
        while (alarmBeanIterator.hasNext()) {
            AlarmBean alarmBean = alarmBeanIterator.next();
            if (alarmBean.isRemove) {
                alarmBeanIterator.remove();
            }
        }
        DeviceSetCache.saveAlarm(alarmBeans);

        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    private static byte[] setAlarmData(List<TestAlarmInfo> alarmList) {
        // The layout is a 13-byte header followed by five bytes per alarm. Byte 3 holds 5n+5 and
        // byte 12 holds 5n, both cast to a byte, so they match n only while n is at most 50.
        byte[] packetBuffer = new byte[5 * alarmList.size() + 13];
        packetBuffer[0] = (byte) 0xAB;//起始标志
        packetBuffer[3] = (byte) (alarmList.size() * 5 + 5);//数据包总长度
        packetBuffer[8] = 0x01;
        packetBuffer[10] = 0x02;
        packetBuffer[12] = (byte) (alarmList.size() * 5);

        for (int i = 0; i < alarmList.size(); i++) {
            int hour = alarmList.get(i).alarmHour;
            int minute = alarmList.get(i).alarmMinute;
            int id = alarmList.get(i).alarmId;
            int restore = alarmList.get(i).alarmData;

            //当前时间
            String date = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis()));
            int nowHour = Integer.parseInt(date.split(":")[0]);
            int nowMinute = Integer.parseInt(date.split(":")[1]);
            //修正日期
            java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String simpleDateString = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // An alarm earlier than the current hour and minute is dated tomorrow; an alarm at the
            // current minute keeps today's date.
            if ((hour == nowHour && minute < nowMinute) || hour < nowHour) {
                simpleDateString = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
            }
            char[] dateChars = simpleDateString.toCharArray();
            // Characters 2 and 3 of yyyyMMdd are the two-digit year. It is stored minus one unless
            // the alarm byte is 0x80 or 0x00, that is, when no weekday bit is set.
            int cluster = PacketUtils.hexDigitToByte(dateChars[2]) * 10 + PacketUtils.hexDigitToByte(dateChars[3]) - 1;
            if (restore == 0x80 || restore == 0x00) {
                cluster += 1;
            }
            int month = PacketUtils.hexDigitToByte(dateChars[4]) * 10 + PacketUtils.hexDigitToByte(dateChars[5]);
            int day = PacketUtils.hexDigitToByte(dateChars[6]) * 10 + PacketUtils.hexDigitToByte(dateChars[7]);

            // Fields are packed as a 6-bit year, 4-bit month, 5-bit day, 5-bit hour and 6-bit
            // minute, with the id starting at bit 3. Year field 24, month 3, day 14, 07:30 and id
            // 1 give 0x60, 0xDC, 0x77, 0x88; an id above 7 spills into the minute bits.
            packetBuffer[13 + i * 5] = (byte) ((cluster << 2) | (month >> 2));
            packetBuffer[14 + i * 5] = (byte) (((month & 0x03) << 6) | (day << 1) | (hour >> 4));
            packetBuffer[15 + i * 5] = (byte) (((hour & 0x0F) << 4) | (minute >> 2));
            packetBuffer[16 + i * 5] = (byte) (((minute & 0x03) << 6) | (id << 3));
            packetBuffer[17 + i * 5] = (byte) (restore);
        }
        return packetBuffer;
    }
}

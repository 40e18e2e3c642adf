/*
 * Encodes the app's alarm list into a command and decodes the device's list from a query reply
 * into ATEventClockItem entries. Both directions use the same big-endian field order. The list is
 * raw and must hold only ATEventClockItem objects, because encodeCmdBytes casts every element.
 * Unlike the file frame parsers, a malformed reply throws instead of keeping partial results.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATNapRemind;
import com.calrovia.plugin.ble.data.tracker.config.ATSleepWakeup;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The alarm list: command byte, entry count, then per entry its index, state, type, time (hour
 * and minute), repeat mask, vibration mode, time and two strengths, light-sleep wake-up (switch
 * and minutes), nap reminder (switch and minutes) and title (length-prefixed text). A query reply
 * carries the same entries without the command byte; an empty list ends the reply.
 */
public class ATEventClockSetting extends LSDeviceSyncSetting {

    public static final int CMD = 0x69;

    private List clocks;

    public ATEventClockSetting() {
        this.cmd = CMD;
        this.clocks = new ArrayList();
    }

    public ATEventClockSetting(byte[] data) {
        // Runs the default constructor first, so cmd and an empty list are set even when data is
        // null or empty.
        this();
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            // The first byte of a reply is the entry count, 0 to 255, with no command byte before
            // it.
            int count = buffer.get() & 0xFF;
            for (int i = 0; i < count; i++) {
                ATEventClockItem item = new ATEventClockItem();
                item.setIndex(buffer.get() & 0xFF);
                item.setState(ATEventClockState.getEventClockState(buffer.get() & 0xFF));
                item.setReminderType(ATEventReminderType.getReminderType(buffer.get() & 0xFF));
                item.setTime(ATTime.getClock(buffer));
                item.setRepeatDay(ATWeekDays.fromMask(buffer.get() & 0xFF));
                int mode = buffer.get() & 0xFF;
                // No match leaves vibrationMode null. If several modes shared a value, the last
                // one would win.
                for (ATVibrationMode value : ATVibrationMode.values()) {
                    if (value.getMode() == mode) {
                        item.setVibrationMode(value);
                    }
                }
                item.setVibrationTime(buffer.get() & 0xFF);
                item.setVibrationStrength1(buffer.get() & 0xFF);
                item.setVibrationStrength2(buffer.get() & 0xFF);
                // Java evaluates arguments left to right, so the switch byte is read before the
                // minutes byte, matching the frame. Only a switch value of 1 turns the reminder
                // on.
                item.setWakeupRemind(new ATSleepWakeup(buffer.get() == 1, buffer.get() & 0xFF));
                ATNapRemind nap = new ATNapRemind();
                // The statement order fixes the read order: switch first, then minutes.
                nap.setEnable(buffer.get() == 1);
                nap.setNapTime(buffer.get() & 0xFF);
                item.setNapRemind(nap);
                // The title comes as an unsigned length byte followed by that many UTF-8 bytes.
                byte[] title = new byte[buffer.get() & 0xFF];
                buffer.get(title);
                item.setTitle(new String(title, StandardCharsets.UTF_8));
                clocks.add(item);
            }
        } catch (RuntimeException e) {
            // A count larger than the entries present runs past the end and aborts the whole
            // constructor, so no partial list survives.
            throw new IllegalArgumentException("Malformed alarm list data", e);
        }
    }

    public List getClocks() {
        return clocks;
    }

    public void setClocks(List clocks) {
        // A null list becomes empty, so encoding then sends 69 00.
        this.clocks = clocks == null ? new ArrayList() : clocks;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // The whole frame must fit in 16 bytes plus 80 per entry, titles included, or put throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(16 + clocks.size() * 80).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // The entry count is cast to one byte.
        buffer.put((byte) clocks.size());
        for (Object object : clocks) {
            ATEventClockItem item = (ATEventClockItem) object;
            buffer.put((byte) item.getIndex());
            buffer.put((byte) (item.getState() == null ? 0 : item.getState().getState()));
            buffer.put((byte) (item.getReminderType() == null ? 0 : item.getReminderType().getType()));
            ATTime.putClock(buffer, item.getTime());
            buffer.put((byte) ATWeekDays.toMask(item.getRepeatDay()));
            buffer.put((byte) (item.getVibrationMode() == null ? 0 : item.getVibrationMode().getMode()));
            buffer.put((byte) item.getVibrationTime());
            buffer.put((byte) item.getVibrationStrength1());
            buffer.put((byte) item.getVibrationStrength2());
            ATSleepWakeup wakeup = item.getWakeupRemind();
            // Both a null reminder and a disabled one write a switch byte of 0.
            buffer.put((byte) (wakeup != null && wakeup.isEnable() ? 1 : 0));
            buffer.put((byte) (wakeup == null ? 0 : wakeup.getWakeupTime()));
            ATNapRemind nap = item.getNapRemind();
            buffer.put((byte) (nap != null && nap.isEnable() ? 1 : 0));
            buffer.put((byte) (nap == null ? 0 : nap.getNapTime()));
            ATMusicInfoSetting.putText(buffer, item.getTitle());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATEventClockSetting{clocks=" + clocks + '}';
    }
}

/*
 * Encodes and decodes the sedentary reminder command. The array constructor reads a query reply,
 * which has no command byte, into the master switch and a list of items. encodeCmdBytes writes the
 * command byte, the switch, the item count and then each item in the same field order, so the two
 * must change together. Clocks go through ATTime and repeat days through ATWeekDays masks.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sedentary reminders: command byte, master switch, period count, then per period its switch,
 * reminder interval in minutes (2 bytes), start and end (hour and minute), repeat mask, vibration
 * mode, time and two strengths. A query reply carries the same without the command byte.
 */
public class ATSedentarySetting extends LSDeviceSyncSetting {

    public static final int CMD = 0x6E;

    private boolean enable;
    private List<ATSedentaryItem> items;

    public ATSedentarySetting(boolean enable, List<ATSedentaryItem> items) {
        this.cmd = CMD;
        this.enable = enable;
        // A null list becomes an empty one, so encoding and the parsing constructor can use the
        // list without null checks.
        this.items = items == null ? new ArrayList<ATSedentaryItem>() : items;
    }

    public ATSedentarySetting(byte[] data) {
        // Starts switched off with no items; null or empty data leaves it that way.
        this(false, null);
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            this.enable = buffer.get() == 1;
            // The count is read unsigned, so it ranges from 0 to 255.
            int count = buffer.get() & 0xFF;
            for (int i = 0; i < count; i++) {
                ATSedentaryItem item = new ATSedentaryItem();
                item.setEnable(buffer.get() == 1);
                // Read as unsigned 16 bits: the bytes 0x00 0x3C give an interval of 60 minutes.
                item.setSedentaryTime(buffer.getShort() & 0xFFFF);
                item.setStartTime(ATTime.getClock(buffer));
                item.setEndTime(ATTime.getClock(buffer));
                item.setRepeatDay(ATWeekDays.fromMask(buffer.get() & 0xFF));
                int mode = buffer.get() & 0xFF;
                // A byte that matches no mode leaves the item's vibration mode as the new item had
                // it.
                for (ATVibrationMode value : ATVibrationMode.values()) {
                    if (value.getMode() == mode) {
                        item.setVibrationMode(value);
                    }
                }
                item.setVibrationTime(buffer.get() & 0xFF);
                item.setVibrationStrength1(buffer.get() & 0xFF);
                item.setVibrationStrength2(buffer.get() & 0xFF);
                items.add(item);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public List<ATSedentaryItem> getItems() {
        return items;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Room for the three header bytes plus 16 bytes per item; the array returned is cut to the
        // bytes actually written.
        ByteBuffer buffer = ByteBuffer.allocate(16 + items.size() * 16).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) (enable ? 1 : 0));
        // The count goes out as one byte.
        buffer.put((byte) items.size());
        for (ATSedentaryItem item : items) {
            buffer.put((byte) (item.isEnable() ? 1 : 0));
            buffer.putShort((short) item.getSedentaryTime());
            ATTime.putClock(buffer, item.getStartTime());
            ATTime.putClock(buffer, item.getEndTime());
            buffer.put((byte) ATWeekDays.toMask(item.getRepeatDay()));
            // A null mode is sent as 0, the value of Continuous.
            buffer.put((byte) (item.getVibrationMode() == null ? 0 : item.getVibrationMode().getMode()));
            buffer.put((byte) item.getVibrationTime());
            buffer.put((byte) item.getVibrationStrength1());
            buffer.put((byte) item.getVibrationStrength2());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATSedentarySetting{enable=" + enable + ", items=" + items + '}';
    }
}

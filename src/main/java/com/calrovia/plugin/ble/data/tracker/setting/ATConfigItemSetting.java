/*
 * Builds or reads a list of configuration items. For sending, the caller supplies items, and
 * encodeCmdBytes writes a count followed by each item's own framed bytes. For reading, the byte
 * constructor walks the type-length-payload records of a query reply and hands each payload to the
 * class chosen by createItem, keeping the query that asked for it. The list is raw, and
 * encodeCmdBytes casts every element to ATConfigItem, so it must hold only such items.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.data.tracker.config.ATActiveHours;
import com.calrovia.plugin.ble.data.tracker.config.ATBloodOxygenMonitor;
import com.calrovia.plugin.ble.data.tracker.config.ATBrightness;
import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;
import com.calrovia.plugin.ble.data.tracker.config.ATCustomHeartRate;
import com.calrovia.plugin.ble.data.tracker.config.ATDisturbMode;
import com.calrovia.plugin.ble.data.tracker.config.ATExerciseMinutes;
import com.calrovia.plugin.ble.data.tracker.config.ATHeartRateSwitch;
import com.calrovia.plugin.ble.data.tracker.config.ATHotkeyPage;
import com.calrovia.plugin.ble.data.tracker.config.ATMeasureUnit;
import com.calrovia.plugin.ble.data.tracker.config.ATNightMode;
import com.calrovia.plugin.ble.data.tracker.config.ATStrideInfo;
import com.calrovia.plugin.ble.data.tracker.config.ATTarget;
import com.calrovia.plugin.ble.data.tracker.config.ATTemperatureUnit;
import com.calrovia.plugin.ble.data.tracker.config.ATVibrationIntensity;
import com.calrovia.plugin.ble.data.tracker.config.ATWalkStep;
import com.calrovia.plugin.ble.data.tracker.config.ATWatchFace;
import com.calrovia.plugin.ble.data.tracker.config.ATWeekStart;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A set of configuration items sent in one command: command byte, item count, then each item as
 * type byte, length byte and payload. The device answers a configuration query in the same item
 * form, which the byte constructor reads back into items.
 */
public class ATConfigItemSetting extends LSDeviceSyncSetting {

    /**
     * The command byte written first by encodeCmdBytes.
     */
    public static final int CMD = 0x67;

    /**
     * Stays null when the setting is built from an item list.
     */
    private ATConfigQueryCmd queryItem;
    private List items;

    public ATConfigItemSetting(List items) {
        this.cmd = CMD;
        // A null list becomes empty, so encoding then sends only 67 00.
        this.items = items == null ? new ArrayList() : items;
    }

    public ATConfigItemSetting(ATConfigQueryCmd queryItem, byte[] data) {
        this.cmd = CMD;
        this.queryItem = queryItem;
        this.items = new ArrayList();
        int index = 0;
        // Each record needs at least a type byte and a length byte. A single trailing byte is
        // ignored.
        while (data != null && index + 2 <= data.length) {
            int type = data[index] & 0xFF;
            int length = data[index + 1] & 0xFF;
            // The end is clamped to the data, so a record whose length runs past the end gets a
            // shorter payload. For example, with data 1B 01 01 99 00, the first record spans bytes
            // 2 to 3 and yields ATWeekStart from 01. The second record has type 0x99 and length 0
            // and ends at 5.
            int end = Math.min(data.length, index + 2 + length);
            ATConfigItem item = createItem(type, Arrays.copyOfRange(data, index + 2, end));
            // Records of unlisted types yield null and are skipped, but their bytes are still
            // passed over.
            if (item != null) {
                items.add(item);
            }
            // The index advances by at least two bytes per pass, so the loop always ends.
            index = end;
        }
    }

    /**
     * The item of the given type read from its payload, or null for a type this app does not use.
     */
    private static ATConfigItem createItem(int type, byte[] value) {
        // The cases pair type bytes with item classes. For example, 0x1B maps to ATWeekStart,
        // whose constructors set that same type.
        switch (type) {
            case 0x10:
                return new ATUserInfo(value);
            case 0x11:
                return new ATBrightness(value);
            case 0x12:
                return new ATVibrationIntensity(value);
            case 0x13:
                return new ATNightMode(value);
            case 0x14:
                return new ATDisturbMode(value);
            case 0x15:
                return new ATHotkeyPage(value);
            case 0x16:
                return new ATWatchFace(value);
            case 0x17:
                return new ATBloodOxygenMonitor(value);
            case 0x18:
                return new ATHeartRateSwitch(value);
            case 0x19:
                return new ATMeasureUnit(value);
            case 0x1A:
                return new ATTemperatureUnit(value);
            case 0x1B:
                return new ATWeekStart(value);
            case 0x1C:
                return new ATStrideInfo(value);
            case 0x1D:
                return new ATTarget(value);
            case 0x2C:
                return new ATExerciseMinutes(value);
            case 0x2D:
                return new ATActiveHours(value);
            case 0x2E:
                return new ATWalkStep(value);
            case 0x2F:
                return new ATCustomHeartRate(value);
            default:
                return null;
        }
    }

    public ATConfigQueryCmd getQueryItem() {
        return queryItem;
    }

    public List getItems() {
        return items;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cmd);
        int count = 0;
        for (Object object : items) {
            // The count is the sum of countOfItem over all items, not the list size.
            count += ((ATConfigItem) object).countOfItem();
        }
        // write(int) keeps only the low eight bits of the sum.
        out.write(count);
        for (Object object : items) {
            // Each item's bytes carry its own type and length, the same record form the byte
            // constructor reads back.
            byte[] item = ((ATConfigItem) object).encodeCmdBytes();
            out.write(item, 0, item.length);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return "ATConfigItemSetting{queryItem=" + queryItem + ", items=" + items + '}';
    }
}

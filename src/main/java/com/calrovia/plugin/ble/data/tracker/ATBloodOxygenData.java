package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Blood oxygen frame: record count (1 byte), then per record its time (4 bytes), oxygen saturation, heart rate and measurement type (1 byte each).
 */
public class ATBloodOxygenData extends ATDeviceData {
    private List<ATBloodOxygenItem> bloodOxygens;

    public ATBloodOxygenData(byte[] srcData) {
        super(srcData);
    }

    public List<ATBloodOxygenItem> getBloodOxygens() {
        return bloodOxygens;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            int count = buffer.get() & 0xFF;
            this.bloodOxygens = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ATBloodOxygenItem item = new ATBloodOxygenItem();
                item.setUtc(buffer.getInt() & 0xFFFFFFFFL);
                item.setBloodOxygen(buffer.get() & 0xFF);
                item.setHeartRate(buffer.get() & 0xFF);
                item.setType(buffer.get() & 0xFF);
                bloodOxygens.add(item);
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATBloodOxygenData{" + "bloodOxygens=" + bloodOxygens + '}';
    }
}

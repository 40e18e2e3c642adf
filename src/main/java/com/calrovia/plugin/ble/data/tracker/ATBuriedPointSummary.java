package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage event frame: event count (1 byte), then per event its menu code and event code (1 byte each) and how often it happened (4 bytes).
 */
public class ATBuriedPointSummary extends ATDeviceData {
    private List<ATBuriedPointItem> items;

    public ATBuriedPointSummary(byte[] srcData) {
        super(srcData);
    }

    public List<ATBuriedPointItem> getItems() {
        return items;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            int count = buffer.get() & 0xFF;
            this.items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ATBuriedPointItem item = new ATBuriedPointItem();
                item.setMenuCode(buffer.get() & 0xFF);
                item.setEventCode(buffer.get() & 0xFF);
                item.setCount(buffer.getInt());
                items.add(item);
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATBuriedPointSummary{" + "items=" + items + '}';
    }
}

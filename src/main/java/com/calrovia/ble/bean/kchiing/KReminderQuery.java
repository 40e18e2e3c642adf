/*
 * Builds the three-byte query that asks the device for reminder data: command byte, category
 * value, then reminder index.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.constant.PacketProfile;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 提醒查询消息包.
 *
 */
public class KReminderQuery extends DeviceMessage {
    
    
    private KQueryCategory queryCategory;
    private int reminderIndex;

    
    public KReminderQuery(KQueryCategory queryCategory, int reminderIndex){
        this.queryCategory = queryCategory;
        this.reminderIndex = reminderIndex;
    }

    @Override
    public int getCmd() {
        return PacketProfile.PUSH_KCHIING_REMINDER_QUERY.getCommndValue();
    }

    @Override
    public byte[] getData() {
        // A 20-byte scratch buffer is filled and then trimmed to the bytes written, so the result
        // is 3 bytes long.
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.put((byte)getCmd());
        buffer.put((byte)queryCategory.getCategory());
        // Only the low byte of reminderIndex is sent, and the index byte is written even when the
        // category is All.
        buffer.put((byte)reminderIndex);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "KReminderQuery{" +
               "queryCategory=" + queryCategory +
               ", reminderIndex=" + reminderIndex +
               '}';
    }
}

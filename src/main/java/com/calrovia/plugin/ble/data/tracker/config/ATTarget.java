/*
 * Converts the daily goals between an ATEncourageType main goal plus a list of ATTargetItem
 * entries and config item 0x1D. The payload is the main goal's value byte followed by five bytes
 * per entry: a goal type byte and a big-endian 4-byte target. A 10000-step goal, for instance,
 * appends its type byte and then 00 00 27 10.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.data.tracker.setting.ATEncourageType;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Daily goals: the main goal and a value per goal type.
 */
public class ATTarget extends ATConfigItem {
    private ATEncourageType mainGoal;
    private List items;

    public ATTarget(byte[] bytes) {
        this.type = 0x1D;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            this.mainGoal = ATEncourageType.getEncourageType(buffer.get() & 0xFF);
            this.items = new ArrayList();
            // Entries are read while at least five bytes remain, so one to four trailing bytes are
            // ignored rather than half-read.
            while (buffer.remaining() >= 5) {
                items.add(new ATTargetItem(ATEncourageType.getEncourageType(buffer.get() & 0xFF), buffer.getInt()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public ATEncourageType getMainGoal() {
        return mainGoal;
    }

    public void setMainGoal(ATEncourageType mainGoal) {
        this.mainGoal = mainGoal;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // A null main goal is written as 0.
        payload.put((byte) (mainGoal == null ? 0 : mainGoal.getValue()));
        // The list holds ATTargetItem objects; each is cast back here, and entries go out in list
        // order.
        for (Object object : items) {
            ATTargetItem target = (ATTargetItem) object;
            payload.put((byte) target.getType().getValue());
            // The 240-byte buffer holds the main goal byte and up to 47 entries, which take 236
            // bytes.
            payload.putInt(target.getValue());
        }
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    public ATTarget() {
        this.type = 0x1D;
        // Starts with an empty list so entries can be added before encoding.
        this.items = new ArrayList();
    }

    @Override
    public String toString() {
        return "ATTarget{" + "mainGoal=" + mainGoal + ", items=" + items + '}';
    }
}

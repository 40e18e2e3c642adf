/*
 * Converts the current watch face between its fields and config item 0x16, a three-byte payload of
 * face index, face type and a display mask. The mask gives each ATDisplayItem the bit of its
 * ordinal, from Date in bit 0 up to Step in bit 5. Decoding rebuilds the item list from the set
 * bits, and encoding folds the list back into one byte.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The watch face shown: its index, its type (0 built in, 1 photo, 2 downloaded) and the items it displays.
 */
public class ATWatchFace extends ATConfigItem {
    private int index;
    private int typeOfWatchFace;
    private List<ATDisplayItem> displayItems;

    public ATWatchFace(byte[] bytes) {
        this.type = 0x16;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            this.index = buffer.get() & 0xFF;
            this.typeOfWatchFace = buffer.get() & 0xFF;
            // Bits 6 and 7 have no item and are dropped; a mask of 0x22 yields Time and Step.
            int mask = buffer.get() & 0xFF;
            this.displayItems = new ArrayList<>();
            // Items come out in enum order, not in the order they were sent.
            for (ATDisplayItem item : ATDisplayItem.values()) {
                if ((mask & (1 << item.ordinal())) != 0) {
                    displayItems.add(item);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTypeOfWatchFace() {
        return typeOfWatchFace;
    }

    public void setTypeOfWatchFace(int typeOfWatchFace) {
        this.typeOfWatchFace = typeOfWatchFace;
    }

    public List<ATDisplayItem> getDisplayItems() {
        return displayItems;
    }

    public void setDisplayItems(List<ATDisplayItem> displayItems) {
        this.displayItems = displayItems;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        payload.put((byte) index);
        payload.put((byte) typeOfWatchFace);
        int mask = 0;
        // Duplicate entries set the same bit, so a list with Step twice encodes like one with Step
        // once; Time and Step together give 0x22.
        for (ATDisplayItem item : displayItems) {
            mask |= 1 << item.ordinal();
        }
        payload.put((byte) mask);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    public ATWatchFace(int index, List<ATDisplayItem> displayItems) {
        this.type = 0x16;
        this.index = index;
        // typeOfWatchFace stays 0 here, and a null list becomes an empty one, which encodes a mask
        // of 0.
        this.displayItems = displayItems == null ? new ArrayList<ATDisplayItem>() : displayItems;
    }

    @Override
    public String toString() {
        return "ATWatchFace{" + "index=" + index + ", typeOfWatchFace=" + typeOfWatchFace + ", displayItems=" + displayItems + '}';
    }
}

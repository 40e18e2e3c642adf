/*
 * Builds the data upload request: command byte 0xC3, the number of kinds, then one value byte per
 * kind in list order. For example, StepOfDay and HeartRate give C3 02 01 04.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the device to upload the stored data of the listed kinds.
 */
public class ATDataQuerySetting extends LSDeviceSyncSetting {
    private List<ATDataQueryCmd> queryItems;

    public ATDataQuerySetting() {
        this.cmd = 0xC3;
        // The list starts empty, and setQueryItems maps null back to an empty list, so encoding
        // never meets a null list.
        this.queryItems = new ArrayList<>();
    }

    public List<ATDataQueryCmd> getQueryItems() {
        return queryItems;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // The size is cast to a byte, and the 512-byte buffer holds at most 510 kinds after the
        // two header bytes.
        buffer.put((byte) queryItems.size());
        for (ATDataQueryCmd item : queryItems) {
            // Duplicate kinds are written as many times as they appear in the list.
            buffer.put((byte) item.getValue());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public void setQueryItems(List<ATDataQueryCmd> queryItems) {
        this.queryItems = queryItems == null ? new ArrayList<ATDataQueryCmd>() : queryItems;
    }

    @Override
    public String toString() {
        return "ATDataQuerySetting{" + "queryItems=" + queryItems + '}';
    }
}

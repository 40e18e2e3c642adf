package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Dial style frame: the style now shown (1 byte) and the styles the device offers (count, then 1 byte each).
 */
public class ATDialStyleData extends ATDeviceData {
    private int currentStyle;
    private int[] styles;

    public ATDialStyleData(byte[] srcData) {
        super(srcData);
    }

    public int getCurrentStyle() {
        return currentStyle;
    }

    public int[] getStyles() {
        return styles;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.currentStyle = buffer.get() & 0xFF;
            this.styles = new int[buffer.get() & 0xFF];
            for (int i = 0; i < styles.length; i++) {
                styles[i] = buffer.get() & 0xFF;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATDialStyleData{" + "currentStyle=" + currentStyle + ", styles=" + Arrays.toString(styles) + '}';
    }
}

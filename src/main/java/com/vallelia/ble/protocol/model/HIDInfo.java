/*
 * Holds the flag that switches HID mode on a device on or off.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class HIDInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as an int, not a boolean, and starts at 0.
     */
    public int is_start;            //是否启动HID模式

    @Override
    public String toString() {
        return "HIDInfo{" +
                "is_start=" + is_start +
                '}';
    }
}

/*
 * Clear-data categories whose values are distinct bits 0x1, 0x2, 0x4 and 0x8.
 */
package com.calrovia.plugin.ble.data.scale;

public enum WSResetType {
    All(0x0001),
    UserInfo(0x0002),
    Setting(0x0004),
    HistoricalData(0x0008);
    private WSResetType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

}

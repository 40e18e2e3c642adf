package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: BroadcastType
 * @Description:
 * 广播的对象
 */
public enum BroadcastType {
    /**
     * Callers may depend on ordinal(), so keep the order of these values.
     */
    ALL,
    NORMAL,
    PAIR,
    UNKNOWN;

    private BroadcastType() {
    }
}

package com.calrovia.plugin.ble.data.tracker.config;

/**
 * Items a watch face can show; a face sends them as a bit mask, one bit per item in this order.
 */
public enum ATDisplayItem {
    Date,
    Time,
    Bluetooth,
    Power,
    Week,
    Step
}

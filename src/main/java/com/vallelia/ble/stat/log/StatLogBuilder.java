/*
 * Builds StatEvent records for scan results and for user- or auto-initiated connections. Each
 * record gets a log_type and a status entry taken from StatLogConstants. Failure and disconnect
 * events also carry a cause. To that cause, the Bluetooth/location tag from
 * BluetoothStatusDescriber is appended, read at the moment the event is built.
 */
package com.vallelia.ble.stat.log;

import stat.sdk.core.log.event.model.StatEvent;

public class StatLogBuilder {

    /**
     * Timeout and success events record only type and status, with no cause and no Bluetooth tag.
     */
    public static StatEvent autoConnectTimeout() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_AUTO);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_TIMEOUT_STATUS);
        return event;
    }

    public static StatEvent autoConnectFailed(String failedCause) {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_AUTO);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_FAILED_STATUS);
        // Example: a cause "gatt error" with Bluetooth off is stored as that text followed by
        // BLUETOOTH_DISABLE's tag. A null cause becomes the text "null" through string
        // concatenation.
        event.put(StatLogConstants.CONNECT_FAILED_CAUSE_KEY,
                failedCause + BluetoothStatusDescriber.describeStatus());
        return event;
    }

    /**
     * This mirrors autoConnectSuccess, and only the log_type value differs.
     */
    public static StatEvent userConnectSuccess() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_USER);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_SUCCESS_STATUS);
        return event;
    }

    /**
     * Disconnects reuse CONNECT_FAILED_CAUSE_KEY for their cause. Only the status value,
     * CONNECT_BREAK_STATUS, tells them apart from failures of the same log_type.
     */
    public static StatEvent autoDisconnect(String failedCause) {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_AUTO);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_BREAK_STATUS);
        event.put(StatLogConstants.CONNECT_FAILED_CAUSE_KEY,
                failedCause + BluetoothStatusDescriber.describeStatus());
        return event;
    }

    public static StatEvent userConnectTimeout() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_USER);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_TIMEOUT_STATUS);
        return event;
    }

    /**
     * User failures are built like auto failures, with the same keys and tag appending, and only
     * LOG_TYPE_USER differs.
     */
    public static StatEvent userConnectFailed(String failedCause) {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_USER);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_FAILED_STATUS);
        event.put(StatLogConstants.CONNECT_FAILED_CAUSE_KEY,
                failedCause + BluetoothStatusDescriber.describeStatus());
        return event;
    }

    public static StatEvent scanNoDevice() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_SCAN);
        // Scans have no separate cause entry, so the Bluetooth tag is joined straight onto the
        // status value. For example, Bluetooth permission missing yields SCAN_NO_DEVICE_STATUS
        // followed by BLUETOOTH_NO_PERMISSION's tag.
        event.put(StatLogConstants.SCAN_STATUS_KEY,
                StatLogConstants.SCAN_NO_DEVICE_STATUS + BluetoothStatusDescriber.describeStatus());
        return event;
    }

    public static StatEvent userDisconnect(String failedCause) {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_USER);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_BREAK_STATUS);
        event.put(StatLogConstants.CONNECT_FAILED_CAUSE_KEY,
                failedCause + BluetoothStatusDescriber.describeStatus());
        return event;
    }

    /**
     * Neither the no-target nor the success scan event gets the Bluetooth tag. This differs from
     * scanNoDevice.
     */
    public static StatEvent scanNoTarget() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_SCAN);
        event.put(StatLogConstants.SCAN_STATUS_KEY, StatLogConstants.SCAN_NO_TARGET_STATUS);
        return event;
    }

    public static StatEvent scanSuccess() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_SCAN);
        event.put(StatLogConstants.SCAN_STATUS_KEY, StatLogConstants.SCAN_SUCCESS_STATUS);
        return event;
    }

    public static StatEvent autoConnectSuccess() {
        StatEvent event = new StatEvent();
        event.put("log_type", StatLogConstants.LOG_TYPE_AUTO);
        event.put(StatLogConstants.CONNECT_STATUS_KEY, StatLogConstants.CONNECT_SUCCESS_STATUS);
        return event;
    }

}

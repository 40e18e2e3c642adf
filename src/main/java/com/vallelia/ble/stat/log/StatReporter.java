/*
 * Static facade pairing each StatLogBuilder event with EventSender.send, so a listener can report
 * an outcome in a single call. Every report method builds a fresh event each time it is called.
 */
package com.vallelia.ble.stat.log;

import com.vallelia.ble.event.stat.one.EventSender;

public class StatReporter {
    public StatReporter() {
        EventSender.send(StatLogBuilder.autoConnectTimeout());
    }

    public static void reportAutoConnectSuccess() {
        EventSender.send(StatLogBuilder.autoConnectSuccess());
    }

    /**
     * The cause reaches the event with the Bluetooth/location tag appended by the builder. The
     * same holds for each report method taking failedCause.
     */
    public static void reportAutoConnectFailed(String failedCause) {
        EventSender.send(StatLogBuilder.autoConnectFailed(failedCause));
    }

    public static void placeholder() {

    }

    public static void reportAutoDisconnect(String failedCause) {
        EventSender.send(StatLogBuilder.autoDisconnect(failedCause));
    }

    public static void reportUserConnectSuccess() {
        EventSender.send(StatLogBuilder.userConnectSuccess());
    }

    public static void reportUserConnectFailed(String failedCause) {
        EventSender.send(StatLogBuilder.userConnectFailed(failedCause));
    }

    public static void reportUserConnectTimeout() {
        EventSender.send(StatLogBuilder.userConnectTimeout());
    }

    public static void reportUserDisconnect(String failedCause) {
        EventSender.send(StatLogBuilder.userDisconnect(failedCause));
    }

    /**
     * Called from ScanStatListener.onScanFinished when the scan found no devices.
     */
    public static void reportScanNoDevice() {
        EventSender.send(StatLogBuilder.scanNoDevice());
    }

    /**
     * Called from ScanStatListener.onStart when the previous scan finished without a connect
     * start.
     */
    public static void reportScanNoTarget() {
        EventSender.send(StatLogBuilder.scanNoTarget());
    }

    /**
     * Called from ConnectStatListener.onConnectStart when a connect follows a scan start.
     */
    public static void reportScanSuccess() {
        EventSender.send(StatLogBuilder.scanSuccess());
    }
}

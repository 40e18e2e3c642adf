/*
 * Records statistics for connection attempts labelled as system automatic. onConnectStart stamps
 * the start time, clears the per-attempt event counter and arms a 60-second ConnectTimeoutTask
 * that reports failure if nothing cancels it. Each failure callback reports its cause and also
 * adds it to the counter, so the summary sent by onConnectSuccess lists what went wrong before the
 * attempt finally succeeded. onConnectSuccess cancels the timeout, reports elapsed seconds and
 * stamps the success time that state changes are later measured against.
 */
package com.vallelia.ble.bluetooth.connect2;

import app.util.AppUtils;
import com.vallelia.ble.common.TimeoutNotifier;
import com.vallelia.ble.event.stat.one.EventCounter;
import com.vallelia.ble.event.stat.one.StatReporter;
import com.vallelia.ble.stats.connect.log.StatLogReporter;

public class ConnectionTracker implements ConnectionCallback {

    /**
     * Set only in onConnectSuccess to the success time; stays 0 until the first success.
     */
    private long lastDisconnectTime = 0;

    private long connectStartTime = 0;

    private EventCounter statLogger = new EventCounter();

    /**
     * -1 means no timeout is pending; otherwise it holds the id returned by
     * TimeoutNotifier.startTimeout.
     */
    private int timeoutId = -1;

    // 供超时任务清除当前的超时id
    public static int setTimeoutId(ConnectionTracker tracker, int timeoutId) {
        tracker.timeoutId = timeoutId;
        return timeoutId;
    }

    private void recordEvent(String name) {

        statLogger.increment(name);
    }

    private String getStatSummary() {
        if (statLogger != null) {
            return statLogger.toJsonString();
        }
        return "null";
    }

    @Override
    public void onDeviceNotFound() {
        StatReporter.reportCauseEvent("未扫描到已绑定的设备");
        recordEvent("未扫描到已绑定的设备");
    }

    @Override
    public void onConnectionStateChanged(int status, int newState) {
        StatReporter.reportNamedStatus("status=" + status + ",newState=" + newState);

        // Whole minutes since the last success by integer division, so 150000 ms gives 2; before
        // any success this counts from the epoch.
        StatReporter.reportDuration((System.currentTimeMillis() - lastDisconnectTime) / 1000 / 60);
        // 连接成功后5秒内发生的状态变化
        if (System.currentTimeMillis() - lastDisconnectTime < 5000L) {
            StatLogReporter.reportAutoDisconnect("status=" + status + ",newState=" + newState);
        }

    }

    @Override
    public void onServiceDiscoveryFailed() {
        StatReporter.reportCauseEvent("发现服务失败");
        recordEvent("发现服务失败");
        StatLogReporter.reportAutoConnectFailed("发现服务失败");
    }

    @Override
    public void onGattError(int gattState, int operate) {
        String codeInfo = "(" + gattState + "," + operate + ")";
        StatReporter.reportCauseEvent("GATT错误" + codeInfo);
        recordEvent("GATT错误" + codeInfo);
        StatLogReporter.reportAutoConnectFailed("GATT错误" + codeInfo);
    }

    @Override
    public void onNormalNotifyFailed() {
        StatReporter.reportCauseEvent("开启通知失败-normal");
        recordEvent("开启通知失败-normal");
        StatLogReporter.reportAutoConnectFailed("开启通知失败-normal");
    }

    @Override
    public void onHealthNotifyFailed() {
        StatReporter.reportCauseEvent("开启通知失败-health");
        recordEvent("开启通知失败-health");
        StatLogReporter.reportAutoConnectFailed("开启通知失败-health");
    }

    @Override
    public void flushLog() {
        StatLogReporter.reportAutoConnectTimeout();
    }

    @Override
    public void onConnectStart() {
        connectStartTime = System.currentTimeMillis();
        statLogger.reset();
        // Cancels a timeout still pending from an earlier attempt, so one tracker has at most one
        // armed.
        if (timeoutId != -1) {
            TimeoutNotifier.cancelTimeout(timeoutId);
        }
        timeoutId = TimeoutNotifier.startTimeout(new ConnectTimeoutTask(this), 60000L);
    }

    @Override
    public void onConnectSuccess() {
        // 如果成功，连接事件为成功
        if (TimeoutNotifier.cancelTimeout(timeoutId)) {
            StatReporter.reportFlag(true);
            timeoutId = -1;
        }
        // Both values are epoch milliseconds, joined as "now--start".
        String startTime = AppUtils.newBuilderFromString("").append(System.currentTimeMillis()).append("--").append(connectStartTime).toString();
        StatReporter.reportDurationWithDetails((System.currentTimeMillis() - connectStartTime) / 1000,
                getStatSummary(),
                "系统自动连接",
                startTime);
        lastDisconnectTime = System.currentTimeMillis();
        StatLogReporter.reportAutoConnectSuccess();
    }
}

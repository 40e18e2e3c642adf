/*
 * Records statistics for user-initiated connections, labelled 用户手动连接. It keeps no event counter
 * and arms no timeout: onConnectStart only stamps the start time, and onConnectSuccess reports
 * elapsed seconds with an empty summary, stamps the success time and clears the start. Each
 * failure reports its cause together with the manual label. A state change arriving within 5
 * seconds of a success is reported as a user disconnect.
 */
package com.vallelia.ble.bluetooth.connect2;

import app.util.AppUtils;
import com.vallelia.ble.event.stat.one.StatReporter;
import com.vallelia.ble.stats.connect.log.StatLogReporter;

public class ManualConnectionTracker implements ConnectionCallback {

    private long lastDisconnectTime = 0;

    private long connectStartTime = 0;

    /**
     * Does nothing, so a device that was not found is not reported for manual connections.
     */
    @Override
    public void onDeviceNotFound() {

    }

    @Override
    public void onConnectionStateChanged(int status, int newState) {
        StatReporter.reportNamedStatus("status=" + status + ",newState=" + newState);
        StatReporter.reportDuration((System.currentTimeMillis() - lastDisconnectTime) / 1000 / 60);
        // 连接成功后5秒内发生的状态变化
        if (System.currentTimeMillis() - lastDisconnectTime < 5000L) {
            StatLogReporter.reportUserDisconnect("status=" + status + ",newState=" + newState);
        }
        // Cleared so later state changes measure from 0 and fall outside the 5-second window until
        // the next success.
        lastDisconnectTime = 0;
    }

    @Override
    public void onServiceDiscoveryFailed() {
        StatReporter.reportCauseEvent("发现服务失败");
        StatReporter.reportDeviceEvent("用户手动连接");
        StatLogReporter.reportUserConnectFailed("发现服务失败");
    }

    @Override
    public void onGattError(int gattState, int operate) {
        String codeInfo = "(" + gattState + "," + operate + ")";
        StatReporter.reportCauseEvent("GATT错误" + codeInfo);
        StatReporter.reportDeviceEvent("用户手动连接");
        StatLogReporter.reportUserConnectFailed("GATT错误" + codeInfo);
    }

    @Override
    public void onNormalNotifyFailed() {
        StatReporter.reportCauseEvent("开启通知失败-normal");
        StatReporter.reportDeviceEvent("用户手动连接");
        StatLogReporter.reportUserConnectFailed("开启通知失败-normal");
    }

    @Override
    public void onHealthNotifyFailed() {
        StatReporter.reportCauseEvent("开启通知失败-health");
        StatReporter.reportDeviceEvent("用户手动连接");
        StatLogReporter.reportUserConnectFailed("开启通知失败-health");
    }

    @Override
    public void flushLog() {
        StatLogReporter.reportUserConnectTimeout();
    }

    @Override
    public void onConnectStart() {
        // Overwritten on every start; there is no timeout to arm or cancel here.
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void onConnectSuccess() {
        String startTime = AppUtils.newBuilderFromString("").append(System.currentTimeMillis()).append("--").append(connectStartTime).toString();
                StatReporter.reportDurationWithDetails((System.currentTimeMillis() - connectStartTime) / 1000,
                        "",
                        "用户手动连接",
                        startTime);
        lastDisconnectTime = System.currentTimeMillis();
        // Reset, so a success without a new onConnectStart measures its elapsed seconds from 0.
        connectStartTime = 0;
        StatLogReporter.reportUserConnectSuccess();
    }
}

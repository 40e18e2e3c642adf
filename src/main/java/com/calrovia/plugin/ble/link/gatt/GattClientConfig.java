/*
 * Holds the timing and gatt-refresh settings for a GattClient. Every instance starts from the
 * class defaults and has no setters, so its values stay fixed. GattClient reads reconnectTime to
 * delay retries and reads isRefreshGatt through isConfigFirmwareReady.
 */
package com.calrovia.plugin.ble.link.gatt;

public class GattClientConfig {

    /**
     * Gatt 发现 delay 时间
     */
    public final static int SERVICE_DISCOVERY_DELAY_TIME = 1000;

    /**
     * Gatt 发现 timeout 时间
     */
    public final static int SERVICE_DISCOVERY_TIME_OUT = 120000;

    /**
     * 连接超时
     */
    public final static int CONNECTION_TIME_OUT = 60000;

    /**
     * 自动重连计时
     */
    public final static int RECONNECT_TIME = 5000;
    /**
     * gatt 服务发现 延时
     */
    private int serviceDiscoveryDelayTime;
    /**
     * gatt 服务发现超时
     */
    private int serviceDiscoveryTimeout;
    /**
     * 连接超时
     */
    private int connectionTimeout;

    /**
     * 重连时间,毫秒
     */
    private int reconnectTime;

    /**
     * 是否刷新 gatt 服务
     */
    private boolean isRefreshGatt;

    public GattClientConfig() {
        this.serviceDiscoveryDelayTime = SERVICE_DISCOVERY_DELAY_TIME;
        this.serviceDiscoveryTimeout = SERVICE_DISCOVERY_TIME_OUT;
        this.connectionTimeout = CONNECTION_TIME_OUT;
        this.reconnectTime = RECONNECT_TIME;
        // Gatt refresh is on by default, so GattClient.isConfigFirmwareReady returns true for any
        // client that has a config.
        this.isRefreshGatt = true;
    }

    public int getServiceDiscoveryDelayTime() {
        return serviceDiscoveryDelayTime;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * GattClient passes this value to postDelayed, so the default of 5000 means a five-second wait
     * before every retry after the first attempt.
     */
    public int getReconnectTime() {
        return reconnectTime;
    }

    public boolean isRefreshGatt() {
        return isRefreshGatt;
    }

    public int getServiceDiscoveryTimeout() {
        return serviceDiscoveryTimeout;
    }


    @Override
    public String toString() {
        return new StringBuilder("IBGattClientConfig{")
                .append("serviceDiscoveryDelayTime=")
                .append(serviceDiscoveryDelayTime)
                .append(", serviceDiscoveryTimeout=")
                .append(serviceDiscoveryTimeout)
                .append(", connectionTimeout=")
                .append(connectionTimeout)
                .append(", reconnectTime=")
                .append(reconnectTime)
                .append(", isRefreshGatt=")
                .append(isRefreshGatt)
                .append('}')
                .toString();
    }
}

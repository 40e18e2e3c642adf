package com.calrovia.plugin.ble.data;

/**
 * How many times the manager reconnects a device on its own before reporting a failure.
 */
public class LSConnectionConfig {

    private final int reconnectCount;

    public LSConnectionConfig(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    @Override
    public String toString() {
        return "LSConnectionConfig{reconnectCount=" + reconnectCount + '}';
    }
}

package com.calrovia.plugin.ble.link;

/**
 * Told how long to wait, in milliseconds, before the next connection may start.
 */
public interface DelayCallback {

    void onDelay(int delay);
}

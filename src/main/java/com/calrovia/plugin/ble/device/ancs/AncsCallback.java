package com.calrovia.plugin.ble.device.ancs;

/**
 * Told of each notification the phone posts.
 */
public abstract class AncsCallback {

    public abstract void onNotification(AncsNotification notification);
}

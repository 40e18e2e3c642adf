/*
 * Holds one callback for the whole process. NotificationService calls onNotificationPosted, which
 * forwards non-null notifications to whichever callback was set last; setCallback replaces any
 * earlier one.
 */
package com.calrovia.plugin.ble.device.ancs;

/**
 * Passes the phone's notifications from the notification service to the registered callback.
 */
public final class AncsManager {

    private static AncsManager instance;

    private AncsCallback callback;

    private AncsManager() {
    }

    /**
     * Synchronized lazy creation, so every thread gets the same instance.
     */
    public static synchronized AncsManager getInstance() {
        if (instance == null) {
            instance = new AncsManager();
        }
        return instance;
    }

    public void setCallback(AncsCallback callback) {
        this.callback = callback;
    }

    public void onNotificationPosted(AncsNotification notification) {
        // Read once, so the null check and the call use the same callback even if reset runs
        // between them.
        AncsCallback current = callback;
        if (current != null && notification != null) {
            current.onNotification(notification);
        }
    }

    /**
     * Stops passing notifications on.
     */
    public void reset() {
        callback = null;
    }
}

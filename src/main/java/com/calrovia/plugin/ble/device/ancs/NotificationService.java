/*
 * Android notification listener. The connect and disconnect callbacks keep a static flag for
 * isServiceBindSuccess. Each posted notification's package, title, text and post time are copied
 * into an AncsNotification and handed to the AncsManager singleton.
 */
package com.calrovia.plugin.ble.device.ancs;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The phone's notification listener: hands every posted notification to AncsManager.
 */
public class NotificationService extends NotificationListenerService {

    /**
     * Volatile because the service callbacks write it and other threads read it through
     * isServiceBindSuccess.
     */
    private static volatile boolean bound;

    public static boolean isServiceBindSuccess() {
        return bound;
    }

    @Override
    public void onListenerConnected() {
        bound = true;
    }

    @Override
    public void onListenerDisconnected() {
        bound = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        // extras may be null; title and text are then passed on as null.
        Bundle extras = notification.getNotification().extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        // The CharSequences are turned into Strings, so any styling is dropped before the
        // notification leaves the service.
        AncsManager.getInstance().onNotificationPosted(new AncsNotification(notification.getPackageName(),
                title == null ? null : title.toString(), text == null ? null : text.toString(), notification.getPostTime()));
    }
}

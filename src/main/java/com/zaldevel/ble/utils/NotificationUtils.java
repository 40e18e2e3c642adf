/*
 * Registers the BLE service's notification channel and builds ongoing, auto-cancelling
 * notifications on it, in both framework and AndroidX compat forms. Both builders name CHANNEL_ID,
 * so on Android 8.0 and later createChannel must run before any of their notifications is posted.
 */
package com.zaldevel.ble.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationUtils(Context base) {
        super(base);
    }

    public NotificationCompat.Builder buildCompatNotification(String title,
                                       String body, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(icon);
        builder.setAutoCancel(true);
        // Ongoing stops the user from swiping the notification away. The builder is returned
        // unbuilt so callers can add more before build().
        builder.setOngoing(true);

        return builder;
    }

    public static final String CHANNEL_ID = "channel_ble_service";

    /**
     * Fetches the manager once and caches it for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public Notification.Builder buildNotification(String title,
                                                  String body, int icon) {

        // This constructor, like NotificationChannel, needs API 26 or later.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setOngoing(true);

        return builder;
    }


    public void createChannel() {

        // Calling this again with the same ID does not create a second channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "ble_service",
                NotificationManager.IMPORTANCE_HIGH
        );

        getNotificationManager().createNotificationChannel(channel);
    }


}

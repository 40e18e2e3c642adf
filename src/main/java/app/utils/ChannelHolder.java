/*
 * Wraps a NotificationChannel, which exists only on Android O (API 26) and later; on older
 * versions channel stays null, so callers must check it.
 */
package app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.base.ContextHelper;

public class ChannelHolder {
    public NotificationChannel channel;

    /**
     * Uses the package name as both ID and display name, so ContextHelper's context must be ready
     * when this class loads.
     */
    public final static ChannelHolder DEFAULT_CHANNEL = new ChannelHolder(
            ContextHelper.getContext().getPackageName(), // 通道 ID
            ContextHelper.getContext().getPackageName(), // 通道名称
            NotificationManager.IMPORTANCE_DEFAULT
    );

    public ChannelHolder(String channelId, CharSequence channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, importance);
        } else {
            channel = null;
        }
    }
}

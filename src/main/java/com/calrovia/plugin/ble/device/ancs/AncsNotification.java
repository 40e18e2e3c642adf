/*
 * An immutable record of one posted notification. NotificationService fills it in, so title and
 * content are null when the notification had no such text.
 */
package com.calrovia.plugin.ble.device.ancs;

/**
 * A notification posted on the phone, as the notification service saw it.
 */
public class AncsNotification {

    private final String packageName;
    private final String title;
    private final String content;
    /**
     * Taken from StatusBarNotification.getPostTime, in milliseconds since the epoch.
     */
    private final long postTime;

    public AncsNotification(String packageName, String title, String content, long postTime) {
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.postTime = postTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPostTime() {
        return postTime;
    }

    @Override
    public String toString() {
        // Content is left out, so log lines show package, title and time but not the message text.
        return "AncsNotification{packageName='" + packageName + "', title='" + title + "', postTime=" + postTime + '}';
    }
}

/*
 * Stand-in for com.zoho.livechat.android.NotificationListener (support-chat SDK, not served): told
 * the unread badge count of the chat.
 */
package com.zoho.livechat.android;

public interface NotificationListener {
    void onBadgeChange(int count);
}

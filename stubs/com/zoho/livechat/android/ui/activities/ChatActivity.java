/*
 * Stand-in for com.zoho.livechat.android.ui.activities.ChatActivity (support-chat SDK, not served):
 * the SDK's chat screen, opened with the chat id. The stand-in is an empty screen that refreshes its
 * title when the visitor configuration arrives (onConfigFetched).
 */
package com.zoho.livechat.android.ui.activities;

public class ChatActivity extends SalesIQBaseActivity {
    /** Called once the visitor configuration is fetched. */
    public void onConfigFetched() {
        invalidateOptionsMenu();
    }
}

/*
 * Stand-in for com.zoho.livechat.android.ui.activities.ChatActivity (support-chat SDK, not served):
 * the SDK's chat screen, opened with the chat id ("chid"). It hosts the app's ChatFragment with the
 * screen's extras as its arguments, and refreshes its menu when the visitor configuration arrives
 * (onConfigFetched).
 */
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import com.zoho.livechat.android.R;

import app.chat.ui.ChatFragment;

public class ChatActivity extends SalesIQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.siq_activity_chat);
        setTitle(R.string.livechat_messages_title);
        if (savedInstanceState == null) {
            ChatFragment chat = new ChatFragment();
            chat.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.siq_articles_framelayout, chat, ChatFragment.class.getName()).commit();
        }
    }

    /** Called once the visitor configuration is fetched. */
    public void onConfigFetched() {
        invalidateOptionsMenu();
    }
}

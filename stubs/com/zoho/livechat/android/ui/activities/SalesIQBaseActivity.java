/*
 * Stand-in for com.zoho.livechat.android.ui.activities.SalesIQBaseActivity (support-chat SDK, not
 * served): the base of the SDK's own screens, which the app's launcher and tracker leave alone. It
 * wears the chat's theme (ChatConfig.ThemeDefaults.theme) with its layout's toolbar as action bar.
 */
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.livechat.android.R;

import app.chat.ChatConfig;

public class SalesIQBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ChatConfig.ThemeDefaults.theme);
        super.onCreate(savedInstanceState);
    }

    /** Shows the layout, its toolbar (siq_articles_toolbar) as the action bar. */
    protected void showLayout(int layout) {
        setContentView(layout);
        setSupportActionBar(findViewById(R.id.siq_articles_toolbar));
    }
}

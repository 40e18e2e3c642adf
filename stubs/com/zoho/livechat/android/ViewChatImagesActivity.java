/*
 * Stand-in for com.zoho.livechat.android.ViewChatImagesActivity (support-chat SDK, not served): the
 * full-screen image viewer of a chat. The stand-in shows its toolbar, which the app's receiver toggles.
 */
package com.zoho.livechat.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;

public class ViewChatImagesActivity extends SalesIQBaseActivity {
    public static Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        toolbar = new Toolbar(this);
        root.addView(toolbar);
        setContentView(root);
    }
}

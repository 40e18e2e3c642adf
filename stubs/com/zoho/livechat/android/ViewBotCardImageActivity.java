/*
 * Stand-in for com.zoho.livechat.android.ViewBotCardImageActivity (support-chat SDK, not served):
 * the viewer of a bot card image, whose url, name and id the app's save task reads.
 */
package com.zoho.livechat.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;

public class ViewBotCardImageActivity extends SalesIQBaseActivity {
    public static String imageUrl;
    public static String imageName;
    /** The time of the image's message, which names its cached file. */
    public static long imageId;
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        toolbar = new Toolbar(this);
        root.addView(toolbar);
        setContentView(root);
    }
}

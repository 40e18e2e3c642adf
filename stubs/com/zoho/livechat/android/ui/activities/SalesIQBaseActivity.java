/*
 * Stand-in for com.zoho.livechat.android.ui.activities.SalesIQBaseActivity (support-chat SDK, not
 * served): the base of the SDK's own screens, which the app's launcher and tracker leave alone.
 */
package com.zoho.livechat.android.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class SalesIQBaseActivity extends AppCompatActivity {
}

/*
 * Stand-in for com.zoho.livechat.android.ui.activities.ArticlesActivity (support-chat SDK, not
 * served): the SDK's article screen, opened with the article id. The stand-in is an empty screen.
 */
package com.zoho.livechat.android.ui.activities;

public class ArticlesActivity extends SalesIQBaseActivity {
}

/*
 * Stand-in for com.zoho.livechat.android.ui.activities.SalesIQActivity (support-chat SDK, not
 * served): the SDK's home screen that hosts the article and conversation fragments. The stand-in is
 * an empty screen that reports whether it is in a sub-page (isSubPage) and can return to its home
 * title (showHomeTitle).
 */
package com.zoho.livechat.android.ui.activities;

public class SalesIQActivity extends SalesIQBaseActivity {
    private boolean subPage;

    /** True while a sub-page (an article category) is shown over the home tabs. */
    public boolean isSubPage() {
        return subPage;
    }

    public void setSubPage(boolean subPage) {
        this.subPage = subPage;
    }

    /** Puts the home title back in the action bar. */
    public void showHomeTitle() {
        subPage = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitle());
        }
    }
}

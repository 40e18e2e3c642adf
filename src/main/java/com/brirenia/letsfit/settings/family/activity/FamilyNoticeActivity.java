/*
 * Shows the family notice layout under the know_more title, with no page name and no further
 * behavior.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;

import com.brirenia.letsfit.settings.R;

public class FamilyNoticeActivity extends BaseFamilyActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_family_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.know_more));
    }

    @Override
    public String getPageName() {
        return null;
    }
}

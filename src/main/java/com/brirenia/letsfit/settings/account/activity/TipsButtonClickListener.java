/*
 * Click handler for the tips button in the why popup; each tap dismisses the popup held by the
 * ShowWhyTipsHelper it was given.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.view.View;

public class TipsButtonClickListener implements View.OnClickListener {
    public final ShowWhyTipsHelper helper;

    public TipsButtonClickListener(ShowWhyTipsHelper showWhyTipsHelper) {
        this.helper = showWhyTipsHelper;
    }

    @Override
    public void onClick(View v) {
        this.helper.popup.dismiss();
    }
}

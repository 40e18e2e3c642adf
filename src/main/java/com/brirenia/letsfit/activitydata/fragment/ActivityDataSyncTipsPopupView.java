/*
 * Popup built on BottomPopupView that only supplies the sycn_tips_xpop layout through
 * getImplLayoutId; the host fragment passed in is not stored.
 */
package com.brirenia.letsfit.activitydata.fragment;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.fragment.ActivityDataFragment;

public class ActivityDataSyncTipsPopupView extends BottomPopupView {
    public ActivityDataSyncTipsPopupView(ActivityDataFragment host, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.sycn_tips_xpop;
    }
}

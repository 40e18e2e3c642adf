package com.brirenia.letsfit.activitydata.fragment;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.fragment.WeightFragment;

/**
 * Bottom popup of the weight page's one-time reminder: the sycn_tips_xpop layout, whose text and
 * button SyncTipsPopup binds.
 */
public class WeightSyncTipsPopupView extends BottomPopupView {
    public WeightSyncTipsPopupView(WeightFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.sycn_tips_xpop;
    }
}

/*
 * Bottom popup that inflates the heart-rate on/off tips layout; of its two constructor arguments,
 * only the context is passed to the superclass.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;

public class HeartRateOffTipsPopupView extends BottomPopupView{

    public HeartRateOffTipsPopupView(ExerciseDetailActivity exerciseDetailActivity, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.heart_rate_onoff_tips_xpop;
    }
}

/*
 * Bottom popup dialog whose content comes from the activity_card_info layout, which
 * getImplLayoutId returns to the BottomPopupView base; the constructor passes only the context to
 * the base.
 */
package com.brirenia.honfit.healthcard.imp;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.honfit.healthcard.R;

import app.healthcard.activity.ActivityCard;

//activity card info Dialog
public class ActivityCardInfoPopupView extends BottomPopupView {
    public ActivityCardInfoPopupView(ActivityCard activityCard, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_card_info;
    }
}

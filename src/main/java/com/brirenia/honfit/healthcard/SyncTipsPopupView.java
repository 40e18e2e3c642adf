package com.brirenia.honfit.healthcard;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;

import app.healthcard.HealthCardFragment;

//sync tips Dialog of the health cards (its button is bound by SyncTipsPopup)
public class SyncTipsPopupView extends BottomPopupView {

    public SyncTipsPopupView(HealthCardFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.sycn_tips_xpop;
    }
}

package com.brirenia.letsfit.settings.account.activity;

import android.widget.Button;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.settings.R;

import app.ui.widget.popup.callback.BasePopupCallback;
/**
 * Binds the close button of the explanation popup opened by showWhy.
 */
public class ShowWhyTipsHelper extends BasePopupCallback {

    public final BottomPopupView popup;

    /**
     * The activity argument is not stored; only the popup is kept.
     */
    public ShowWhyTipsHelper(RegisterSecondActivity registerSecondActivity, BottomPopupView why) {

        popup = why;
    }

    @Override
    public void onCreated() {

        // The button is looked up from the inflated popup content, so this must run after that
        // content exists.
        Button tips = popup.getContentView().findViewById(R.id.bt_sycn_tips_xpop);
        tips.setOnClickListener(new TipsButtonClickListener(this));
    }

    /** The only boolean hook of the callback: the back key is consumed while this popup shows. */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}

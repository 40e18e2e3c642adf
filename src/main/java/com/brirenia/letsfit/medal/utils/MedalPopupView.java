/*
 * A bottom-sliding popup whose content is inflated from the activity_medal_xpop layout returned by
 * getImplLayoutId.
 */
package com.brirenia.letsfit.medal.utils;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.medal.R;

public class MedalPopupView extends BottomPopupView {
    public MedalPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_medal_xpop;
    }
}

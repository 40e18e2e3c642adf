package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;
import android.view.Gravity;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;

/**
 * A popup whose content sits at the top of the window, below the status bar, without dimming it.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
        getConfig().hasShadowBg = false;
    }

    @Override
    public int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}

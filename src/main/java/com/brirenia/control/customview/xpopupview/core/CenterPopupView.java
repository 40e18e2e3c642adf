package com.brirenia.control.customview.xpopupview.core;

import android.content.Context;

import com.brirenia.common.ui.R;

/**
 * A popup whose content sits in the middle of the window, at most the width that the
 * dimension _xpopup_center_width gives.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    public void createContent() {
        if (getConfig().maxWidth <= 0) {
            getConfig().maxWidth = getResources().getDimensionPixelSize(R.dimen._xpopup_center_width);
        }
        super.createContent();
    }
}

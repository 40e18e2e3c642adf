package com.brirenia.control.customview.xpopupview.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose content sits at the bottom of the window, the full width of it.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    public int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void createContent() {
        super.createContent();
        if (contentView != null && getConfig().popupWidth <= 0) {
            contentView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
    }
}

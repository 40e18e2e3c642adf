/*
 * Stretches the content over the whole window by overwriting, after the base has added it, the
 * width and height the base chose, including any popupWidth or maxWidth cap.
 */
package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;

/**
 * A popup whose content fills the window.
 */
public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    public void createContent() {
        super.createContent();
        if (contentView != null) {
            contentView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            contentView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }
}

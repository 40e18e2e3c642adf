package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;

/**
 * A drop-down popup that opens right under its anchor view (the config's anchorView): its content
 * hangs from the anchor's bottom edge, and the shade, when hasShadow is set, covers only the screen
 * below the anchor.
 */
public abstract class PartShadowPopupView extends BasePopupView {
    public boolean hasShadow = true;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    /** Dialog theme of the popup's window; 0 keeps the activity's. */
    public int getFullDialogStyle() {
        return 0;
    }

    @Override
    public int getContentGravity() {
        return Gravity.TOP;
    }

    @Override
    public BasePopupView show() {
        getConfig().hasShadowBg = hasShadow;
        View anchor = getConfig().anchorView;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            setPadding(0, location[1] + anchor.getHeight(), 0, 0);
        }
        return super.show();
    }
}

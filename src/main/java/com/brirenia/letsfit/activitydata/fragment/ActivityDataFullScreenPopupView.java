/*
 * Full-screen popup built on FullScreenPopupView whose only behaviour is to hand the
 * custom_fullscreen_popup layout to the base through getImplLayoutId; the host fragment passed in
 * is not stored.
 */
package com.brirenia.letsfit.activitydata.fragment;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.impl.FullScreenPopupView;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.fragment.ActivityDataFragment;

public class ActivityDataFullScreenPopupView extends FullScreenPopupView {
    public ActivityDataFullScreenPopupView(ActivityDataFragment host, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_fullscreen_popup;
    }
}

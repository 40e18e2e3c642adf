/*
 * A positioned popup whose content comes from the popup_chart_marker layout; it adds nothing else
 * to its base class.
 */
package com.brirenia.letsfit.rentafen.ui;

import com.brirenia.letsfit.rentafen.R;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;

public class ChartMarkerPopup extends PositionPopupView {
    public ChartMarkerPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_chart_marker;
    }

}

/*
 * A vertical LinearLayout: both constructors set vertical orientation after super, so an
 * orientation given in XML attributes is overridden.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TrainingTabLayout extends LinearLayout {

    public TrainingTabLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TrainingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

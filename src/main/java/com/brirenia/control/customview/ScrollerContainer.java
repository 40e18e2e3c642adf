package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a training's map and lets it be scrolled inside the detail page. */
public class ScrollerContainer extends FrameLayout {

    public ScrollerContainer(Context context) {
        super(context);
    }

    public ScrollerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

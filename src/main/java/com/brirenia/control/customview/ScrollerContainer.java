package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The frame that holds a training's map and lets it be scrolled inside the detail page. */
public class ScrollerContainer extends FrameLayout {

    public ScrollerContainer(Context context) {
        super(context);
    }

    public ScrollerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While false the frame keeps the touches from its map, so the map stays as it is drawn. */
    public boolean enableScroll = true;

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !enableScroll || super.onInterceptTouchEvent(ev);
    }
}

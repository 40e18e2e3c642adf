/*
 * Frame layout whose children can be cut off from touch input. While the flag set through
 * setInterceptTouch is true, this layout claims every touch event instead of letting it reach a
 * child.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

    public boolean interceptTouch;

    public CustomFrameLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        interceptTouch = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout's own onTouchEvent. A child
        // already tracking the gesture gets a cancel event.
        if (interceptTouch) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}

package com.brirenia.control.customview.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SwipeItemLayout extends ViewGroup {
    public SwipeItemLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) { }
}

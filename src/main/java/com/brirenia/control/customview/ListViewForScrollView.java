/*
 * ListView that measures itself tall enough for every row instead of a bounded height, so it can
 * sit inside a scrolling parent that gives it unlimited height.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE shifted right by two fits the 30 size bits of a MeasureSpec, whose top two
     * bits hold the mode; with AT_MOST, ListView adds up all its rows' heights.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //动态设置ListView的大小,此处的HeightMeasureSpec设置成自由大小,高度自适应
        int expandspec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandspec);
    }
}

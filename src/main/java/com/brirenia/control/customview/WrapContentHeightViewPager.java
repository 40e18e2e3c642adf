package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager as tall as the page on show: each page hands its view in with setViewForPosition, and the
 * pager measures itself to the view of the current page.
 */
public class WrapContentHeightViewPager extends ViewPager {
    public final Map<Integer, View> pageViews = new HashMap<>();
    public int currentPage;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
        if (position == currentPage) {
            requestLayout();
        }
    }

    /** Shows the page and resizes the pager to it. */
    public void selectPage(int position) {
        currentPage = position;
        setCurrentItem(position, false);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPage);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

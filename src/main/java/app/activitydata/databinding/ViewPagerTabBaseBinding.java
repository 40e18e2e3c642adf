/*
 * Holds a tab screen's tab layout, view pager, title text, nested highlights binding, and first
 * and last tab views. Each is assigned once in the constructor and never reassigned.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

/**
 * The ImageView and one TextView are not stored. highlights holds a nested HighlightsWeekMonthBinding.
 */
public abstract class ViewPagerTabBaseBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final TextView titleText;

    /**
     * This is a binding, not a view, so its views are reached through its own fields.
     */
    public final HighlightsWeekMonthBinding highlights;

    /**
     * Arrives as the second-to-last constructor argument, with lastTabView in the last position.
     */
    public final View firstTabView;

    public final View lastTabView;

    public final WrapContentHeightViewPager viewPager;

    public ViewPagerTabBaseBinding(Object dataBindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, HighlightsWeekMonthBinding highlights, WrapContentHeightViewPager viewPager, TabLayout tabLayout, TextView textView2, TextView textView3, View firstTabView, View lastTabView) {
        super(dataBindingComponent, view, localFieldCount);
        // titleText comes from the first TextView. textView2 and textView3 are dropped.
        this.titleText = textView;
        this.highlights = highlights;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.firstTabView = firstTabView;
        this.lastTabView = lastTabView;
    }
}

package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared fields for layouts that show a highlights include above a tab bar and a pager.
 */
abstract public class HighlightsPagerBaseBinding extends ViewDataBinding {

    public final HighlightsWeekMonthBinding highlights;
    public final com.brirenia.control.customview.NoScrollViewPager viewPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View verticalDivider1;
    public final android.view.View verticalDivider2;

    /**
     * The order of these arguments must match the order in which subclasses pass views read from
     * their bindings arrays.
     */
    public HighlightsPagerBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HighlightsWeekMonthBinding highlights, com.brirenia.control.customview.NoScrollViewPager viewPager, com.google.android.material.tabs.TabLayout tabLayout, android.view.View verticalDivider1, android.view.View verticalDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Holds a reference to the included binding, so subclasses can forward invalidation to it.
        this.highlights = highlights;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.verticalDivider1 = verticalDivider1;
        this.verticalDivider2 = verticalDivider2;
    }

}

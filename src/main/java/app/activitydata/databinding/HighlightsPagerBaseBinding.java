/*
 * Holds the views shared by pages that embed a highlights binding above a tab strip and a pager,
 * plus two divider views, as public final fields set once in the constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class HighlightsPagerBaseBinding extends ViewDataBinding {

    /**
     * This is the included layout's own binding, not a view, so its fields reach into the included
     * layout.
     */
    public final HighlightsWeekMonthBinding highlights;
    public final com.brirenia.control.customview.NoScrollViewPager viewPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View dayPanel;
    public final android.view.View monthPanel;

    public HighlightsPagerBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HighlightsWeekMonthBinding highlights, com.brirenia.control.customview.NoScrollViewPager viewPager, com.google.android.material.tabs.TabLayout tabLayout, android.view.View dayPanel, android.view.View monthPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highlights = highlights;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.dayPanel = dayPanel;
        this.monthPanel = monthPanel;
    }

}

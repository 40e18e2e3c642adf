/*
 * Holds a tabbed page's parts as final fields: an included HighlightsWeekMonthBinding, a
 * NoScrollViewPager, a TabLayout and two extra views. All of them are set once in the constructor
 * after ViewDataBinding receives the binding component, root and field count.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.NoScrollViewPager;

/**
 * Base binding for a tabbed page. highlights is an included child binding, not a plain view.
 */
public abstract class MainTabBindingBase extends ViewDataBinding {

    public final HighlightsWeekMonthBinding highlights;
    public final NoScrollViewPager viewPager;
    public final TabLayout tabLayout;
    public final View firstTabExtra;
    public final View lastTabExtra;

    /**
     * Stores every argument as given, with no checks. firstTabExtra and lastTabExtra are both
     * plain View, so a subclass that swaps them still compiles.
     */
    public MainTabBindingBase(Object bindingComponent, View view, int localFieldCount,
                              HighlightsWeekMonthBinding highlights,
                              NoScrollViewPager viewPager,
                              TabLayout tabLayout,
                              View firstTabExtra,
                              View lastTabExtra) {
        super(bindingComponent, view, localFieldCount);
        this.highlights = highlights;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.firstTabExtra = firstTabExtra;
        this.lastTabExtra = lastTabExtra;
    }
}

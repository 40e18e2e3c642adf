/*
 * Abstract holder for a layout with a tab layout and a pager, keeping both as final fields;
 * subclasses such as ExerciseDetailBinding map the views and pass them in pager-then-tabs order.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {

    // views
    public final com.brirenia.control.customview.WrapContentHeightViewPager viewPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public TabPagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.brirenia.control.customview.WrapContentHeightViewPager viewPager
        , com.google.android.material.tabs.TabLayout tabLayout
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

}

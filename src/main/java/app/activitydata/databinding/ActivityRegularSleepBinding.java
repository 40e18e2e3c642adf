/*
 * Abstract binding base that exposes four views of one layout as public final fields: a view pager
 * that wraps its height, a tab layout and two dividers. A subclass finds the views and passes them
 * in. The constructor hands the component, root and local field count to the library base, then
 * stores each view.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegularSleepBinding extends ViewDataBinding {
    @NonNull
    public final com.brirenia.control.customview.WrapContentHeightViewPager viewPager;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;

    public ActivityRegularSleepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brirenia.control.customview.WrapContentHeightViewPager viewPager
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View divider1
        , android.view.View divider2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }
}

package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

/**
 * Holds the views of the regular sleep screen: a pager with its tabs and a function description
 * area.
 */
public abstract class RegularSleepBinding extends ViewDataBinding {
    public final WrapContentHeightViewPager regularSleepPager;
    public final TabLayout sleepTabs;
    public final TextView funDescReference;
    public final TextView funDescTip;
    public final View verticalDivider1;
    public final View verticalDivider2;

    /**
     * Parameters are positional. The first TextView becomes funDescReference and the second
     * becomes funDescTip.
     */
    public RegularSleepBinding(Object bindingComponent, View rootView, int i2,
                               LinearLayout funDescLayout, WrapContentHeightViewPager viewPager, TabLayout tabLayout,
                               TextView textView, TextView textView2, TextView textView3, View view2, View view3) {
        // The base class is set up first. The int argument is passed on unchanged.
        super(bindingComponent, rootView, i2);
        regularSleepPager = viewPager;
        sleepTabs = tabLayout;
        funDescReference = textView;
        funDescTip = textView2;
        verticalDivider1 = view2;
        verticalDivider2 = view3;
    }
}

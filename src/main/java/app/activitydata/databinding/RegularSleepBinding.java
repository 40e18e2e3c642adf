/*
 * Abstract binding that keeps final references to a regular-sleep layout's tab strip, pager, two
 * description texts and two divider views, as the implementation casts them from its slots.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class RegularSleepBinding extends ViewDataBinding {
    public final WrapContentHeightViewPager regularSleepPager;
    public final TabLayout sleepTabs;
    public final TextView funDescReference;
    /**
     * funDescTip and funDescReference come from tv_fun_desc_tip and tv_fun_desc_refrence.
     */
    public final TextView funDescTip;
    public final View verticalDivider1;
    public final View verticalDivider2;

    /**
     * Argument order follows RegularSleepBindingImpl's super call; the pager argument, slot 4
     * there, is stored as regularSleepPager.
     */
    public RegularSleepBinding(Object bindingComponent, View rootView, int localFieldCount,
                               LinearLayout funDescLayout, WrapContentHeightViewPager viewPager, TabLayout sleepTabs,
                               TextView funDescReference, TextView funDescTip, TextView textView3, View verticalDivider1, View verticalDivider2) {
        super(bindingComponent, rootView, localFieldCount);
        regularSleepPager = viewPager;
        this.sleepTabs = sleepTabs;
        this.funDescReference = funDescReference;
        this.funDescTip = funDescTip;
        this.verticalDivider1 = verticalDivider1;
        this.verticalDivider2 = verticalDivider2;
    }
}

/*
 * Holds the sleep description screen's tab layout, view pager, two text views and a divider as
 * public final fields, each set once in the constructor.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class RegularSleepBaseBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final TextView referenceText;

    public final TextView tipText;

    public final View verticalDivider;

    public final WrapContentHeightViewPager viewPager;

    /**
     * The LinearLayout and textView3 parameters are accepted but not stored.
     * RegularSleepFunDescBinding fills them from its slots 4 and 5.
     */
    public RegularSleepBaseBinding(Object dataBindingComponent, View view, int localFieldCount, LinearLayout linearLayout, WrapContentHeightViewPager viewPager, TabLayout tabLayout, TextView referenceText, TextView tipText, TextView textView3, View verticalDivider) {
        super(dataBindingComponent, view, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.referenceText = referenceText;
        this.tipText = tipText;
        this.verticalDivider = verticalDivider;
    }
}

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
     * The LinearLayout argument is accepted but not kept. The other views are stored in a
     * different order from the parameter list.
     */
    public RegularSleepBaseBinding(Object dataBindingComponent, View view, int i, LinearLayout linearLayout, WrapContentHeightViewPager wrapContentHeightViewPager, TabLayout tabLayout, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(dataBindingComponent, view, i);
        this.viewPager = wrapContentHeightViewPager;
        this.tabLayout = tabLayout;
        this.referenceText = textView;
        this.tipText = textView2;
        this.verticalDivider = view2;
    }
}

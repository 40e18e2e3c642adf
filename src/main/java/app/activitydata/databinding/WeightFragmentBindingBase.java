/*
 * Abstract data binding base for the weight fragment layout, holding final references to its title
 * layout, icons, texts, tab layout and WrapContentHeightViewPager. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then assigns each of its eight view
 * parameters to the field of the same name.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class WeightFragmentBindingBase extends ViewDataBinding {

    // fields
    public final ImageView statisticsButton;
    public final WrapContentHeightViewPager weightPager;
    public final RelativeLayout titleLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView valueView;
    public final TabLayout tabLayout;
    public final TextView titleText;


    /**
     * Subclasses fill these from the mapped array in this exact order. WeightFragmentBinding
     * passes slots 5, 8, 1, 2, 6, 4, 7 and 3.
     */
    public WeightFragmentBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView statisticsButton
        , WrapContentHeightViewPager weightPager
        , RelativeLayout titleLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView valueView
        , TabLayout tabLayout
        , TextView titleText){
        super(bindingComponent, root, localFieldCount);
        this.statisticsButton = statisticsButton;
        this.weightPager = weightPager;
        this.titleLayout = titleLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.valueView = valueView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

}

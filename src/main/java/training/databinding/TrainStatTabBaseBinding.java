/*
 * Holds the statistics page's tab bar, the two tab masks with their layout, and the pager of the
 * week and month pages in final fields, set once from the arguments TrainStatTabBinding passes.
 */
package training.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of layout activity_train_stat: the week/month tabs, the masks under them and the pager of
 * the two statistics pages.
 */
public abstract class TrainStatTabBaseBinding extends ViewDataBinding {
    public final LinearLayout maskLayout;
    public final ImageView monthMaskImage;
    public final TabLayout tabLayout;
    public final WrapContentHeightViewPager viewPager;
    public final ImageView weekMaskImage;

    /**
     * The parameters follow the alphabetical order of the field names, not layout order, so
     * subclasses must map their slots to this order.
     */
    public TrainStatTabBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout maskLayout
        , ImageView monthMaskImage
        , TabLayout tabLayout
        , WrapContentHeightViewPager viewPager
        , ImageView weekMaskImage
        ) {
        // Base set-up runs before the five views are stored.
        super(bindingComponent, root, localFieldCount);
        this.maskLayout = maskLayout;
        this.monthMaskImage = monthMaskImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.weekMaskImage = weekMaskImage;
    }
}

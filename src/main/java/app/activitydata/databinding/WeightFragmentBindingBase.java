package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

/**
 * Base for the weight screen's title bar, tabs and pager.
 */
public abstract class WeightFragmentBindingBase extends ViewDataBinding {

    // fields
    public final ImageView ivSdExtra;
    public final WrapContentHeightViewPager nsvpWeight;
    public final RelativeLayout rlWeightFragmentTitle;
    public final ImageView sdIvLeft;
    public final ImageView sdIvRight;
    public final TextView sdTvRight;
    public final TabLayout tlWeight;
    public final TextView tvAcdataTittle;


    /**
     * Every view passed in is kept. Three ImageViews and two TextViews share types, so swapping
     * any of them at the call site still compiles and binds the wrong view.
     */
    public WeightFragmentBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView ivSdExtra
        , WrapContentHeightViewPager nsvpWeight
        , RelativeLayout rlWeightFragmentTitle
        , ImageView sdIvLeft
        , ImageView sdIvRight
        , TextView sdTvRight
        , TabLayout tlWeight
        , TextView tvAcdataTittle){
        super(bindingComponent, root, localFieldCount);
        this.ivSdExtra = ivSdExtra;
        this.nsvpWeight = nsvpWeight;
        this.rlWeightFragmentTitle = rlWeightFragmentTitle;
        this.sdIvLeft = sdIvLeft;
        this.sdIvRight = sdIvRight;
        this.sdTvRight = sdTvRight;
        this.tlWeight = tlWeight;
        this.tvAcdataTittle = tvAcdataTittle;
    }

}

package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.LeftRightPlusMinusView;

/**
 * Base for the daily weight layout. Only some of the views passed in are kept as fields.
 */
public abstract class WeightDayBindingBase2 extends ViewDataBinding {

    // fields
    public final LeftRightPlusMinusView lrpmCheckWeightDay;
    public final RecyclerView rcyWeightDay;
    public final RecyclerView rcyWeightDetail;
    public final RelativeLayout rlWeightDayNotAuthData;
    public final RelativeLayout rlWeightDayRecord;
    public final RelativeLayout rlWeightTagLayout;
    public final TextView tvFgCheckWeightDayPbfUnit;
    public final TextView tvFgCheckWeightDayUnit;
    public final TextView tvFgCheckWeightDayValue;
    public final TextView tvFgCheckWeightPbfDayValue;
    public final TextView tvFgWeightDayTime;
    public final TextView tvWeightTag;
    public final TextView tvWeightTagMassage;
    public final TextView tvWeightTagMassageValue;
    public final TextView tvWeightTagUnit;


    /**
     * The image views, line, the two tag LinearLayouts, tvFgWeightDayMore, tvWeightText and
     * verticalDivider2 are accepted but dropped. Callers still have to pass all 24 views in this
     * order, because parameters of the same type can be swapped without any compile error.
     */
    public WeightDayBindingBase2(
        Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView ivWeightDayItem
        , ImageView ivWeightDayTips
        , ImageView ivWeightImage
        , View line
        , LinearLayout llWeightTagLayout
        , LinearLayout llWeightTagMassage
        , LeftRightPlusMinusView lrpmCheckWeightDay
        , RecyclerView rcyWeightDay
        , RecyclerView rcyWeightDetail
        , RelativeLayout rlWeightDayNotAuthData
        , RelativeLayout rlWeightDayRecord
        , RelativeLayout rlWeightTagLayout
        , TextView tvFgCheckWeightDayPbfUnit
        , TextView tvFgCheckWeightDayUnit
        , TextView tvFgCheckWeightDayValue
        , TextView tvFgCheckWeightPbfDayValue
        , TextView tvFgWeightDayMore
        , TextView tvFgWeightDayTime
        , TextView tvWeightTag
        , TextView tvWeightTagMassage
        , TextView tvWeightTagMassageValue
        , TextView tvWeightTagUnit
        , TextView tvWeightText
        , View verticalDivider2){
        // localFieldCount is passed through; the subclass gives 0 since it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.lrpmCheckWeightDay = lrpmCheckWeightDay;
        this.rcyWeightDay = rcyWeightDay;
        this.rcyWeightDetail = rcyWeightDetail;
        this.rlWeightDayNotAuthData = rlWeightDayNotAuthData;
        this.rlWeightDayRecord = rlWeightDayRecord;
        this.rlWeightTagLayout = rlWeightTagLayout;
        this.tvFgCheckWeightDayPbfUnit = tvFgCheckWeightDayPbfUnit;
        this.tvFgCheckWeightDayUnit = tvFgCheckWeightDayUnit;
        this.tvFgCheckWeightDayValue = tvFgCheckWeightDayValue;
        this.tvFgCheckWeightPbfDayValue = tvFgCheckWeightPbfDayValue;
        this.tvFgWeightDayTime = tvFgWeightDayTime;
        this.tvWeightTag = tvWeightTag;
        this.tvWeightTagMassage = tvWeightTagMassage;
        this.tvWeightTagMassageValue = tvWeightTagMassageValue;
        this.tvWeightTagUnit = tvWeightTagUnit;
    }

}

/*
 * Abstract data binding base for the weight day layout, keeping final references to its date
 * switcher, two RecyclerViews, three RelativeLayout sections and the text views for the day value,
 * body fat, time and tag details. The constructor forwards the component, root and local field
 * count to ViewDataBinding, then assigns each field from its matching parameter. Subclasses supply
 * views already found in the layout.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class FragmentNewWeightDayBinding extends ViewDataBinding {

    // fields
    public final LeftRightPlusMinusView checkWeightDayView;
    /**
     * FragmentNewWeightDayBindingImpl fills dayRecycler from the rcy_weight_day slot and
     * detailRecycler from the rcy_weight_detail slot. Both are RecyclerView, so crossing them
     * compiles.
     */
    public final RecyclerView dayRecycler;
    public final RecyclerView detailRecycler;
    public final RelativeLayout dayNotAuthLayout;
    public final RelativeLayout dayRecordLayout;
    public final RelativeLayout tagLayout;
    public final TextView pbfUnitText;
    public final TextView dayUnitText;
    public final TextView dayValueText;
    public final TextView pbfValueText;
    public final TextView dayTimeText;
    public final TextView tagText;
    public final TextView tagMassageText;
    public final TextView tagMassageValueText;
    public final TextView tagUnitText;


    /**
     * The eleven TextView parameters in a row, and the runs of ImageView, RelativeLayout and
     * RecyclerView parameters, can be reordered by a caller without a compile error. Any change
     * here must be mirrored in the casts of FragmentNewWeightDayBindingImpl.
     */
    public FragmentNewWeightDayBinding(
        Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView ivWeightDayItem
        , ImageView ivWeightDayTips
        , ImageView ivWeightImage
        , View line
        , LinearLayout llWeightTagLayout
        , LinearLayout llWeightTagMassage
        , LeftRightPlusMinusView checkWeightDayView
        , RecyclerView dayRecycler
        , RecyclerView detailRecycler
        , RelativeLayout dayNotAuthLayout
        , RelativeLayout dayRecordLayout
        , RelativeLayout tagLayout
        , TextView pbfUnitText
        , TextView dayUnitText
        , TextView dayValueText
        , TextView pbfValueText
        , TextView tvFgWeightDayMore
        , TextView dayTimeText
        , TextView tagText
        , TextView tagMassageText
        , TextView tagMassageValueText
        , TextView tagUnitText
        , TextView tvWeightText
        , View verticalDivider2){
        super(bindingComponent, root, localFieldCount);
        this.checkWeightDayView = checkWeightDayView;
        this.dayRecycler = dayRecycler;
        this.detailRecycler = detailRecycler;
        this.dayNotAuthLayout = dayNotAuthLayout;
        this.dayRecordLayout = dayRecordLayout;
        this.tagLayout = tagLayout;
        this.pbfUnitText = pbfUnitText;
        this.dayUnitText = dayUnitText;
        this.dayValueText = dayValueText;
        this.pbfValueText = pbfValueText;
        this.dayTimeText = dayTimeText;
        this.tagText = tagText;
        this.tagMassageText = tagMassageText;
        this.tagMassageValueText = tagMassageValueText;
        this.tagUnitText = tagUnitText;
    }

}

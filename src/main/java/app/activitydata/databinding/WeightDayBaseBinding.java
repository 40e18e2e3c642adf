/*
 * Holds the views of a weight day page as public final fields: a plus/minus stepper, a tag layout,
 * a segmented weight indicator and several text labels. A subclass passes twenty views in a fixed
 * order, and each field is assigned once from the parameter of the same name, so the position of
 * an argument alone decides which view a field holds.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class WeightDayBaseBinding extends ViewDataBinding {

    public final com.brirenia.control.customview.LeftRightPlusMinusView checkWeightPlusMinus;
    public final android.widget.RelativeLayout notAuthLayout;
    public final com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView weightIndicator;
    public final android.widget.TextView timeText;
    public final android.widget.TextView tagText;
    public final android.widget.TextView tagUnitText;
    public final android.widget.TextView tagMassageText;
    public final android.widget.TextView tagMassageValue;
    public final android.widget.TextView bmiText;
    public final android.widget.TextView weightUnitText;
    /**
     * Typed as TextView, so any TextView passed in this position fills it, not only a button.
     */
    public final android.widget.TextView editButton;

    /**
     * The parameter order is the contract with subclasses: FragmentWeightDaySummaryBindingImpl,
     * for instance, passes the view with id tv_bmi twelfth, so it arrives as timeText, and the
     * view with id rl_weight_tag_layout tenth, so it arrives as notAuthLayout.
     */
    public WeightDayBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.Button button, android.widget.ImageView itemImage, android.widget.ImageView tipsImage, android.widget.ImageView weightImage, android.widget.LinearLayout weightLayout, android.widget.LinearLayout tagLayout, android.widget.LinearLayout tagMassageLayout, com.brirenia.control.customview.LeftRightPlusMinusView checkWeightPlusMinus, android.widget.RelativeLayout notAuthDataLayout, android.widget.RelativeLayout notAuthLayout, com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView weightIndicator, android.widget.TextView timeText, android.widget.TextView tagText, android.widget.TextView tagUnitText, android.widget.TextView dayTimeText, android.widget.TextView tagMassageText, android.widget.TextView tagMassageValue, android.widget.TextView bmiText, android.widget.TextView weightUnitText, android.widget.TextView editButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkWeightPlusMinus = checkWeightPlusMinus;
        this.notAuthLayout = notAuthLayout;
        this.weightIndicator = weightIndicator;
        this.timeText = timeText;
        this.tagText = tagText;
        this.tagUnitText = tagUnitText;
        this.tagMassageText = tagMassageText;
        this.tagMassageValue = tagMassageValue;
        this.bmiText = bmiText;
        this.weightUnitText = weightUnitText;
        this.editButton = editButton;
    }

}

/*
 * Holds the fourteen views of the monthly weight and body-fat screen as public final fields,
 * including two WeightLineChart instances and a plain View divider. The constructor hands the
 * component, root and local field count to ViewDataBinding, then stores each argument, mostly
 * under a field name that differs from its parameter name.
 */
package app.activitydata.databinding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Base of the FragmentWeightMonthDetailBinding binding: the views it maps, named after their ids.
 */
public abstract class WeightMonthBaseBinding extends ViewDataBinding {
    public final WeightLineChart weightChart;
    public final WeightLineChart fatChart;
    public final LeftRightPlusMinusView dateView;
    public final TextView latestWeightUnitText;
    public final TextView latestWeightText;
    public final TextView latestFatUnitText;
    public final TextView latestFatText;
    public final TextView latestRatioText;
    public final TextView weightText;
    public final TextView weightUnitText;
    public final TextView fatText;
    public final TextView fatUnitText;
    public final TextView tvWeightText;
    /**
     * verticalDivider2 is typed as plain View, so any view subclass may be passed for it.
     */
    public final View verticalDivider2;

    /**
     * The mapping is positional: for example lcFgWeightMonth becomes weightChart,
     * lcFgWeightPbfMonth becomes fatChart, tvWeightMonthBmi becomes latestRatioText and
     * lrpmFgWeightMonth becomes dateView, so adding a parameter means checking each assignment
     * below.
     */
    public WeightMonthBaseBinding(Object bindingComponent, View root, int localFieldCount, WeightLineChart lcFgWeightMonth, WeightLineChart lcFgWeightPbfMonth, LeftRightPlusMinusView lrpmFgWeightMonth, TextView tvFgCheckWeightMonthUnit, TextView tvFgCheckWeightMonthValue, TextView tvFgCheckWeightPbfMonthUnit, TextView tvFgCheckWeightPbfMonthValue, TextView tvWeightMonthBmi, TextView tvWeightMonthValue, TextView tvWeightMonthValueUnit, TextView tvWeightPbfMonthValue, TextView tvWeightPbfMonthValueUnit, TextView tvWeightText, View verticalDivider2) {
        // The super call comes first, so the fields stay unset until ViewDataBinding's constructor
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.weightChart = lcFgWeightMonth;
        this.fatChart = lcFgWeightPbfMonth;
        this.dateView = lrpmFgWeightMonth;
        this.latestWeightUnitText = tvFgCheckWeightMonthUnit;
        this.latestWeightText = tvFgCheckWeightMonthValue;
        this.latestFatUnitText = tvFgCheckWeightPbfMonthUnit;
        this.latestFatText = tvFgCheckWeightPbfMonthValue;
        this.latestRatioText = tvWeightMonthBmi;
        this.weightText = tvWeightMonthValue;
        this.weightUnitText = tvWeightMonthValueUnit;
        this.fatText = tvWeightPbfMonthValue;
        this.fatUnitText = tvWeightPbfMonthValueUnit;
        this.tvWeightText = tvWeightText;
        this.verticalDivider2 = verticalDivider2;
    }
}

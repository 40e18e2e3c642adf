/*
 * Holds fourteen views of the weekly weight layout as public final fields, each set once in the
 * constructor. A subclass finds the views and passes them in parameter order. Each parameter is
 * named after a layout id, while most fields take shorter names such as fatChart or
 * avgWeightValue. localFieldCount goes straight to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Base of the FragmentWeightWeekNewBindingImpl binding: the views it maps, named after their ids.
 */
public abstract class FragmentWeightWeekNewBinding extends ViewDataBinding {
    public final WeightLineChart fatChart;
    public final WeightLineChart weightChart;
    public final LeftRightPlusMinusView plusMinus;
    public final TextView latestFatValue;
    public final TextView latestFatUnit;
    public final TextView latestWeightUnit;
    public final TextView latestWeightValue;
    public final TextView avgFatValue;
    public final TextView avgFatUnit;
    public final TextView tvWeightText;
    public final TextView bmiValue;
    public final TextView avgWeightValue;
    public final TextView avgWeightUnit;
    public final View verticalDivider2;

    /**
     * Ten parameters are TextViews, so swapping two of them still compiles but stores each view
     * under the other's field; the subclass passes slot 6 first among them, which lands in
     * latestFatValue.
     */
    public FragmentWeightWeekNewBinding(Object bindingComponent, View root, int localFieldCount, WeightLineChart lcFgWeightPbfWeek, WeightLineChart lcFgWeightWeek, LeftRightPlusMinusView lrpmFgWeightWeek, TextView tvFgCheckWeightPbfWeekValue, TextView tvFgCheckWeightWeekPbfUnit, TextView tvFgCheckWeightWeekUnit, TextView tvFgCheckWeightWeekValue, TextView tvWeightPbfWeekValue, TextView tvWeightPbfWeekValueUnit, TextView tvWeightText, TextView tvWeightWeekBmi, TextView tvWeightWeekValue, TextView tvWeightWeekValueUnit, View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        // The first chart parameter, named for the pbf id, becomes fatChart, and the second
        // becomes weightChart.
        this.fatChart = lcFgWeightPbfWeek;
        this.weightChart = lcFgWeightWeek;
        this.plusMinus = lrpmFgWeightWeek;
        this.latestFatValue = tvFgCheckWeightPbfWeekValue;
        this.latestFatUnit = tvFgCheckWeightWeekPbfUnit;
        this.latestWeightUnit = tvFgCheckWeightWeekUnit;
        this.latestWeightValue = tvFgCheckWeightWeekValue;
        // The tvWeightPbfWeek views fill the avgFat fields, while the tvFgCheck views above fill
        // the latest fields.
        this.avgFatValue = tvWeightPbfWeekValue;
        this.avgFatUnit = tvWeightPbfWeekValueUnit;
        this.tvWeightText = tvWeightText;
        this.bmiValue = tvWeightWeekBmi;
        this.avgWeightValue = tvWeightWeekValue;
        this.avgWeightUnit = tvWeightWeekValueUnit;
        this.verticalDivider2 = verticalDivider2;
    }
}

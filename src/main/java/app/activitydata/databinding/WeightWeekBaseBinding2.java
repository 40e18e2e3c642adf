package app.activitydata.databinding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Base of the WeightWeekBinding2 binding: the views it maps, named after their ids.
 */
public abstract class WeightWeekBaseBinding2 extends ViewDataBinding {
    public final WeightLineChart lcFgWeightPbfWeek;
    public final WeightLineChart lcFgWeightWeek;
    public final LeftRightPlusMinusView lrpmFgWeightWeek;
    public final TextView tvFgCheckWeightPbfWeekValue;
    public final TextView tvFgCheckWeightWeekPbfUnit;
    public final TextView tvFgCheckWeightWeekUnit;
    public final TextView tvFgCheckWeightWeekValue;
    public final TextView tvWeightPbfWeekValue;
    public final TextView tvWeightPbfWeekValueUnit;
    public final TextView tvWeightText;
    public final TextView tvWeightWeekBmi;
    public final TextView tvWeightWeekValue;
    public final TextView tvWeightWeekValueUnit;
    public final View verticalDivider2;

    public WeightWeekBaseBinding2(Object bindingComponent, View root, int localFieldCount, WeightLineChart lcFgWeightPbfWeek, WeightLineChart lcFgWeightWeek, LeftRightPlusMinusView lrpmFgWeightWeek, TextView tvFgCheckWeightPbfWeekValue, TextView tvFgCheckWeightWeekPbfUnit, TextView tvFgCheckWeightWeekUnit, TextView tvFgCheckWeightWeekValue, TextView tvWeightPbfWeekValue, TextView tvWeightPbfWeekValueUnit, TextView tvWeightText, TextView tvWeightWeekBmi, TextView tvWeightWeekValue, TextView tvWeightWeekValueUnit, View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.lcFgWeightPbfWeek = lcFgWeightPbfWeek;
        this.lcFgWeightWeek = lcFgWeightWeek;
        this.lrpmFgWeightWeek = lrpmFgWeightWeek;
        this.tvFgCheckWeightPbfWeekValue = tvFgCheckWeightPbfWeekValue;
        this.tvFgCheckWeightWeekPbfUnit = tvFgCheckWeightWeekPbfUnit;
        this.tvFgCheckWeightWeekUnit = tvFgCheckWeightWeekUnit;
        this.tvFgCheckWeightWeekValue = tvFgCheckWeightWeekValue;
        this.tvWeightPbfWeekValue = tvWeightPbfWeekValue;
        this.tvWeightPbfWeekValueUnit = tvWeightPbfWeekValueUnit;
        this.tvWeightText = tvWeightText;
        this.tvWeightWeekBmi = tvWeightWeekBmi;
        this.tvWeightWeekValue = tvWeightWeekValue;
        this.tvWeightWeekValueUnit = tvWeightWeekValueUnit;
        this.verticalDivider2 = verticalDivider2;
    }
}

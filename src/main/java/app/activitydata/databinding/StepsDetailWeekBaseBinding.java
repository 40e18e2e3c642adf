/*
 * Abstract base for the weekly steps detail binding. It holds the bar chart, the root layout, the
 * steps picker, the value and unit texts, and the binding of the included week/month total layout
 * as summary.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class StepsDetailWeekBaseBinding extends ViewDataBinding {

    public final BarChart barChart;

    public final LinearLayout rootLayout;

    public final LeftRightPlusMinusView stepsPicker;

    public final TextView stepsValueText;

    public final TextView stepsUnitText;

    public final WeekMonthTotalBaseBinding summary;

    /**
     * stepsValueText comes from tvFgStepsDetailWeekValue and stepsUnitText from
     * tvFgStepsDetailWeekUnit. The parameter list takes the unit before the value.
     */
    public StepsDetailWeekBaseBinding(Object bindingComponent, View root, int localFieldCount, BarChart barChart, LinearLayout llFgStepsDetailWeekValue, LinearLayout rootLayout, LeftRightPlusMinusView lrpmStepsDetailWeek, TextView tvFgStepsDetailWeekUnit, TextView tvFgStepsDetailWeekValue, WeekMonthTotalBaseBinding weekMonthTotal) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.rootLayout = rootLayout;
        this.stepsPicker = lrpmStepsDetailWeek;
        this.stepsValueText = tvFgStepsDetailWeekValue;
        this.stepsUnitText = tvFgStepsDetailWeekUnit;
        this.summary = weekMonthTotal;
    }
}

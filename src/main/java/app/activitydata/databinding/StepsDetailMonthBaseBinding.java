/*
 * Abstract binding base that exposes, as public final fields, a bar chart, the root linear layout,
 * a plus-minus control, two text views and the nested binding of an included totals layout. The
 * constructor hands the library arguments to the base first. It then stores six of its seven
 * views, in a parameter order the subclass must follow.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StepsDetailMonthBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.github.mikephil.charting.charts.BarChart stepsBarChart;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.brirenia.control.customview.LeftRightPlusMinusView lrpmStepsDetailMonth;
    @NonNull
    public final android.widget.TextView hourUnitText;
    @NonNull
    public final android.widget.TextView hourValueText;
    /**
     * This is a binding object rather than a view, so its own views are reached through it, for
     * example weekMonthTotal.totalNumText.
     */
    @NonNull
    public final WeekMonthTotalBaseBinding weekMonthTotal;

    public StepsDetailMonthBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart stepsBarChart
        , android.widget.LinearLayout llStepsDetailMonthTimeHourValue
        , android.widget.LinearLayout rootLayout
        , com.brirenia.control.customview.LeftRightPlusMinusView lrpmStepsDetailMonth
        , android.widget.TextView hourUnitText
        , android.widget.TextView hourValueText
        , WeekMonthTotalBaseBinding weekMonthTotal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepsBarChart = stepsBarChart;
        this.rootLayout = rootLayout;
        this.lrpmStepsDetailMonth = lrpmStepsDetailMonth;
        this.hourUnitText = hourUnitText;
        this.hourValueText = hourValueText;
        this.weekMonthTotal = weekMonthTotal;
    }
}

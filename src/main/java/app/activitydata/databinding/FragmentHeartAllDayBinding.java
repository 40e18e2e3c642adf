/*
 * Abstract binding base that exposes six views as public final fields: a bar chart, the root
 * linear layout, a left/right plus-minus control and three text views. A subclass passes nine
 * views in a fixed parameter order. The constructor hands the library arguments to the base and
 * keeps six of the views, so the subclass must pass them in exactly this order.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHeartAllDayBinding extends ViewDataBinding {
    @NonNull
    public final com.github.mikephil.charting.charts.BarChart barChart;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.brirenia.control.customview.LeftRightPlusMinusView lrpmExerciseDay;
    @NonNull
    public final android.widget.TextView minuteUnitText;
    @NonNull
    public final android.widget.TextView minValueText;
    public final android.widget.TextView maxRateText;

    public FragmentHeartAllDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChart
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout llMinTitle
        , android.widget.LinearLayout llMinValue
        , com.brirenia.control.customview.LeftRightPlusMinusView lrpmExerciseDay
        , android.widget.TextView minuteUnitText
        , android.widget.TextView minuteValueText
        , android.widget.TextView minuteTitleText
        , android.widget.TextView minValueText
        ) {
        // llMinTitle, llMinValue and minuteTitleText are accepted but not stored,
        // so callers cannot reach them from here.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.rootLayout = rootLayout;
        this.lrpmExerciseDay = lrpmExerciseDay;
        this.minuteUnitText = minuteUnitText;
        this.minValueText = minValueText;
        // maxRateText holds the view passed as minuteValueText. FragmentHeartAllDayBindingImpl
        // fills that parameter from slot 7, which is the view with id
        // tv_fg_exercise_day_time_minute_value.
        this.maxRateText = minuteValueText;
    }
}

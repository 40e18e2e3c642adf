/*
 * Abstract base for the all-day heart-rate month fragment's binding. It keeps public final
 * references to the bar chart, the day picker, the root layout and three text views handed in by
 * the generated subclass.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class FragmentHeartAllDayMonthBinding extends ViewDataBinding {

    public final BarChart barChart;

    public final LeftRightPlusMinusView exerciseDayPicker;

    public final LinearLayout rootLayout;

    public final TextView minuteTitleText;

    public final TextView minuteUnitText;

    public final TextView maxRateText;

    /**
     * Fields are filled by parameter position, not by name. minuteUnitText comes from the ninth
     * view argument and maxRateText from the seventh, so reordering the subclass's arguments moves
     * views between fields.
     */
    public FragmentHeartAllDayMonthBinding(Object bindingComponent, View root, int localFieldCount, BarChart barChart, LinearLayout rootLayout, LinearLayout fragmentExerciseDayMinuteTitleLayout, LinearLayout fragmentExerciseDayMinuteValueLayout, LeftRightPlusMinusView exerciseDayPicker, TextView fgExerciseDayTimeMinuteTitle, TextView fgExerciseDayTimeMinuteValue, TextView fgExerciseDayTimeMinuteUnit, TextView fgExerciseDayTimeMinuteUnit5) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.rootLayout = rootLayout;
        this.exerciseDayPicker = exerciseDayPicker;
        this.minuteTitleText = fgExerciseDayTimeMinuteTitle;
        this.minuteUnitText = fgExerciseDayTimeMinuteUnit5;
        this.maxRateText = fgExerciseDayTimeMinuteValue;
    }
}

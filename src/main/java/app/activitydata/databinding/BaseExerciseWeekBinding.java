/*
 * Abstract binding type for a weekly exercise layout. It holds the same chart, time texts and
 * containers as the monthly type, plus a nums text and a target text. A subclass passes views in
 * parameter order, and this constructor assigns each view to its field exactly once.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class BaseExerciseWeekBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final TextView hourValueText;
    public final TextView hourUnitText;
    public final TextView minuteValueText;
    public final TextView minuteUnitText;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final TextView numsText;
    public final TextView targetText;
    public final LeftRightPlusMinusView leftRightPlusMinusView;

    /**
     * In this parameter list the hour unit comes before the hour value, and the minute unit before
     * the minute value. Callers must follow this order: ExerciseWeekBinding passes slot 4 (hour
     * unit) ahead of slot 3 (hour value).
     */
    public BaseExerciseWeekBinding(Object bindingComponent, View root, int localFieldCount, BarChart barChart, ImageView ivHourlyActvToSet, LinearLayout llFgExerciseWeekTimeHourValue, LinearLayout llContent, LeftRightPlusMinusView lrpmExerciseWeek, RelativeLayout rlHourlyActvToSet, TextView tvExerciseDetailNums, TextView tvExerciseDetailTarget, TextView tvFgExerciseWeekTimeHourUnit, TextView tvFgExerciseWeekTimeHourValue, TextView tvFgExerciseWeekTimeMinuteUnit, TextView tvFgExerciseWeekTimeMinuteValue) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.linearLayout = llContent;
        this.leftRightPlusMinusView = lrpmExerciseWeek;
        this.relativeLayout = rlHourlyActvToSet;
        // The value arguments are the fifth and seventh TextViews in the list, not the first ones,
        // so field names must be matched by parameter name and not by position.
        this.hourValueText = tvFgExerciseWeekTimeHourValue;
        this.minuteValueText = tvFgExerciseWeekTimeMinuteValue;
        this.hourUnitText = tvFgExerciseWeekTimeHourUnit;
        this.minuteUnitText = tvFgExerciseWeekTimeMinuteUnit;
        // These two come from the detail TextViews, which are listed before the time texts.
        this.numsText = tvExerciseDetailNums;
        this.targetText = tvExerciseDetailTarget;
    }
}

/*
 * Abstract binding type for a monthly exercise layout. It exposes a bar chart, hour and minute
 * value and unit texts, two containers and a LeftRightPlusMinusView as public final fields. A
 * subclass builds the view array and calls this constructor, which copies the chosen views into
 * the fields once; they cannot change afterward.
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

public abstract class BaseExerciseMonthBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final TextView hourValueText;
    public final TextView hourUnitText;
    public final TextView minuteValueText;
    public final TextView minuteUnitText;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final LeftRightPlusMinusView leftRightPlusMinusView;

    /**
     * Parameters are matched by position. The four TextViews share one type, so swapping two of
     * them would compile and still put the hour or minute figures in the wrong view.
     */
    public BaseExerciseMonthBinding(Object bindingComponent, View root, int localFieldCount, BarChart bcExerciseMonth, ImageView ivHourlyActvToSet, LinearLayout llFgExerciseMonthTimeHourValue, LinearLayout llContent, LeftRightPlusMinusView lrpmExerciseMonth, RelativeLayout rlHourlyActvToSet, TextView tvFgExerciseMonthTimeHourValue, TextView tvFgExerciseMonthTimeMinuteValue, TextView tvFgExerciseMonthTimeHourUnit, TextView tvFgExerciseMonthTimeMinuteUnit) {
        super(bindingComponent, root, localFieldCount);
        // The fields keep the views for callers, so they need no findViewById lookups.
        this.barChart = bcExerciseMonth;
        this.linearLayout = llContent;
        this.leftRightPlusMinusView = lrpmExerciseMonth;
        this.relativeLayout = rlHourlyActvToSet;
        this.hourValueText = tvFgExerciseMonthTimeHourValue;
        this.minuteValueText = tvFgExerciseMonthTimeMinuteValue;
        this.hourUnitText = tvFgExerciseMonthTimeHourUnit;
        this.minuteUnitText = tvFgExerciseMonthTimeMinuteUnit;
    }
}

/*
 * Declares typed references to the views of the exercise day screen: a bar chart, a line chart, a
 * left/right plus/minus control, two relative layouts, and text views for the hour and minute
 * values, their units and the detail figures. FragmentExerciseDayBindingImpl maps these views from
 * the inflated layout and passes them to the constructor. The constructor keeps thirteen of its
 * sixteen view arguments as public final fields, so the references cannot change after
 * construction.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class FragmentExerciseDayBinding extends ViewDataBinding {

    public final BarChart bcExerciseDay;

    public final LineChart bcExerciseDaySw;

    public final LinearLayout llExerDayNomal;

    /**
     * Holds the layout root. FragmentExerciseDayBindingImpl passes slot 0 of its mapped views here
     * and then clears this view's tag.
     */
    public final LinearLayout llFgExerciseDayTimeRoot;

    /**
     * This is the only plus/minus control on the screen. It comes from slot 1 of the mapped views.
     */
    public final LeftRightPlusMinusView lrpmExerciseDay;

    public final RelativeLayout rlFgExerciseDayTimeHourValueText;

    public final RelativeLayout rlHourlyActvToSet;

    public final TextView tvExerciseDetailNums;

    public final TextView tvExerciseDetailTarget;

    public final TextView tvFgExerciseDayTimeHourUnit;

    public final TextView tvFgExerciseDayTimeHourValue;

    public final TextView tvFgExerciseDayTimeMinuteUnit;

    public final TextView tvFgExerciseDayTimeMinuteValue;

    /**
     * The parameter order must match the casts in FragmentExerciseDayBindingImpl. The three LinearLayouts go
     * to llExerDayNomal, nothing, and the root, in that order.
     */
    public FragmentExerciseDayBinding(Object dataBindingComponent, View view, int localFieldCount, BarChart bcExerciseDay, LineChart bcExerciseDaySw, ImageView imageView, LinearLayout llExerDayNomal, LinearLayout linearLayout2, LinearLayout llFgExerciseDayTimeRoot, LeftRightPlusMinusView lrpmExerciseDay, RelativeLayout rlFgExerciseDayTimeHourValueText, RelativeLayout rlHourlyActvToSet, TextView tvExerciseDetailNums, TextView tvExerciseDetailTarget, TextView tvFgExerciseDayTimeHourUnit, TextView tvFgExerciseDayTimeHourValue, TextView textView5, TextView tvFgExerciseDayTimeMinuteUnit, TextView tvFgExerciseDayTimeMinuteValue) {
        // The ImageView and textView5 are accepted but, like the second LinearLayout, are never
        // stored in a field.
        super(dataBindingComponent, view, localFieldCount);
        this.bcExerciseDay = bcExerciseDay;
        this.bcExerciseDaySw = bcExerciseDaySw;
        this.llExerDayNomal = llExerDayNomal;
        this.llFgExerciseDayTimeRoot = llFgExerciseDayTimeRoot;
        this.lrpmExerciseDay = lrpmExerciseDay;
        this.rlFgExerciseDayTimeHourValueText = rlFgExerciseDayTimeHourValueText;
        this.rlHourlyActvToSet = rlHourlyActvToSet;
        this.tvExerciseDetailNums = tvExerciseDetailNums;
        this.tvExerciseDetailTarget = tvExerciseDetailTarget;
        this.tvFgExerciseDayTimeHourUnit = tvFgExerciseDayTimeHourUnit;
        this.tvFgExerciseDayTimeHourValue = tvFgExerciseDayTimeHourValue;
        this.tvFgExerciseDayTimeMinuteUnit = tvFgExerciseDayTimeMinuteUnit;
        this.tvFgExerciseDayTimeMinuteValue = tvFgExerciseDayTimeMinuteValue;
    }
}

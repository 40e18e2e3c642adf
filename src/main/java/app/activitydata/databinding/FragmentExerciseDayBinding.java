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

/**
 * Holds the views of the exercise day layout. The constructor takes some views that are never
 * stored: imageView, linearLayout2 and textView5.
 */
public abstract class FragmentExerciseDayBinding extends ViewDataBinding {

    public final BarChart bcExerciseDay;

    public final LineChart bcExerciseDaySw;

    public final LinearLayout llExerDayNomal;

    public final LinearLayout llFgExerciseDayTimeRoot;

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
    public FragmentExerciseDayBinding(Object dataBindingComponent, View view, int i, BarChart barChart, LineChart lineChart, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LeftRightPlusMinusView leftRightPlusMinusView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(dataBindingComponent, view, i);
        this.bcExerciseDay = barChart;
        this.bcExerciseDaySw = lineChart;
        this.llExerDayNomal = linearLayout;
        // The third LinearLayout becomes the root. The second is dropped.
        this.llFgExerciseDayTimeRoot = linearLayout3;
        this.lrpmExerciseDay = leftRightPlusMinusView;
        this.rlFgExerciseDayTimeHourValueText = relativeLayout;
        this.rlHourlyActvToSet = relativeLayout2;
        this.tvExerciseDetailNums = textView;
        this.tvExerciseDetailTarget = textView2;
        this.tvFgExerciseDayTimeHourUnit = textView3;
        this.tvFgExerciseDayTimeHourValue = textView4;
        // textView5 is skipped, so the minute unit and value come from the sixth and seventh
        // TextViews.
        this.tvFgExerciseDayTimeMinuteUnit = textView6;
        this.tvFgExerciseDayTimeMinuteValue = textView7;
    }
}

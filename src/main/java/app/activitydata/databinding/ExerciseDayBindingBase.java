/*
 * Typed holder for a day-exercise layout. A subclass passes in the cast views, and the constructor
 * forwards the binding component, root and field count to ViewDataBinding. It then stores the
 * chart, root layout, LeftRightPlusMinusView and the unit and value texts in final fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class ExerciseDayBindingBase extends ViewDataBinding {
    public final LineChart exerciseDayChart;
    public final LinearLayout rootLayout;
    public final LeftRightPlusMinusView exerciseDayPlusMinusView;
    public final TextView exerciseDayUnitText;
    public final TextView exerciseDayValueText;

    /**
     * FragmentHeartStaticMonthBindingImpl supplies these from slots 6, 2, 0, 1, 5, 4 and 3. The
     * last two TextViews (unit, then value) share a type, so swapping them compiles but shows the
     * number in the unit view.
     */
    public ExerciseDayBindingBase(Object bindingComponent, View view, int localFieldCount,
                                  LineChart chart,
                                  LinearLayout llFgExerciseDayTimeMinuteValue,
                                  LinearLayout rootLayout,
                                  LeftRightPlusMinusView plusMinusView,
                                  TextView tvFgExerciseDayTimeMinuteText,
                                  TextView tvFgExerciseDayTimeMinuteUnit,
                                  TextView tvFgExerciseDayTimeMinuteValue) {
        // Must run before the fields are set. Subclasses read rootLayout only after this
        // constructor returns.
        super(bindingComponent, view, localFieldCount);
        this.exerciseDayChart = chart;
        this.rootLayout = rootLayout;
        this.exerciseDayPlusMinusView = plusMinusView;
        this.exerciseDayUnitText = tvFgExerciseDayTimeMinuteUnit;
        this.exerciseDayValueText = tvFgExerciseDayTimeMinuteValue;
    }
}

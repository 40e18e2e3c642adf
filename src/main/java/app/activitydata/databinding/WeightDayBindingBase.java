/*
 * Typed holder for a weight-day layout. A subclass passes fourteen cast views; the constructor
 * forwards the binding component, root and field count to ViewDataBinding, then stores the
 * plus/minus view, the scroll and list views, two layouts, two indicators and four texts in final
 * fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

public abstract class WeightDayBindingBase extends ViewDataBinding {
    /**
     * Each field keeps exactly the argument it was given. A null is not rejected and fails only
     * when the field is used.
     */
    public final LeftRightPlusMinusView plusMinusView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final RelativeLayout notAuthRecordLayout;
    public final RelativeLayout recordLayout;
    /**
     * bmiIndicatorView and weightIndicatorView share a type. The constructor takes BMI first, so
     * swapping arguments compiles but crosses the two indicators.
     */
    public final SegmentedIndicatorView bmiIndicatorView;
    public final SegmentedIndicatorView weightIndicatorView;
    /**
     * unitText, valueText, timeText and bmiText are filled from slots 7, 6, 5 and 8 by
     * WeightDayBinding.
     */
    public final TextView unitText;
    public final TextView valueText;
    public final TextView timeText;
    public final TextView bmiText;

    /**
     * Parameters are grouped by type. The four TextViews that are stored, plus moreText, sit at
     * the end in the order unit, value, more, time, BMI, and only that order tells them apart.
     */
    public WeightDayBindingBase(Object bindingComponent, View view, int localFieldCount,
                                ImageView ivWeightDayItem,
                                ImageView ivWeightDayTips,
                                LeftRightPlusMinusView plusMinusView,
                                NestedScrollView scrollView,
                                RecyclerView recyclerView,
                                RelativeLayout notAuthRecordLayout,
                                RelativeLayout recordLayout,
                                SegmentedIndicatorView bmiIndicatorView,
                                SegmentedIndicatorView weightIndicatorView,
                                TextView unitText,
                                TextView valueText,
                                TextView moreText,
                                TextView timeText,
                                TextView bmiText) {
        // Must run first. It gives ViewDataBinding the number of observable fields to track (0
        // from WeightDayBinding).
        super(bindingComponent, view, localFieldCount);
        this.plusMinusView = plusMinusView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.notAuthRecordLayout = notAuthRecordLayout;
        this.recordLayout = recordLayout;
        this.bmiIndicatorView = bmiIndicatorView;
        this.weightIndicatorView = weightIndicatorView;
        this.unitText = unitText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.bmiText = bmiText;
    }
}

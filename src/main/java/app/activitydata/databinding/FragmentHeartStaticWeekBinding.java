/*
 * Holds a line chart, a container, a plus/minus stepper and two text labels as public final
 * fields, assigned once from a subclass constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentHeartStaticWeekBinding extends ViewDataBinding {

    public final com.github.mikephil.charting.charts.LineChart chart;
    public final android.widget.LinearLayout container;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinus;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;

    public FragmentHeartStaticWeekBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.github.mikephil.charting.charts.LineChart chart, android.widget.LinearLayout valueLayout, android.widget.LinearLayout container, com.brirenia.control.customview.LeftRightPlusMinusView plusMinus, android.widget.TextView valueText, android.widget.TextView unitUnitText, android.widget.TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.container = container;
        this.plusMinus = plusMinus;
        // valueText is filled from unitUnitText, the sixth view argument, so the order of
        // arguments alone decides which label it points to.
        this.valueText = unitUnitText;
        this.unitText = unitText;
    }

}

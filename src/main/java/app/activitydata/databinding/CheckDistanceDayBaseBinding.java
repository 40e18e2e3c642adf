/*
 * Holds the chart, container, plus/minus stepper and two text labels of a daily distance page as
 * public final fields, set once from a subclass constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class CheckDistanceDayBaseBinding extends ViewDataBinding {

    public final com.github.mikephil.charting.charts.BarChart chart;
    public final android.widget.LinearLayout container;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinus;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;

    public CheckDistanceDayBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.github.mikephil.charting.charts.BarChart chart, android.widget.LinearLayout valueText, android.widget.LinearLayout container, com.brirenia.control.customview.LeftRightPlusMinusView plusMinus, android.widget.TextView valueUnitText, android.widget.TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.container = container;
        this.plusMinus = plusMinus;
        // valueText is a TextView field, so it is filled from valueUnitText; the LinearLayout
        // parameter named valueText cannot go here.
        this.valueText = valueUnitText;
        this.unitText = unitText;
    }

}

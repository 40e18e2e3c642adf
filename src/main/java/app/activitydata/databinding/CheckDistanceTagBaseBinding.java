/*
 * Gives subclasses typed, final references to the views of a distance bar-chart page and to the
 * binding of an embedded week/month totals layout, all assigned once in the constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared fields for a distance bar barChart with a value, a unit label, a plus/minus control and an
 * included week/month totals binding.
 */
abstract public class CheckDistanceTagBaseBinding extends ViewDataBinding {

    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final android.widget.LinearLayout container;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinus;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    public final WeekMonthTotalBaseBinding summary;

    public CheckDistanceTagBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.github.mikephil.charting.charts.BarChart barChart, android.widget.LinearLayout valueText, android.widget.LinearLayout container, com.brirenia.control.customview.LeftRightPlusMinusView plusMinus, android.widget.TextView valueUnitText, android.widget.TextView unitText, WeekMonthTotalBaseBinding summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.container = container;
        this.plusMinus = plusMinus;
        // The valueText field takes valueUnitText because the parameter named valueText is a
        // LinearLayout.
        this.valueText = valueUnitText;
        this.unitText = unitText;
        // summary holds the child binding itself rather than a view, so its own fields reach the
        // included layout's views.
        this.summary = summary;
    }

}

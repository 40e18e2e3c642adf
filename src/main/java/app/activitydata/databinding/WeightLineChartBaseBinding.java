/*
 * Holds a weight line chart, a plus/minus stepper, a layout and four text labels as public final
 * fields, assigned once in the constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class WeightLineChartBaseBinding extends ViewDataBinding {

    public final com.brirenia.letsfit.activitydata.view.WeightLineChart weightChart;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinus;
    public final android.widget.RelativeLayout averageLayout;
    public final android.widget.TextView dateText;
    public final android.widget.TextView averageWeightText;
    public final android.widget.TextView bmiText;
    public final android.widget.TextView latestWeightText;

    public WeightLineChartBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.brirenia.letsfit.activitydata.view.WeightLineChart weightChart, com.brirenia.control.customview.LeftRightPlusMinusView plusMinus, android.widget.RelativeLayout container, android.widget.TextView dateText, android.widget.TextView valueText, android.widget.TextView unitText, android.widget.TextView tipText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weightChart = weightChart;
        this.plusMinus = plusMinus;
        // Fields take differently named parameters by position: averageLayout comes from
        // container, averageWeightText from valueText, bmiText from unitText and latestWeightText
        // from tipText, so a subclass must pass its views in that order.
        this.averageLayout = container;
        this.dateText = dateText;
        this.averageWeightText = valueText;
        this.bmiText = unitText;
        this.latestWeightText = tipText;
    }

}

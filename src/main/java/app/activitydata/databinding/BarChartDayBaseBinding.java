/*
 * Holds typed references to the views of a day bar-chart page: a bar chart, a plus/minus stepper,
 * left and right panels and a set of text labels. A subclass supplies every view through the
 * constructor, which stores each one once in a public final field, and nothing is reassigned
 * afterwards. Several fields take a parameter with a different name, so the position of an
 * argument, not the name of a field, decides which view that field ends up holding.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BarChartDayBaseBinding extends ViewDataBinding {

    public final com.github.mikephil.charting.charts.BarChart chart;
    public final android.widget.LinearLayout container;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinus;
    public final android.widget.RelativeLayout leftLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView minuteText;
    public final android.widget.TextView hourText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView tipText;

    public BarChartDayBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.github.mikephil.charting.charts.BarChart chart, android.widget.ImageView tipText, android.widget.LinearLayout valueText, android.widget.LinearLayout container, android.widget.LinearLayout timeText, com.brirenia.control.customview.LeftRightPlusMinusView plusMinus, android.widget.RelativeLayout leftLayout, android.widget.RelativeLayout rightLayout, android.widget.TextView valueUnitText, android.widget.TextView unitText, android.widget.TextView timeUnitText, android.widget.TextView hourText, android.widget.TextView minuteUnitText, android.widget.TextView titleText, android.widget.TextView minuteText, android.widget.TextView hourUnitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.container = container;
        this.plusMinus = plusMinus;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        // The page writes the hours stood into valueText (the headline, hourText's view) and the
        // goal into minuteText (the detail row, valueUnitText's view).
        this.valueText = hourText;
        this.unitText = unitText;
        // timeText is filled from timeUnitText because the parameter named timeText is a
        // LinearLayout and cannot go into this TextView field.
        this.timeText = timeUnitText;
        // hourText takes minuteUnitText.
        this.minuteText = valueUnitText;
        this.hourText = minuteUnitText;
        this.titleText = titleText;
        // tipText is a TextView field, so it takes hourUnitText rather than the ImageView
        // parameter of the same name.
        this.tipText = hourUnitText;
    }

}

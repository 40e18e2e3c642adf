/*
 * Keeps a line chart, a container layout, a plus/minus control and one value/unit text pair from a
 * weight chart layout, each as a public final field.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public abstract class WeightChartBaseBinding extends ViewDataBinding {

    public final LineChart lineChart;

    public final LinearLayout containerLayout;

    public final LeftRightPlusMinusView leftRightPlusMinusView;

    public final TextView valueText;

    public final TextView unitText;

    /**
     * Only five of the fifteen view arguments are stored. weightLineChart, view2 and eight of the
     * ten TextViews are dropped, and valueText and unitText are the third and fourth TextViews.
     */
    public WeightChartBaseBinding(Object dataBindingComponent, View view, int localFieldCount, LineChart lineChart, WeightLineChart weightLineChart, LinearLayout containerLayout, LeftRightPlusMinusView leftRightPlusMinusView, TextView textView, TextView textView2, TextView valueText, TextView unitText, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view2) {
        super(dataBindingComponent, view, localFieldCount);
        this.lineChart = lineChart;
        this.containerLayout = containerLayout;
        this.leftRightPlusMinusView = leftRightPlusMinusView;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}

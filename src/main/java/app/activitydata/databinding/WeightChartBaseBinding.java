package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Weight chart binding. Of its 18 views only five are kept. The WeightLineChart, the view, and
 * most TextViews are discarded.
 */
public abstract class WeightChartBaseBinding extends ViewDataBinding {

    public final LineChart lineChart;

    public final LinearLayout containerLayout;

    public final LeftRightPlusMinusView leftRightPlusMinusView;

    public final TextView valueText;

    public final TextView unitText;

    public WeightChartBaseBinding(Object dataBindingComponent, View view, int i, LineChart lineChart, WeightLineChart weightLineChart, LinearLayout linearLayout, LeftRightPlusMinusView leftRightPlusMinusView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view2) {
        super(dataBindingComponent, view, i);
        this.lineChart = lineChart;
        this.containerLayout = linearLayout;
        this.leftRightPlusMinusView = leftRightPlusMinusView;
        // The value texts come from the third and fourth TextViews, not the first two.
        this.valueText = textView3;
        this.unitText = textView4;
    }
}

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

    public final LineChart lc;

    public final LinearLayout llContainer;

    public final LeftRightPlusMinusView lrpmView;

    public final TextView tvFgWeightDayValueText;

    public final TextView tvWeightPbfDayValueText;

    public WeightChartBaseBinding(Object dataBindingComponent, View view, int i, LineChart lineChart, WeightLineChart weightLineChart, LinearLayout linearLayout, LeftRightPlusMinusView leftRightPlusMinusView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view2) {
        super(dataBindingComponent, view, i);
        this.lc = lineChart;
        this.llContainer = linearLayout;
        this.lrpmView = leftRightPlusMinusView;
        // The value texts come from the third and fourth TextViews, not the first two.
        this.tvFgWeightDayValueText = textView3;
        this.tvWeightPbfDayValueText = textView4;
    }
}

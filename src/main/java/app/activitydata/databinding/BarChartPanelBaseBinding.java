package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

/**
 * Bar chart panel binding. The first LinearLayout argument is dropped, and summary is a
 * nested binding rather than a view.
 */
public abstract class BarChartPanelBaseBinding extends ViewDataBinding {

    public final BarChart barChart;

    public final WeekMonthTotalBaseBinding summary;

    public final LinearLayout dayContainer;

    public final LeftRightPlusMinusView dayPlusMinus;

    public final TextView unitText;

    public final TextView avgUnitText;

    public final TextView avgValueText;

    public final TextView dayValueText;

    /**
     * Only linearLayout2 is kept, as dayContainer. The TextViews are stored in parameter order.
     */
    public BarChartPanelBaseBinding(Object dataBindingComponent, View view, int i, BarChart barChart, LinearLayout linearLayout, LinearLayout linearLayout2, LeftRightPlusMinusView leftRightPlusMinusView, TextView textView, TextView textView2, TextView textView3, TextView textView4, WeekMonthTotalBaseBinding weekMonthTotalBaseBinding) {
        super(dataBindingComponent, view, i);
        this.barChart = barChart;
        this.dayContainer = linearLayout2;
        this.dayPlusMinus = leftRightPlusMinusView;
        this.avgUnitText = textView;
        this.avgValueText = textView2;
        this.unitText = textView3;
        this.dayValueText = textView4;
        this.summary = weekMonthTotalBaseBinding;
    }
}

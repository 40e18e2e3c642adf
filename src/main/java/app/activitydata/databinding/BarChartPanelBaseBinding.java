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
     * Only the second LinearLayout is kept, as dayContainer. The TextViews are stored in parameter order.
     */
    public BarChartPanelBaseBinding(Object dataBindingComponent, View view, int localFieldCount, BarChart barChart, LinearLayout linearLayout, LinearLayout dayContainer, LeftRightPlusMinusView dayPlusMinus, TextView avgUnitText, TextView avgValueText, TextView unitText, TextView dayValueText, WeekMonthTotalBaseBinding summary) {
        super(dataBindingComponent, view, localFieldCount);
        this.barChart = barChart;
        this.dayContainer = dayContainer;
        this.dayPlusMinus = dayPlusMinus;
        this.avgUnitText = avgUnitText;
        this.avgValueText = avgValueText;
        this.unitText = unitText;
        this.dayValueText = dayValueText;
        this.summary = summary;
    }
}

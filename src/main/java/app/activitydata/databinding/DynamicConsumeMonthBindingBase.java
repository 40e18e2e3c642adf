/*
 * Abstract data binding base holding final references to the month consumption layout's bar chart,
 * chart container, date view, unit and average texts, and the included summary binding. Its
 * constructor passes the component, root and local field count to ViewDataBinding before assigning
 * fields. The subclass shown hands it the layout root as chartContainer.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class DynamicConsumeMonthBindingBase extends ViewDataBinding {

    // fields
    public final BarChart barChart;
    public final LinearLayout chartContainer;
    public final LeftRightPlusMinusView dateView;
    public final TextView unitText;
    public final TextView averageText;
    public final WeekMonthTotalBaseBinding summary;


    /**
     * Subclasses rely on this parameter order. unitText comes before averageText, and both are
     * TextView, so a swap still compiles.
     */
    public DynamicConsumeMonthBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , BarChart barChart
        , LinearLayout llFgDynamicConsumeMonthTimeHourValue
        , LinearLayout chartContainer
        , LeftRightPlusMinusView dateView
        , TextView unitText
        , TextView averageText, WeekMonthTotalBaseBinding summary){
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.chartContainer = chartContainer;
        this.dateView = dateView;
        this.unitText = unitText;
        this.averageText = averageText;
        // summary is the binding of the included layout. The subclass links it back to
        // itself and watches it as local field 0.
        this.summary = summary;
    }

}

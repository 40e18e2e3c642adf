/*
 * Abstract data binding base that keeps final references to the views of a month consumption chart
 * layout, plus the binding of an included summary layout, so that subclasses can hand over views
 * already found in the layout. Its constructor forwards the component, root and local field count
 * to ViewDataBinding, then assigns the fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class DynamicConsumeMonthAltBindingBase extends ViewDataBinding {

    // fields
    public final BarChart barChart;
    public final LinearLayout container;
    public final LeftRightPlusMinusView plusMinus;
    public final TextView unitText;
    public final TextView valueText;
    public final WeekMonthTotalBaseBinding summaryLayout;


    /**
     * Views must arrive in parameter order. unitText comes before valueText, and both are
     * TextView, so swapping them still compiles.
     */
    public DynamicConsumeMonthAltBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , BarChart barChart
        , LinearLayout llFgDynamicConsumeMonthTimeHourValue
        , LinearLayout container
        , LeftRightPlusMinusView plusMinus
        , TextView unitText
        , TextView valueText, WeekMonthTotalBaseBinding summaryLayout){
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.container = container;
        this.plusMinus = plusMinus;
        this.unitText = unitText;
        this.valueText = valueText;
        this.summaryLayout = summaryLayout;
    }

}

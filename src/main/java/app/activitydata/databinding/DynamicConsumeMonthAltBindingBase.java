package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

/**
 * Same shape as DynamicConsumeMonthBindingBase, except the chart field is named barChart.
 */
public abstract class DynamicConsumeMonthAltBindingBase extends ViewDataBinding {

    // fields
    public final BarChart barChart;
    public final LinearLayout llFragmentDynamicConsumeMonth;
    public final LeftRightPlusMinusView lrpmDynamicConsumeMonth;
    public final TextView tvFgDynamicConsumeMonthTimeHourUnit;
    public final TextView tvFgDynamicConsumeMonthTimeHourValue;
    public final WeekMonthTotalBaseBinding weekMonthTotal;


    /**
     * llFgDynamicConsumeMonthTimeHourValue is accepted but not stored. The argument order must
     * match the subclass casts.
     */
    public DynamicConsumeMonthAltBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , BarChart barChart
        , LinearLayout llFgDynamicConsumeMonthTimeHourValue
        , LinearLayout llFragmentDynamicConsumeMonth
        , LeftRightPlusMinusView lrpmDynamicConsumeMonth
        , TextView tvFgDynamicConsumeMonthTimeHourUnit
        , TextView tvFgDynamicConsumeMonthTimeHourValue, WeekMonthTotalBaseBinding weekMonthTotal){
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.llFragmentDynamicConsumeMonth = llFragmentDynamicConsumeMonth;
        this.lrpmDynamicConsumeMonth = lrpmDynamicConsumeMonth;
        this.tvFgDynamicConsumeMonthTimeHourUnit = tvFgDynamicConsumeMonthTimeHourUnit;
        this.tvFgDynamicConsumeMonthTimeHourValue = tvFgDynamicConsumeMonthTimeHourValue;
        // This included binding is the one a subclass would watch and link as its child.
        this.weekMonthTotal = weekMonthTotal;
    }

}

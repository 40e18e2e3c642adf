package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

/**
 * Base for the monthly consumption layout. It holds the chart, the navigator, the hour texts and
 * the included week/month total binding.
 */
public abstract class DynamicConsumeMonthBindingBase extends ViewDataBinding {

    // fields
    public final BarChart bcDynamicConsumeMonth;
    public final LinearLayout llFragmentDynamicConsumeMonth;
    public final LeftRightPlusMinusView lrpmDynamicConsumeMonth;
    public final TextView tvFgDynamicConsumeMonthTimeHourUnit;
    public final TextView tvFgDynamicConsumeMonthTimeHourValue;
    public final WeekMonthTotalBaseBinding weekMonthTotal;


    /**
     * llFgDynamicConsumeMonthTimeHourValue is accepted but not kept. The subclass passes the views
     * in exactly this parameter order.
     */
    public DynamicConsumeMonthBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , BarChart bcDynamicConsumeMonth
        , LinearLayout llFgDynamicConsumeMonthTimeHourValue
        , LinearLayout llFragmentDynamicConsumeMonth
        , LeftRightPlusMinusView lrpmDynamicConsumeMonth
        , TextView tvFgDynamicConsumeMonthTimeHourUnit
        , TextView tvFgDynamicConsumeMonthTimeHourValue, WeekMonthTotalBaseBinding weekMonthTotal){
        super(bindingComponent, root, localFieldCount);
        this.bcDynamicConsumeMonth = bcDynamicConsumeMonth;
        this.llFragmentDynamicConsumeMonth = llFragmentDynamicConsumeMonth;
        this.lrpmDynamicConsumeMonth = lrpmDynamicConsumeMonth;
        this.tvFgDynamicConsumeMonthTimeHourUnit = tvFgDynamicConsumeMonthTimeHourUnit;
        this.tvFgDynamicConsumeMonthTimeHourValue = tvFgDynamicConsumeMonthTimeHourValue;
        // weekMonthTotal is the binding of the included layout. The subclass links it back to
        // itself and watches it as local field 0.
        this.weekMonthTotal = weekMonthTotal;
    }

}

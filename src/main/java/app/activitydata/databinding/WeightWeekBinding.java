/*
 * Abstract binding that keeps final references to a weekly weight layout's line chart,
 * LeftRightPlusMinusView, value container and its unit, value, BMI and weight texts, in the order
 * the implementation casts them.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public abstract class WeightWeekBinding extends ViewDataBinding {
    public final WeightLineChart weightChart;
    public final LeftRightPlusMinusView weightPicker;
    public final RelativeLayout weightValueLayout;
    /**
     * checkUnit and checkValue come from tv_fg_check_weight_week_unit and
     * tv_fg_check_weight_week_value.
     */
    public final TextView checkUnit;
    public final TextView checkValue;
    public final TextView bmiText;
    public final TextView weightValueText;

    /**
     * The weekLayout argument is stored as weightValueLayout; view2 still takes a position, so the
     * implementation's cast list must keep it.
     */
    public WeightWeekBinding(Object bindingComponent, View rootView, int localFieldCount,
                             WeightLineChart weightChart, LeftRightPlusMinusView weightPicker,
                             RelativeLayout weekLayout, TextView checkUnit, TextView checkValue,
                             TextView bmiText, TextView weightValueText, View view2) {
        super(bindingComponent, rootView, localFieldCount);
        this.weightChart = weightChart;
        this.weightPicker = weightPicker;
        this.weightValueLayout = weekLayout;
        this.checkUnit = checkUnit;
        this.checkValue = checkValue;
        this.bmiText = bmiText;
        this.weightValueText = weightValueText;
    }
}

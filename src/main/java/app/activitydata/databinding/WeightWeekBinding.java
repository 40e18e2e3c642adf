package app.activitydata.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Holds the views of the weekly weight screen. The fields are assigned once, in the constructor.
 */
public abstract class WeightWeekBinding extends ViewDataBinding {
    public final WeightLineChart weightChart;
    public final LeftRightPlusMinusView weightPicker;
    public final RelativeLayout weightValueLayout;
    public final TextView checkUnit;
    public final TextView checkValue;
    public final TextView bmiText;
    public final TextView weightValueText;

    /**
     * Parameters are positional. The two TextViews passed first become checkUnit and then
     * checkValue, so unit comes before value.
     */
    public WeightWeekBinding(Object bindingComponent, View rootView, int i2,
                             WeightLineChart weightLineChart, LeftRightPlusMinusView leftRightPlusMinusView,
                             RelativeLayout weekLayout, TextView textView, TextView textView2,
                             TextView textView3, TextView textView4, View view2) {
        super(bindingComponent, rootView, i2);
        weightChart = weightLineChart;
        weightPicker = leftRightPlusMinusView;
        this.weightValueLayout = weekLayout;
        checkUnit = textView;
        checkValue = textView2;
        bmiText = textView3;
        weightValueText = textView4;
    }
}

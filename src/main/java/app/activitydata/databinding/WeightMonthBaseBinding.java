package app.activitydata.databinding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

/**
 * Base of the FragmentWeightMonthDetailBinding binding: the views it maps, named after their ids.
 */
public abstract class WeightMonthBaseBinding extends ViewDataBinding {
    public final WeightLineChart lcFgWeightMonth;
    public final WeightLineChart lcFgWeightPbfMonth;
    public final LeftRightPlusMinusView lrpmFgWeightMonth;
    public final TextView tvFgCheckWeightMonthUnit;
    public final TextView tvFgCheckWeightMonthValue;
    public final TextView tvFgCheckWeightPbfMonthUnit;
    public final TextView tvFgCheckWeightPbfMonthValue;
    public final TextView tvWeightMonthBmi;
    public final TextView tvWeightMonthValue;
    public final TextView tvWeightMonthValueUnit;
    public final TextView tvWeightPbfMonthValue;
    public final TextView tvWeightPbfMonthValueUnit;
    public final TextView tvWeightText;
    public final View verticalDivider2;

    public WeightMonthBaseBinding(Object bindingComponent, View root, int localFieldCount, WeightLineChart lcFgWeightMonth, WeightLineChart lcFgWeightPbfMonth, LeftRightPlusMinusView lrpmFgWeightMonth, TextView tvFgCheckWeightMonthUnit, TextView tvFgCheckWeightMonthValue, TextView tvFgCheckWeightPbfMonthUnit, TextView tvFgCheckWeightPbfMonthValue, TextView tvWeightMonthBmi, TextView tvWeightMonthValue, TextView tvWeightMonthValueUnit, TextView tvWeightPbfMonthValue, TextView tvWeightPbfMonthValueUnit, TextView tvWeightText, View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.lcFgWeightMonth = lcFgWeightMonth;
        this.lcFgWeightPbfMonth = lcFgWeightPbfMonth;
        this.lrpmFgWeightMonth = lrpmFgWeightMonth;
        this.tvFgCheckWeightMonthUnit = tvFgCheckWeightMonthUnit;
        this.tvFgCheckWeightMonthValue = tvFgCheckWeightMonthValue;
        this.tvFgCheckWeightPbfMonthUnit = tvFgCheckWeightPbfMonthUnit;
        this.tvFgCheckWeightPbfMonthValue = tvFgCheckWeightPbfMonthValue;
        this.tvWeightMonthBmi = tvWeightMonthBmi;
        this.tvWeightMonthValue = tvWeightMonthValue;
        this.tvWeightMonthValueUnit = tvWeightMonthValueUnit;
        this.tvWeightPbfMonthValue = tvWeightPbfMonthValue;
        this.tvWeightPbfMonthValueUnit = tvWeightPbfMonthValueUnit;
        this.tvWeightText = tvWeightText;
        this.verticalDivider2 = verticalDivider2;
    }
}

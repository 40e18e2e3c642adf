package app.activitydata.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


/**
 * Base of the WeightYearPbfBinding binding: the views it maps, named after their ids.
 */
public abstract class WeightYearPbfBaseBinding extends ViewDataBinding {
    public final com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightPbfYear;
    public final com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightYear;
    public final com.brirenia.control.customview.LeftRightPlusMinusView lrpmFgWeightYear;
    public final android.widget.TextView tvFgCheckWeightPbfYearUnit;
    public final android.widget.TextView tvFgCheckWeightPbfYearValue;
    public final android.widget.TextView tvFgCheckWeightYearUnit;
    public final android.widget.TextView tvFgCheckWeightYearValue;
    public final android.widget.TextView tvWeightPbfYearValue;
    public final android.widget.TextView tvWeightPbfYearValueUnit;
    public final android.widget.TextView tvWeightText;
    public final android.widget.TextView tvWeightYearBmi;
    public final android.widget.TextView tvWeightYearValue;
    public final android.widget.TextView tvWeightYearValueUnit;
    public final android.view.View verticalDivider2;

    public WeightYearPbfBaseBinding(Object bindingComponent, View root, int localFieldCount, com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightPbfYear, com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightYear, com.brirenia.control.customview.LeftRightPlusMinusView lrpmFgWeightYear, android.widget.TextView tvFgCheckWeightPbfYearUnit, android.widget.TextView tvFgCheckWeightPbfYearValue, android.widget.TextView tvFgCheckWeightYearUnit, android.widget.TextView tvFgCheckWeightYearValue, android.widget.TextView tvWeightPbfYearValue, android.widget.TextView tvWeightPbfYearValueUnit, android.widget.TextView tvWeightText, android.widget.TextView tvWeightYearBmi, android.widget.TextView tvWeightYearValue, android.widget.TextView tvWeightYearValueUnit, android.view.View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.lcFgWeightPbfYear = lcFgWeightPbfYear;
        this.lcFgWeightYear = lcFgWeightYear;
        this.lrpmFgWeightYear = lrpmFgWeightYear;
        this.tvFgCheckWeightPbfYearUnit = tvFgCheckWeightPbfYearUnit;
        this.tvFgCheckWeightPbfYearValue = tvFgCheckWeightPbfYearValue;
        this.tvFgCheckWeightYearUnit = tvFgCheckWeightYearUnit;
        this.tvFgCheckWeightYearValue = tvFgCheckWeightYearValue;
        this.tvWeightPbfYearValue = tvWeightPbfYearValue;
        this.tvWeightPbfYearValueUnit = tvWeightPbfYearValueUnit;
        this.tvWeightText = tvWeightText;
        this.tvWeightYearBmi = tvWeightYearBmi;
        this.tvWeightYearValue = tvWeightYearValue;
        this.tvWeightYearValueUnit = tvWeightYearValueUnit;
        this.verticalDivider2 = verticalDivider2;
    }
}

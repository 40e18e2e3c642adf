/*
 * Holds the fourteen views of the yearly weight and body-fat screen as public final fields, with
 * their types written fully qualified instead of imported. The constructor passes the component,
 * root and local field count to ViewDataBinding, then copies each argument into a field whose name
 * mostly differs from the parameter's.
 */
package app.activitydata.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


/**
 * Base of the WeightYearPbfBinding binding: the views it maps, named after their ids.
 */
public abstract class WeightYearPbfBaseBinding extends ViewDataBinding {
    public final com.brirenia.letsfit.activitydata.view.WeightLineChart fatChart;
    public final com.brirenia.letsfit.activitydata.view.WeightLineChart weightChart;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinusView;
    public final android.widget.TextView selectedFatUnitText;
    public final android.widget.TextView selectedFatText;
    public final android.widget.TextView selectedWeightUnitText;
    public final android.widget.TextView selectedWeightText;
    public final android.widget.TextView bodyFatText;
    public final android.widget.TextView bodyFatUnitText;
    public final android.widget.TextView tvWeightText;
    public final android.widget.TextView diffText;
    public final android.widget.TextView weightText;
    public final android.widget.TextView weightUnitText;
    public final android.view.View verticalDivider2;

    /**
     * Unlike the monthly weight base, the body-fat chart comes first here: lcFgWeightPbfYear fills
     * fatChart and lcFgWeightYear fills weightChart, so a subclass that follows the monthly order
     * would swap the two charts.
     */
    public WeightYearPbfBaseBinding(Object bindingComponent, View root, int localFieldCount, com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightPbfYear, com.brirenia.letsfit.activitydata.view.WeightLineChart lcFgWeightYear, com.brirenia.control.customview.LeftRightPlusMinusView lrpmFgWeightYear, android.widget.TextView tvFgCheckWeightPbfYearUnit, android.widget.TextView tvFgCheckWeightPbfYearValue, android.widget.TextView tvFgCheckWeightYearUnit, android.widget.TextView tvFgCheckWeightYearValue, android.widget.TextView tvWeightPbfYearValue, android.widget.TextView tvWeightPbfYearValueUnit, android.widget.TextView tvWeightText, android.widget.TextView tvWeightYearBmi, android.widget.TextView tvWeightYearValue, android.widget.TextView tvWeightYearValueUnit, android.view.View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.fatChart = lcFgWeightPbfYear;
        this.weightChart = lcFgWeightYear;
        this.plusMinusView = lrpmFgWeightYear;
        // Fields prefixed selected take the tvFgCheck arguments, while the bodyFat and weight
        // fields take the tvWeight arguments.
        this.selectedFatUnitText = tvFgCheckWeightPbfYearUnit;
        this.selectedFatText = tvFgCheckWeightPbfYearValue;
        this.selectedWeightUnitText = tvFgCheckWeightYearUnit;
        this.selectedWeightText = tvFgCheckWeightYearValue;
        this.bodyFatText = tvWeightPbfYearValue;
        this.bodyFatUnitText = tvWeightPbfYearValueUnit;
        this.tvWeightText = tvWeightText;
        // diffText is filled from tvWeightYearBmi, the eleventh view argument, which sits between
        // tvWeightText and tvWeightYearValue.
        this.diffText = tvWeightYearBmi;
        this.weightText = tvWeightYearValue;
        this.weightUnitText = tvWeightYearValueUnit;
        this.verticalDivider2 = verticalDivider2;
    }
}

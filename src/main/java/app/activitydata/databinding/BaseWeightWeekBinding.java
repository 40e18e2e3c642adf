/*
 * Abstract binding type for a weekly weight layout. It exposes a WeightLineChart, weight and pbf
 * value and unit texts, a container and a LeftRightPlusMinusView as public final fields, each
 * filled once in the constructor from the views a subclass passes by position.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public abstract class BaseWeightWeekBinding extends ViewDataBinding {
    public final WeightLineChart weightChart;
    public final TextView weightValueText;
    public final TextView weightUnitText;
    public final TextView pbfValueText;
    public final TextView pbfUnitText;
    /**
     * Holds the RelativeLayout passed in as relative, despite the field's name.
     */
    public final RelativeLayout linearLayout;
    public final LeftRightPlusMinusView leftRightPlusMinusView;

    /**
     * The trailing verticalDivider2 argument must still be supplied in position, so that the
     * earlier arguments line up.
     */
    public BaseWeightWeekBinding(Object bindingComponent, View root, int localFieldCount, WeightLineChart weightChart, LeftRightPlusMinusView lrpmFgWeightWeek, RelativeLayout relative, TextView tvFgCheckWeightWeekValue, TextView tvFgCheckWeightWeekUnit, TextView tvFgCheckWeightPbfWeekValue, TextView tvFgCheckWeightWeekPbfUnit, View verticalDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.weightChart = weightChart;
        this.linearLayout = relative;
        this.leftRightPlusMinusView = lrpmFgWeightWeek;
        // Each value and unit pair comes from adjacent parameters. Passing them in the wrong order
        // would swap number and unit on screen.
        this.weightValueText = tvFgCheckWeightWeekValue;
        this.weightUnitText = tvFgCheckWeightWeekUnit;
        this.pbfValueText = tvFgCheckWeightPbfWeekValue;
        this.pbfUnitText = tvFgCheckWeightWeekPbfUnit;
    }
}

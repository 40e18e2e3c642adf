/*
 * Holds the fourteen views of the monthly regular-sleep layout as public final fields, so callers
 * reach them directly instead of looking them up by id. A subclass supplies the views through the
 * single constructor, which passes the binding component, root and local field count on to
 * ViewDataBinding and then stores each view once.
 */
package app.activitydata.databinding;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.SleepMonthStatisticsView;
import com.brirenia.letsfit.activitydata.view.SleepMonthView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Base of the SleepMonthBinding binding: the views it maps, named after their ids.
 */
public abstract class RegularSleepMonthBinding extends ViewDataBinding {
    public final BarChart bcRegularSleepMonth;
    public final ImageView ivSleepActvToSet;
    public final ConstraintLayout llContent;
    public final LinearLayout llFgSleepMonthTimeHourValue;
    public final LeftRightPlusMinusView lrpmRegularSleepMonth;
    public final RelativeLayout rlSleepActvToSet;
    /**
     * Both month views are custom types from the activity data package, so whatever builds this
     * binding must pass instances of exactly these classes.
     */
    public final SleepMonthStatisticsView smsvMonth;
    public final SleepMonthView smvMonth;
    public final TextView tvFgSleepMonthTimeHourUnit;
    public final TextView tvFgSleepMonthTimeHourValue;
    public final TextView tvFgSleepMonthTimeMinuteUnit;
    public final TextView tvFgSleepMonthTimeMinuteValue;
    public final TextView tvRegualrSleepTime;
    public final TextView tvRegualrSleepTimeTip;

    /**
     * Views arrive in a fixed positional order that a subclass must match; since many parameters
     * share the TextView type, swapping two of them still compiles but puts text in the wrong
     * view, for example the hour value landing in the minute value field.
     */
    public RegularSleepMonthBinding(Object bindingComponent, View root, int localFieldCount, BarChart bcRegularSleepMonth, ImageView ivSleepActvToSet, ConstraintLayout llContent, LinearLayout llFgSleepMonthTimeHourValue, LeftRightPlusMinusView lrpmRegularSleepMonth, RelativeLayout rlSleepActvToSet, SleepMonthStatisticsView smsvMonth, SleepMonthView smvMonth, TextView tvFgSleepMonthTimeHourUnit, TextView tvFgSleepMonthTimeHourValue, TextView tvFgSleepMonthTimeMinuteUnit, TextView tvFgSleepMonthTimeMinuteValue, TextView tvRegualrSleepTime, TextView tvRegualrSleepTimeTip) {
        // The base constructor runs first, as Java requires, so none of the fields below are set
        // until it returns.
        super(bindingComponent, root, localFieldCount);
        this.bcRegularSleepMonth = bcRegularSleepMonth;
        this.ivSleepActvToSet = ivSleepActvToSet;
        this.llContent = llContent;
        this.llFgSleepMonthTimeHourValue = llFgSleepMonthTimeHourValue;
        this.lrpmRegularSleepMonth = lrpmRegularSleepMonth;
        this.rlSleepActvToSet = rlSleepActvToSet;
        this.smsvMonth = smsvMonth;
        this.smvMonth = smvMonth;
        this.tvFgSleepMonthTimeHourUnit = tvFgSleepMonthTimeHourUnit;
        this.tvFgSleepMonthTimeHourValue = tvFgSleepMonthTimeHourValue;
        this.tvFgSleepMonthTimeMinuteUnit = tvFgSleepMonthTimeMinuteUnit;
        this.tvFgSleepMonthTimeMinuteValue = tvFgSleepMonthTimeMinuteValue;
        this.tvRegualrSleepTime = tvRegualrSleepTime;
        this.tvRegualrSleepTimeTip = tvRegualrSleepTimeTip;
    }
}

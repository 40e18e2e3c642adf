/*
 * Holds the fourteen views of the weekly regular-sleep layout in public final fields, mirroring
 * the monthly counterpart with week-specific chart, picker and statistics views. The only
 * constructor forwards the component, root and local field count to ViewDataBinding and then
 * assigns each view exactly once, so a subclass must hand every view over at construction.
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
import com.brirenia.letsfit.activitydata.view.SleepWeekStatisticsView;
import com.brirenia.letsfit.activitydata.view.SleepWeekView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Base of the SleepWeekBinding binding: the views it maps, named after their ids.
 */
public abstract class RegularSleepWeekBinding extends ViewDataBinding {
    public final BarChart bcRegularSleepWeek;
    public final ImageView ivSleepActvToSet;
    public final ConstraintLayout llContent;
    public final LinearLayout llFgSleepWeekTimeHourValue;
    public final LeftRightPlusMinusView lrpmRegularSleepWeek;
    public final RelativeLayout rlSleepActvToSet;
    /**
     * ssvWeek and swvWeek hold the week statistics view and the week view; their parameters come
     * in that order, statistics first.
     */
    public final SleepWeekStatisticsView ssvWeek;
    public final SleepWeekView swvWeek;
    public final TextView tvFgSleepWeekTimeHourUnit;
    public final TextView tvFgSleepWeekTimeHourValue;
    public final TextView tvFgSleepWeekTimeMinuteUnit;
    public final TextView tvFgSleepWeekTimeMinuteValue;
    public final TextView tvRegualrSleepTime;
    public final TextView tvRegualrSleepTimeTip;

    /**
     * Arguments are positional and many are TextView, so the compiler cannot catch a swap; the
     * order here must match the subclass call, for instance hour unit before hour value before
     * minute unit before minute value.
     */
    public RegularSleepWeekBinding(Object bindingComponent, View root, int localFieldCount, BarChart bcRegularSleepWeek, ImageView ivSleepActvToSet, ConstraintLayout llContent, LinearLayout llFgSleepWeekTimeHourValue, LeftRightPlusMinusView lrpmRegularSleepWeek, RelativeLayout rlSleepActvToSet, SleepWeekStatisticsView ssvWeek, SleepWeekView swvWeek, TextView tvFgSleepWeekTimeHourUnit, TextView tvFgSleepWeekTimeHourValue, TextView tvFgSleepWeekTimeMinuteUnit, TextView tvFgSleepWeekTimeMinuteValue, TextView tvRegualrSleepTime, TextView tvRegualrSleepTimeTip) {
        // ViewDataBinding is set up before any field assignment, as Java requires the super call
        // first.
        super(bindingComponent, root, localFieldCount);
        this.bcRegularSleepWeek = bcRegularSleepWeek;
        this.ivSleepActvToSet = ivSleepActvToSet;
        this.llContent = llContent;
        this.llFgSleepWeekTimeHourValue = llFgSleepWeekTimeHourValue;
        this.lrpmRegularSleepWeek = lrpmRegularSleepWeek;
        this.rlSleepActvToSet = rlSleepActvToSet;
        this.ssvWeek = ssvWeek;
        this.swvWeek = swvWeek;
        this.tvFgSleepWeekTimeHourUnit = tvFgSleepWeekTimeHourUnit;
        this.tvFgSleepWeekTimeHourValue = tvFgSleepWeekTimeHourValue;
        this.tvFgSleepWeekTimeMinuteUnit = tvFgSleepWeekTimeMinuteUnit;
        this.tvFgSleepWeekTimeMinuteValue = tvFgSleepWeekTimeMinuteValue;
        this.tvRegualrSleepTime = tvRegualrSleepTime;
        this.tvRegualrSleepTimeTip = tvRegualrSleepTimeTip;
    }
}

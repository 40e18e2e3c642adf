/*
 * Binds the weekly sleep layout: a ScrollView root with a ConstraintLayout content area, a
 * LeftRightPlusMinusView, hour and minute texts, a BarChart, a settings row with an image and
 * texts, and two custom week views. mapBindings fills fifteen slots from sViewsWithIds, and the
 * private constructor passes fourteen of them to RegularSleepWeekBinding in that class's parameter
 * order. Nothing is observed, so the dirty flags only mark whether a pass is queued.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.SleepWeekStatisticsView;
import com.brirenia.letsfit.activitydata.view.SleepWeekView;

public class SleepWeekBinding extends RegularSleepWeekBinding  {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the scrolling root, which the base constructor does not receive.
     */
    public final ScrollView mboundView0;
    public long mDirtyFlags = -1L;

    public SleepWeekBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus fourteen id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SleepWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base parameters, not the slots. For example, slot 8
        // (bc_regular_sleep_week) goes first as the BarChart, and slot 14 (ssv_week) is cast to
        // SleepWeekStatisticsView before slot 13 (swv_week) is cast to SleepWeekView.
        super(bindingComponent, root, 0, (BarChart) bindings[8], (ImageView) bindings[12], (ConstraintLayout) bindings[1], (LinearLayout) bindings[3], (LeftRightPlusMinusView) bindings[2], (RelativeLayout) bindings[9], (SleepWeekStatisticsView) bindings[14], (SleepWeekView) bindings[13], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[11]);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag once mapBindings has located it.
        this.mboundView0.setTag((Object) null);
        // Lets a lookup from the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass consists only of resetting the flags; no expressions are evaluated.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit so that hasPendingBindings reports true until the
            // scheduled pass runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the bit.
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so every change is declined.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The content ConstraintLayout takes slot 1 and is passed to the base as its
        // ConstraintLayout argument.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.lrpm_regular_sleep_week, 2);
        sViewsWithIds.put(R.id.ll_fg_sleep_week_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_sleep_week_time_hour_value, 4);
        sViewsWithIds.put(R.id.tv_fg_sleep_week_time_hour_unit, 5);
        sViewsWithIds.put(R.id.tv_fg_sleep_week_time_minute_value, 6);
        sViewsWithIds.put(R.id.tv_fg_sleep_week_time_minute_unit, 7);
        // The chart's id maps to slot 8, the first view argument of the base constructor.
        sViewsWithIds.put(R.id.bc_regular_sleep_week, 8);
        sViewsWithIds.put(R.id.rl_sleep_actv_to_set, 9);
        sViewsWithIds.put(R.id.tv_regualr_sleep_time, 10);
        sViewsWithIds.put(R.id.tv_regualr_sleep_time_tip, 11);
        sViewsWithIds.put(R.id.iv_sleep_actv_to_set, 12);
        sViewsWithIds.put(R.id.swv_week, 13);
        // The two custom week views take the last slots, 13 and 14.
        sViewsWithIds.put(R.id.ssv_week, 14);
    }
}

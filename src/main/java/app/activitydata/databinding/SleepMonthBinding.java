/*
 * Binds the monthly sleep layout. The view tree is mapped into a 15-slot array by id, fourteen
 * views are passed to RegularSleepMonthBinding, and the ScrollView root from slot 0 is kept as
 * scrollView. One dirty-flag word, guarded by the instance lock, records whether a rebind is
 * pending. executeBindings only clears that flag, because no variable or observed field drives any
 * view.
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
import com.brirenia.letsfit.activitydata.view.SleepMonthStatisticsView;
import com.brirenia.letsfit.activitydata.view.SleepMonthView;


public class SleepMonthBinding extends RegularSleepMonthBinding {

    /**
     * Maps resource ids to slots 1 to 14. Slot 0 is read as the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    /**
     * Holds slot 0, cast to ScrollView.
     */
    public final ScrollView scrollView;

    /**
     * Resets the flag; nothing else happens.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }

    public SleepMonthBinding(DataBindingComponent bindingComponent, View view) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SleepMonthBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows the RegularSleepMonthBinding constructor, not the slot order.
        // For example, the text views go in as slots 5, 4, 7, 6, 10, 11, and slot 14 comes before
        // slot 13. A change to either the base parameters or the id table must keep each cast
        // matching the view at its slot.
        super(bindingComponent, view, 0, (BarChart) bindings[8], (ImageView) bindings[12], (ConstraintLayout) bindings[1], (LinearLayout) bindings[3], (LeftRightPlusMinusView) bindings[2], (RelativeLayout) bindings[9], (SleepMonthStatisticsView) bindings[14], (SleepMonthView) bindings[13], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[11]);
        // Sets every bit; invalidateAll replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Attaches this binding to the root view under the dataBinding key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.lrpm_regular_sleep_month, 2);
        sViewsWithIds.put(R.id.ll_fg_sleep_month_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_sleep_month_time_hour_value, 4);
        sViewsWithIds.put(R.id.tv_fg_sleep_month_time_hour_unit, 5);
        sViewsWithIds.put(R.id.tv_fg_sleep_month_time_minute_value, 6);
        sViewsWithIds.put(R.id.tv_fg_sleep_month_time_minute_unit, 7);
        sViewsWithIds.put(R.id.bc_regular_sleep_month, 8);
        sViewsWithIds.put(R.id.rl_sleep_actv_to_set, 9);
        sViewsWithIds.put(R.id.tv_regualr_sleep_time, 10);
        sViewsWithIds.put(R.id.tv_regualr_sleep_time_tip, 11);
        sViewsWithIds.put(R.id.iv_sleep_actv_to_set, 12);
        sViewsWithIds.put(R.id.smv_month, 13);
        sViewsWithIds.put(R.id.smsv_month, 14);
    }
}

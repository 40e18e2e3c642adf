/*
 * Binds the sleep blood layout. The view tree is mapped into a 10-slot array by id, and slots 1 to
 * 9 are passed to SleepBloodBaseBinding, which keeps none of them. The ConstraintLayout root from
 * slot 0 is held as rootLayout, the only view field this binding exposes. A dirty-flag word under
 * the instance lock tracks pending rebinds. No variable or observed field ever changes a view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;


public class SleepBloodBinding extends SleepBloodBaseBinding {

    /**
     * Maps resource ids to slots 1 to 9. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    /**
     * Holds slot 0, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Only resets the flag to 0.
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
     * Sets the flag to 1, then schedules the rebind outside the lock.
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
        // Any variable is accepted and ignored.
        return true;
    }

    public SleepBloodBinding(DataBindingComponent bindingComponent, View view) {
        // 10 is one more than the largest listed slot, 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SleepBloodBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match the views at each slot, because the base parameters are positional.
        // For example, slot 9 must be the line chart and slot 3 the constraint layout.
        super(bindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[2], (ConstraintLayout) bindings[3], (LineChart) bindings[9], (LinearLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[1]);
        // Sets all bits; invalidateAll then sets the value to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before this binding is attached to the view.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.txt_sleep_blood, 1);
        sViewsWithIds.put(R.id.iv_sleep_blood, 2);
        sViewsWithIds.put(R.id.layout_sleep_blood, 3);
        sViewsWithIds.put(R.id.ll_fg_regular_sleep_blood_start_and_end_time, 4);
        sViewsWithIds.put(R.id.iv_regular_sleep_day_left, 5);
        sViewsWithIds.put(R.id.tv_regular_sleep_start_and_end_time, 6);
        sViewsWithIds.put(R.id.iv_regular_sleep_day_right, 7);
        sViewsWithIds.put(R.id.tv_acdata_sleep_average_oxgen, 8);
        sViewsWithIds.put(R.id.lc_regular_sleep, 9);
    }
}

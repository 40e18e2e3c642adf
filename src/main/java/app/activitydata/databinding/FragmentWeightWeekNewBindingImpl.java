/*
 * Binds the weekly weight layout in two steps. The public constructor maps the view tree into a
 * 15-slot array by id. The private constructor passes fourteen of those views to
 * FragmentWeightWeekNewBinding and keeps the root LinearLayout itself. One dirty-flag word,
 * guarded by the instance lock, records whether a rebind is pending. No variable or observed field
 * updates any view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;


public class FragmentWeightWeekNewBindingImpl extends FragmentWeightWeekNewBinding {
    /**
     * Maps each resource id to its slot. Slots 1 to 14 are listed, and slot 0 is read as the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    /**
     * Holds slot 0, cast to LinearLayout. The super call does not receive this view.
     */
    public final LinearLayout rootLayout;

    /**
     * Only clears the flag; no view is updated.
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
     * Marks the binding dirty with 1 under the lock, then requests a rebind that ends in
     * executeBindings.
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
        // Accepts any variable without storing it.
        return true;
    }

    public FragmentWeightWeekNewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FragmentWeightWeekNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 14, the body fat chart, is passed before slot 11, the weight chart. The order is
        // fixed by the FragmentWeightWeekNewBinding constructor, not by the index order.
        super(bindingComponent, view, 0, (WeightLineChart) bindings[14], (WeightLineChart) bindings[11], (LeftRightPlusMinusView) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[5]);
        // Sets every bit first; invalidateAll below replaces this with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view under the dataBinding key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.lrpm_fg_weight_week, 1);
        viewsWithIds.put(R.id.tv_weight_text, 2);
        viewsWithIds.put(R.id.tv_fg_check_weight_week_value, 3);
        viewsWithIds.put(R.id.tv_fg_check_weight_week_unit, 4);
        // Slot 5 is a divider, passed to the base class as a plain View.
        viewsWithIds.put(R.id.vertical_divider2, 5);
        viewsWithIds.put(R.id.tv_fg_check_weight_pbf_week_value, 6);
        viewsWithIds.put(R.id.tv_fg_check_weight_week_pbf_unit, 7);
        viewsWithIds.put(R.id.tv_weight_week_value, 8);
        viewsWithIds.put(R.id.tv_weight_week_value_unit, 9);
        viewsWithIds.put(R.id.tv_weight_week_bmi, 10);
        viewsWithIds.put(R.id.lc_fg_weight_week, 11);
        viewsWithIds.put(R.id.tv_weight_pbf_week_value, 12);
        viewsWithIds.put(R.id.tv_weight_pbf_week_value_unit, 13);
        viewsWithIds.put(R.id.lc_fg_weight_pbf_week, 14);
    }
}

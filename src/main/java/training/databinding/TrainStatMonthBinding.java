/*
 * Binds the monthly training statistics layout to TrainStatBaseBinding. The constructor maps views
 * into a 7-slot array, passes slots 5, 2, 1, 6, 3 and 4 to the base in its parameter order and
 * keeps slot 0 as rootLayout. No variables are declared, so the dirty-flag methods below only
 * track whether the scheduled rebind has run.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;

public class TrainStatMonthBinding extends TrainStatBaseBinding {

    /**
     * The puts are not in slot order, which does not matter since each ID maps to its own slot;
     * for example R.id.bc_train_stat_month goes to slot 5, which the constructor casts to BarChart
     * and passes as barChart.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lrpm_train_stat_month, 1);
        sViewsWithIds.put(R.id.ll_fg_train_stat_month, 2);
        sViewsWithIds.put(R.id.bc_train_stat_month, 5);
        sViewsWithIds.put(R.id.rcv_train_stat_month, 6);
        sViewsWithIds.put(R.id.tv_fg_train_stat_month_value, 3);
        sViewsWithIds.put(R.id.tv_fg_train_stat_month_unit, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public TrainStatMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers slots 0 to 6; the highest mapped slot is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TrainStatMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slot 0 has no ID entry, so it is the tagged root view, whose marker tag is cleared once
        // mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 1; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

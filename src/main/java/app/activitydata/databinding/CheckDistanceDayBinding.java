/*
 * Builds the binding for the daily distance layout: mapBindings fills six slots, the root
 * container at 0 and the ids in viewIdMap at 1 to 5, and the private constructor passes them to
 * the base class by position. No fields are observed and no variables are bound, so the only state
 * is dirtyFlags, which invalidateAll sets and executeBindings clears without touching any view.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class CheckDistanceDayBinding extends CheckDistanceDayBaseBinding {


    /**
     * Each value is the slot that view takes in the array mapBindings returns; slot 0 is kept for
     * the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.lrpm_check_distance_day, 1);
        viewIdMap.put(R.id.ll_fg_check_distance_day_time_hour_value, 2);
        viewIdMap.put(R.id.tv_fg_check_distance_day_time_hour_value, 3);
        viewIdMap.put(R.id.tv_fg_check_distance_day_time_hour_unit, 4);
        viewIdMap.put(R.id.bc_check_distance_day, 5);
    }
    

    /**
     * Every bit is set at first, so the binding reads as dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public CheckDistanceDayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private CheckDistanceDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Passed by position: slot 5 becomes chart, slot 0 container, slot 1 plusMinus, slot 4
        // (the hour unit label) valueUnitText and slot 3 (the hour value label) unitText.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because hasPendingBindings only tests for non-zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

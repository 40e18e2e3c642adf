/*
 * Binds the monthly distance chart layout to CheckDistanceTagBaseBinding; the layout's root
 * includes the week and month total layout as a nested binding. Seven slots are mapped and handed
 * to the base, the nested binding is registered as a child, and a first rebind is requested. Bit
 * 0x2 of dirtyFlags marks a full invalidate and bit 0x1 a change reported by the child.
 * executeBindings clears both and then runs the child's pending bindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

public class MonthDistanceBinding extends CheckDistanceTagBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, hosts the included total layout. Its binding lands in slot 1 and is
        // cast to WeekMonthTotalBaseBinding in the constructor.
        sIncludes.setIncludes(0,
                new String[] {"fragment_activity_data_week_month_total"},
                new int[] {1},
                new int[] {R.layout.fragment_activity_data_week_month_total});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_check_distance_month, 2);
        sViewsWithIds.put(R.id.ll_fg_check_distance_month_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_check_distance_month_time_hour_value, 4);
        sViewsWithIds.put(R.id.tv_fg_check_distance_month_time_hour_unit, 5);
        sViewsWithIds.put(R.id.bc_check_distance_month, 6);
    }

    public MonthDistanceBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 7, sIncludes, sViewsWithIds));
    }
    private MonthDistanceBinding(DataBindingComponent b_component, View root, Object[] bindings) {
        // The 1 declares one observed local field, the nested summary binding, which onFieldChange
        // numbers 0. Slot 5 (the _unit id) is passed before slot 4 (the _value id).
        super(b_component, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (WeekMonthTotalBaseBinding) bindings[1]
            );
        this.container.setTag(null);
        if (this.summary != null) {
            setContainedBinding(this.summary);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(summary);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the child, raising its own pending state. hasPendingBindings then
            // stays true until both this flag and the child's state are cleared.
            dirtyFlags = 2;
        }
        summary.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagLayout((WeekMonthTotalBaseBinding) variable, bindingComponentLayoutId);
        }
        return false;
    }
    /**
     * Layout id 0 sets bit 0x1 and returns true so the framework requests a rebind; any other id
     * changes nothing.
     */
    private boolean onChangeTagLayout(WeekMonthTotalBaseBinding TagLayout, int bindingComponentLayoutId) {
        switch (bindingComponentLayoutId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}

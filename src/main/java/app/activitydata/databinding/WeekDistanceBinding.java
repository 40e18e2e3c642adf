/*
 * Binds the weekly distance chart layout to WeekDistanceBaseBinding; the layout's root includes
 * the week and month total layout as a nested binding. The constructor maps seven slots, hands
 * them to the base, registers the nested binding as a child and requests a first rebind.
 * dirtyFlags uses bit 0x2 for a full invalidate and bit 0x1 for a child change. executeBindings
 * clears both and then runs the child's pending bindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

public class WeekDistanceBinding extends WeekDistanceBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 hosts the included total layout, and its binding goes to slot 1.
        sIncludes.setIncludes(0,
                new String[] {"fragment_activity_data_week_month_total"},
                new int[] {1},
                new int[] {R.layout.fragment_activity_data_week_month_total});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_check_distance_week, 2);
        sViewsWithIds.put(R.id.ll_fg_check_distance_week_value, 3);
        sViewsWithIds.put(R.id.tv_fg_check_distance_week_value, 4);
        sViewsWithIds.put(R.id.tv_fg_check_distance_week_unit, 5);
        sViewsWithIds.put(R.id.bc_check_distance_week, 6);
    }

    public WeekDistanceBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 7, sIncludes, sViewsWithIds));
    }
    private WeekDistanceBinding(DataBindingComponent b_component, View root, Object[] bindings) {
        // Slot 5 (the _unit id) arrives as tvDataUnit and slot 4 (the _value id) as tvDataValue.
        // After the base swaps them, unitView holds the _value view and valueView the _unit view.
        // Slot 0, the root, becomes chartContainer.
        super(b_component, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (WeekMonthTotalBaseBinding) bindings[1]
            );
        this.chartContainer.setTag(null);
        // Slot 1 is null if the include was not mapped. When it is present, registering it routes
        // its rebind requests through this binding.
        if (this.totalLayout != null) {
            setContainedBinding(this.totalLayout);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(totalLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (totalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        totalLayout.invalidateAll();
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
     * Layout id 0 sets bit 0x1 and returns true, so the framework requests a rebind. For example,
     * flags of 0x2 from invalidateAll become 0x3, and executeBindings later clears both to 0.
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

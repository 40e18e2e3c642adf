/*
 * Binds the weekly consume screen by giving each view id a slot in a seven-entry array that
 * mapBindings fills, with slot 0 the root container and slot 1 the included totals binding, then
 * handing those slots to the base constructor. With no expressions of its own, executeBindings
 * only clears its dirty flags and runs the included binding. One long of dirty bits, guarded by
 * this instance's lock, is shared by invalidateAll, onFieldChange and hasPendingBindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

/**
 * DynamicConsumeWeekBindingImpl — data binding implementation for dynamic consume weekly fragment.
 * <p>
 * Extends DynamicConsumeMonthAltBindingBase and includes the week/month total binding.
 * <p>
 * Maps views: lrpm_dynamic_consume_week,
 * ll_fg_dynamic_consume_week_value, tv_fg_dynamic_consume_week_value,
 * tv_fg_dynamic_consume_week_unit, bc_dynamic_consume_week.
 */
public class DynamicConsumeWeekBindingImpl extends DynamicConsumeMonthAltBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayoutBinding;
    /**
     * Slots start at 2 because 0 is the root and 1 the include; a new view needs the next free
     * slot and a larger count in both IncludedLayouts and the mapBindings call.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * All bits set keeps the binding pending until its first executeBindings; the constructor's
     * invalidateAll narrows this to 2.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayoutBinding = new ViewDataBinding.IncludedLayouts(7);
        includedLayoutBinding.setIncludes(0, new String[]{"fragment_activity_data_week_month_total"}, new int[]{1},
                new int[]{R.layout.fragment_activity_data_week_month_total});

        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.lrpm_dynamic_consume_week, 2);
        viewIndexMap.put(R.id.ll_fg_dynamic_consume_week_value, 3);
        viewIndexMap.put(R.id.tv_fg_dynamic_consume_week_value, 4);
        viewIndexMap.put(R.id.tv_fg_dynamic_consume_week_unit, 5);
        viewIndexMap.put(R.id.bc_dynamic_consume_week, 6);
    }

    public DynamicConsumeWeekBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayoutBinding, viewIndexMap));
    }

    private DynamicConsumeWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed field, the included binding, which
        // onFieldChange receives as local id 0.
        super(bindingComponent, root, 1,
                (BarChart) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[0],
                (LeftRightPlusMinusView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (WeekMonthTotalBaseBinding) bindings[1]);

        this.container.setTag(null);

        // the included layout reports its changes to this binding
        if (summaryLayout != null) {
            // The null check only guards this assignment. The methods a(), i() and j() below use
            // summaryLayout without checking it.
            setContainedBinding(summaryLayout);
        }

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(summaryLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included totals binding makes this binding pending too; this check
        // runs outside the lock.
        if (summaryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and 0x1 a change in the include; executeBindings
            // clears both together.
            dirtyFlags = 2L;
        }
        summaryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWeekMonthTotalBinding((WeekMonthTotalBaseBinding) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeWeekMonthTotalBinding(WeekMonthTotalBaseBinding binding, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false. Example: flags of 2 after
        // invalidateAll become 3 after such a change and 0 after executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}

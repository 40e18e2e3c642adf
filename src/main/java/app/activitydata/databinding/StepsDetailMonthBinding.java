/*
 * Concrete binding for a month step detail layout that includes a totals layout. The library maps
 * six views and the included layout's binding into a seven-slot array. The private constructor
 * casts them, links the included binding as contained and sets the first dirty flag.
 * hasPendingBindings, invalidateAll and executeBindings each act on this binding first and then on
 * the included one.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

public class StepsDetailMonthBinding extends StepsDetailMonthBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // The seven slots are the root, the included binding at slot 1 and five view ids at slots
        // 2 to 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under view index 0, the root, and its binding is stored in slot 1 of
        // the bindings array.
        includes.setIncludes(0, new String[] {"fragment_activity_data_week_month_total"}, new int[] {1}, new int[] {R.layout.fragment_activity_data_week_month_total});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lrpm_steps_detail_month, 2);
        viewIds.put(R.id.ll_fg_steps_detail_month_time_hour_value, 3);
        viewIds.put(R.id.tv_fg_steps_detail_month_time_hour_value, 4);
        viewIds.put(R.id.tv_fg_steps_detail_month_time_hour_unit, 5);
        viewIds.put(R.id.bc_steps_detail_month, 6);
    }
    /**
     * Bit 0x1 marks a change reported by the included binding and bit 0x2 marks a full
     * invalidation, so both together read 0x3.
     */
    public long dirtyFlags = -1L;

    public StepsDetailMonthBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, includes, viewIds));
    }

    // bindings holds the views and the included binding, indexed as in includes and viewIds (0 is the root)
    private StepsDetailMonthBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, id 0, which onFieldChange routes
        // to onChangeWeekMonthTotal.
        super(component, root, 1, (com.github.mikephil.charting.charts.BarChart) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (WeekMonthTotalBaseBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        setContainedBinding(this.weekMonthTotal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (weekMonthTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own pass has work to do when this
        // binding's pass reaches executeBindingsOn.
        weekMonthTotal.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeekMonthTotal((WeekMonthTotalBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeekMonthTotal(WeekMonthTotalBaseBinding binding, int fieldId) {
        switch (fieldId) {
            // field id 0 means every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // The OR keeps any 0x2 already set, so a change arriving during a pending
                        // full invalidation leaves the flags at 0x3.
                        this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(weekMonthTotal);
    }
}

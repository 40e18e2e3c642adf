/*
 * Binds the weekly steps detail layout, which includes the week/month total layout as a child
 * binding. mapBindings uses both the include table and the id table to fill seven slots, and puts
 * the child binding object in slot 1. The constructor links that child as a contained binding,
 * tags the root and calls invalidateAll. dirtyFlags holds two bits under the instance lock: bit 1
 * is set by invalidateAll and bit 0 when the child reports a change. executeBindings and
 * hasPendingBindings both also forward to the child.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;
import androidx.databinding.DataBindingComponent;

public class StepsDetailWeekBinding extends StepsDetailWeekBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public StepsDetailWeekBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
    }

    private StepsDetailWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because local field 0 is the included summary binding, which is
        // observed through onFieldChange.
        super(bindingComponent, root, 1,
            (BarChart) bindings[6],
            (LinearLayout) bindings[3],
            (LinearLayout) bindings[0],
            (LeftRightPlusMinusView) bindings[2],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (WeekMonthTotalBaseBinding) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ViewDataBinding containedBinding = this.summary;
        if (containedBinding != null) {
            // the included layout's binding reports to this one
            setContainedBinding(containedBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = includes;
        // Describes the include under the root at slot 0: the layout
        // fragment_activity_data_week_month_total is inflated and its binding placed at slot 1
        // instead of a view.
        includes.setIncludes(0, new String[]{"fragment_activity_data_week_month_total"}, new int[]{1}, new int[]{R.layout.fragment_activity_data_week_month_total});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.lrpm_steps_detail_week, 2);
        sparseIntArray.put(R.id.ll_fg_steps_detail_week_value, 3);
        sparseIntArray.put(R.id.tv_fg_steps_detail_week_value, 4);
        sparseIntArray.put(R.id.tv_fg_steps_detail_week_unit, 5);
        sparseIntArray.put(R.id.bc_steps_detail_week, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.summary);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear at this point, so pending work depends only on the
        // included binding.
        if (!this.summary.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind and bit 0 marks summary changes, so the two causes stay
            // distinct.
            this.dirtyFlags = 2L;
        }
        // The child is invalidated too, because this binding's pass reaches it only by forwarding
        // through executeBindingsOn.
        this.summary.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeWeekMonthTotal((WeekMonthTotalBaseBinding) object, fieldId);
    }

    private boolean onChangeWeekMonthTotal(WeekMonthTotalBaseBinding object, int fieldId) {
        // fieldId 0 is the all-fields id, sent when the child as a whole has changed. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}

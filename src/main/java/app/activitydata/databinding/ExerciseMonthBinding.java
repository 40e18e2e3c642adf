/*
 * Binds the monthly exercise layout: a LinearLayout root that contains an included total layout, a
 * LeftRightPlusMinusView, hour and minute texts and a BarChart, all handed to
 * BarChartPanelBaseBinding. mapBindings fills nine slots, using sIncludes for the included layout
 * and sViewsWithIds for the rest. The included binding is registered as a child and observed as
 * local field 0. Dirty value 2 records a full invalidation and value 1 a change in the included
 * binding. Binding passes and invalidations are forwarded to the child, so parent and child stay
 * in step.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public class ExerciseMonthBinding extends BarChartPanelBaseBinding  {

    /**
     * Tells mapBindings which layout is included under which view, so the included layout's
     * binding is created into the array instead of a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public ExerciseMonthBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 is the included binding, and 2 to 8 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ExerciseMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the included binding. For
        // example, the view with id bc_exercise_month sits in slot 8 and reaches the base class as
        // the BarChart.
        super(bindingComponent, root, 1, (BarChart) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (LeftRightPlusMinusView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (WeekMonthTotalBaseBinding) bindings[1]);
        // Clears the layout tag that mapBindings read to place this view in the array.
        this.dayContainer.setTag((Object) null);
        // setContainedBinding makes this binding the child's container, so the child rebinds with
        // its parent. The null check covers the case where no included binding was found.
        if (this.summary != null) {
            setContainedBinding(this.summary);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared before the child's pass, so a change the child reports during its
        // pass sets a fresh bit here and is not lost.
        executeBindingsOn(this.summary);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding's own flags are clear, the answer depends only on whether the included
        // binding still has work queued.
        return this.summary.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit, kept apart from value 1, which marks
            // included-layout changes. The child is invalidated as well, so a full rebind reaches
            // the included views.
            this.mDirtyFlags = 2L;
        }
        // Without this call the included views would keep stale content after a full invalidation,
        // because only this binding's flags would be set.
        this.summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the included binding, so its change events are routed to the
                // handler below.
                return this.mObjectFieldId0((WeekMonthTotalBaseBinding)object, fieldId);
            default:
                return false;
        }
    }

    // the included layout changed: mark it dirty
    private boolean mObjectFieldId0(WeekMonthTotalBaseBinding object, int fieldId) {
        // Field id 0 is the data-binding id for a whole-object change. OR-ing in bit 1 keeps the
        // full-invalidation bit if it is already set, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 0 includes the named layout, whose binding is stored in slot 1 and
        // later cast to WeekMonthTotalBaseBinding.
        sIncludes.setIncludes(0, new String[]{"fragment_activity_data_week_month_total"}, new int[]{1}, new int[]{R.layout.fragment_activity_data_week_month_total});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 follow the order in which the constructor casts them; for example, slot 4
        // is the hour value text.
        sViewsWithIds.put(R.id.lrpm_exercise_month, 2);
        sViewsWithIds.put(R.id.ll_fg_exercise_month_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_exercise_month_time_hour_value, 4);
        sViewsWithIds.put(R.id.tv_fg_exercise_month_time_hour_unit, 5);
        sViewsWithIds.put(R.id.tv_fg_exercise_month_time_minute_value, 6);
        sViewsWithIds.put(R.id.tv_fg_exercise_month_time_minute_unit, 7);
        sViewsWithIds.put(R.id.bc_exercise_month, 8);
    }
}

/*
 * Binds the month consumption layout: mapBindings walks the root into a seven-slot array, using
 * sIncludes for the included summary layout and sViewsWithIds for views found by id, and the
 * private constructor casts each slot into the base fields. One flag word tracks pending work:
 * invalidateAll and changes in the summary set bits, and requestRebind schedules executeBindings,
 * which clears the bits and runs the summary's pending bindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

public class DynamicConsumeMonthBinding extends DynamicConsumeMonthBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the included layout's binding, and slots 2 to 6 are the
        // views found by id. Every index must stay under the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include lives in the view at slot 0, and its binding lands at slot 1, which the
        // private constructor casts to WeekMonthTotalBaseBinding.
        sIncludes.setIncludes(0
            , new String[]{"fragment_activity_data_week_month_total"}
            , new int[]{1}
            , new int[]{R.layout.fragment_activity_data_week_month_total});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_dynamic_consume_month, 2);
        sViewsWithIds.put(R.id.ll_fg_dynamic_consume_month_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_dynamic_consume_month_time_hour_value, 4);
        sViewsWithIds.put(R.id.tv_fg_dynamic_consume_month_time_hour_unit, 5);
        sViewsWithIds.put(R.id.bc_dynamic_consume_month, 6);
    }

    /**
     * Every bit is set until the constructor's call to invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1;

    public DynamicConsumeMonthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds and sIncludes
    private DynamicConsumeMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (BarChart) bindings[6]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (LeftRightPlusMinusView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (WeekMonthTotalBaseBinding) bindings[1]
        );
        // The root is held in the base's chartContainer field, so its tag is
        // cleared there.
        this.chartContainer.setTag(null);
        // Links the included layout's binding back to this one
        ViewDataBinding contained = this.summary;
        if (contained != null) {
            setContainedBinding(contained);
        }
        setRootTag(root);
        // Runs last because invalidateAll dereferences summary, which super has assigned by this
        // point.
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(summary);
    }

    public boolean hasPendingBindings() {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the included binding counts here too, so this returns true until the
            // summary has also run.
            if (summary.hasPendingBindings()) {
                return true;
            }
            return false;
    }

    public void invalidateAll() {
            synchronized(this) {
                // Assigns rather than ORs. Example: flags of 1 become 2, and the next
                // executeBindings sets them to 0.
                dirtyFlags = 2L;
            }
            summary.invalidateAll();
            requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
                return true;
            }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId){
            // Local field 0 is the included summary binding.
            switch (localFieldId) {
                        case 0 :
                            return onChangeWeekMonthTotal((WeekMonthTotalBaseBinding) object
                                , fieldId);
                default: return false;
        }
    }

    /**
     * Only fieldId 0 counts. It ORs in 0x1 and returns true, so flags of 2 become 3. Any other
     * fieldId returns false and leaves the flags as they were.
     */
    private boolean onChangeWeekMonthTotal(WeekMonthTotalBaseBinding summary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    }

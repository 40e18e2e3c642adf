/*
 * Binds the weekly exercise layout: a LinearLayout root with a LeftRightPlusMinusView, hour and
 * minute texts, a BarChart, a settings row with an image, and nums and target texts. mapBindings
 * fills twelve slots from sViewsWithIds, and the private constructor casts each slot and passes it
 * to BaseExerciseWeekBinding in that class's parameter order. Nothing is observed, so the dirty
 * flags only mark whether a pass is queued after invalidateAll.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public class ExerciseWeekBinding extends BaseExerciseWeekBinding  {

    /**
     * Ids map to slots 1 to 11; slot 0 is the root that mapBindings always fills.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public ExerciseWeekBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ExerciseWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. For example, slot 3 (the hour
        // value text) is passed as tvFgExerciseWeekTimeHourValue and ends up in hourValueText.
        super(bindingComponent, root, 0, (BarChart) bindings[7], (ImageView) bindings[11], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (LeftRightPlusMinusView) bindings[1], (RelativeLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        // linearLayout is slot 0, the root; its layout tag is cleared once it has been located.
        this.linearLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flags, because no expressions or variables are bound.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings call.
            this.mDirtyFlags = 1L;
        }
        // Schedules the pass that clears the flag.
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id without storing the value; no view reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so every change report is declined
        // and no rebind follows.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_exercise_week, 1);
        sViewsWithIds.put(R.id.ll_fg_exercise_week_time_hour_value, 2);
        sViewsWithIds.put(R.id.tv_fg_exercise_week_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_exercise_week_time_hour_unit, 4);
        sViewsWithIds.put(R.id.tv_fg_exercise_week_time_minute_value, 5);
        sViewsWithIds.put(R.id.tv_fg_exercise_week_time_minute_unit, 6);
        sViewsWithIds.put(R.id.bc_exercise_week, 7);
        sViewsWithIds.put(R.id.rl_hourly_actv_to_set, 8);
        sViewsWithIds.put(R.id.tv_exercise_detail_nums, 9);
        sViewsWithIds.put(R.id.tv_exercise_detail_target, 10);
        // The image inside the settings row takes the last slot, 11, which the constructor passes
        // as ivHourlyActvToSet.
        sViewsWithIds.put(R.id.iv_hourly_actv_to_set, 11);
    }
}

/*
 * Binds the exercise day layout in two steps. The public constructor maps the inflated view tree
 * into a 16-slot array through the id-to-slot table. The private constructor casts each slot to
 * its type and passes it to FragmentExerciseDayBinding in that class's parameter order. One
 * dirty-flag word, guarded by the instance lock, records whether a rebind is pending. No variable
 * or observed field updates any view, so executeBindings only clears the flag.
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
import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;


public class FragmentExerciseDayBindingImpl extends FragmentExerciseDayBinding {
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots 1 to 15 are listed
     * here, and slot 0, which is not listed, is read as the root layout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. The field is accessed under synchronized (this)
     * everywhere except in the constructor.
     */
    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.lrpm_exercise_day, 1);
        // Slot 2 goes to the unnamed second LinearLayout parameter, which the base class does not
        // store. Slots 7 and 15 likewise feed the dropped textView5 and imageView.
        viewsWithIds.put(R.id.ll_fg_exercise_day_time_hour_value, 2);
        viewsWithIds.put(R.id.tv_fg_exercise_day_time_hour_value, 3);
        viewsWithIds.put(R.id.tv_fg_exercise_day_time_hour_unit, 4);
        viewsWithIds.put(R.id.tv_fg_exercise_day_time_minute_value, 5);
        viewsWithIds.put(R.id.tv_fg_exercise_day_time_minute_unit, 6);
        viewsWithIds.put(R.id.tv_fg_exercise_day_time_hour_value_text, 7);
        viewsWithIds.put(R.id.rl_fg_exercise_day_time_hour_value_text, 8);
        viewsWithIds.put(R.id.ll_exer_day_nomal, 9);
        viewsWithIds.put(R.id.bc_exercise_day_sw, 10);
        viewsWithIds.put(R.id.bc_exercise_day, 11);
        viewsWithIds.put(R.id.rl_hourly_actv_to_set, 12);
        viewsWithIds.put(R.id.tv_exercise_detail_nums, 13);
        viewsWithIds.put(R.id.tv_exercise_detail_target, 14);
        viewsWithIds.put(R.id.iv_hourly_actv_to_set, 15);
    }

    /**
     * Clears the flag and updates no view, because nothing is bound to a variable.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then requests a rebind outside the lock. The rebind later
     * runs executeBindings, which resets the flag to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false because localFieldCount is 0, so no field is observed.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any id and value but stores nothing, so no variable can change a view.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public FragmentExerciseDayBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 16 is the array length, one more than the largest slot index, 15.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FragmentExerciseDayBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order is set by FragmentExerciseDayBinding. Slot 0 becomes
        // llFgExerciseDayTimeRoot, slot 2 is passed but dropped, and slot 7 is the dropped
        // textView5.
        super(bindingComponent, view, 0, (BarChart) bindings[11], (LineChart) bindings[10], (ImageView) bindings[15], (LinearLayout) bindings[9], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (LeftRightPlusMinusView) bindings[1], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        // Sets every bit. invalidateAll at the end of the constructor then replaces this value
        // with 1.
        this.mDirtyFlags = -1L;
        // Clears the root view's plain tag. The binding itself is stored under the dataBinding key
        // on the next step.
        this.llFgExerciseDayTimeRoot.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}

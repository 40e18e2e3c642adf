/*
 * Concrete binding for the heart-rate month layout. mapBindings fills a nine-slot array from the
 * root using the id table in the static block, and the private constructor casts the slots into
 * the base class's parameters by position. The binding has no variables or observed fields, so its
 * only state is dirtyFlags, which invalidateAll sets and executeBindings clears under the instance
 * lock.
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

public class FragmentHeartAllDayMonthBindingImpl extends FragmentHeartAllDayMonthBinding {

    /**
     * Gives one slot per view id, from 1 through 8; slot 0 holds the root linear layout.
     */
    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public FragmentHeartAllDayMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private FragmentHeartAllDayMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Where the slots land: slot 4 (tv_fg_exercise_day_time_minute_unit) becomes
        // minuteTitleText, slot 7 (tv_fg_exercise_day_time_minute_value) becomes maxRateText and
        // slot 3 (txt_min_value) becomes minuteUnitText. Change ids and argument order together.
        super(bindingComponent, root, 0,
            (BarChart) bindings[8],
            (LinearLayout) bindings[0],
            (LinearLayout) bindings[5],
            (LinearLayout) bindings[2],
            (LeftRightPlusMinusView) bindings[1],
            (TextView) bindings[4],
            (TextView) bindings[7],
            (TextView) bindings[6],
            (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        // rootLayout is slot 0, already stored by super. Its mapping tag is cleared before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.lrpm_exercise_day, 1);
        sparseIntArray.put(R.id.ll_min_value, 2);
        sparseIntArray.put(R.id.txt_min_value, 3);
        sparseIntArray.put(R.id.tv_fg_exercise_day_time_minute_unit, 4);
        sparseIntArray.put(R.id.ll_min_title, 5);
        sparseIntArray.put(R.id.txt_min_title, 6);
        sparseIntArray.put(R.id.tv_fg_exercise_day_time_minute_value, 7);
        sparseIntArray.put(R.id.bc_exercise_day, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

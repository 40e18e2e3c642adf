/*
 * Binds a seven-slot layout to ExerciseDayBindingBase and has no data variables. mapBindings fills
 * slots 1 to 6 by id and slot 0 with the root LinearLayout. The private constructor casts those
 * slots into the base constructor, clears the root's tag, attaches the binding and requests the
 * first rebind. The dirty flag is the only state that changes, and executeBindings only resets it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class FragmentHeartStaticMonthBindingImpl extends ExerciseDayBindingBase {

    /**
     * Maps ids to slots 1 through 6. bc_exercise_day lands in slot 6, which this class casts to
     * LineChart.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lrpm_exercise_day, 1);
        sViewsWithIds.put(R.id.ll_fg_exercise_day_time_minute_value, 2);
        sViewsWithIds.put(R.id.tv_fg_exercise_day_time_minute_value, 3);
        sViewsWithIds.put(R.id.tv_fg_exercise_day_time_minute_unit, 4);
        sViewsWithIds.put(R.id.tv_fg_exercise_day_time_minute_text, 5);

        sViewsWithIds.put(R.id.bc_exercise_day, 6);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentHeartStaticMonthBindingImpl(DataBindingComponent bindingComponent,
                               View view) {
        // 7 is one more than the highest slot in the table (6), which leaves slot 0 for the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private FragmentHeartStaticMonthBindingImpl(DataBindingComponent bindingComponent,
                                View view,
                                Object[] topLevelViews) {
        // Passed in base-parameter order: chart from slot 6, value LinearLayout from slot 2, root
        // from slot 0, plus/minus view from slot 1, then text, unit and value TextViews from slots
        // 5, 4 and 3.
        super(bindingComponent, view, 0,
                (LineChart) topLevelViews[6]
                , (LinearLayout) topLevelViews[2]
                , (LinearLayout) topLevelViews[0]
                , (LeftRightPlusMinusView) topLevelViews[1]
                , (TextView) topLevelViews[5]
                , (TextView) topLevelViews[4]
                , (TextView) topLevelViews[3]
        );
        // Reads the field that the base constructor just set from slot 0, so the root's binding
        // tag is cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 or 1, and false after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set to 1.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Returns true for any id and stores nothing.
        return true;
    }
}

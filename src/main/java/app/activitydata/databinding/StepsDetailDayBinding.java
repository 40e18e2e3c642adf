/*
 * Concrete binding for a day step detail layout with a plus-minus control, an hour value row, a
 * bar chart, a settings row with an icon, and step count and target text views. The library maps
 * the view tree into ten slots, and the private constructor passes all ten to the base, root
 * included. No data is bound, so only a dirty flag is tracked.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class StepsDetailDayBinding extends BaseExerciseMonthBinding {

    /**
     * Nine ids fill slots 1 to 9 and slot 0 is the root, hence 10 in mapBindings.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lrpm_steps_detail_day, 1);
        viewIds.put(R.id.ll_fg_steps_detail_day_time_hour_value, 2);
        viewIds.put(R.id.tv_fg_steps_detail_day_time_hour_value, 3);
        viewIds.put(R.id.tv_fg_steps_detail_day_time_hour_unit, 4);
        viewIds.put(R.id.bc_steps_detail_day, 5);
        viewIds.put(R.id.rl_hourly_actv_to_set, 6);
        viewIds.put(R.id.tv_steps_detail_nums, 7);
        viewIds.put(R.id.tv_steps_detail_target, 8);
        viewIds.put(R.id.iv_hourly_actv_to_set, 9);
    }
    public long dirtyFlags = -1L;

    public StepsDetailDayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private StepsDetailDayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The root in slot 0 goes to the base as its fourth argument, so this class declares no
        // root field of its own.
        super(component, root, 0, (com.github.mikephil.charting.charts.BarChart) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
        // Clears the tag on the inherited linearLayout view, then setRootTag attaches this binding
        // to root.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read under the same lock that invalidateAll and executeBindings use to
        // write it. A non-volatile long field is not guaranteed to be read in one step without
        // that lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

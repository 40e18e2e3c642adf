/*
 * Concrete binding for a layout with a plus-minus control, a bar chart, two linear rows and four
 * text views. The public constructor has the library walk the view tree into a nine-slot array,
 * and the private one casts each slot into the base's parameter order. No variables or observed
 * fields exist, so a binding cycle only moves dirtyFlags from set to zero.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class FragmentHeartAllDayBindingImpl extends FragmentHeartAllDayBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. The ids fill slots 1 to 8 and
     * slot 0 holds the root, so mapBindings is asked for 9 slots.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lrpm_exercise_day, 1);
        viewIds.put(R.id.ll_min_value, 2);
        viewIds.put(R.id.txt_min_value, 3);
        viewIds.put(R.id.tv_fg_exercise_day_time_minute_unit, 4);
        viewIds.put(R.id.ll_min_title, 5);
        viewIds.put(R.id.txt_min_title, 6);
        viewIds.put(R.id.tv_fg_exercise_day_time_minute_value, 7);
        viewIds.put(R.id.bc_exercise_day, 8);
    }
    /**
     * All 64 bits start set, so the binding counts as pending before its first pass. invalidateAll
     * then sets 0x1, and executeBindings clears the flags to 0.
     */
    public long dirtyFlags = -1L;

    public FragmentHeartAllDayBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private FragmentHeartAllDayBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (com.github.mikephil.charting.charts.BarChart) bindings[8]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
        // Clears the root's tag once the views are mapped, then setRootTag attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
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

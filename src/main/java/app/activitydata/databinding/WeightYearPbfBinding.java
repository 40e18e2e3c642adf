/*
 * Concrete binding for a yearly layout with two line charts, each with its own value and unit text
 * views, plus a plus-minus control, more text views and a divider under a linear root. The library
 * maps the view tree into fifteen slots. The private constructor casts fourteen of them into the
 * base's order and keeps the root. The dirty flag is the only state.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class WeightYearPbfBinding extends WeightYearPbfBaseBinding {

    /**
     * Fourteen ids fill slots 1 to 14 and slot 0 is the root, which is why mapBindings gets 15.
     * Ids shared with WeightYearBinding can sit at other slots here: tv_fg_check_weight_year_value
     * is slot 2 there and slot 3 here.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lrpm_fg_weight_year, 1);
        viewIds.put(R.id.tv_weight_text, 2);
        viewIds.put(R.id.tv_fg_check_weight_year_value, 3);
        viewIds.put(R.id.tv_fg_check_weight_year_unit, 4);
        viewIds.put(R.id.vertical_divider2, 5);
        viewIds.put(R.id.tv_fg_check_weight_pbf_year_value, 6);
        viewIds.put(R.id.tv_fg_check_weight_pbf_year_unit, 7);
        viewIds.put(R.id.tv_weight_year_value, 8);
        viewIds.put(R.id.tv_weight_year_value_unit, 9);
        viewIds.put(R.id.tv_weight_year_bmi, 10);
        viewIds.put(R.id.lc_fg_weight_year, 11);
        viewIds.put(R.id.tv_weight_pbf_year_value, 12);
        viewIds.put(R.id.tv_weight_pbf_year_value_unit, 13);
        viewIds.put(R.id.lc_fg_weight_pbf_year, 14);
    }
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public WeightYearPbfBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 15, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private WeightYearPbfBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base receives the slot 14 chart before the slot 11 chart, and the divider in slot 5
        // last. Swapping the two chart indices would hand each chart parameter the other chart.
        super(component, root, 0, (com.brirenia.letsfit.activitydata.view.WeightLineChart) bindings[14]
            , (com.brirenia.letsfit.activitydata.view.WeightLineChart) bindings[11]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
        );
        // Slot 0 is not passed to the base, so the root is stored in this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Accepts any id without storing the value, so no view changes.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the flag under the lock before requestRebind schedules the pass that clears
                // it.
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

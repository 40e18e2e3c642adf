/*
 * Concrete binding for a yearly weight layout with a line chart, a plus-minus control, a relative
 * row, text views and a dividing view under a linear root. The library maps the view tree into
 * nine slots. The private constructor casts eight of them into the base's order and keeps the
 * root. A dirty flag moves through invalidation and the pass with no data bound.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class WeightYearBinding extends BaseWeightWeekBinding {

    /**
     * Eight ids fill slots 1 to 8 and slot 0 is the root, giving 9 in mapBindings.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lrpm_fg_weight_year, 1);
        viewIds.put(R.id.tv_fg_check_weight_year_value, 2);
        viewIds.put(R.id.tv_fg_check_weight_year_unit, 3);
        viewIds.put(R.id.rl_weight_week, 4);
        viewIds.put(R.id.tv_weight_year_value, 5);
        viewIds.put(R.id.v_fg_weight_mid_dividing, 6);
        viewIds.put(R.id.tv_weight_year_bmi, 7);
        viewIds.put(R.id.lc_fg_weight_year, 8);
    }
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public WeightYearBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private WeightYearBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base order starts with the chart in slot 8 and ends with the dividing view in slot
        // 6, and each of slots 1 to 8 is used once.
        super(component, root, 0, (com.brirenia.letsfit.activitydata.view.WeightLineChart) bindings[8]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
        );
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
        // With a local field count of 0 nothing is observed, so this method accepts no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

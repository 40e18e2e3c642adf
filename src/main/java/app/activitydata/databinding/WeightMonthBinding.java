/*
 * Binds the monthly weight layout to WeightLineChartBaseBinding without data variables. Nine slots
 * are mapped: the root LinearLayout is kept in contentLayout and the other eight views go to the
 * base. A single dirty flag, set by invalidateAll and cleared by executeBindings, is all the
 * rebind state it keeps.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirenia.letsfit.activitydata.R;

public class WeightMonthBinding extends WeightLineChartBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 8. Slot 0 has no id entry and is read back as the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_fg_weight_month, 1);
        sViewsWithIds.put(R.id.tv_fg_check_weight_month_value, 2);
        sViewsWithIds.put(R.id.tv_fg_check_weight_month_unit, 3);
        sViewsWithIds.put(R.id.rl_weight_week, 4);
        sViewsWithIds.put(R.id.tv_weight_month_value, 5);
        sViewsWithIds.put(R.id.v_fg_weight_mid_dividing, 6);
        sViewsWithIds.put(R.id.tv_weight_month_bmi, 7);
        sViewsWithIds.put(R.id.lc_fg_weight_month, 8);
    }
    // views
    @NonNull
    public final LinearLayout contentLayout;

    public WeightMonthBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 9, null, sViewsWithIds));
    }
    private WeightMonthBinding(DataBindingComponent b_component, View root, Object[] bindings) {
        // Arguments follow the base's order, not slot order. The WeightLineChart in slot 8 comes
        // first, then slots 1 and 4, and slot 3 (the _unit id) precedes slot 2 (the _value id).
        super(b_component, root, 0
            , (com.brirenia.letsfit.activitydata.view.WeightLineChart) bindings[8]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags holds -1 from its initializer at this point. invalidateAll sets it to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}

/*
 * Builds the weekly weight binding from a nine-slot array that mapBindings fills, slot 0 being the
 * root LinearLayout and slots 1 to 8 the table ids, cast into the base constructor's order. With
 * no variables or observed fields, a single long under this instance's lock tracks pending work:
 * invalidateAll sets it to 1, and executeBindings clears it.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public class WeightWeekBindingImpl extends WeightWeekBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        // Slots are array indexes the private constructor casts, e.g. lc_fg_weight_week in slot 8
        // becomes weightChart.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.lrpm_fg_weight_week, 1);
        viewIndexMap.put(R.id.tv_fg_check_weight_week_value, 2);
        viewIndexMap.put(R.id.tv_fg_check_weight_week_unit, 3);
        viewIndexMap.put(R.id.rl_weight_week, 4);
        viewIndexMap.put(R.id.tv_weight_week_value, 5);
        viewIndexMap.put(R.id.v_fg_weight_mid_dividing, 6);
        viewIndexMap.put(R.id.tv_weight_week_bmi, 7);
        viewIndexMap.put(R.id.lc_fg_weight_week, 8);
    }

    public WeightWeekBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine is slot 0 plus the eight ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private WeightWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 0; slot 6, v_fg_weight_mid_dividing, fills the trailing View parameter.
        super(bindingComponent, root, 0,
                (WeightLineChart) objects[8],
                (LeftRightPlusMinusView) objects[1],
                (RelativeLayout) objects[4],
                (TextView) objects[3],
                (TextView) objects[2],
                (TextView) objects[7],
                (TextView) objects[5],
                (View) objects[6]);

        rootLayout = (LinearLayout) objects[0];
        // Clears the tag mapBindings used on the root.
        rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}

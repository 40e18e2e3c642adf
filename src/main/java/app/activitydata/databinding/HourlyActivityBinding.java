/*
 * Binds the hourly activity layout to BarChartDayBaseBinding without data variables. Sixteen slots
 * are mapped, slots 1 to 15 by id, and the constructor passes all sixteen to the base in the
 * base's parameter order. The binding has no observed fields and a single dirty flag, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear that flag.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirenia.letsfit.activitydata.R;

public class HourlyActivityBinding extends BarChartDayBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_hourly_activity_day, 1);
        sViewsWithIds.put(R.id.ll_fg_hourly_day_time_hour_value, 2);
        sViewsWithIds.put(R.id.tv_fg_hourly_day_time_hour_value, 3);
        sViewsWithIds.put(R.id.tv_fg_hourly_day_time_hour_unit, 4);
        sViewsWithIds.put(R.id.bc_hourly_activity_day, 5);
        sViewsWithIds.put(R.id.tv_activity_detail_layout, 6);
        sViewsWithIds.put(R.id.tv_activity_detail_nums, 7);
        sViewsWithIds.put(R.id.tv_activity_detail_target, 8);
        sViewsWithIds.put(R.id.ll_hourly_acdt, 9);
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 10);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 11);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence, 12);
        sViewsWithIds.put(R.id.rl_hourly_actv_to_set, 13);
        sViewsWithIds.put(R.id.tv_iv_hourly_actv_up, 14);
        sViewsWithIds.put(R.id.iv_hourly_actv_to_set, 15);
    }

    public HourlyActivityBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 16, null, sViewsWithIds));
    }
    private HourlyActivityBinding(DataBindingComponent b_component, View root, Object[] bindings) {
        // Slot order differs from argument order. Slot 5 (the bc_ chart) comes first, slot 4 (the
        // _unit id) precedes slot 3 (the _value id), and the list ends with the fun_desc views as
        // slots 12, 11 and 10, followed by slot 14.
        super(b_component, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag on the inherited container once the base constructor has assigned it.
        this.container.setTag(null);
        setRootTag(root);
        // The field initializer has set dirtyFlags to -1 by now. This call sets it to 1 and
        // requests the first rebind, whose executeBindings resets it to 0.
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

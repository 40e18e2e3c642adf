/*
 * Builds the daily weight binding from a nine-slot array that mapBindings fills, with the root
 * LinearLayout in slot 0 and the eight table ids in slots 1 to 8, casting them into the base
 * constructor's parameter order. It binds no data: dirty tracking is one long under this
 * instance's lock, set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

/**
 * WeightDayBindingImpl — data binding implementation for weight fragment.
 * <p>
 * Maps views: tv_fg_check_weight_day_value, tv_fg_check_weight_day_unit,
 * tv_weight_bmi, tv_fg_weight_day_time, siv_weight_day_weight,
 * siv_weight_day_bmi, bt_weight_record_delete_data, bt_weight_record_give_account.
 */
public class WeightDayBindingImpl extends SegmentControlBindingBase {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1L;

    // View references
    public final LinearLayout rootLayout;

    static {
        // Slot order here differs from the base parameter order; the private constructor's casts
        // are what connect the two.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tv_fg_check_weight_day_value, 1);
        viewIndexMap.put(R.id.tv_fg_check_weight_day_unit, 2);
        viewIndexMap.put(R.id.tv_weight_bmi, 3);
        viewIndexMap.put(R.id.tv_fg_weight_day_time, 4);
        viewIndexMap.put(R.id.siv_weight_day_weight, 5);
        viewIndexMap.put(R.id.siv_weight_day_bmi, 6);
        viewIndexMap.put(R.id.bt_weight_record_delete_data, 7);
        viewIndexMap.put(R.id.bt_weight_record_give_account, 8);
    }

    public WeightDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private WeightDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed: the two buttons (slots 7, then 8), the two indicator views (6, then 5),
        // then the texts for unit (2), value (1), time (4) and tv_weight_bmi (3).
        super(bindingComponent, root, 0,
                (Button) bindings[7],
                (Button) bindings[8],
                (SegmentedIndicatorView) bindings[6],
                (SegmentedIndicatorView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id without storing the object.
        return true;
    }
}

/*
 * Concrete binding for the set-sleep-time layout, with no variables. mapBindings gathers eleven
 * slots from the root using the id table. The private constructor casts them into
 * SetSleepTimeBaseBinding's parameters and keeps the root linear layout, then clears its tag,
 * stores this binding on the root and calls invalidateAll. dirtyFlags is the only state and is
 * guarded by the instance lock; invalidateAll sets it to 1 and executeBindings zeroes it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.databinding.DataBindingComponent;

public class SetSleepTimeBinding extends SetSleepTimeBaseBinding {
    public final LinearLayout rootLayout;
    /**
     * Ten view ids map to slots 1–10; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    public SetSleepTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
    }

    private SetSleepTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the position mapping: slot 6 (rl_set_sleep_time_to_get_up_time) is the first
        // argument and becomes getUpTimeRow. Slot 8 becomes getUpRingSwitch, slot 7 becomes
        // getUpTimeText and slot 1 (tv_set_sleep_time_value) becomes sleepTimeValueText.
        super(bindingComponent, root, 0,
            (RelativeLayout) bindings[6],
            (RelativeLayout) bindings[3],
            (SwitchButton) bindings[8],
            (SwitchButton) bindings[5],
            (TextView) bindings[10],
            (TextView) bindings[2],
            (TextView) bindings[9],
            (TextView) bindings[7],
            (TextView) bindings[4],
            (TextView) bindings[1]
        );
        // All bits stay set until invalidateAll overwrites the value with 1 at the end of this
        // constructor.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tv_set_sleep_time_value, 1);
        sparseIntArray.put(R.id.tv_fun_desc_tip, 2);
        sparseIntArray.put(R.id.rl_set_sleep_time_to_sleep_time, 3);
        sparseIntArray.put(R.id.tv_set_sleep_go_to_bed_time, 4);
        sparseIntArray.put(R.id.sb_set_sleep_go_to_bed_time, 5);
        sparseIntArray.put(R.id.rl_set_sleep_time_to_get_up_time, 6);
        sparseIntArray.put(R.id.tv_set_sleep_get_up_time, 7);
        sparseIntArray.put(R.id.sb_set_sleep_get_up_ring, 8);
        sparseIntArray.put(R.id.tv_fun_desc_tittle, 9);
        sparseIntArray.put(R.id.tv_fun_desc_refrence, 10);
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

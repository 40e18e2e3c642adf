/*
 * Builds the week-statistics binding by mapping the inflated layout's views into a seven-slot
 * array keyed by sViewsWithIds, then hands the slots to the base constructor. It binds no
 * variables, so executeBindings only clears the dirty flags that invalidateAll sets. dirtyFlags is
 * read and written while synchronized on the binding itself.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

public class TrainStatWeekBinding extends TrainStatWeekBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 stays for the
     * root, so the ids take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lrpm_train_stat_week, 1);
        sViewsWithIds.put(R.id.ll_fg_train_stat_week, 2);
        sViewsWithIds.put(R.id.tv_fg_train_stat_week_value, 3);
        sViewsWithIds.put(R.id.tv_fg_train_stat_week_unit, 4);
        sViewsWithIds.put(R.id.bc_train_stat_week, 5);
        sViewsWithIds.put(R.id.rcv_train_stat_week, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public TrainStatWeekBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TrainStatWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root layout; its tag is cleared before setRootTag stores this binding on
        // the root, which lets DataBindingUtil.getBinding find it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind as pending; requestRebind schedules executeBindings, which sets
            // the flags back to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds the tab bar, the masks and the pager of the statistics page with mapBindings and passes
 * them to TrainStatTabBaseBinding in its parameter order; the dirty flag is set by invalidateAll
 * and cleared by executeBindings, which binds no values.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

public class TrainStatTabBinding extends TrainStatTabBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tl_train_stat, 1);
        sViewsWithIds.put(R.id.ll_tl_mask_train_stat, 2);
        sViewsWithIds.put(R.id.iv_tl_mask_train_stat_week, 3);
        sViewsWithIds.put(R.id.iv_tl_mask_train_stat_month, 4);
        sViewsWithIds.put(R.id.nsvp_train_stat, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public TrainStatTabBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TrainStatTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base-parameter order, not slot order: mask layout 2, month mask 4,
        // tabs 1, pager 5, week mask 3; for example, slot 4, iv_tl_mask_train_stat_month, lands in
        // monthMaskImage.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.brirenia.control.customview.WrapContentHeightViewPager) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // The root at slot 0 is kept here as a LinearLayout, and its tag is cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a rebind is pending; only executeBindings sets them back to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

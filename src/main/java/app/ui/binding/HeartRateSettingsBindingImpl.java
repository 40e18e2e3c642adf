/*
 * Concrete binding for the heart-rate settings layout, built on ListItemPairBinding. mapBindings
 * gathers the root and four ID-tagged views into five slots. The private constructor hands four
 * slots to the superclass and keeps the root, and the rebind cycle only clears a flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class HeartRateSettingsBindingImpl extends ListItemPairBinding  {

    /**
     * Slot numbers 1 to 4 for the layout IDs; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_devices_heart_break, 1);
        sViewsWithIds.put(R.id.activity_devices_heart_title, 2);
        sViewsWithIds.put(R.id.activity_devices_heart_max, 3);
        sViewsWithIds.put(R.id.activity_devices_heart_text, 4);
    }
    // views
    public final android.widget.LinearLayout heartRateLayout;

    public HeartRateSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private HeartRateSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ListItemPairBinding's parameters: two ListItemView slots (1, then 3), then
        // two TextView slots (4, then 2). A type mismatch at any ID throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[1]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.heartRateLayout = (android.widget.LinearLayout) bindings[0];
        this.heartRateLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and requests a rebind, so one binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view changes during the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

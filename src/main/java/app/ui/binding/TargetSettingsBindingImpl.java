/*
 * Builds the five-row target binding from an inflated view. viewIndexMap gives five view ids slots
 * 1 to 5, mapBindings fills a six-slot array with the root at slot 0, and the constructor passes
 * the slots up. dirtyFlags is set to 1 by invalidateAll and cleared by executeBindings, which
 * updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class TargetSettingsBindingImpl extends TargetSettingsBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.target_physical, 1);
        viewIndexMap.put(R.id.target_stand, 2);
        viewIndexMap.put(R.id.target_step, 3);
        viewIndexMap.put(R.id.target_activity, 4);
        viewIndexMap.put(R.id.target_weight, 5);
    }

    public TargetSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is the root slot plus the highest index in viewIndexMap, 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private TargetSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order 4, 1, 2, 3, 5: target_activity first, then
        // target_physical, target_stand, target_step and target_weight. Any field added to the
        // base class must follow this parameter order, not the id order.
        super(bindingComponent, view, 0, (ListItemView) bindings[4], (ListItemView) bindings[1], (ListItemView) bindings[2], (ListItemView) bindings[3], (ListItemView) bindings[5]);
        // The root must be a LinearLayout. Its tag is cleared after mapping, and setRootTag then
        // ties it to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, because this binding keeps no variables.
        return true;
    }
}

/*
 * Binds a two-view sleep feel item, a LinearLayout root and one title TextView, to
 * SleepTextBaseBinding with no data variables. Its dirty flag only records whether the initial
 * rebind has run yet.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirenia.letsfit.activitydata.R;

public class ItemSleepFeelState1BindingImpl extends SleepTextBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the title is found by id, and it goes to slot 1. mapBindings is asked for two
        // slots, which leaves slot 0 for the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_sleep_feel_title, 1);
    }

    public ItemSleepFeelState1BindingImpl(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 2, null, sViewsWithIds));
    }
    private ItemSleepFeelState1BindingImpl(DataBindingComponent b_component, View root, Object[] bindings) {
        super(b_component, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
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

    /**
     * Sets the flag to 1 and requests a rebind. Because executeBindings only clears the flag,
     * hasPendingBindings turns false again after the rebind and no view text changes.
     */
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

/*
 * Concrete binding for the medal list container. Two slots are mapped, with the NestedScrollView
 * root at 0 and the list at 1, and handed to the parent constructor. The binding then registers
 * itself on the root and requests one bind pass. Only a full-rebind bit is tracked, since nothing
 * is observed.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.medal.R;

import androidx.databinding.DataBindingComponent;

public class MedalListContainerBindingImpl extends MedalListContainerBinding {

    /**
     * Only the medal list id is mapped, to slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set so pending work is reported until the first execution.
     */
    public long mDirtyFlags = -1L;

    public MedalListContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root 0 and the list 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MedalListContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (RecyclerView) bindings[1]);
        // Clears the root's tag once mapping has read it.
        this.scrollView.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; requestRebind schedules executeBindings to clear it.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every call reports true without storing anything.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_medal_list, 1);
    }
}

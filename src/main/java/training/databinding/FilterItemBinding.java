/*
 * Binds one filter row: it looks up the row's views, holds a TrainingFilter and shows that
 * filter's name in the label. setFilter and invalidateAll set bits in mDirtyFlags and call
 * requestRebind. executeBindings then takes and clears those bits under the lock, and writes the
 * label only when the filter bit or the all bit is set. The tick image is looked up but never
 * written here.
 */
package training.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

public class FilterItemBinding extends FilterItemBindingBase  {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills. Only the tick image
     * has an entry; the root in slot 0 and the label in slot 1 reach the array without one.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction on. Bit 0x1 means
     * the filter changed and 0x2 means rebind everything.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.img_tick, 2);
    }
    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses three slots: 0 is the root layout, 1 the label and 2 the tick image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.layoutRoot.setTag(null);
        this.txtLabel.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass, so the label is written from mFilter even if setFilter is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 is the only variable this binding takes; any other id returns false and leaves the
        // state unchanged. A value that is not a TrainingFilter throws ClassCastException at the
        // cast.
        if (21 == variableId) {
            setFilter((TrainingFilterAdapter.TrainingFilter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilter(TrainingFilterAdapter.TrainingFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about the change before the rebind is queued, so they
        // already see the new mFilter.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String filterName = null;
        // Copying and zeroing the flags under the lock means a setFilter during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainingFilterAdapter.TrainingFilter filter = mFilter;

        // Mask 0x3 is the filter bit or the all bit. After the constructor alone the flags are
        // 0x2, and after a later setFilter they are 0x1; either passes. A null filter leaves
        // filterName null, which empties the label.
        if ((dirtyFlags & 0x3L) != 0) {
                if (filter != null) {
                    filterName = filter.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtLabel, filterName);
        }
    }
}

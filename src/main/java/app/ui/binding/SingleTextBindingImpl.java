/*
 * Concrete binding for a layout made up of just one TextView. mapBindings fills a one-slot array
 * whose slot 0 is the root text view, and the base stores it as textView. As no variables or
 * observables exist, the dirty state is a single bit, which the bind pass clears without touching
 * the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SingleTextBindingImpl extends SingleTextBinding {

    // dirty flag
    public long mDirtyFlags = -1;

    public SingleTextBindingImpl(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // A single slot with no id table, because the root is the only view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // textView is the root, so its layout tag is cleared first and then replaced by this
        // binding under the library's dataBinding key.
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means a bind is pending, and requestRebind schedules one.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id returns true, and no value is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags finishes the bind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

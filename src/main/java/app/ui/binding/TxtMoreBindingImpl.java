/*
 * Concrete TextViewBinding for a layout with a ConstraintLayout root and one text view found by
 * its txt_more id. mapBindings places the text in slot 1 for the base constructor, and the root in
 * slot 0 is kept as mboundView0. The dirty state is a single bit that invalidateAll sets and
 * executeBindings clears, because there are no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class TxtMoreBindingImpl extends TextViewBinding {

    /**
     * The only table entry puts txt_more in slot 1, and slot 0 stays for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int index = 1;
        int id = R.id.txt_more;
        sViewsWithIds.put(id, index);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public TxtMoreBindingImpl(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Two slots: the root plus the mapped text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TxtMoreBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slot 1 is handed to TextViewBinding as its text view argument.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and setting it requests a rebind.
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
        // All variable ids return true, and no value is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bind pass resets the flags and leaves the views as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

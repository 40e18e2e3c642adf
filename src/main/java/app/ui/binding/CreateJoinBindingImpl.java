/*
 * Concrete binding for the two-button create/join layout, with no binding variables. mapBindings
 * fills a three-slot array: slot 0 is the root ConstraintLayout, and slots 1 and 2 are the create
 * and join buttons, which are handed to the base constructor. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, and no view is ever written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class CreateJoinBindingImpl extends CreateJoinBinding {

    /**
     * View id to slot table for mapBindings: btn_create goes to 1 and btn_join to 2, matching the
     * HbButton casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_create, 1);
        sViewsWithIds.put(R.id.btn_join, 2);
    }

    public CreateJoinBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 3 covers the root plus the two buttons.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private CreateJoinBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        super(bindingComponent, view, 0, (HbButton) m[1], (HbButton) m[2]);
        // All bits are set here, then invalidateAll replaces them with bit 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) m[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Accepts any variable id without keeping its value.
        return true;
    }
}

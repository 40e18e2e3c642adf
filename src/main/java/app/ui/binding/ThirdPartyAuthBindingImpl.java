/*
 * Concrete binding for the third-party authorization layout. mapBindings puts the root
 * ConstraintLayout in slot 0 and the two auth rows in slots 1 and 2. The private constructor
 * splits them between the base class and its own field, and the dirty-flag methods run a rebind
 * that only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class ThirdPartyAuthBindingImpl extends ThirdPartyAuthBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_google_fit, 1);
        sViewsWithIds.put(R.id.auth_strava, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout authLayout;

    public ThirdPartyAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus two mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ThirdPartyAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes googleFitAuth and slot 2 stravaAuth; either view failing the ListItemView
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[1]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[2]
            );
        this.authLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.authLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and schedules one pass.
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
        boolean variableSet = true;
            // Every variable id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a password layout with no bound variables. The constructor maps the root, the password
 * field and the next button by view ID, passes the field and button to the superclass, and keeps
 * the root. The rebind cycle only sets and clears one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class PasswordBinding extends HbButtonInputBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is the password field and slot 2 the next button; slot 0 is the root.
        sparseIntArray.put(R.id.edt_password, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
    }

    public PasswordBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private PasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (HbButton) bindings[2], (EditText) bindings[1]);
        // -1 holds only until invalidateAll below sets the single pending bit 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the bit left by invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored for any ID.
        return true;
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

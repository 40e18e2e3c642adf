/*
 * Binds one Boolean, checked, to the switch state of a list item inside a constraint layout that
 * also holds a notice text. setChecked stores the value, sets bit 1 and requests a rebind.
 * executeBindings passes the value to the item when bit 1 or the full-rebind bit 2 is pending. The
 * notice text is handed to the superclass and never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class NoticeSwitchItemBinding extends ToggleItemBinding {

    /**
     * Only the notice text is found by ID, in slot 2. The list item in slot 1 is located through
     * its layout tag, which is cleared after mapping.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_notice, 2);
    }

    public NoticeSwitchItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private NoticeSwitchItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ListItemView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.switchItem.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        long dirtyFlags;
        boolean checkedValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean checked = this.checked;
        // Mask 3 covers a checked change and a full rebind. A null Boolean unboxes to false, so
        // the switch shows unchecked.
        if ((dirtyFlags & 3) != 0) {
            checkedValue = ViewDataBinding.safeUnbox(checked);
        } else {
            checkedValue = false;
        }
        if ((dirtyFlags & 3) != 0) {
            this.switchItem.setItemSwitchChecked(checkedValue);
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
            // Bit 2 lies inside mask 3, so the first pass writes the switch even before setChecked
            // runs, and it then receives false.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        // Variable ID 2 is the checked value; a non-Boolean value fails the cast, and other IDs
        // return false.
        if (2 == variableId) {
            setChecked((Boolean) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The field is written before the bit is set, so the pass that follows sees the new value.
     */
    @Override 
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

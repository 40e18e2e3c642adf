/*
 * Binds a single list-item view, which is also the layout's root, to two variables. The name
 * string uses bit 1 and the Boolean switch flag uses bit 2, while bit 4 stands for a full rebind.
 * Setters record their bit and request a rebind. executeBindings then writes the name and the
 * switch state only for the bits that are pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListItemView;

public class NameSwitchItemBinding extends SingleItemBinding {

    public long mDirtyFlags;

    public NameSwitchItemBinding(DataBindingComponent component, View root) {
        // A one-slot array with no ID table holds just the root, which is the item itself.
        super(component, root, 0, (ListItemView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = this.value;
        boolean hasSwitchValue = false;
        Boolean hasSwitch = this.enabled;
        // The name is written for bits 1 or 4 and the switch for bits 2 or 4. A null Boolean
        // unboxes to false, so the item is told it has no switch.
        long nameFlags = 5L & dirtyFlags;
        long hasSwitchFlags = dirtyFlags & 6L;
        if (hasSwitchFlags != 0) {
            hasSwitchValue = ViewDataBinding.safeUnbox(hasSwitch);
        }
        if (nameFlags != 0) {
            this.item.setItemName(name);
        }
        if (hasSwitchFlags != 0) {
            this.item.setItemHasSwitch(hasSwitchValue);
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
            // 4 satisfies both masks, so a full rebind writes both the name and the switch flag.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        // ID 35 is the name and ID 20 the switch flag; any other ID returns false.
        if (35 == variableId) {
            setValue((String) variable);
        } else if (20 != variableId) {
            return false;
        } else {
            this.enabled = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(20);
            requestRebind();
        }
        return true;
    }

    @Override 
    public void setValue(String name) {
        this.value = name;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * binding for a single switch item whose root view is itself the item: a description and an
 * enabled flag are written into stored fields, each setter marks its own dirty bit and requests a
 * rebind, and executeBindings copies only the changed values onto the item. invalidateAll sets a
 * separate bit that both branches of executeBindings treat as changed, so a full rebind writes
 * both.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListItemView;

public class ItemNameSwitchBinding extends SwitchItemBaseBinding {

    // 0x1: description changed, 0x2: enabledFlag changed, 0x4: full rebind
    public long dirtyFlags = -1;

    public ItemNameSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // one slot and no id map: the only bound view is the root, which mapBindings places at
        // index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemNameSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListItemView) bindings[0]
        );
        // switchItem is the root read from slot 0, so this clears the root's plain tag before
        // setRootTag stores the binding on a keyed tag.
        this.switchItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough for a full rebind because both masks in executeBindings include
            // it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ids 35 and 20 match the ids each setter passes to notifyPropertyChanged; a value of the
        // wrong type throws ClassCastException, and any other id returns false without a change.
        if (35 == variableId) {
            setDescription((String) variable);
        } else if (20 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(Boolean enabledFlag) {
        // the value is stored before the bit is set, so any executeBindings that sees 0x2 also
        // sees the new value.
        this.mEnabled = enabledFlag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        // same ordering as setEnabled: value first, then bit 0x1 under the lock, then the change
        // notice and rebind request.
        this.mDescription = description;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // the flags are copied and zeroed in one locked step so a setter running during the view
        // updates sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = this.mDescription;
        boolean enabledFlagGet = false;
        Boolean enabledFlag = this.mEnabled;

        // 0x5 is description or full rebind; e.g. after only setDescription the flags are 0x1, so
        // 0x1 & 0x5 is nonzero and the name is written, while 0x1 & 0x6 is 0 and the switch is
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.switchItem.setItemName(description);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag is applied as false
            // rather than throwing.
            enabledFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag);
            this.switchItem.setItemHasSwitch(enabledFlagGet);
        }
    }

}

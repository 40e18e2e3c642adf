/*
 * Binds a layout whose only bound view is the ListView in slot 0. It has no ID map, no variables
 * and no observed fields, so a rebind just clears dirtyFlags.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SingleListBinding extends ListViewBinding {

    public SingleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gets a one-slot array and no ID map, so slot 0 must hold the tagged
        // ListView; the cast throws ClassCastException if that view is another type.
        super(bindingComponent, root, 0
            , (android.widget.ListView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.listView.setTag(null);
        // R here is the data binding library's R imported above, not the app's, so this is the
        // library's dataBinding key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

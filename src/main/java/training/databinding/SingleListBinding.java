package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SingleListBinding extends ListViewBinding {

    /**
     * No id map is given and only one slot is requested, so slot 0, the root, must itself be the
     * ListView.
     */
    public SingleListBinding(d.n.e_2 bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) ViewDataBinding.m(bindingComponent, root, 1, null, null)[0]
            );
        this.listView.setTag(null);
        // The binding is found later through this tag on the root.
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized (this) {
            // Marks the binding dirty so i() returns true until a() clears it.
            dirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s(int variableId, Object variable)  {
        // Always returns true, so any variable id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

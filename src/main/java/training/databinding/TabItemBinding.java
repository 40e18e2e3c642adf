/*
 * Binds a tab cell: it finds the icon, the label and the root LinearLayout, though the base keeps
 * only the root, as container. No variables are bound, so a rebind just clears the dirty flag.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;

public class TabItemBinding extends TabItemBindingBase  {

    /**
     * The icon goes to slot 1 and the tab text to slot 2; the root fills slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.img_icon, 1);
        viewIdMap.put(R.id.txt_tab, 2);
    }
    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three slots even though only slot 0 is kept in a field afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // container is the slot 0 root; its tag is cleared before the binding registers itself on
        // the root.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id returns true and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only, since there is nothing to write.
            mDirtyFlags = 0;
        }
    }
}

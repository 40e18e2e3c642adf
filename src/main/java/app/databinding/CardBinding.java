/*
 * Binds a layout made of a root LinearLayout, two ImageViews and a TextView. It has no variables
 * and no observed fields, so a rebind only clears the dirty flag. The constructor maps the views
 * once, tags the root with this binding and schedules the first rebind through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

public class CardBinding extends CardBindingBase  {

    /**
     * Maps each child view id to its slot in the array built by mapBindings. Slot 0 is the root,
     * so four slots are requested.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirenia.letsfit.R.id.img_icon, 1);
        sViewsWithIds.put(com.brirenia.letsfit.R.id.txt_tab, 2);
        sViewsWithIds.put(com.brirenia.letsfit.R.id.img_card, 3);
    }
    /**
     * Starts with every bit set, so a new binding counts as pending. invalidateAll sets it to 1,
     * executeBindings sets it to 0, and hasPendingBindings reports any nonzero value.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRoot;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the reset in executeBindings when invalidateAll is
        // called off the UI thread.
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
}

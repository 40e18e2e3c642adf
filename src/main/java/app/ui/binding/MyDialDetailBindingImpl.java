/*
 * Concrete binding for the dial-detail layout. mapBindings places the root LinearLayout in slot 0
 * and the NoScrollViewPager in slot 1. The private constructor splits these between the base class
 * and its own field, and invalidateAll, hasPendingBindings and executeBindings all share
 * mDirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class MyDialDetailBindingImpl extends MyDialDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one ID is mapped, to slot 1.
        sViewsWithIds.put(R.id.nsvp_my_dial_detail, 1);
    }
    // views
    public final android.widget.LinearLayout dialDetailLayout;

    public MyDialDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MyDialDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at that ID that is not a NoScrollViewPager throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.brirenia.control.customview.NoScrollViewPager) bindings[1]
            );
        this.dialDetailLayout = (android.widget.LinearLayout) bindings[0];
        this.dialDetailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single bit this binding uses; any nonzero value counts as pending.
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
        // Every id is accepted and the value is dropped.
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
            // Clears the flag without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

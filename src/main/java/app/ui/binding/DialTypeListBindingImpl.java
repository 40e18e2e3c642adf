/*
 * Builds the dial-type list binding from an inflated view. viewIndexMap gives four view ids their
 * slots, mapBindings fills a five-slot array with the root at slot 0, and the constructor passes
 * slots 1 to 4 to the base class. After construction dirtyFlags is only ever 0 or 1, and a rebind
 * does nothing except clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class DialTypeListBindingImpl extends DialTypeListBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1;

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.v_tittle_divider, 1);
        viewIndexMap.put(R.id.srl_dial_type_list, 2);
        viewIndexMap.put(R.id.rcv_dial_type_list, 3);
        viewIndexMap.put(R.id.tv_no_network, 4);
    }

    public DialTypeListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 covers the root at slot 0 plus the highest mapped index, which is 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private DialTypeListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The list, refresh layout and text come from slots 3, 2 and 4, while slot 1, the view
        // with id v_tittle_divider, goes in as the last argument.
        super(bindingComponent, view, 0, (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (TextView) bindings[4], (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind, and executeBindings resets it to 0 on the next
            // pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, because this binding keeps no variables.
        return true;
    }
}

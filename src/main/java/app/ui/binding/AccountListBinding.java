/*
 * concrete binding for the account list layout: it finds the root scroll view, the account
 * RecyclerView and the next button in the inflated tree and passes the last two to the abstract
 * parent. A single dirty bit set by invalidateAll and cleared by executeBindings is all the rebind
 * state it keeps.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;

public class AccountListBinding extends AbstractAccountListBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.rcv_accounts, 1);
        viewIdToIndex.put(R.id.btn_next, 2);
    }

    // views
    public final NestedScrollView rootLayout;
    public long dirtyFlags = -1;

    public AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    /**
     * slot 2 (btn_next) is passed before slot 1 (rcv_accounts) because the parent constructor
     * takes the button first; swapping them throws ClassCastException at construction.
     */
    private AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // returns true for every id without reading or storing the value.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // only clears the pending bit; with no variables held there is nothing to copy into the
        // views.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}

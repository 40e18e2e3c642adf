/*
 * concrete binding for the account info layout: it locates the root layout and two text views in
 * the inflated tree, hands the text views to the abstract parent and tracks pending work in a
 * dirty-flag word. invalidateAll sets that word nonzero and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without writing to any view, so a rebind leaves the text
 * views as the layout set them.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.R;

public class AccountInfoBinding extends AbstractAccountInfoBinding {

    /**
     * maps each layout view id to its slot in the array that mapBindings fills; slot 0 is not
     * listed because the constructor reads it as the root layout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.text, 1);
        viewIdToIndex.put(R.id.txt_email_password, 2);
    }

    // views
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public AccountInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // three slots: the root at 0 plus the two ids mapped above at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private AccountInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // any nonzero value marks a rebind as pending; hasPendingBindings stays true until
            // executeBindings writes 0.
            dirtyFlags = 0x2L;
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
        // id 1 is the only variable id accepted; a value of any other type throws
        // ClassCastException on the cast, while null passes it.
        if (1 == variableId) {
            // the account is only type-checked, the layout does not bind it
            AccountBean account = (AccountBean) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccount(AccountBean account) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}

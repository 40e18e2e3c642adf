/*
 * Wires a ConstraintLayout-rooted layout into the fields of ActivityModifyMailBinding. The public
 * constructor has mapBindings collect five view slots. The private constructor casts them into the
 * base fields, clears the root's tag and marks the binding dirty through invalidateAll. dirtyFlags
 * is the shared state: hasPendingBindings reads it and executeBindings zeroes it, each under a
 * lock on this instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class AccountBindingImpl extends ActivityModifyMailBinding {
    
    
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Maps layout ids to slots in the array that mapBindings returns, with slot 0 holding the
     * root. For example, R.id.btn_next lands in slot 4, which the private constructor passes on as
     * the submit button.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.text, 1);
        viewIds.put(R.id.txt_email_password, 2);
        viewIds.put(R.id.user_subscribe_text, 3);
        viewIds.put(R.id.btn_next, 4);
    }

    /**
     * Starts with every bit set, but this initializer runs before the constructor body, where
     * invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1;
    public AccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private AccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order decides which base field gets which view: slot 4 goes to button, 1 to
        // editText0, 2 to emailItem and 3 to subscribeText.
        super(bindingComponent, root, 0, (HbButton) bindings[4], (TextView) bindings[1], (ListItemView) bindings[2], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for variable id 1; any other id reaches default and returns false. A
        // value for id 1 that is not an AccountBean makes the cast throw ClassCastException.
        boolean accountInfo = false ;
        switch (variableId) {
            case 1 :{
                accountInfo = true;
                AccountBean accountInfo1 = (AccountBean) variable;
                break;
            }
            default:
                return accountInfo;
        }
        return true;
    }
    public void setAccountInfo(AccountBean accountInfo) {
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

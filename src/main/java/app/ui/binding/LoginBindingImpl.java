/*
 * Concrete binding for the login layout. Eight ids map to slots 1 to 8, and mapBindings fills a
 * nine-slot array with the root ConstraintLayout in slot 0. The private constructor casts slots 1
 * to 8 into ActivityLoginBinding's constructor and keeps the root itself in rootLayout. There are
 * no variables: invalidateAll sets one dirty bit, requestRebind schedules a pass, and
 * executeBindings clears the bit without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class LoginBindingImpl extends ActivityLoginBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_login_title, 1);
        sViewsWithIds.put(R.id.edt_email, 2);
        sViewsWithIds.put(R.id.edt_email_tips, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.btn_pwd_switch, 5);
        sViewsWithIds.put(R.id.edt_password_tips, 6);
        sViewsWithIds.put(R.id.txt_notice, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
    }
    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * sets 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the ActivityLoginBinding parameter order, which differs from slot order; for
        // example btnLogin is slot 8.
        super(bindingComponent, root, 0
            , (HbButton) bindings[8]
            , (ImageButton) bindings[5]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        // Slot 0 holds the root; its tag is cleared after mapping, and setRootTag links this
        // binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

      @Override
    protected void executeBindings() {
        // Clearing the bit is all a pass does; hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

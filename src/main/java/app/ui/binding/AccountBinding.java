/*
 * Binds an AccountBean to an account screen rooted in a ConstraintLayout, writing the bean's email
 * into the emailItem list row. setAccount raises dirty bit 1 and invalidateAll sets bit 2, and
 * each then requests a rebind. executeBindings takes and clears the flags under the object lock
 * before it touches any view. No other variable and no observable field is handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class AccountBinding extends BaseAccountBinding {
    /**
     * Maps layout view IDs to slots in the array that mapBindings returns; the root at slot 0 and
     * the list row at slot 1 have no entry here and are filled through the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll replaces it with bit
     * 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.txt_account, 2);
        viewIdMap.put(R.id.txt_notice, 3);
        viewIdMap.put(R.id.btn_next, 4);
    }

    public AccountBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into an array of five slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private AccountBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (HbButton) views[4], (TextView) views[2], (ListItemView) views[1], (TextView) views[3]);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.emailItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // dirty bits: 1 account, 2 invalidateAll
        String email = null;
        AccountBean account = this.account;
        // Mask 3 covers both the account bit and the invalidate bit, so a new account or a full
        // invalidation rewrites the row; for example, flags 1 after setAccount gives 1 & 3 = 1.
        long accountDirty = dirtyFlags & 3L;
        // With a null account the email stays null, and the row is given a null name.
        if (accountDirty != 0L && account != null) {
            email = account.email;
        }
        if (accountDirty != 0L) {
            this.emailItem.setItemName(email);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((AccountBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // app.ui.binding.BaseAccountBinding
    public void setAccount(AccountBean account) {
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
    }
}

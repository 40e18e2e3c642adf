/*
 * Binds an email input to the email of an AccountBean variable. setAccount, or setVariable with id
 * 1, stores the account, sets bit 1 and schedules a rebind, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under the lock, then writes the account's email
 * into the input when either bit is set. Nothing observes the account itself, so later changes to
 * its email are not shown until setAccount or invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class EmailBindingImpl extends EmailBinding {

    /**
     * Only txt_notice (2) and btn_submit (3) are looked up by id. The input at slot 1 is found by
     * its binding tag, which is why the constructor clears that tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_notice, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    public EmailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 4 covers the root, the tagged input and the two id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private EmailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        // Slot 1 becomes emailInput; the button and title slots are passed in and used only by the
        // base constructor.
        super(bindingComponent, view, 0, (HbButton) m[3], (EditText) m[1], (TextView) m[2]);
        this.mDirtyFlags = -1L;
        this.emailInput.setTag(null);
        this.rootLayout = (ConstraintLayout) m[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; mask 3 in executeBindings includes it, so the email is
            // rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountBean accountBean = this.account;
        String code = null;
        // Mask 3 covers bit 1 (account set) and bit 2 (invalidateAll). Example: after setAccount
        // the flags are 1, and 1 & 3 is nonzero, so the email is read.
        if ((3 & dirtyFlags) != 0) {
            // A null account yields null text instead of throwing.
            code = accountBean == null ? null : accountBean.email;
        }
        if ((dirtyFlags & 3) != 0) {
            // The adapter gets null when the account or its email is null, which empties the
            // field.
            TextViewBindingAdapter.setText(this.emailInput, code);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        switch (variableId) {
            // Id 1 is the only variable this binding accepts; any other id returns false and is
            // ignored.
            case 1:
                setAccount((AccountBean) aObject);
                return true;
            default:
                return false;
        }
    }

    public void setAccount(AccountBean account) {
        // Sets no observer registration, so only this setter or invalidateAll triggers an update.
        this.account = account;
        synchronized (this) {
            // Marks the account bit, which together with a pass of executeBindings rewrites the
            // input.
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding that variable 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }
}

/*
 * Binds the invitation screen, a ConstraintLayout that holds a notice text, an invitation text and
 * a next button. It binds no variables. The dirty flags only track that a rebind was requested:
 * invalidateAll sets bit 1 and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class InvitationBinding extends BaseInvitationBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.txt_notice, 1);
        viewIdMap.put(R.id.txt_invitation, 2);
        viewIdMap.put(R.id.btn_next, 3);
    }

    public InvitationBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0, and txt_notice, txt_invitation and btn_next at 1, 2 and 3, as
        // set in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private InvitationBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass stores views[3] as button and views[2], the txt_invitation view, as
        // noticeText.
        super(bindingComponent, view, 0, (HbButton) views[3], (TextView) views[2], (TextView) views[1]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the root's tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}

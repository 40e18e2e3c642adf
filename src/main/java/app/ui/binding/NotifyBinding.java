/*
 * Binds the notification settings screen, a LinearLayout that holds a notice text and four list
 * rows found under the notify button IDs. No variables are bound: invalidateAll sets bit 1,
 * executeBindings clears the flags without touching views, and hasPendingBindings reports any bit
 * still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class NotifyBinding extends BaseNotifyBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout noticeLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.txt_notice, 1);
        viewIdMap.put(R.id.activity_devices_notify_btn, 2);
        viewIdMap.put(R.id.activity_devices_notify_btn_phone, 3);
        viewIdMap.put(R.id.activity_devices_notify_btn_message, 4);
        viewIdMap.put(R.id.activity_devices_notify_btn_other, 5);
    }

    public NotifyBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0, txt_notice at 1, and the four rows at 2 to 5, as listed in
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private NotifyBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The rows are passed out of slot order, as 2, 4, 5, 3, so the phone row is the
        // superclass's fourth argument and the message row its second.
        super(bindingComponent, view, 0, (ListItemView) views[2], (ListItemView) views[4], (ListItemView) views[5], (ListItemView) views[3], (TextView) views[1]);
        this.noticeLayout = (LinearLayout) views[0];
        this.noticeLayout.setTag(null);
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

/*
 * Maps the notice layout, a notice text and a notify row, onto this binding and binds no data. The
 * constructor maps the views once, clears the root's tag, registers the binding on the root and
 * schedules a pass that only clears the dirty flags. No variable or field is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class NoticeBinding extends BaseNoticeBinding {

    /**
     * Two ids for slots 1 and 2; slot 0 is the LinearLayout root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout layoutRoot;

    static {
        viewIds.put(R.id.txt_notice, 1);
        viewIds.put(R.id.activity_devices_notify_btn, 2);
    }

    public NoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Receives the views of the layout, mapped once.
    private NoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the row before the text, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0,
                    (ListItemView) bindings[2],
                    (TextView) bindings[1]);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag((Object) null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing any.
        return true;
    }

    // androidx.databinding.ViewDataBinding
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // androidx.databinding.ViewDataBinding
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

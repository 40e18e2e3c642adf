/*
 * Concrete binding for the notification settings screen, with a LinearLayout root and no binding
 * variables. mapBindings fills six slots from the id table, and the constructor passes slots 1 to
 * 5 to the base in its parameter order. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and no view is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class NotifySettingsBindingImpl extends NotifySettingsBinding {

    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the layout order; the constructor's casts must agree with them, for
        // example recycler_view_notify_list at 5 is the RecyclerView.
        sViewsWithIds.put(R.id.txt_notice, 1);
        sViewsWithIds.put(R.id.activity_devices_notify_btn, 2);
        sViewsWithIds.put(R.id.notify_setting_notice, 3);
        sViewsWithIds.put(R.id.see_solution, 4);
        sViewsWithIds.put(R.id.recycler_view_notify_list, 5);
    }

    public NotifySettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 6 covers the root plus the five ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private NotifySettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        // Reorders the slots for the base: list item 2, notice text 3, list 5, see-solution text 4
        // and title 1.
        super(bindingComponent, view, 0, (ListItemView) m[2], (TextView) m[3], (RecyclerView) m[5], (TextView) m[4], (TextView) m[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) m[0];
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
            // Bit 1 is the only flag; it stays set until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Accepts any variable id without storing it.
        return true;
    }
}

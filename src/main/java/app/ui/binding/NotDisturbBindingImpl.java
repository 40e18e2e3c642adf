/*
 * Concrete binding for the do-not-disturb layout. Nine ids map to slots 1 to 9, and mapBindings
 * fills a ten-slot array whose slot 0 is the root LinearLayout. The private constructor hands
 * slots 1 to 9 to AbstractListItemsBinding in that class's parameter order and keeps the root as
 * rootLayout. With no bound variables, the dirty flag only records whether the pass requested by
 * invalidateAll has run.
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

public class NotDisturbBindingImpl extends AbstractListItemsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor's casts depend on these numbers; for example activity_devices_end is
        // slot 5 and is the first ListItemView passed on, ahead of slot 1.
        sViewsWithIds.put(R.id.activity_devices_not_disturb, 1);
        sViewsWithIds.put(R.id.txt_not_disturb, 2);
        sViewsWithIds.put(R.id.activity_devices_not_disturb_auto, 3);
        sViewsWithIds.put(R.id.activity_devices_start, 4);
        sViewsWithIds.put(R.id.activity_devices_end, 5);
        sViewsWithIds.put(R.id.txt_time_content, 6);
        sViewsWithIds.put(R.id.tv_not_disturb, 7);
        sViewsWithIds.put(R.id.layout_smart, 8);
        sViewsWithIds.put(R.id.item_smart, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public NotDisturbBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private NotDisturbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow AbstractListItemsBinding's constructor order, not slot order; a slot whose
        // view has another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (ListItemView) bindings[5]
            , (ListItemView) bindings[1]
            , (ListItemView) bindings[3]
            , (ListItemView) bindings[4]
            , (ListItemView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Root kept from slot 0; its tag is cleared after mapping, then setRootTag links the
        // binding to it.
        this.rootLayout = (LinearLayout) bindings[0];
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
        return false;
    }

      @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

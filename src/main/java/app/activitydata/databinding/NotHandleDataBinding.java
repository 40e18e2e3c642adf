/*
 * Concrete binding for a layout with a refresh container, a recycler view and two buttons under a
 * linear root. The library maps the views into a five-slot array. The private constructor casts
 * four of them into the base's order and keeps the root here. The dirty-flag cycle then runs with
 * no data to bind.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class NotHandleDataBinding extends BaseSmartRefreshBinding {

    /**
     * Four ids fill slots 1 to 4 and slot 0 is the root, which gives the 5 passed to mapBindings.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swprl_not_handle_data, 1);
        viewIds.put(R.id.rcy_weight_not_handle, 2);
        viewIds.put(R.id.bt_not_handle_delete_data, 3);
        viewIds.put(R.id.bt_not_handle_give_account, 4);
    }
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public NotHandleDataBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private NotHandleDataBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base takes the two buttons first (slots 3 and 4), then the recycler view (slot 2),
        // then the refresh layout (slot 1).
        super(component, root, 0, (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Marks pending work under the lock before requestRebind, so hasPendingBindings
                // already returns true when the pass is scheduled.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds the weight record history layout. The view tree is mapped into a 2-slot array, the
 * recycler view from slot 1 and the SmartRefreshLayout from slot 0 are passed to
 * RefreshListBinding, and the binding is attached to the root view. A dirty-flag word records
 * pending rebinds. No variable or observed field ever changes a view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public class WeightRecordHistoryBinding extends RefreshListBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only slot 1 is listed; slot 0 is read as the root.
        viewsWithIds.put(R.id.rcy_weight_record_history, 1);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flag to 1, then schedules a rebind that only clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public WeightRecordHistoryBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the array length, one more than the single listed slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private WeightRecordHistoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The recycler view comes from slot 1 and the SmartRefreshLayout from slot 0, so the
        // arguments run opposite to slot order.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // refreshLayout is inherited from RefreshListBinding. Its plain tag is cleared before the
        // binding is stored on view.
        this.refreshLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}

/*
 * Binds the weight detail layout. The view tree is mapped into a 7-slot array by id, six views are
 * passed to WeightDetailBaseBinding, and the LinearLayout root from slot 0 is kept as rootLayout.
 * A dirty-flag word tracks pending rebinds. No variable or observed field updates any view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;



public class WeightDetailBinding extends WeightDetailBaseBinding {

    /**
     * Maps resource ids to slots 1 to 6. Slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public final LinearLayout rootLayout;

    /**
     * Only clears the flag.
     */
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
     * Sets the flag to 1, then requests a rebind outside the lock.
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
        // Accepts any variable and ignores it.
        return true;
    }

    public WeightDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private WeightDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // valueText comes from slot 1 and unitText from slot 2, so their parameter order is the
        // reverse of their slot order.
        super(bindingComponent, view, 0, (Button) bindings[5], (Button) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // Sets every bit; invalidateAll on the last step replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.tv_fg_check_weight_day_value, 1);
        viewsWithIds.put(R.id.tv_fg_check_weight_day_unit, 2);
        viewsWithIds.put(R.id.tv_fg_weight_day_time, 3);
        viewsWithIds.put(R.id.rcy_weight_detail, 4);
        viewsWithIds.put(R.id.bt_weight_record_delete_data, 5);
        viewsWithIds.put(R.id.bt_weight_record_give_account, 6);
    }
}

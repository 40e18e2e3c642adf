/*
 * Builds the device feedback binding from an inflated view. Five view ids get slots 1 to 5,
 * mapBindings fills a six-slot array with the root at slot 0, and the constructor hands the slots
 * to the base class. dirtyFlags records a pending rebind: invalidateAll sets it to 1 and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class FeedbackDevicesBindingImpl extends FeedbackDevicesBinding {
    /**
     * Created here, before the static block below fills it, since static initializers run in
     * source order.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        viewIndexMap.put(R.id.ll_feedback_all_devices, 1);
        viewIndexMap.put(R.id.rv_feedback_all_devices, 2);
        viewIndexMap.put(R.id.ll_feedback_binded_devices, 3);
        viewIndexMap.put(R.id.binded_layout, 4);
        viewIndexMap.put(R.id.rv_binded_devices, 5);
    }

    public FeedbackDevicesBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is the root slot plus the highest index in viewIndexMap, 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private FeedbackDevicesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots map through the ids. bindedLayout gets bindings[4] (binded_layout),
        // allDevicesLayout gets bindings[1], bindedDevicesLayout gets bindings[3],
        // bindedDevicesList gets bindings[5] and allDevicesList gets bindings[2].
        super(bindingComponent, view, 0, (RelativeLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (RecyclerView) bindings[5], (RecyclerView) bindings[2]);
        // Sets all bits, and invalidateAll a few lines below replaces them with 1 before
        // construction ends.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties the root view to this
        // binding for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction only this value and 0 occur, so hasPendingBindings reports
            // exactly whether a rebind is still due.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, because this binding stores no variables.
        return true;
    }
}

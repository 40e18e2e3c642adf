/*
 * Binds a layout whose root is a linear container holding a single daily summary view: mapBindings
 * fills two slots, the root at 0 and the summary view at 1. No fields are observed and no
 * expressions run, so dirtyFlags only records whether a rebind has been requested since the last
 * executeBindings.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class DailySummaryBinding extends DailySummaryBaseBinding {


    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.daily_summary_view, 1);
    }
    
    public final LinearLayout container;

    public long dirtyFlags = -1L;

    public DailySummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: the root plus the one id in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
    private DailySummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (com.brirenia.letsfit.activitydata.view.DailySummaryView) bindings[1]
            );
        // Slot 0 holds the root, so container is the same view that was passed in as root.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

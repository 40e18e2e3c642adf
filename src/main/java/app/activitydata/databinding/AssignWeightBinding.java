/*
 * Concrete binding that finds the weight assignment layout's views through mapBindings and hands
 * them to the base class in its argument order. No variable reaches a view: setVariable accepts
 * any id and executeBindings only clears dirtyFlags. The only state it tracks is whether a rebind
 * is pending.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;


public class AssignWeightBinding extends AssignWeightBaseBinding {

    /**
     * Maps each layout id to the slot of the bindings array that the private constructor reads;
     * slots 1 to 3 must match the indexes cast there.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public final NestedScrollView rootScrollView;

    /**
     * Starts with every bit set (-1); the constructor's invalidateAll then sets it to 1 and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.tv_assign_weight_value, 1);
        viewIndexMap.put(R.id.tv_assign_weight_unit, 2);
        viewIndexMap.put(R.id.rcv_assign_weight_accout, 3);
    }

    public AssignWeightBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is one slot for the root plus the three ids in viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    // bindings holds the root at index 0 and the views listed in viewIndexMap
    private AssignWeightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings returns true until the
        // first executeBindings.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;

import d.n.e_2;

/**
 * Binding with no variables; it only resolves the three views listed in viewIndexMap.
 */
public class AssignWeightBinding extends AssignWeightBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public final NestedScrollView rootScrollView;

    /**
     * Starts at -1 so the binding counts as dirty until the first bind clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.tv_assign_weight_value, 1);
        viewIndexMap.put(R.id.tv_assign_weight_unit, 2);
        viewIndexMap.put(R.id.rcv_assign_weight_accout, 3);
    }

    public AssignWeightBinding(e_2 bindingComponent, View root) {
        // The count of 4 is the highest index in viewIndexMap plus one, for the root slot.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 4, null, viewIndexMap));
    }

    // bindings holds the root at index 0 and the views listed in viewIndexMap
    private AssignWeightBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag so it is not looked up again as a binding expression.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }


    @Override
    public void j() {
        synchronized (this) {
            // Marks a full rebind and then requests one through q.
            this.dirtyFlags = 1L;
        }
        this.q();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            // Pending changes exist as long as any flag bit is still set.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s(int variableId, Object variable) {
        // No variables are declared, yet every id is reported as accepted.
        return true;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void a() {
        // Nothing to bind, so executing the bindings only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Binds a layout whose root is a LinearLayout that holds one id-tagged FrameLayout, and hands that
 * FrameLayout to BaseWeightFragmentBinding. The public constructor has mapBindings fill a two-slot
 * view array. The private constructor consumes that array. The dirty-flag methods only record
 * whether a pass is pending, because no variables or observed fields feed any view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;


public class ActivityWeightSummaryBindingImpl extends BaseWeightFragmentBinding  {

    /**
     * Maps view ids to slots in the array that mapBindings builds; slot 0 always holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll call sets it to 1 before any binding pass
     * runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityWeightSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ActivityWeightSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Stores this binding under the data-binding tag on the root view, so a later lookup from
        // that view returns this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, because the layout has no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The FrameLayout with this id lands in slot 1, which the private constructor casts and
        // passes to the base class.
        sViewsWithIds.put(R.id.fl_weight_fragment_layout, 1);
    }
}

/*
 * Binds a layout of a nested scroll view holding a tab layout and a pager. The pager and tabs go
 * to TabPagerBinding, and this class keeps the scroll view itself. It declares no variables, so a
 * rebind only clears dirtyFlags, which invalidateAll, hasPendingBindings and executeBindings share
 * under the object lock.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;

public class ExerciseDetailBinding extends TabPagerBinding {

    /**
     * Maps view IDs to slots of the bindings array; slot 0 is not listed because mapBindings fills
     * it from the tagged root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tl_exercise_detail, 1);
        sViewsWithIds.put(R.id.nsvp_exercise_detail, 2);
    }
    // views
    public final NestedScrollView nestedScrollView;

    public ExerciseDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 3 must exceed the highest slot index in sViewsWithIds, here 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ExerciseDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brirenia.control.customview.WrapContentHeightViewPager) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // Slot 0 has no ID entry, so it holds the root scroll view, whose marker tag read by
        // mapBindings is cleared next.
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        // Registers this binding on the root view under the library's dataBinding key so it can be
        // looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 1, so hasPendingBindings reports true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the regular-sleep screen layout to typed view references and has no data variables. The
 * public constructor runs ViewDataBinding.mapBindings over the root with the static id table. The
 * private constructor then casts the array slots into the superclass fields and the scroll view,
 * tags the root and calls invalidateAll. dirtyFlags is the only binding state and is guarded by
 * the instance lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import androidx.databinding.DataBindingComponent;

public class ActivityRegularSleepBindingImpl extends ActivityRegularSleepBinding {
    public final NestedScrollView scrollView;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is not listed; it is read
     * back as the root scroll view.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    public ActivityRegularSleepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 5 gives one slot per mapped view plus the root at slot 0. It must stay above
        // the largest index in viewIdToIndex, which is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private ActivityRegularSleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (WrapContentHeightViewPager) bindings[4],
            (TabLayout) bindings[1],
            (View) bindings[2],
            (View) bindings[3]
        );
        // Starts with every bit set. invalidateAll below replaces it with 1, so the binding
        // reports pending work until the first executeBindings.
        this.dirtyFlags = -1L;
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.scrollView = nestedScrollView;
        // Clears the plain tag that data binding left on the root view, so getTag is free;
        // setRootTag then stores this binding on the root.
        nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.nsvp_regular_sleep, 4);
        sparseIntArray.put(R.id.tl_regular_sleep, 1);
        sparseIntArray.put(R.id.vertical_divider1, 2);
        sparseIntArray.put(R.id.vertical_divider2, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

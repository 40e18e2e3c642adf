/*
 * Connects the share screen's inflated views to this binding and forwards rebinds to the included
 * weekly-detail binding. The constructor maps the views into four slots, makes the included
 * binding a child, tags the root and marks everything dirty. mDirtyFlags is read and written under
 * synchronized(this): bit 0x1 records a change reported by the included binding and bit 0x2 a full
 * invalidation. executeBindings clears the flags and runs the child's pending bindings, since this
 * layout has no expressions of its own.
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShareBindingImpl extends ShareBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0, the root, contains one include, layout activity_weekly_main, and mapBindings
        // puts that layout's binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"activity_weekly_main"}
            , new int[] {1}
            , new int[] {com.brirenia.trend.R.layout.activity_weekly_main});
        // Views found by id go to fixed slots: the preview layout to slot 2 and the share button
        // to slot 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.brirenia.trend.R.id.bt_share_preview_layout, 2);
        viewIdMap.put(com.brirenia.trend.R.id.bt_share_preview, 3);
    }

    /**
     * Starts with all bits set, so hasPendingBindings returns true until the first executeBindings
     * runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private ShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, which takes slots 3, 2 and 1. The
        // local field count of 1 matches onFieldChange, whose only handled field id is 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (app.trend.binding.WeeklyDetailBindingBase) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        if (this.weeklyLayout != null) {
            // Makes this binding the container of the included one, so rebind requests from the
            // child are routed through this binding.
            setContainedBinding(this.weeklyLayout);
        }
        // Stores this binding under the data-binding tag so that DataBindingUtil.getBinding(root)
        // finds it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * @return true if this binding or the included layout has pending changes. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is queried only after this binding's own flags, and outside this
        // binding's lock.
        if (weeklyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings dirty, including the included layout, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier 0x1 change is folded into the full
            // invalidation.
            mDirtyFlags = 2L;
        }
        weeklyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Marks this binding dirty when the included layout reports a change to all its properties.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeeklyLayout((app.trend.binding.WeeklyDetailBindingBase) observable, i);
        }
        return false;
    }
    private boolean onChangeWeeklyLayout(app.trend.binding.WeeklyDetailBindingBase WeeklyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Example: flags of 0x0 become 0x1, and hasPendingBindings then returns true
                    // until the next executeBindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    /**
     * Clears the dirty flags and runs the included layout's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so a change the child reports during its rebind sets a
        // fresh bit instead of being wiped.
        executeBindingsOn(weeklyLayout);
    }
}

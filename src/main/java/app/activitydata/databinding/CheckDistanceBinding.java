/*
 * Binds a distance page whose root scroll view wraps a linear container holding an included
 * highlights layout, a tab strip, two dividers and a pager. The public constructor walks the view
 * tree once with mapBindings into a seven-slot array, and the private one passes the slots to the
 * base class by position and registers the included binding as contained. Rebind state lives in
 * dirtyFlags: invalidateAll marks it and the child, executeBindings clears it and runs the child's
 * bindings, and hasPendingBindings reports work in either.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class CheckDistanceBinding extends MainTabBindingBase {


    /**
     * Seven slots: 0 is the root scroll view, 1 the container, 2 the included highlights binding
     * and 3 to 6 the ids listed in viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray viewIdMap;
    static {
        // The include sits under slot 1 and its binding is stored in slot 2, which is why the
        // private constructor casts bindings[2] to HighlightsWeekMonthBinding.
        includes.setIncludes(1, new String[] {"layout_highlights"}, new int[] {2}, new int[] {R.layout.layout_highlights});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tl_check_distance, 3);
        viewIdMap.put(R.id.vertical_divider1, 4);
        viewIdMap.put(R.id.vertical_divider2, 5);
        viewIdMap.put(R.id.nsvp_check_distance, 6);
    }
    
    public final NestedScrollView scrollView;

    public final LinearLayout container;
    

    /**
     * Starts with every bit set so the binding counts as dirty until the constructor's
     * invalidateAll narrows it; bit 0x1 marks a change reported by the included binding and 0x2
     * marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    public CheckDistanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private CheckDistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // A local field count of 1 reserves field id 0, which onFieldChange routes to
        // onChangeToolbar.
        super(bindingComponent, root, 1
            , (HighlightsWeekMonthBinding) bindings[2]
            , (com.brirenia.control.customview.NoScrollViewPager) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // the included layout's binding is contained in this one
        if (this.highlights != null) {
            setContainedBinding(this.highlights);
        }
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.scrollView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this page also rebinds the highlights
        // layout.
        highlights.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (highlights.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((HighlightsWeekMonthBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(HighlightsWeekMonthBinding binding, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a whole-object change on the highlights binding turns flags 0
                    // into 0x1, so hasPendingBindings returns true until executeBindings clears
                    // it.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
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
        // The child's bindings run inside this binding's pass, after its own flags are reset.
        executeBindingsOn(highlights);
    }
}

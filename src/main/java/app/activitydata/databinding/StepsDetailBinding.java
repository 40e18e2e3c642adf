/*
 * Binds a steps detail page whose root scroll view wraps a linear container holding an included
 * highlights layout, a tab strip, two dividers and a pager. The public constructor maps the view
 * tree once into seven slots, and the private one passes them to HighlightsPagerBaseBinding by
 * position and makes the highlights binding a contained child. invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding's dirtyFlags and then on the child, so the two are
 * always invalidated and run together.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class StepsDetailBinding extends HighlightsPagerBaseBinding {


    /**
     * Seven slots: 0 is the root scroll view, 1 the container, 2 the included binding and 3 to 6
     * the ids in viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray viewIdMap;
    static {
        // The layout_highlights include lives under slot 1 and its binding goes to slot 2,
        // matching the cast of bindings[2] below.
        includes.setIncludes(1, new String[] {"layout_highlights"}, new int[] {2}, new int[] {R.layout.layout_highlights});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tl_steps_detail, 3);
        viewIdMap.put(R.id.vertical_divider1, 4);
        viewIdMap.put(R.id.vertical_divider2, 5);
        viewIdMap.put(R.id.nsvp_steps_detail, 6);
    }
    
    public final NestedScrollView scrollView;

    public final LinearLayout container;
    

    /**
     * Bit 0x1 is set when the included binding reports a change and 0x2 on a full invalidation;
     * -1L marks everything dirty before the constructor runs invalidateAll.
     */
    public long dirtyFlags = -1L;

    public StepsDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private StepsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // 1 reserves local field id 0, which onFieldChange sends to onChangeHighlights.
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
        // Clears the layout tag that mapBindings read to find this view.
        this.scrollView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Without this, a full rebind of the page would leave the highlights layout showing stale
        // values.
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
        // A pending child counts as pending here, even when this binding's own flags are 0.
        if (highlights.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHighlights((HighlightsWeekMonthBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHighlights(HighlightsWeekMonthBinding binding, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, flags of 0x2 become 0x3 after a whole-object change on the
                    // child; any other field id is ignored and returns false.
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
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // reset.
        executeBindingsOn(highlights);
    }
}

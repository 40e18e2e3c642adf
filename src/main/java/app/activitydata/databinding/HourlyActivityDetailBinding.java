/*
 * Binds the hourly activity detail layout: a NestedScrollView root, an inner LinearLayout that
 * includes a highlights layout, a TabLayout, dividers, a pager and description views. mapBindings
 * fills eleven slots, using sIncludes for the included layout. The included binding is passed to
 * ViewPagerTabBaseBinding, registered as a child and observed as local field 0. Dirty value 2
 * marks a full invalidation and value 1 a change in the included binding. Binding passes and
 * invalidations are forwarded to the child.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public class HourlyActivityDetailBinding extends ViewPagerTabBaseBinding  {

    /**
     * Records that the view in slot 1 includes one layout, whose binding goes into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the scrolling root, is kept here because the base class receives no root argument.
     */
    public final NestedScrollView mboundView0;
    /**
     * Slot 1 hosts the included layout.
     */
    public final LinearLayout mboundView1;
    public long mDirtyFlags = -1L;

    public HourlyActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 the host, 2 the included binding, and 3 to 10 the
        // id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HourlyActivityDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. For example, slot 3
        // (tl_hourly_activity_detail) is cast to TabLayout, and slot 6 to the pager.
        super(bindingComponent, root, 1, (ImageView) bindings[9], (TextView) bindings[10], (HighlightsWeekMonthBinding) bindings[2], (WrapContentHeightViewPager) bindings[6], (TabLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[4], (View) bindings[5]);
        // setContainedBinding attaches the child so that it rebinds with this binding; the check
        // skips the call when there is no included binding.
        if (this.highlights != null) {
            setContainedBinding(this.highlights);
        }
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Both bound containers have their layout tags cleared once mapBindings has located them.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared before the child runs, so a change the child reports during its
        // pass sets a new bit and is kept for a later pass.
        executeBindingsOn(this.highlights);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding's own flags are clear, pending work depends on the included binding
        // alone.
        return this.highlights.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit. The child is invalidated too, so the
            // highlights views rebind along with this layout.
            this.mDirtyFlags = 2L;
        }
        this.highlights.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Field 0 is the highlights binding, so its changes reach the handler below.
                return this.mObjectFieldId0((HighlightsWeekMonthBinding)object, fieldId);
            default:
                return false;
        }
    }

    // the included layout changed: mark it dirty
    private boolean mObjectFieldId0(HighlightsWeekMonthBinding object, int fieldId) {
        // Field id 0 marks a whole-object change. Bit 1 is OR-ed in so that a pending full
        // invalidation survives, and returning true requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The layout named here is included under slot 1, and its binding lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_highlights"}, new int[]{2}, new int[]{R.layout.layout_highlights});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_hourly_activity_detail, 3);
        sViewsWithIds.put(R.id.vertical_divider1, 4);
        sViewsWithIds.put(R.id.vertical_divider2, 5);
        sViewsWithIds.put(R.id.nsvp_hourly_activity_detail, 6);
        // The two description texts map to slots 7 and 8, which the constructor passes to the base
        // in reverse order, 8 before 7.
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 7);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 8);
        sViewsWithIds.put(R.id.avoid_sedentary_img, 9);
        sViewsWithIds.put(R.id.avoid_sedentary_two_content, 10);
    }
}

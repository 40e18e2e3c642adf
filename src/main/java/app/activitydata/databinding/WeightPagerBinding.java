/*
 * Binds the weight tab pager layout to TabPagerBaseBinding. Eleven slots are mapped: the root
 * LinearLayout is kept in weightContainer, and the pager, four tab items, the tab layout and four
 * divider views go to the base. It has no observed fields or variables, and its one dirty flag
 * only tracks whether the rebind requested by invalidateAll has run.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirenia.letsfit.activitydata.R;

public class WeightPagerBinding extends TabPagerBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten ids fill slots 1 to 10. mapBindings is asked for 11 slots, so slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_weight_dividing, 1);
        sViewsWithIds.put(R.id.tl_weight, 2);
        sViewsWithIds.put(R.id.ti_weight_day, 3);
        sViewsWithIds.put(R.id.ti_weight_week, 4);
        sViewsWithIds.put(R.id.ti_weight_month, 5);
        sViewsWithIds.put(R.id.ti_weight_year, 6);
        sViewsWithIds.put(R.id.vertical_divider1, 7);
        sViewsWithIds.put(R.id.vertical_divider2, 8);
        sViewsWithIds.put(R.id.vertical_divider3, 9);
        sViewsWithIds.put(R.id.nsvp_weight, 10);
    }
    // views
    @NonNull
    public final LinearLayout weightContainer;

    public WeightPagerBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 11, null, sViewsWithIds));
    }
    private WeightPagerBinding(DataBindingComponent b_component, View root, Object[] bindings) {
        // Tab items go to the base as slots 3, 5, 4 and 6, which are the day, month, week and year
        // ids in that order. The base's second and third tab parameters therefore receive month
        // before week.
        super(b_component, root, 0
            , (com.brirenia.control.customview.WrapContentHeightViewPager) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.weightContainer = (android.widget.LinearLayout) bindings[0];
        this.weightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value, so no variable affects this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}

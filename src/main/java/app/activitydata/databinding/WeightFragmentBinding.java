/*
 * Binds the weight fragment layout, which has a title area, tabs and a pager: mapBindings collects
 * the root and eight views by id into a nine-slot array, and the private constructor casts them
 * into the fields of WeightFragmentBindingBase. The root LinearLayout is kept here as rootLayout.
 * With no variables or observed fields, invalidateAll sets one dirty flag, and requestRebind
 * schedules executeBindings, which clears it.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;

public class WeightFragmentBinding extends WeightFragmentBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 8 must stay under the 9 passed to mapBindings, because slot 0 is the root.
        // Example: R.id.tl_weight maps to 7 and becomes tabLayout, and R.id.sd_tv_right maps to 4
        // and becomes valueView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_weight_fragment_title, 1);
        sViewsWithIds.put(R.id.sd_iv_left, 2);
        sViewsWithIds.put(R.id.tv_acdata_tittle, 3);
        sViewsWithIds.put(R.id.sd_tv_right, 4);
        sViewsWithIds.put(R.id.iv_sd_extra, 5);
        sViewsWithIds.put(R.id.sd_iv_right, 6);
        sViewsWithIds.put(R.id.tl_weight, 7);
        sViewsWithIds.put(R.id.nsvp_weight, 8);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public WeightFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private WeightFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. Example: statisticsButton comes first at index 5,
        // then weightPager at 8. The ImageView slots 2, 5 and 6 and the TextView slots 3 and 4 can
        // be swapped silently.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (WrapContentHeightViewPager) bindings[8]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (TabLayout) bindings[7]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has matched it. setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    public void invalidateAll() {
            synchronized(this) {
                // Example: the flag is 1 after construction, so hasPendingBindings returns true
                // until executeBindings has run.
                dirtyFlags = 1L;
            }
            requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
                return true;
            }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId){
            // Zero local fields were passed to super, so every id falls to the default case and
            // returns false.
            switch (localFieldId) {
                default: return false;
        }
    }


    }

/*
 * Binds the weight day layout: mapBindings finds the root and 24 views by id and places them in a
 * 25-slot array indexed by sViewsWithIds. The private constructor then casts each slot in the
 * order that FragmentNewWeightDayBinding's constructor expects, and keeps the root LinearLayout
 * here as rootLayout. With no variables or observed fields, dirty tracking is a single flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

public class FragmentNewWeightDayBindingImpl extends FragmentNewWeightDayBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 24 must be unique and below the 25 passed to mapBindings, because slot 0 is
        // the root. Example: R.id.lrpm_check_weight_day maps to 4, and bindings[4] is cast to
        // LeftRightPlusMinusView to become checkWeightDayView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_weight_day_not_auth_data, 1);
        sViewsWithIds.put(R.id.iv_weight_day_tips, 2);
        sViewsWithIds.put(R.id.iv_weight_day_item, 3);
        sViewsWithIds.put(R.id.lrpm_check_weight_day, 4);
        sViewsWithIds.put(R.id.tv_fg_weight_day_time, 5);
        sViewsWithIds.put(R.id.tv_weight_text, 6);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_value, 7);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_unit, 8);
        sViewsWithIds.put(R.id.vertical_divider2, 9);
        sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_day_value, 10);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_pbf_unit, 11);
        sViewsWithIds.put(R.id.rl_weight_tag_layout, 12);
        sViewsWithIds.put(R.id.ll_weight_tag_layout, 13);
        sViewsWithIds.put(R.id.tv_weight_tag, 14);
        sViewsWithIds.put(R.id.tv_weight_tag_unit, 15);
        sViewsWithIds.put(R.id.ll_weight_tag_massage, 16);
        sViewsWithIds.put(R.id.tv_weight_tag_massage, 17);
        sViewsWithIds.put(R.id.tv_weight_tag_massage_value, 18);
        sViewsWithIds.put(R.id.iv_weight_image, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.rcy_weight_detail, 21);
        sViewsWithIds.put(R.id.rl_weight_day_record, 22);
        sViewsWithIds.put(R.id.tv_fg_weight_day_more, 23);
        sViewsWithIds.put(R.id.rcy_weight_day, 24);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * All bits stay set until the constructor's call to invalidateAll replaces them with 1.
     */
    public long dirtyFlags = -1;

    public FragmentNewWeightDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for includes because this layout declares none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private FragmentNewWeightDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so onFieldChange has no id to handle. Each cast must match the
        // view at its slot. For example, bindings[7] (tv_fg_check_weight_day_value) becomes
        // dayValueText and bindings[10] becomes pbfValueText, and swapping these TextView slots
        // would still compile.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[19]
                , (View) bindings[20]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (LeftRightPlusMinusView) bindings[4]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[21]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (View) bindings[9]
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
            // Only clears the flag. The layout has no expressions, so no view is updated here.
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
                // until the rebind requested below runs executeBindings.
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
            switch (localFieldId) {
                default: return false;
        }
    }


    }

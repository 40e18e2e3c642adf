/*
 * Binds the weight detail layout to its base class without any data variables. The public
 * constructor maps the layout's views into an eight-slot array, and the private one hands them to
 * the base fields. A single dirty flag lets the binding framework see whether a rebind is still
 * pending; executeBindings clears that flag without writing to any view.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirenia.letsfit.activitydata.R;

public class ActivityWeightDetailBindingImpl extends ActivityWeightDetailBinding  {

    /**
     * Maps ids to slots 1 to 7 of the array built by mapBindings. Slot 0 has no entry here and is
     * read back below as the root LinearLayout container.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_value, 1);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_unit, 2);
        sViewsWithIds.put(R.id.ll_acvt_sleep_fun_desc, 3);
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 4);
        sViewsWithIds.put(R.id.siv_weight_day_weight, 5);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 6);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence, 7);
    }
    // views
    @NonNull
    public final LinearLayout container;

    public ActivityWeightDetailBindingImpl(@NonNull DataBindingComponent b_component, @NonNull View root) {
        this(b_component, root, mapBindings(b_component, root, 8, null, sViewsWithIds));
    }
    private ActivityWeightDetailBindingImpl(DataBindingComponent b_component, View root, Object[] bindings) {
        // Slot 2 (the _unit id) goes in as the unitView argument and slot 1 (the _value id) as
        // valueView, and the base then crosses them. Likewise slot 7 arrives as baseline and ends
        // up in titleView, while slot 4 is passed as the titleView argument.
        super(b_component, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The field initializer has already set dirtyFlags to -1 after super returned. This call
        // sets it to 1 and schedules the first rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}

/*
 * Binds the sleep description layout. An 8-slot array is filled from the view tree by id, seven
 * views go to RegularSleepBaseBinding, and the root LinearLayout from slot 0 is kept as
 * rootLayout. A dirty-flag word only tracks pending rebinds, because no variable or observed field
 * changes a view.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;


public class RegularSleepFunDescBinding extends RegularSleepBaseBinding {

    /**
     * Maps resource ids to slots 1 to 7. Slot 0, which is not listed, is read as the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    /**
     * Holds slot 0 of the mapped views. It is the only view this class stores itself.
     */
    public final LinearLayout rootLayout;

    /**
     * Clears the flag without touching any view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id but keeps nothing.
        return true;
    }

    public RegularSleepFunDescBinding(DataBindingComponent bindingComponent, View view) {
        // 8 is the array length, one more than the largest slot, 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private RegularSleepFunDescBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // referenceText is taken from slot 7 and tipText from slot 6, the reverse of their slot
        // order. Slot 2, the divider, goes in as a plain View.
        super(bindingComponent, view, 0, (LinearLayout) bindings[4], (WrapContentHeightViewPager) bindings[3], (TabLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[2]);
        // Sets every bit before invalidateAll replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be retrieved from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tl_regular_sleep, 1);
        sViewsWithIds.put(R.id.vertical_divider1, 2);
        sViewsWithIds.put(R.id.nsvp_regular_sleep, 3);
        sViewsWithIds.put(R.id.ll_acvt_sleep_fun_desc, 4);
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 5);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 6);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence, 7);
    }
}

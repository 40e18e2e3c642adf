/*
 * Builds the regular-sleep binding from a nine-slot array that mapBindings fills: slot 0 is the
 * root LinearLayout and slots 1 to 8 hold the tab layout, dividers, pager and description views
 * passed to the base constructor. With no variables or observed fields, its lifecycle is a single
 * dirty long under this instance's lock, set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;

public class RegularSleepBindingImpl extends RegularSleepBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        // Slot numbers are the indexes the private constructor casts; e.g. tl_regular_sleep in
        // slot 1 becomes sleepTabs.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tl_regular_sleep, 1);
        viewIndexMap.put(R.id.vertical_divider1, 2);
        viewIndexMap.put(R.id.vertical_divider2, 3);
        viewIndexMap.put(R.id.nsvp_regular_sleep, 4);
        viewIndexMap.put(R.id.ll_acvt_sleep_fun_desc, 5);
        viewIndexMap.put(R.id.tv_fun_desc_tittle, 6);
        viewIndexMap.put(R.id.tv_fun_desc_tip, 7);
        viewIndexMap.put(R.id.tv_fun_desc_refrence, 8);
    }

    public RegularSleepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine is slot 0 plus the eight mapped ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private RegularSleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0,
                (LinearLayout) objects[5],
                (WrapContentHeightViewPager) objects[4],
                (TabLayout) objects[1],
                (TextView) objects[8],
                (TextView) objects[7],
                (TextView) objects[6],
                (View) objects[2],
                (View) objects[3]);

        rootLayout = (LinearLayout) objects[0];
        // Clears the tag mapBindings used on the root.
        rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id without storing the object.
        return true;
    }
}

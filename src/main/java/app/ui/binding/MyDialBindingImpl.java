/*
 * Builds the tabbed dial binding from an inflated view. Three view ids get slots 1 to 3,
 * mapBindings fills a four-slot array with the root at slot 0, and the constructor casts the slots
 * into the base class fields. dirtyFlags is 1 after invalidateAll and 0 after executeBindings,
 * which changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.InterceptRelativeLayout;
import com.brirenia.control.customview.NoScrollViewPager;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class MyDialBindingImpl extends MyDialBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.rl_my_dial, 1);
        viewIndexMap.put(R.id.tl_my_dial_detail, 2);
        viewIndexMap.put(R.id.nsvp_my_dial_detail, 3);
    }

    public MyDialBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the root slot plus the highest mapped index, 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private MyDialBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // dialPager gets bindings[3] (nsvp_my_dial_detail), myDialLayout gets bindings[1]
        // (rl_my_dial) and dialTabs gets bindings[2] (tl_my_dial_detail). A view of the wrong type
        // under one of these ids throws ClassCastException here.
        super(bindingComponent, view, 0, (NoScrollViewPager) bindings[3], (InterceptRelativeLayout) bindings[1], (TabLayout) bindings[2]);
        // The root must be a LinearLayout. Its tag is cleared after mapping, and setRootTag then
        // ties it to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, because this binding keeps no variables.
        return true;
    }
}

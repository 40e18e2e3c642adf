/*
 * Binds the weight dividing layout: mapBindings collects the root plus a FrameLayout and a View by
 * id into a three-slot array. The private constructor passes slot 2 and then slot 1 to
 * WeightDividingBindingBase, and keeps the root LinearLayout as rootLayout. Without variables or
 * observed fields, invalidateAll sets one dirty flag and executeBindings clears it.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

public class WeightDividingBinding extends WeightDividingBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // fl_weight_fragment_layout sits at slot 2 but is passed first, because the base
        // constructor takes the FrameLayout before the View. Indices must stay under 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_weight_dividing, 1);
        sViewsWithIds.put(R.id.fl_weight_fragment_layout, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public WeightDividingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private WeightDividingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (View) bindings[1]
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

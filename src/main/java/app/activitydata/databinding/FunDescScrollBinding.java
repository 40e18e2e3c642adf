/*
 * Binds the scrolling function description layout: mapBindings collects the root and five views by
 * id into a six-slot array. The private constructor passes a LinearLayout and four TextViews to
 * TextPairBaseBinding, and keeps the NestedScrollView root here as rootScrollView. No variables or
 * observed fields exist, so invalidateAll sets a single dirty flag and executeBindings clears it.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

public class FunDescScrollBinding extends TextPairBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 5 must stay below the 6 passed to mapBindings, because slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 1);
        sViewsWithIds.put(R.id.ll_exer_detail_img_tips, 2);
        sViewsWithIds.put(R.id.tv_fun_desc_tip1, 3);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 4);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence, 5);
    }
    // views
    @NonNull
    public final NestedScrollView rootScrollView;

    public long dirtyFlags = -1;

    public FunDescScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private FunDescScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order that TextPairBaseBinding's constructor takes them: slot 2
        // (ll_exer_detail_img_tips), then slots 5, 4, 3 and 1 for refrence, tip, tip1 and tittle.
        // A wrong TextView index still compiles.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag once mapBindings has matched it, before setRootTag records this
        // binding there.
        this.rootScrollView.setTag(null);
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

/*
 * Binds the function description list layout: mapBindings collects the root and seven views by id
 * into an eight-slot array, and the private constructor casts them into the fields of
 * FunDescListBindingBase, keeping the root LinearLayout as rootLayout. No variables or observed
 * fields exist, so a single dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;

public class FunDescListBinding extends FunDescListBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 7 must stay below the 8 passed to mapBindings. Example:
        // R.id.rl_fun_desc_list maps to 7, and bindings[7] is cast to RecyclerView to become
        // descRecycler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fun_desc_tittle, 1);
        sViewsWithIds.put(R.id.tv_fun_desc_tip, 2);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence, 3);
        sViewsWithIds.put(R.id.tv_fun_desc_refrence2, 4);
        sViewsWithIds.put(R.id.tv_fun_desc_tittle1, 5);
        sViewsWithIds.put(R.id.tv_fun_desc_tip1, 6);
        sViewsWithIds.put(R.id.rl_fun_desc_list, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public FunDescListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private FunDescListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six TextView slots go in base parameter order, 3, 4, 2, 6, 1, 5, standing for
        // reference, reference2, tip, tip1, title and title1. A wrong index still compiles.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
                // Makes hasPendingBindings return true until the requested rebind runs
                // executeBindings.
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

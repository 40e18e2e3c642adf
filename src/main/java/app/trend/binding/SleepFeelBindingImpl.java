/*
 * Binds one sleep description row. The constructor maps the root and its two text views into three
 * slots, tags the root and marks the binding dirty. The layout has no variables or observed
 * fields, so a rebind only clears mDirtyFlags under synchronized(this).
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.trend.R;

public class SleepFeelBindingImpl extends SleepFeelBindingBase  {

    public static final SparseIntArray viewIdMap;
    static {
        // The title view goes to slot 1 and the body text view to slot 2; slot 0 is the tagged
        // root ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_sleep_feel_title, 1);
        viewIdMap.put(R.id.txt_sleep_feel_text, 2);
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 1.
     */
    public long mDirtyFlags = -1L;

    public SleepFeelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private SleepFeelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes root, body and then title, so slot 2 is passed before slot 1.
        super(bindingComponent, root,  0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * @return true if the data binding has pending changes. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Wraps a title layout whose root is a ConstraintLayout and whose only mapped child is the title
 * text. The root is stored by AbstractTitleBinding as rootLayout, so this class adds no view field
 * of its own. There are no variables or observables, so a binding pass only clears the pending
 * flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class TitleBinding extends AbstractTitleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1; slot 0 is the root itself.
        viewIdMap.put(R.id.txt_title, 1);
    }

    /**
     * Nonzero means a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public TitleBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,null, viewIdMap));
    }


    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 0 is cast to ConstraintLayout, so the layout root must be of that type.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // rootLayout is assigned by the base constructor, so it is usable right after super.
        this.rootLayout .setTag( null);

        setRootTag(root);
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No local fields are registered, so this returns false for every call.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }

    }

}

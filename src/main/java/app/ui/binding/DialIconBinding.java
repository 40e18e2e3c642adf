/*
 * Binding for a layout with a LinearLayout root and one icon list. The constructor maps two view
 * slots, passes the list to AbstractDialIconBinding and keeps the root itself. There are no
 * variables or observables, so a binding pass only clears the single pending flag set by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListViewForScrollView;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class DialIconBinding extends AbstractDialIconBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1, cast to ListViewForScrollView in the constructor; slot 0 is the root.
        viewIdMap.put(R.id.lsv_dial_icon_list, 1);
    }

    public final LinearLayout rootLayout;

    /**
     * Nonzero means a pass is pending: -1 until invalidateAll sets 1 in the constructor, then 0
     * after executeBindings.
     */
    public long dirtyFlags = -1;

    public DialIconBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,null, viewIdMap));
    }


    private DialIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero local fields, so nothing is registered for change tracking.
        super(bindingComponent, root, 0, (ListViewForScrollView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout .setTag( null);

        setRootTag(root);
        // Links the binding to the root and schedules the first pass.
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
            this.dirtyFlags = 0;
        }

    }

}

/*
 * concrete binding for the background process layout: it locates the root constraint layout, a
 * list item view and a notice text view in the inflated tree, passes the latter two to
 * TextItemBaseBinding, and keeps one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class BackgroundProcessBinding extends TextItemBaseBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.background_process, 1);
        viewIdToIndex.put(R.id.txt_notice, 2);
    }

    // views
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public BackgroundProcessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // three slots: root at 0, then background_process at 1 and txt_notice at 2 as mapped
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private BackgroundProcessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListItemView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // the root's plain tag is cleared here, while setRootTag on the next line stores this
        // binding under a keyed tag, so the two do not collide.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; any rebind request before executeBindings runs
            // leaves it set.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // reports every id as handled and discards the value.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}

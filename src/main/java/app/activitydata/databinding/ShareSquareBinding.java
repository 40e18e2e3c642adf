/*
 * Binds the share-square layout, a linear layout with one share square view, and has no variables.
 * mapBindings fills a two-slot array. The private constructor passes slot 1 as the view and slot 0
 * as the container, then tags the root and calls invalidateAll. dirtyFlags records pending work
 * under the instance lock.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.share.ShareSquareView;
import com.brirenia.letsfit.activitydata.R;
import androidx.databinding.DataBindingComponent;

public class ShareSquareBinding extends ShareSquareBaseBinding {

    /**
     * Only data_circle_view is listed, at slot 1; the container root takes slot 0.
     */
    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public ShareSquareBinding(DataBindingComponent bindingComponent, View root) {
        // The length 2 covers the root and the single mapped view. Raising an index in the table
        // needs a larger length here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }

    private ShareSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ShareSquareView) bindings[1],
            (LinearLayout) bindings[0]
        );
        this.dirtyFlags = -1L;
        // container is slot 0, the root itself. Its tag is cleared before setRootTag stores this
        // binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.data_circle_view, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a sleep level row, a constraint layout with an image and three text views, and has no
 * variables. mapBindings fills five slots from the id table, and the private constructor passes
 * them to SleepLevelBaseBinding by position. It then tags the root and calls invalidateAll.
 * dirtyFlags is the only state; invalidateAll sets it under the instance lock and executeBindings
 * clears it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;
import androidx.databinding.DataBindingComponent;

public class SleepLevelBinding extends SleepLevelBaseBinding {

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public SleepLevelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private SleepLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views are passed in reverse slot order: slot 4 (txt_count) is txtCount, slot 3
        // (txt_time) is txtTime and slot 2 (txt_title) is txtTitle. They follow the image at slot
        // 1 and the root at slot 0.
        super(bindingComponent, root, 0,
            (ImageView) bindings[1],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.img_level, 1);
        sparseIntArray.put(R.id.txt_title, 2);
        sparseIntArray.put(R.id.txt_time, 3);
        sparseIntArray.put(R.id.txt_count, 4);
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

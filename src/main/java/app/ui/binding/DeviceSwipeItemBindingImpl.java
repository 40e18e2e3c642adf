/*
 * Concrete binding for the swipeable device row, whose root is a SwipeItemLayout. mapBindings
 * fills nine slots from the id table, and the constructor passes slots 1 to 8 to the base in the
 * order its parameters expect. There are no variables or expressions: invalidateAll sets the dirty
 * flag, hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.settings.R;

public class DeviceSwipeItemBindingImpl extends DeviceSwipeItemBinding {

    /**
     * View id to slot table for the row's eight child views. The slot numbers are layout order and
     * differ from the base constructor's parameter order, for example img_edit is slot 5 but the
     * first argument.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final SwipeItemLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_detail, 3);
        sViewsWithIds.put(R.id.tv_steps, 4);
        sViewsWithIds.put(R.id.img_edit, 5);
        sViewsWithIds.put(R.id.img_next, 6);
        sViewsWithIds.put(R.id.layout_delete, 7);
        sViewsWithIds.put(R.id.txt_delete, 8);
    }

    public DeviceSwipeItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 9 covers the root at slot 0 plus the eight ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private DeviceSwipeItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        // Reorders the slots into the base parameter order: edit and next images, content and
        // delete layouts, then detail, name, steps and delete text.
        super(bindingComponent, view, 0, (ImageView) m[5], (ImageView) m[6], (ConstraintLayout) m[1], (LinearLayout) m[7], (TextView) m[3], (TextView) m[2], (TextView) m[4], (TextView) m[8]);
        // All bits are set before invalidateAll narrows them to bit 1.
        this.mDirtyFlags = -1L;
        // Slot 0 must be a SwipeItemLayout, or this cast throws during construction.
        this.rootLayout = (SwipeItemLayout) m[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or invalidateAll until the next pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Claims every variable id without storing a value.
        return true;
    }
}

/*
 * Binds the level item layout to typed fields with no data variables. A static id table tells
 * ViewDataBinding.mapBindings which array slot each child view goes in, and the constructor casts
 * those slots into the parent's fields. A dirty flag guarded by the instance lock tracks whether a
 * rebind is pending.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.medal.R;

public class LevelItemBindingImpl extends AbstractLevelItemBinding {
    /**
     * Maps a layout view id to its slot in the array that mapBindings fills. Slot 0 is left for
     * the root layout, so the children use 1 to 4.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.img_level, 1);
        viewIds.put(R.id.txt_title, 2);
        viewIds.put(R.id.txt_time, 3);
        viewIds.put(R.id.txt_count, 4);
    }

    public LevelItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots are needed: the root plus the four ids in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private LevelItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout. Slots 4, 3 and 2 feed count, time and title in the
        // order the parent constructor expects.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the tag the inflated layout left on the root, then tags the view with this
        // binding so the data binding library can find it again from the view.
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply; clearing the flag marks the binding as up
        // to date. Flag access is synchronized because a rebind can run later than the
        // invalidation that scheduled it.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until executeBindings runs
            // after requestRebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and stores nothing, since this layout declares no variables.
        return true;
    }
}

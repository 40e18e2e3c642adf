/*
 * Binds the medal item layout to typed fields with no data variables. A static id table places the
 * three child views in slots 1 to 3 of the array from mapBindings, with the root in slot 0, and
 * the constructor casts them into the parent's fields. mDirtyFlags, read and written under the
 * instance lock, records whether a rebind is pending.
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

public class MedalItemBindingImpl extends AbstractMedalItemBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.item_img, 1);
        viewIds.put(R.id.item_name, 2);
        viewIds.put(R.id.item_desc, 3);
    }

    public MedalItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root and the three ids registered in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private MedalItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is the description, 1 the image, 2 the name and 0 the root layout, matching the
        // parent constructor's argument order.
        super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        // Clears the root's inflation tag and registers this binding on the view under the data
        // binding tag key.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to bind, so executing only marks the binding clean.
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
            // Setting the flag before requestRebind makes hasPendingBindings true until the
            // scheduled executeBindings clears it.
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
        // Returns true for every id; no value is kept.
        return true;
    }
}

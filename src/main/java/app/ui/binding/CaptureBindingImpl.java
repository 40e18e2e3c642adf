/*
 * Concrete binding for the capture layout: a static id table places the surface, viewfinder and
 * torch image views into fixed slots, and the private constructor casts them into the base
 * constructor's arguments. It then keeps the root FrameLayout and tags the root with this binding.
 * With no variables or observed fields, its dirty state is one bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.zxinglibrary.view.ViewfinderView;

public class CaptureBindingImpl extends CaptureBinding {

    /**
     * Slot numbers per view id: surfaceView is 1, viewfinderView is 2 and ivTorch is 3, and slot 0
     * holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int index = 1;
        int id = R.id.surfaceView;
        sViewsWithIds.put(id, index);

        index = 2;
        id = R.id.viewfinderView;
        sViewsWithIds.put(id, index);

        index = 3;
        id = R.id.ivTorch;
        sViewsWithIds.put(id, index);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public CaptureBindingImpl(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Requests four slots from mapBindings: the root plus the three ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CaptureBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The argument order differs from the slot order. Slot 3, the ivTorch view, is passed
        // first as the ImageView, followed by slot 1 as the SurfaceView and slot 2 as the
        // ViewfinderView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (SurfaceView) bindings[1]
                , (ViewfinderView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the root's layout tag and replaces it with a reference to this binding via
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. Setting it makes hasPendingBindings true until the
            // scheduled executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id, since no variable is stored.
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
            // The bind pass consists only of clearing the flags, because no view values depend on
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

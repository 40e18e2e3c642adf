/*
 * Binds the three views of the instructions layout into final fields at construction and keeps a
 * dirty flag that marks a rebind as pending until executeBindings clears it; no variable or value
 * is bound, so a rebind only resets the flag.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Views of layout activity_device_operating_intro: the pages of the rope device's instructions, the
 * line under them and the close button.
 */
public class BannerBinding extends ViewDataBinding {
    /**
     * Gives the slot that mapBindings fills for each view id; slot 0 is the root, so the ids start
     * at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tv_device_operating_info, 2);
        sViewsWithIds.put(R.id.img_close, 3);
    }

    public final MZBannerView banner;
    public final android.widget.TextView infoText;
    public final android.widget.ImageView closeImage;

    public long mDirtyFlags = -1L;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots, one more than the highest mapped slot 3; a lower count would leave
        // slot 3 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.banner = (MZBannerView) bindings[1];
        this.infoText = (android.widget.TextView) bindings[2];
        this.closeImage = (android.widget.ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending; requestRebind schedules
            // executeBindings, which sets the flag back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

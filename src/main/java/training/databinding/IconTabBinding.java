/*
 * Binds a training-detail tab's icon, its text and its RelativeLayout root, with a dirty flag that
 * marks a rebind as pending from construction until executeBindings clears it.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

/** Binding of layout item_tab_detail. */
public class IconTabBinding extends IconTabBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icon is in slot 1 and the text in slot 2, matching the order of IconTabBaseBinding's
        // parameters.
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.txt_tab, 2);
    }
    public final android.widget.RelativeLayout rootLayout;

    public IconTabBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, then the icon and text at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IconTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root must be a RelativeLayout here; a different root type in the layout fails this
        // cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction, since invalidateAll sets the flag to 1, until
            // executeBindings has run.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first; invalidateAll in the constructor replaces the value with 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}

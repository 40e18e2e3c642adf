/*
 * Binds the heart rate zone description text and its LinearLayout root, with a dirty flag marking
 * a rebind as pending until executeBindings sets it to zero; no data is bound to the views.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

/** Binding of layout activity_heart_rate_desc. */
public class HeartRateDescBinding extends HeartRateDescBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The description text goes in slot 1; slot 0 holds the root, so mapBindings is asked for
        // 2 slots.
        sViewsWithIds.put(R.id.heart_rate_desc_tv, 1);
    }
    public final android.widget.LinearLayout rootLayout;

    public HeartRateDescBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeartRateDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the view in slot 1 on as the base's descText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so that hasPendingBindings reports true until executeBindings runs.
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
     * Starts with every bit set; this initializer runs before the constructor body, so
     * invalidateAll then narrows the flag to 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the light settings layout. It resolves the root and three views by id and
 * passes them to LightSettingsBaseBinding. It binds no variables, so a bind pass only clears
 * dirtyFlags, and hasPendingBindings reports whether that pass is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class LightSettingsBinding extends LightSettingsBaseBinding {

    public static final SparseIntArray viewIndexes;


    public final LinearLayout rootLayout;


    public long dirtyFlags = -1L;

    static {
        SparseIntArray viewIndexes2 = new SparseIntArray();
        viewIndexes = viewIndexes2;
        // Slot numbers must match the casts in the private constructor.
        viewIndexes2.put(R.id.lsv_light, 1);
        viewIndexes.put(R.id.layout_duration, 2);
        viewIndexes.put(R.id.item_duration, 3);
    }

    public LightSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    private LightSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse order: slot 3 becomes itemDuration, slot 2 layoutDuration
        // and slot 1 lsvLight.
        super(bindingComponent, root, 0, (ListItemView) bindings[3], (LinearLayout) bindings[2], (ListView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id and stores nothing.
        return true;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

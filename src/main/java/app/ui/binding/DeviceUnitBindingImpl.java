/*
 * Creates a binding for a LinearLayout-rooted layout on top of SettingsBindingBase. mapBindings
 * fills five slots; the constructor hands slots 1 to 4 to the base, keeps slot 0 as rootLayout and
 * calls invalidateAll to flag a pass. No data variables are bound, so the dirty flag only drives
 * hasPendingBindings until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class DeviceUnitBindingImpl extends SettingsBindingBase {
    
    
    // views
    public final LinearLayout rootLayout;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.activity_devices_info_device_ll, 1);
        viewIds.put(R.id.devices_info_unit_item_distance_item, 2);
        viewIds.put(R.id.devices_info_unit_item_wight_item, 3);
        viewIds.put(R.id.devices_info_unit_item_hight_item, 4);
    }

    public long dirtyFlags = -1;
    public DeviceUnitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DeviceUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rows reach the base as distance (slot 2), then hight (slot 4), then wight (slot 3),
        // which differs from the order in viewIds.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ListItemView) bindings[2], (ListItemView) bindings[4], (ListItemView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {



        // Every variable id is reported as handled.
        return true;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

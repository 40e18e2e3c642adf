/*
 * Builds the binding for a RelativeLayout-rooted layout that has no data variables. mapBindings
 * fills nine slots, and the private constructor casts them in the order the base constructor
 * expects. The dirty flag only records whether a pass is pending: invalidateAll sets it and
 * executeBindings clears it, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;

public class DeviceStatusBindingImpl extends DeviceStatusBinding {
    
    
    /**
     * Slots 1 to 8 come from these ids; slot 0 is the root view, which the constructor passes as
     * the RelativeLayout argument.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.activity_devices_info_device_img, 1);
        viewIds.put(R.id.ll_devices_info_name_tv, 2);
        viewIds.put(R.id.activity_devices_info_name_tv, 3);
        viewIds.put(R.id.activity_devices_info_version_tv, 4);
        viewIds.put(R.id.activity_devices_info_mac_tv, 5);
        viewIds.put(R.id.fl_frame_view, 6);
        viewIds.put(R.id.tv_status_content, 7);
        viewIds.put(R.id.iv_connect_progress, 8);
    }

    public long dirtyFlags = -1;
    public DeviceStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private DeviceStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 reaches the base as its layout argument, so rootLayout is already set when the
        // next line clears its tag.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[6], (ImageView) bindings[8], (RelativeLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[7]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing the value.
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

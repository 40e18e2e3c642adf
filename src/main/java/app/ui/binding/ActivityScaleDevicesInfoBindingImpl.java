/*
 * Shows or hides two settings rows according to what a WatchSettings model supports. setDeviceInfo
 * stores the model, sets dirty bit 0x2 and requests a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the bits under the lock, queries the model's capabilities and
 * writes the results to deviceItem and lineItem. Views come from an eleven-slot array built by
 * mapBindings; the two rows sit in slots 1 and 2, which viewIds does not list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import device.watch.settings.WatchSettings;

public class ActivityScaleDevicesInfoBindingImpl extends ActivityScaleDevicesInfoBinding {
    
    
    // views
    public final RelativeLayout rootLayout;

    /**
     * These ids fill slots 3 to 10 of the binding array; slot 0 is the root, and slots 1 and 2
     * hold the two ListItemView rows.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.activity_devices_info_device_ll, 3);
        viewIds.put(R.id.activity_devices_info_device_img, 4);
        viewIds.put(R.id.activity_devices_info_name_tv, 5);
        viewIds.put(R.id.activity_devices_info_version_tv, 6);
        viewIds.put(R.id.activity_devices_info_mac_tv, 7);
        viewIds.put(R.id.activity_devices_info_energe_bar, 8);
        viewIds.put(R.id.activity_devices_info_energe_tv, 9);
        viewIds.put(R.id.activity_devices_info_unbind_btn, 10);
    }

    public long dirtyFlags = -1;
    public ActivityScaleDevicesInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private ActivityScaleDevicesInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[3], (ProgressBar) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (Button) bindings[10], (TextView) bindings[6], (ListItemView) bindings[2], (ListItemView) bindings[1]);
        // The row tags and the root tag are cleared before setRootTag stores this binding on the
        // root view.
        deviceItem.setTag(null);
        lineItem.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for ids 26 and 5 and false for any other. Id 5 goes through setDeviceInfo,
        // so the rebind is scheduled.
        boolean lineVisible = false ;
        switch (variableId) {
            case 26 :{
                lineVisible = true;
                Boolean lineVisible1 = (Boolean) variable;
                break;
            }
            case 5 :{
                setDeviceInfo((WatchSettings) variable);
                break;
            }
            default:
                return lineVisible;
        }
        return true;
    }
    /**
     * notifyPropertyChanged(5) uses the same id that setVariable routes here; requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void setDeviceInfo(WatchSettings deviceInfo) {
            this.deviceInfo = deviceInfo;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    public void setLineVisible(Boolean lineVisible) {
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the field inside one synchronized block means a setter that flags
        // bits during this pass leaves them for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchSettings deviceInfo = this.deviceInfo;
        boolean showLine = false;
        boolean supportssmsReply;
        int deviceItemVisibility;
        int lineItemVisibility;
        // Bit 0x2 (new model) or 0x4 (invalidateAll) means both rows are recomputed; with neither
        // set, nothing below touches the views. A null model counts as supporting nothing, so both
        // rows become GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean supportsContacts;
            if (deviceInfo != null) {
                supportsContacts = deviceInfo.supportsContacts();
                supportssmsReply = deviceInfo.supportsSmsReply();
            } else {
                supportsContacts = false;
                supportssmsReply = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= supportsContacts ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x8 marks that the line also depends on blood pressure support
                if (supportssmsReply) {
                    dirtyFlags |= 0x10L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x200L;
                }
            }
            // Example: a model with contacts and blood pressure but no SMS reply sets 0x100, 0x8
            // and 0x200, then 0x40 below. That gives deviceItem GONE, lineItem VISIBLE and
            // showLine true.
            deviceItemVisibility = supportssmsReply ? View.VISIBLE : View.GONE;
            lineItemVisibility = supportsContacts ? View.VISIBLE : View.GONE;
        } else {
            deviceItemVisibility = 0;
            lineItemVisibility = 0;
            supportssmsReply = false;
        }
        boolean supportsbloodPressure;
        // Blood pressure is queried only when SMS reply is unsupported, because showLine needs it
        // only then.
        if ((dirtyFlags & 0x8L) != 0) {
            if (deviceInfo != null) {
                supportsbloodPressure = deviceInfo.supportsBloodPressure();
            } else {
                supportsbloodPressure = false;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= supportsbloodPressure ? 0x40L : 0x20L;
            }
        } else {
            supportsbloodPressure = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            showLine = supportssmsReply ? true : supportsbloodPressure;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            deviceItem.setVisibility(deviceItemVisibility);
            lineItem.setVisibility(lineItemVisibility);
            lineItem.setItemShowLine(showLine);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x2 is dropped; 0x4 alone still falls
                // inside the 0x6 mask and recomputes everything.
                dirtyFlags = 0x4L;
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

/*
 * Binds one device row to an observable HbBleDevice, showing two image resources and two strings
 * read from the device. setDevice registers the device at local field 0, so its property changes
 * reach onFieldChange, which sets one dirty bit for each watched property. Bit 1 means the device
 * was replaced and bit 16 means invalidateAll. executeBindings snapshots and clears the bits under
 * the lock, then reads and applies only the values whose mask matches. Each mask combines one
 * property bit with bits 1 and 16, so a replacement or a full invalidation refreshes all four
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.adapter.BindingListAdapter;
import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.R;

public class DeviceItemBinding extends DeviceBinding {

    /**
     * Only img_next needs an id lookup, at slot 5. mapBindings finds slots 1 to 4 by their binding
     * tags, which is why the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public final ImageView mboundView1;
    /**
     * Bit 1: device replaced or all properties changed. Bit 2: property 24. Bit 4: property 16.
     * Bit 8: property 12. Bit 16: invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_next, 5);
    }

    public DeviceItemBinding(DataBindingComponent bindingComponent, View view) {
        // The size of 6 covers the root, four tagged views and img_next.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private DeviceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the device.
        super(bindingComponent, view, 1, (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The bound image at slot 1 is kept here because the base constructor does not receive it.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // Sets only bit 16. Every view mask includes 16, so the next pass refreshes all four
            // views.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, the device set through setDevice.
        switch (localFieldId) {
            case 0:
                return onChangeDeviceRSSI((HbBleDevice) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the framework the change was consumed and a rebind is needed. Unknown
     * property ids return false and mark nothing.
     */
    private boolean onChangeDeviceRSSI(HbBleDevice deviceRSSI, int fieldId) {
        // Id 0 sets the same bit as replacing the device, so all four views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 12) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        int RSSILevelBgId = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int iconId = 0;
        String deviceNameAndMac = null;
        HbBleDevice HbBleDevice = this.device;
        String deviceNameAndMacStr = null;
        String deviceAddress = null;
        int RSSILevelBgIdbindDevice_RSSILevelBgId;
        // Mask 31 is the union of all five bits. Example: after only property 16 changes, the
        // flags are 4, so only the name-and-mac string is read; the other values keep their
        // defaults and are not applied.
        if ((dirtyFlags & 31) != 0) {
            // Mask 17 is bits 1 and 16. A null device yields resource 0 here, as the other reads
            // yield 0 or null.
            RSSILevelBgIdbindDevice_RSSILevelBgId = (dirtyFlags & 17) == 0 || HbBleDevice == null ? 0 : HbBleDevice.getRSSILevelBgId();
            int bindDevice_RSSILevelBgId = ((dirtyFlags & 19) == 0 || HbBleDevice == null) ? 0 : HbBleDevice.getIconId();
            String bindDevice_RSSILevelBgId2 = ((dirtyFlags & 21) == 0 || HbBleDevice == null) ? null : HbBleDevice.getDeviceNameAndMac();
            String contentString = ((dirtyFlags & 25) == 0 || HbBleDevice == null) ? null : HbBleDevice.getDeviceAddressToStr();
            iconId = bindDevice_RSSILevelBgId;
            deviceNameAndMac = bindDevice_RSSILevelBgId2;
            RSSILevelBgId = RSSILevelBgIdbindDevice_RSSILevelBgId;
            deviceAddress = contentString;
        }
        // Mask 19 is bits 1, 2 and 16: the image at slot 1 shows the device's icon resource.
        if ((dirtyFlags & 19) != 0) {
            // reads the adapter's static field before the image is set; the value itself is unused
            int defaultType = BindingListAdapter.DEFAULT_TYPE;
            this.mboundView1.setImageResource(iconId);
        }
        if ((dirtyFlags & 17) != 0) {
            int defaultType = BindingListAdapter.DEFAULT_TYPE;
            this.iconView.setImageResource(RSSILevelBgId);
        }
        // Mask 25 is bits 1, 8 and 16: nameText receives the address string from
        // getDeviceAddressToStr.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.nameText, deviceAddress);
        }
        // Mask 21 is bits 1, 4 and 16: statusText receives the name-and-mac string.
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.statusText, deviceNameAndMac);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        switch (variableId) {
            case 22:
                setDevice((HbBleDevice) aObject);
                return true;
            default:
                return false;
        }
    }

    public void setDevice(HbBleDevice device) {
        // Moves observer slot 0 from any previous device to the new one, so only the current
        // device's changes set dirty bits.
        updateRegistration(0, device);
        this.device = device;
        synchronized (this) {
            // Bit 1 makes every view mask match, so replacing the device refreshes all four views
            // on the next pass.
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding that variable 22 changed before scheduling the
        // rebind.
        notifyPropertyChanged(22);
        requestRebind();
    }
}

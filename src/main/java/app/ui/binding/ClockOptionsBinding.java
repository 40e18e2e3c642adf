/*
 * Shows or hides rows of the clock-settings screen according to a WatchSettings object.
 * setViewModel stores it in the inherited viewModel field, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings takes and clears the bits, reads four flags from
 * the model and turns each into a visibility: VISIBLE (0) when true, GONE (8) when false. No field
 * of the model is observed, so a change inside it reaches the screen only after setViewModel or
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.pickerview.view.WheelView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;
import device.watch.settings.WatchSettings;

public class ClockOptionsBinding extends AbstractSettingsItemsBinding {
    /**
     * Ids for slots 8 to 16. Slots 1 to 7 come from the views' binding tags, and those views have
     * their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings is true before the first pass.
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0, the root of the layout.
     */
    public final ScrollView mboundView0;
    /**
     * Slot 5; shown only when supportsCustomDial is true.
     */
    public final TextView mboundView2;
    /**
     * Slot 7; shown only when supportsSedentary is true.
     */
    public final TextView mboundView4;

    static {
        sViewsWithIds.put(R.id.layout_content, 8);
        sViewsWithIds.put(R.id.layout_clock, 9);
        sViewsWithIds.put(R.id.options1, 10);
        sViewsWithIds.put(R.id.options2, 11);
        sViewsWithIds.put(R.id.options3, 12);
        sViewsWithIds.put(R.id.activity_devices_repeat, 13);
        sViewsWithIds.put(R.id.date, 14);
        sViewsWithIds.put(R.id.activity_devices_vibration_mode, 15);
        sViewsWithIds.put(R.id.layout_delay, 16);
    }

    public ClockOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root, seven tag-mapped views and the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped once.
    private ClockOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's parameter order, so these slot numbers decide
        // which view each base field holds. Reordering them would make executeBindings act on
        // other views.
        super(bindingComponent, root, 0, (ListItemView) bindings[1], (ListItemView) bindings[13], (ListItemView) bindings[6], (ListItemView) bindings[3], (ListItemView) bindings[4], (ListItemView) bindings[2], (ListItemView) bindings[15], (ListItemView) bindings[14], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[16], (WheelView) bindings[10], (WheelView) bindings[11], (WheelView) bindings[12]);
        this.firstItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.sixthItem.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[7];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
            // 2 is the invalidate-all bit; together with bit 1 it forms the mask 3 that
            // executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the WatchSettings model, is accepted; a value of another type throws
        // ClassCastException.
        if (5 != variableId) {
            return false;
        }
        setViewModel((WatchSettings) variable);
        return true;
    }

    @Override // app.ui.binding.AbstractSettingsItemsBinding
    public void setViewModel(WatchSettings watchSettings) {
        this.viewModel = watchSettings;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding of property 5, then schedules the pass.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int i;
        int i2;
        int i3;
        int i4;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears the flags under the lock, so a setViewModel call during the pass
            // sets bit 1 again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        WatchSettings viewModel = this.viewModel;
        int viewModelBooleanActivityDevicesAlarmAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int supportsSedentaryMboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int supportsSedentaryActivityDevicesModeAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE2 = 0;
        int viewModelBooleanMboundView4AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        if ((dirtyFlags & 3) != 0) {
            boolean supportsCustomDial = false;
            boolean supportsSedentary = false;
            boolean viewModelBooleanActivityDevicesAlarm = false;
            boolean viewModelBooleanMboundView4 = false;
            // A null model leaves all four flags false, so every bound view becomes GONE.
            if (viewModel != null) {
                supportsCustomDial = viewModel.supportsCustomDial();
                supportsSedentary = viewModel.supportsSedentary();
                viewModelBooleanActivityDevicesAlarm = viewModel.cameraEnabled;
                viewModelBooleanMboundView4 = viewModel.contactsEnabled;
            }
            // The bits ORed in here (4/8 camera, 16/32 custom dial, 64/128 sedentary, 256/512
            // contacts) live only in this local copy; the visibilities below come from the
            // booleans directly.
            if ((dirtyFlags & 3) != 0) {
                if (supportsCustomDial) {
                    i2 = 32;
                } else {
                    i2 = 16;
                }
                dirtyFlags |= (long) i2;
            }
            if ((dirtyFlags & 3) != 0) {
                if (supportsSedentary) {
                    i3 = 128;
                } else {
                    i3 = 64;
                }
                dirtyFlags |= (long) i3;
            }
            if ((dirtyFlags & 3) != 0) {
                if (viewModelBooleanActivityDevicesAlarm) {
                    i4 = 8;
                } else {
                    i4 = 4;
                }
                dirtyFlags |= (long) i4;
            }
            if ((dirtyFlags & 3) != 0) {
                if (viewModelBooleanMboundView4) {
                    i = 512;
                } else {
                    i = 256;
                }
                dirtyFlags |= (long) i;
            }
            // Each local's source is set by its assignment, not its name. contactsEnabled drives
            // firstItem; supportsSedentary drives thirdItem and mboundView4; supportsCustomDial
            // drives fourthItem, fifthItem and mboundView2; cameraEnabled drives sixthItem.
            supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE = supportsCustomDial ? 0 : 8;
            supportsSedentaryActivityDevicesModeAndroidViewViewGONEAndroidViewViewVISIBLE = supportsSedentary ? 0 : 8;
            viewModelBooleanActivityDevicesAlarmAndroidViewViewGONEAndroidViewViewVISIBLE = viewModelBooleanActivityDevicesAlarm ? 0 : 8;
            supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE2 = viewModelBooleanMboundView4 ? 0 : 8;
            supportsSedentaryMboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = supportsCustomDial ? 0 : 8;
            viewModelBooleanMboundView4AndroidViewViewGONEAndroidViewViewVISIBLE = supportsSedentary ? 0 : 8;
        }
        // Example: custom dial true, sedentary false, camera true and contacts false make
        // fourthItem, fifthItem, mboundView2 and sixthItem VISIBLE, and firstItem, thirdItem and
        // mboundView4 GONE.
        if ((dirtyFlags & 3) != 0) {
            // Each view takes the value computed above, so a change to a rule there must keep
            // these pairings in step. The five bound rows are the tagged ones (title, vibration
            // duration, smart wake-up, its window, snooze; Repeat is an id-only view): snooze and its
            // note follow supportsSedentary, as the screen's snooze switch does, smart wake-up, its
            // window and note supportsCustomDial, as its switch does.
            this.firstItem.setVisibility(supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE2);
            this.thirdItem.setVisibility(supportsSedentaryActivityDevicesModeAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.fifthItem.setVisibility(supportsSedentaryMboundView2AndroidViewViewGONEAndroidViewViewVISIBLE);
            this.fourthItem.setVisibility(supportsSedentaryActivityDevicesTimeAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.sixthItem.setVisibility(viewModelBooleanActivityDevicesAlarmAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.mboundView2.setVisibility(supportsSedentaryMboundView2AndroidViewViewGONEAndroidViewViewVISIBLE);
            this.mboundView4.setVisibility(viewModelBooleanMboundView4AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
}

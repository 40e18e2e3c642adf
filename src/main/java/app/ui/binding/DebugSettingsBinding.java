/*
 * Binds three variables, a switch-checked flag, a has-switch flag and a name, onto the list items
 * of a debug settings layout. The constructor resolves the views through mapBindings into a
 * ten-slot array, hands them to the base class and calls invalidateAll to schedule a first full
 * bind. Each setter stores its value, sets its own bit in dirtyFlags under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits in one step, then updates
 * only the view groups whose bit, or the all-groups bit 8, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class DebugSettingsBinding extends DebugSettingsBaseBinding {

    /**
     * Maps a view id to its slot in the array mapBindings returns. Only gps_mode is listed, at
     * slot 9; the views whose tags the constructor clears are located through those tags instead.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    public final LinearLayout rootLayout;

    // 1: switchChecked, 2: hasSwitch, 4: name, 8: everything
    public long dirtyFlags = -1L;

    static {
        SparseIntArray viewIndexes2 = new SparseIntArray();
        viewIndexes = viewIndexes2;
        viewIndexes2.put(R.id.gps_mode, 9);
    }

    public DebugSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // A slot count of 10 covers indexes 0 to 9, and the null argument means the layout has no
        // included sub-bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    private DebugSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to ListItemView in the order the base constructor expects, not in slot
        // order, so a slot holding another view type throws ClassCastException here. Slot 9
        // (gps_mode) is passed as the sixth item argument.
        super(bindingComponent, root, 0, (ListItemView) bindings[3], (ListItemView) bindings[1], (ListItemView) bindings[4], (ListItemView) bindings[5], (ListItemView) bindings[2], (ListItemView) bindings[9], (ListItemView) bindings[8], (ListItemView) bindings[7], (ListItemView) bindings[6]);

        // Each view with a binding expression has its tag cleared once it has been located, which
        // leaves setTag free for other use.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.seventhItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eighthItem.setTag(null);
        this.ninthItem.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);

        // Without this call nothing is pushed to the views until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, but every mask in executeBindings (9, 10 and 12) contains it, so
            // all three view groups refresh. For example, 8 & 10 = 8, which is nonzero.
            this.dirtyFlags = 8;
        }
        // Schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending; executeBindings resets the field to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 31, 34 and 45 route to the three setters, and any other id returns false so the
        // caller knows it was not handled. A value of the wrong type throws ClassCastException at
        // the cast.
        if (31 == variableId) {
            setSwitchChecked((Boolean) value);
        } else if (34 == variableId) {
            setHasSwitch((Boolean) value);
        } else if (45 == variableId) {
            setName((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSwitchChecked(Boolean SwitchChecked) {
        this.switchChecked = SwitchChecked;
        synchronized (this) {
            // Bit 1 marks switchChecked. The lock stops this update from interleaving with
            // executeBindings taking and clearing the flags.
            this.dirtyFlags |= 1;
        }
        // Notifies registered property callbacks, using the same id that setVariable uses.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setHasSwitch(Boolean hasSwitch) {
        this.hasSwitch = hasSwitch;
        synchronized (this) {
            // Bit 2 marks hasSwitch.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            // Bit 4 marks name.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean switchChecked;
        int hasSwitchVISIBLEGONE;
        String hasSwitchString;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the update marks new bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean switchChecked2 = this.switchChecked;
        Boolean hasSwitch = this.hasSwitch;
        String name = this.name;
        // Mask 9 is bit 1 (switchChecked) plus bit 8 (everything).
        long j = dirtyFlags & 9;
        boolean switchCheckedN = false;
        int switchCheckedGONEVISIBLE = 0;
        if (j != 0) {
            // A null switchChecked unboxes to false.
            switchChecked = ViewDataBinding.safeUnbox(switchChecked2);
            if (j != 0) {
                if (switchChecked) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so a checked switch hides the affected
            // items. For example, true gives 8, and switchCheckedN stays false.
            switchCheckedGONEVISIBLE = switchChecked ? 8 : 0;
            if (!switchChecked) {
                switchCheckedN = true;
            }
        }
        // Mask 10 is bit 2 (hasSwitch) plus bit 8.
        if ((10 & dirtyFlags) != 0) {
            boolean hasSwitch2 = ViewDataBinding.safeUnbox(hasSwitch);
            if ((10 & dirtyFlags) != 0) {
                if (hasSwitch2) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 1024;
                }
            }
            // True shows the seventh and eighth items (0, VISIBLE) and picks the
            // factory_log_disable label. False or null hides them (8, GONE) and picks
            // factory_log_enable.
            hasSwitchVISIBLEGONE = hasSwitch2 ? 0 : 8;
            hasSwitchString = hasSwitch2 ? this.secondItem.getResources().getString(R.string.factory_log_disable) : this.secondItem.getResources().getString(R.string.factory_log_enable);
        } else {
            // Reached only when the mask-10 group is skipped, so these values are not written to
            // any view.
            hasSwitchVISIBLEGONE = 0;
            hasSwitchString = null;
        }
        // Mask 12 is bit 4 (name) plus bit 8.
        long j12 = 12 & dirtyFlags;
        if ((9 & dirtyFlags) != 0) {
            // The first, third, fourth and ninth items share one visibility. The fifth item only
            // toggles its line, which is shown exactly when the switch is unchecked.
            this.firstItem.setVisibility(switchCheckedGONEVISIBLE);
            this.thirdItem.setVisibility(switchCheckedGONEVISIBLE);
            this.fourthItem.setVisibility(switchCheckedGONEVISIBLE);
            this.fifthItem.setItemShowLine(switchCheckedN);
            this.ninthItem.setVisibility(switchCheckedGONEVISIBLE);
        }
        if ((10 & dirtyFlags) != 0) {
            this.secondItem.setItemName(hasSwitchString);
            this.seventhItem.setVisibility(hasSwitchVISIBLEGONE);
            this.eighthItem.setVisibility(hasSwitchVISIBLEGONE);
        }
        if (j12 != 0) {
            // A null name is passed through unchanged.
            this.fifthItem.setItemName(name);
        }
    }
}

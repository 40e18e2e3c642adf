/*
 * Binds a device-settings screen to two variables: a Boolean held in enabled and a WatchSettings
 * view model. The model's feature checks become show/hide states and separator lines for the list
 * items and three other views. setVariable stores a variable, marks its dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, derives every value from
 * the current variables, and writes only the views whose inputs changed. The Boolean governs just
 * the divider; the model governs everything else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import device.watch.settings.WatchSettings;

public class DevicesInfoBinding extends SettingsItemsBinding {
    public final View divider;
    public final TextView energyText;
    public long mDirtyFlags;
    /**
     * Slots 22 to 34 are found by view ID. The remaining slots up to 21 are located through the
     * views' layout tags, and those are the views whose tags the constructor clears and whose
     * state executeBindings writes.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ScrollView scrollRoot;
    public final TextView versionText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_devices_info_device_ll, 22);
        sViewsWithIds.put(R.id.activity_devices_info_device_img, 23);
        sViewsWithIds.put(R.id.activity_devices_info_name_tv, 24);
        sViewsWithIds.put(R.id.activity_devices_info_version_tv, 25);
        sViewsWithIds.put(R.id.activity_devices_info_mac_tv, 26);
        sViewsWithIds.put(R.id.activity_devices_info_energe_bar, 27);
        sViewsWithIds.put(R.id.activity_devices_info_energe_tv, 28);
        sViewsWithIds.put(R.id.devices_info_item_dial_market, 29);
        sViewsWithIds.put(R.id.devices_info_item_my_dial, 30);
        sViewsWithIds.put(R.id.devices_info_item_handup_item, 31);
        sViewsWithIds.put(R.id.devices_info_item_music_control_item, 32);
        sViewsWithIds.put(R.id.activity_devices_info_reboot_btn, 33);
        sViewsWithIds.put(R.id.activity_devices_info_unbind_btn, 34);
    }

    public DevicesInfoBinding(DataBindingComponent component, View root) {
        // 35 slots cover the root in slot 0 and indexes up to 34.
        this(component, root, ViewDataBinding.mapBindings(component, root, 35, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private DevicesInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[23], (LinearLayout) bindings[22], (ProgressBar) bindings[27], (TextView) bindings[28], (TextView) bindings[26], (TextView) bindings[24], (Button) bindings[33], (Button) bindings[34], (TextView) bindings[25], (ListItemView) bindings[7], (ListItemView) bindings[15], (ListItemView) bindings[6], (ListItemView) bindings[29], (ListItemView) bindings[19], (ListItemView) bindings[31], (ListItemView) bindings[12], (ListItemView) bindings[17], (ListItemView) bindings[4], (ListItemView) bindings[32], (ListItemView) bindings[30], (ListItemView) bindings[3], (ListItemView) bindings[2], (ListItemView) bindings[1], (ListItemView) bindings[21], (ListItemView) bindings[11], (ListItemView) bindings[5], (ListItemView) bindings[9], (ListItemView) bindings[13], (ListItemView) bindings[18], (ListItemView) bindings[8], (TextView) bindings[14]);
        // -1 lasts only until invalidateAll at the end of the constructor overwrites it with 4.
        this.mDirtyFlags = -1;
        // Each view that is written during binding has its locating tag cleared once the array is
        // built.
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.itemThird.setTag(null);
        this.itemFourth.setTag(null);
        this.itemFifth.setTag(null);
        this.itemSixth.setTag(null);
        this.itemSeventh.setTag(null);
        this.itemEighth.setTag(null);
        this.itemNinth.setTag(null);
        this.itemTenth.setTag(null);
        this.itemEleventh.setTag(null);
        this.itemTwelfth.setTag(null);
        this.itemThirteenth.setTag(null);
        this.itemFourteenth.setTag(null);
        this.itemFifteenth.setTag(null);
        this.itemSixteenth.setTag(null);
        this.itemSeventeenth.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.scrollRoot = scrollView;
        scrollView.setTag(null);
        TextView textView = (TextView) bindings[10];
        this.energyText = textView;
        textView.setTag(null);
        View view = (View) bindings[16];
        this.divider = view;
        view.setTag(null);
        TextView textView2 = (TextView) bindings[20];
        this.versionText = textView2;
        textView2.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read after the bits are taken, so a bit set by setVariable after the
        // swap stays in mDirtyFlags and drives the next pass.
        Boolean hasSwitch = this.enabled;
        WatchSettings settings = this.viewModel;
        // Bit 1 marks a changed hasSwitch, bit 2 a changed view model, bit 4 a full rebind.
        long hasSwitchFlags = dirtyFlags & 5L;
        int dividerVisibility;
        // For an enabled change or a full rebind, a true Boolean hides the divider (8, View.GONE),
        // while false or null shows it (0, View.VISIBLE). safeUnbox turns null into false.
        if (hasSwitchFlags != 0L) {
            boolean hasSwitchValue = ViewDataBinding.safeUnbox(hasSwitch);
            if (hasSwitchFlags != 0L) {
                // Bits 32 and 64 only record which branch was taken; no later test reads them.
                dirtyFlags |= hasSwitchValue ? 64L : 32L;
            }
            if (hasSwitchValue) {
                dividerVisibility = 8;
            } else {
                dividerVisibility = 0;
            }
        } else {
            dividerVisibility = 0;
        }
        // For a model change or a full rebind, every model-driven value is recomputed from
        // scratch.
        long settingsFlags = dirtyFlags & 6L;
        boolean sportMode;
        boolean phoneCall;
        boolean wristRaiseEnabled;
        boolean bloodPressure;
        int weatherVisibility;
        int findDeviceVisibility;
        int wristRaiseVisibility;
        int doNotDisturbVisibility;
        int heartRateVisibility;
        int photoDialVisibility;
        int autoSleepVisibility;
        int calorieVisibility;
        int gpsVisibility;
        int contactsVisibility;
        int sleepVisibility;
        int smsReplyVisibility;
        int bloodPressureVisibility;
        int phoneCallVisibility;
        int sportModeVisibility;
        int wristRaiseEnabledVisibility;
        if (settingsFlags != 0L) {
            boolean weather;
            boolean findDevice;
            boolean wristRaise;
            boolean doNotDisturb;
            boolean heartRate;
            boolean photoDial;
            boolean autoSleep;
            boolean calorie;
            boolean gps;
            boolean contacts;
            boolean sleep;
            boolean smsReply;
            if (settings != null) {
                weather = settings.supportsWeather();
                findDevice = settings.supportsFindDevice();
                wristRaise = settings.supportsWristRaise();
                doNotDisturb = settings.supportsDoNotDisturb();
                heartRate = settings.supportsHeartRate();
                photoDial = settings.supportsPhotoDial();
                autoSleep = settings.supportsAutoSleep();
                calorie = settings.supportsCalorie();
                gps = settings.supportsGps();
                sportMode = settings.supportsSportMode();
                phoneCall = settings.supportsPhoneCall();
                contacts = settings.supportsContacts();
                sleep = settings.supportsSleep();
                smsReply = settings.supportsSmsReply();
                // This value is read from a field, not a supports method. It feeds the fifteenth
                // item's visibility, summaryText, and the twelfth item's separator line.
                wristRaiseEnabled = settings.wristRaiseEnabled;
                bloodPressure = settings.supportsBloodPressure();
            } else {
                wristRaiseEnabled = false;
                weather = false;
                findDevice = false;
                wristRaise = false;
                doNotDisturb = false;
                heartRate = false;
                photoDial = false;
                autoSleep = false;
                calorie = false;
                gps = false;
                sportMode = false;
                phoneCall = false;
                contacts = false;
                sleep = false;
                smsReply = false;
                bloodPressure = false;
            }
            // Each OR in this run sets one bit of a pair for the value just read. Only three of
            // these bits are tested again below: 0x200 (blood pressure unsupported), 0x800000
            // (wrist raise disabled while phone call is unsupported) and 0x20000000000 (phone call
            // unsupported). The others merely record the choice.
            if (settingsFlags != 0L) {
                dirtyFlags |= weather ? 262144L : 131072L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= findDevice ? 65536L : 32768L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= wristRaise ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= doNotDisturb ? 4096L : 2048L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= heartRate ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= photoDial ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= autoSleep ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= calorie ? 16L : 8L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= gps ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (sportMode) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x800200L) != 0L) {
                if (sportMode) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (phoneCall) {
                    // An unsupported phone call sets 0x20000000000. That bit later lets the
                    // wrist-raise enabled value decide the twelfth item's separator line.
                    dirtyFlags = dirtyFlags | 0x100L | 0x40000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x20000000000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= contacts ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= sleep ? 16384L : 8192L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= smsReply ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                // 0x800000 can only be set here, after 0x20000000000 is present, so it means phone
                // call is unsupported and wrist raise is disabled.
                dirtyFlags |= wristRaiseEnabled ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= wristRaiseEnabled ? 67108864L : 33554432L;
            }
            // An unsupported blood-pressure feature sets 0x200. That bit later lets sport-mode
            // support decide the sixteenth item's separator line.
            if ((dirtyFlags & 6L) != 0L) {
                long withLineFlag;
                long showLineFlag;
                if (bloodPressure) {
                    withLineFlag = dirtyFlags | 0x400L;
                    showLineFlag = 17592186044416L;
                } else {
                    withLineFlag = dirtyFlags | 0x200L;
                    showLineFlag = 8796093022208L;
                }
                dirtyFlags = withLineFlag | showLineFlag;
            }
            // 0 is View.VISIBLE and 8 is View.GONE: a supported feature shows its row, and an
            // unsupported one removes it from the layout.
            weatherVisibility = weather ? 0 : 8;
            findDeviceVisibility = findDevice ? 0 : 8;
            wristRaiseVisibility = wristRaise ? 0 : 8;
            doNotDisturbVisibility = doNotDisturb ? 0 : 8;
            heartRateVisibility = heartRate ? 0 : 8;
            photoDialVisibility = photoDial ? 0 : 8;
            autoSleepVisibility = autoSleep ? 0 : 8;
            calorieVisibility = calorie ? 0 : 8;
            gpsVisibility = gps ? 0 : 8;
            sportModeVisibility = sportMode ? 0 : 8;
            phoneCallVisibility = phoneCall ? 0 : 8;
            contactsVisibility = contacts ? 0 : 8;
            sleepVisibility = sleep ? 0 : 8;
            smsReplyVisibility = smsReply ? 0 : 8;
            wristRaiseEnabledVisibility = wristRaiseEnabled ? 0 : 8;
            bloodPressureVisibility = bloodPressure ? 0 : 8;
        } else {
            // These placeholders never reach a view, because the visibility writes below run only
            // under the same 6 mask.
            wristRaiseVisibility = 0;
            doNotDisturbVisibility = 0;
            weatherVisibility = 0;
            wristRaiseEnabled = false;
            findDeviceVisibility = 0;
            sportMode = false;
            phoneCall = false;
            bloodPressure = false;
            heartRateVisibility = 0;
            photoDialVisibility = 0;
            autoSleepVisibility = 0;
            calorieVisibility = 0;
            gpsVisibility = 0;
            sportModeVisibility = 0;
            contactsVisibility = 0;
            sleepVisibility = 0;
            smsReplyVisibility = 0;
            bloodPressureVisibility = 0;
            phoneCallVisibility = 0;
            wristRaiseEnabledVisibility = 0;
        }
        // This block runs when blood pressure is unsupported, or when wrist raise is disabled
        // without phone call support. sportMode is reloaded from the model so the sixteenth line
        // can fall back to it. With a null model, sportMode keeps the false set above.
        if ((dirtyFlags & 0x800200L) != 0L) {
            if (settings != null) {
                sportMode = settings.supportsSportMode();
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (sportMode) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x800200L) != 0L) {
                if (sportMode) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            // Here sportMode only matters when blood pressure is supported, and then the check
            // below already yields true.
            sportMode = false;
        }
        long bindFlags = 6L & dirtyFlags;
        // The sixteenth item's separator line shows when blood pressure or sport mode is
        // supported. For example, blood pressure false with sport mode true gives true through the
        // 0x200 path, and both false gives false.
        boolean sixteenthShowLine = bindFlags != 0L ? bloodPressure ? true : sportMode : false;
        // From here on, sportMode is reused to hold wristRaiseEnabled. That value only counts when
        // phone call is unsupported.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            sportMode = wristRaiseEnabled;
        } else {
            sportMode = false;
        }
        // The twelfth item's line shows when phone call is supported or wrist raise is enabled.
        // Phone call false with wrist raise enabled gives true; both false gives false.
        boolean twelfthShowLine = bindFlags != 0L ? phoneCall ? true : sportMode : false;
        // Model-driven writes happen only for bit 2 or 4, so changing the Boolean alone leaves
        // these views untouched. The twelfth item gets only a line setting and never a visibility.
        // The sixteenth item gets both.
        if (bindFlags != 0L) {
            this.itemFirst.setVisibility(findDeviceVisibility);
            this.itemSecond.setVisibility(doNotDisturbVisibility);
            this.itemThird.setVisibility(gpsVisibility);
            this.itemFourth.setVisibility(sportModeVisibility);
            this.itemFifth.setVisibility(phoneCallVisibility);
            this.itemSixth.setVisibility(contactsVisibility);
            this.itemSeventh.setVisibility(autoSleepVisibility);
            this.itemEighth.setVisibility(photoDialVisibility);
            this.itemNinth.setVisibility(heartRateVisibility);
            this.itemTenth.setVisibility(smsReplyVisibility);
            this.itemEleventh.setVisibility(bloodPressureVisibility);
            this.itemTwelfth.setItemShowLine(twelfthShowLine);
            this.itemThirteenth.setVisibility(calorieVisibility);
            this.itemFourteenth.setVisibility(wristRaiseVisibility);
            this.itemFifteenth.setVisibility(wristRaiseEnabledVisibility);
            this.itemSixteenth.setItemShowLine(sixteenthShowLine);
            this.itemSixteenth.setVisibility(sleepVisibility);
            this.itemSeventeenth.setVisibility(weatherVisibility);
            // These three views reuse item visibilities: energyText follows wrist-raise support,
            // versionText follows sport-mode support, and summaryText follows the wrist-raise
            // enabled value.
            this.energyText.setVisibility(wristRaiseVisibility);
            this.versionText.setVisibility(sportModeVisibility);
            this.summaryText.setVisibility(wristRaiseEnabledVisibility);
        }
        // The divider is written only for bits 1 or 4, so a model change alone never touches it.
        if ((dirtyFlags & 5L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the full-rebind bit 4 from invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both the 5 and 6 masks (4 & 5 = 4, 4 & 6 = 4), so a full rebind
            // rewrites the divider and every model-driven view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        // ID 26 carries the Boolean (bit 1) and ID 5 the WatchSettings model (bit 2). Any other ID
        // returns false, signalling that nothing was applied. A value of the wrong type fails its
        // cast with ClassCastException.
        if (26 == variableId) {
            this.enabled = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(26);
            requestRebind();
        } else {
            if (5 != variableId) {
                return false;
            }
            this.viewModel = (WatchSettings) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        }
        return true;
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass receives a local field count of 0, so no observable fields are tracked
        // and there is nothing to react to.
        return false;
    }
}

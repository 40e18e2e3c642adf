/*
 * Binds a device settings screen to a WatchSettings view model and three Boolean flags, and shows
 * or hides rows and layouts. No observable is registered, so views change only when a setter or
 * invalidateAll marks a dirty bit. executeBindings splits the work by mask: the view-model bit
 * drives the feature rows and four related views, and each flag bit drives one layout. Pending
 * state is kept in dirtyFlags and dirtyFlagsExtra under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.R;

import androidx.databinding.DataBindingComponent;
import device.watch.settings.WatchSettings;

public class FragmentDevicesInfoBindingImpl extends DeviceSettingsBinding {

    /**
     * Maps layout view ids to slots 33 to 60; mapBindings fills the lower slots the constructor
     * reads from the views the layout tags for binding.
     */
    public static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.activity_devices_info_device_ll, 33);
        viewIdIndexMap.put(R.id.ll_devices_info, 34);
        viewIdIndexMap.put(R.id.activity_devices_info_device_img, 35);
        viewIdIndexMap.put(R.id.ll_devices_info_name_tv, 36);
        viewIdIndexMap.put(R.id.activity_devices_info_name_tv, 37);
        viewIdIndexMap.put(R.id.activity_devices_info_version_tv, 38);
        viewIdIndexMap.put(R.id.activity_devices_info_mac_tv, 39);
        viewIdIndexMap.put(R.id.ll_devices_info_energe_tv, 40);
        viewIdIndexMap.put(R.id.activity_devices_info_energe_tv, 41);
        viewIdIndexMap.put(R.id.view_empty, 42);
        viewIdIndexMap.put(R.id.fl_frame_view, 43);
        viewIdIndexMap.put(R.id.tv_status_content, 44);
        viewIdIndexMap.put(R.id.iv_connect_progress, 45);
        viewIdIndexMap.put(R.id.ll_devices_all_item, 46);
        viewIdIndexMap.put(R.id.devices_info_item_dial_market, 47);
        viewIdIndexMap.put(R.id.txt_title, 48);
        viewIdIndexMap.put(R.id.img_next, 49);
        viewIdIndexMap.put(R.id.img_point, 50);
        viewIdIndexMap.put(R.id.rcv_device_info_dials, 51);
        viewIdIndexMap.put(R.id.device_info_notify_layout, 52);
        viewIdIndexMap.put(R.id.devices_info_item_handup_item, 53);
        viewIdIndexMap.put(R.id.device_info_layout2, 54);
        viewIdIndexMap.put(R.id.devices_info_item_sedentary_alert, 55);
        viewIdIndexMap.put(R.id.devices_info_item_menstrual_period, 56);
        viewIdIndexMap.put(R.id.device_info_layout3, 57);
        viewIdIndexMap.put(R.id.devices_info_item_music_control_item, 58);
        viewIdIndexMap.put(R.id.ll_devices_all_bt, 59);
        viewIdIndexMap.put(R.id.activity_devices_info_unbind_btn, 60);
    }
    // views
    public final android.widget.TextView firstTextView;
    public final android.widget.TextView secondTextView;

    public FragmentDevicesInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 61 slots, indexes 0 to 60, where 60 is the highest index in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, null, viewIdIndexMap));
    }
    private FragmentDevicesInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange has no
        // cases. The views are passed up in the parent constructor's parameter order, so this list
        // and that signature must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[60]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[6]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[21]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[4]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[23]
            , (android.widget.RelativeLayout) bindings[47]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[17]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[27]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[26]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[53]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[11]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[12]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[29]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[9]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[56]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[58]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[8]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[7]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[3]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[22]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[31]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[13]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[20]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[55]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[5]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[15]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[18]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[25]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[30]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[10]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[24]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[42]
            );

        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.primaryButton.setTag(null);
        this.footerLayout.setTag(null);
        this.deviceNameItem.setTag(null);
        this.deviceVersionItem.setTag(null);
        this.deviceAddressItem.setTag(null);
        this.alarmItem.setTag(null);
        this.heartRateItem.setTag(null);
        this.sleepItem.setTag(null);
        this.stepItem.setTag(null);
        this.sportItem.setTag(null);
        this.weatherItem.setTag(null);
        this.notifyItem.setTag(null);
        this.languageItem.setTag(null);
        this.timeItem.setTag(null);
        this.brightnessItem.setTag(null);
        this.wristItem.setTag(null);
        this.dndItem.setTag(null);
        this.findDeviceItem.setTag(null);
        this.firmwareItem.setTag(null);
        this.aboutItem.setTag(null);
        this.cameraItem.setTag(null);
        this.musicItem.setTag(null);
        this.calendarItem.setTag(null);
        this.callItem.setTag(null);
        this.appsItem.setTag(null);
        this.privacyItem.setTag(null);
        this.bottomLayout.setTag(null);
        // These two text views are held only by this class; executeBindings gives them the
        // visibility of the find-device and camera rows.
        this.firstTextView = (android.widget.TextView) bindings[14];
        this.firstTextView.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[16];
        this.secondTextView.setTag(null);
        this.scrollView.setTag(null);
        this.valueView.setTag(null);
        this.descView.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every bound visibility is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-invalidate bit and is in all four masks used by
                // executeBindings (0x208, 0x220, 0x240, 0x300), so the next pass sets every bound
                // view.
                dirtyFlags = 0x200L;
                // dirtyFlagsExtra is set to 0 here and in executeBindings, and no code in this
                // class sets it to anything else, so after the constructor it stays 0.
                dirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either word being nonzero counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each branch casts its argument, so a value of the wrong type throws ClassCastException
        // rather than returning false; unknown ids return false.
        boolean variableSet = true;
            if (10 == variableId) {
                setDeviceInfo((com.hb.devices.bo.DeviceBaseInfo) variable);
            }
            else if (26 == variableId) {
                setEnabledFlag((java.lang.Boolean) variable);
            }
            else if (6 == variableId) {
                setSwitchChecked((java.lang.Boolean) variable);
            }
            else if (5 == variableId) {
                setViewModel((WatchSettings) variable);
            }
            else if (41 == variableId) {
                java.lang.String versionInfo = (java.lang.String) variable;
            }
            else if (32 == variableId) {
                setVisibleFlag((java.lang.Boolean) variable);
            }
            else if (39 == variableId) {
                setExpanded((java.lang.Boolean) variable);
            }
            else if (28 == variableId) {
                setOnline((java.lang.Boolean) variable);
            }
            else if (37 == variableId) {
                setConnected((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(DeviceBaseInfo DeviceInfo) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.deviceInfo = DeviceInfo;
    }
    @Override
    public void setEnabledFlag(Boolean EnabledFlag) {
    }
    @Override
    public void setSwitchChecked(Boolean WristVisible) {
    }
    @Override
    public void setViewModel(WatchSettings ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is the view-model bit and lies only in mask 0x208, so a new view model refreshes
            // the feature rows and leaves the footer, bottom and divider layouts as they are.
            dirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that property 5 changed, before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setVisibleFlag(Boolean VisibleFlag) {
        this.visibleFlag = VisibleFlag;
        synchronized(this) {
            // 0x20 lies only in mask 0x220; for example, setVisibleFlag(true) leads to a pass that
            // writes just dividerView, as VISIBLE.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // 0x40 lies only in mask 0x240, so only footerLayout is rewritten.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setOnline(Boolean Music) {
    }
    @Override
    public void setConnected(Boolean Connected) {
        this.connected = Connected;
        synchronized(this) {
            // 0x100 lies only in mask 0x300, so only bottomLayout is rewritten.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there are no local ids to handle, so every call reports
        // no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both words are cleared, but only dirtyFlags is copied, because no group below tests
        // dirtyFlagsExtra.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            this.dirtyFlagsExtra = 0;
        }
        // The fields are read after the bits are cleared, so a setter that runs later sets a new
        // bit and its value is bound in the next pass.
        WatchSettings viewModel = this.viewModel;
        java.lang.Boolean visibleFlag = this.visibleFlag;
        java.lang.Boolean expanded = this.expanded;
        java.lang.Boolean connected = this.connected;

        // each feature flag of the view model shows its views or hides them (GONE)
        long viewModelDirtyFlags = dirtyFlags & 0x208L;
        int viewModelAppsSupportedVisibility = 0;
        int viewModelDeviceAddressSupportedVisibility = 0;
        int viewModelDeviceNameSupportedVisibility = 0;
        int viewModelStepSupportedVisibility = 0;
        int viewModelCameraSupportedVisibility = 0;
        int viewModelLanguageSupportedVisibility = 0;
        int viewModelNotifySupportedVisibility = 0;
        int viewModelWristSupportedVisibility = 0;
        int viewModelDeviceVersionSupportedVisibility = 0;
        int viewModelHeartRateSupportedVisibility = 0;
        int viewModelCalendarSupportedVisibility = 0;
        int viewModelSportSupportedVisibility = 0;
        int viewModelPrimaryButtonShownVisibility = 0;
        int viewModelSleepSupportedVisibility = 0;
        int viewModelAlarmSupportedVisibility = 0;
        int viewModelFindDeviceSupportedVisibility = 0;
        int viewModelWeatherSupportedVisibility = 0;
        int viewModelMusicSupportedVisibility = 0;
        int viewModelDndSupportedVisibility = 0;
        int viewModelPrivacySupportedVisibility = 0;
        int viewModelFirmwareSupportedVisibility = 0;
        int viewModelTimeSupportedVisibility = 0;
        int viewModelAboutSupportedVisibility = 0;
        int viewModelCallSupportedVisibility = 0;
        int viewModelBrightnessSupportedVisibility = 0;
        // Nonzero when the view model was set (0x8) or everything was invalidated (0x200).
        if (viewModelDirtyFlags != 0) {
            boolean viewModelAppsSupported = false;
            boolean viewModelDeviceAddressSupported = false;
            boolean viewModelDeviceNameSupported = false;
            boolean viewModelStepSupported = false;
            boolean viewModelCameraSupported = false;
            boolean viewModelLanguageSupported = false;
            boolean viewModelNotifySupported = false;
            boolean viewModelWristSupported = false;
            boolean viewModelDeviceVersionSupported = false;
            boolean viewModelHeartRateSupported = false;
            boolean viewModelCalendarSupported = false;
            boolean viewModelSportSupported = false;
            boolean viewModelMusicSupported = false;
            boolean viewModelDndSupported = false;
            boolean viewModelPrimaryButtonShown = false;
            boolean viewModelPrivacySupported = false;
            boolean viewModelFirmwareSupported = false;
            boolean viewModelSleepSupported = false;
            boolean viewModelTimeSupported = false;
            boolean viewModelAlarmSupported = false;
            boolean viewModelAboutSupported = false;
            boolean viewModelFindDeviceSupported = false;
            boolean viewModelWeatherSupported = false;
            boolean viewModelCallSupported = false;
            boolean viewModelBrightnessSupported = false;
            // With no view model every support flag stays false, so every feature item is hidden.
            // Each row follows the device feature the fragment reads for it (e.g. the drink-water row
            // alarmItem follows alarmEnabled); reboot, firmware upgrade and reset rows are always there.
            // Quick reply, find watch and raise to wake follow the flags that only the configs of devices
            // whose delegates send them set (raise to wake: sleepAlertEnabled of the ZH, E22 and IDoo configs;
            // find watch: E22's findDeviceEnabled), so an IW1, whose A5 protocol has none of them, offers none.
            // The find-phone row (heartRateItem) and its value line follow the fragment's rule: SMS reply
            // support on a bound ID205L only (DeviceMainFragment.onResume and refreshSettingItems).
            if (viewModel != null) {
                // Some rows read public fields of WatchSettings and others call its supports
                // methods. deviceNameItem and stepItem both follow supportsAlarm().
                viewModelAppsSupported = viewModel.vibrationEnabled;
                viewModelDeviceAddressSupported = viewModel.supportsQuickReply();
                viewModelDeviceNameSupported = viewModel.supportsAlarm();
                viewModelStepSupported = viewModel.supportsAlarm();
                viewModelCameraSupported = viewModel.supportsCamera();
                viewModelLanguageSupported = viewModel.supportsHeartRate();
                viewModelNotifySupported = viewModel.supportsAutoSleep();
                viewModelWristSupported = viewModel.appAlertEnabled;
                viewModelDeviceVersionSupported = viewModel.sleepAlertEnabled;
                // The literal is the receiver of equals, so a null device type from DeviceCache
                // gives false instead of a NullPointerException.
                viewModelHeartRateSupported = viewModel.supportsSmsReply() && "ID205L".equals(DeviceCache.getBindDeviceType());
                viewModelCalendarSupported = viewModel.bloodPressureEnabled;
                viewModelSportSupported = viewModel.supportsCustomDial();
                viewModelMusicSupported = viewModel.wristRaiseEnabled;
                // dndItem, callItem and primaryButton are shown whenever a view model is set,
                // whatever the device supports.
                viewModelDndSupported = true;
                viewModelPrimaryButtonShown = true;
                viewModelPrivacySupported = viewModel.supportsThemeSwitch;
                viewModelFirmwareSupported = viewModel.findDeviceEnabled;
                viewModelSleepSupported = viewModel.temperatureEnabled;
                viewModelTimeSupported = viewModel.supportsPhotoDial();
                viewModelAlarmSupported = viewModel.alarmEnabled;
                viewModelAboutSupported = viewModel.supportsSportMode();
                viewModelFindDeviceSupported = viewModel.gpsEnabled;
                viewModelWeatherSupported = viewModel.supportsLanguageSwitch();
                viewModelCallSupported = true;
                viewModelBrightnessSupported = viewModel.supportsNotification();
            }
            // Each ternary sets one bit of a pair in the local copy only. None of these bits is
            // 0x8 or 0x200, so every later test of 0x208 gives the same result as this first one,
            // and nothing later in the method reads the pair bits.
            if (viewModelDirtyFlags != 0) {
                dirtyFlags |= viewModelAppsSupported ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelDeviceAddressSupported ? 0x20000000000000L : 0x10000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelDeviceNameSupported ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelStepSupported ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelCameraSupported ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelLanguageSupported ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelNotifySupported ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelWristSupported ? 0x2000000000000000L : 0x1000000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelDeviceVersionSupported ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelHeartRateSupported ? 0x800000000000000L : 0x400000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelCalendarSupported ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelSportSupported ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelMusicSupported ? 0x8000000000000L : 0x4000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelPrimaryButtonShown ? 0x80000000000L : 0x40000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelPrivacySupported ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelFirmwareSupported ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelSleepSupported ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelTimeSupported ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelAlarmSupported ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelAboutSupported ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelFindDeviceSupported ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelWeatherSupported ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelCallSupported ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= viewModelBrightnessSupported ? 0x200000000000000L : 0x100000000000000L;
            }
            // GONE removes a hidden row from layout, so the rows that remain close up with no gap.
            viewModelAppsSupportedVisibility = viewModelAppsSupported ? View.VISIBLE : View.GONE;
            viewModelDeviceAddressSupportedVisibility = viewModelDeviceAddressSupported ? View.VISIBLE : View.GONE;
            viewModelDeviceNameSupportedVisibility = viewModelDeviceNameSupported ? View.VISIBLE : View.GONE;
            viewModelStepSupportedVisibility = viewModelStepSupported ? View.VISIBLE : View.GONE;
            viewModelCameraSupportedVisibility = viewModelCameraSupported ? View.VISIBLE : View.GONE;
            viewModelLanguageSupportedVisibility = viewModelLanguageSupported ? View.VISIBLE : View.GONE;
            viewModelNotifySupportedVisibility = viewModelNotifySupported ? View.VISIBLE : View.GONE;
            viewModelWristSupportedVisibility = viewModelWristSupported ? View.VISIBLE : View.GONE;
            viewModelDeviceVersionSupportedVisibility = viewModelDeviceVersionSupported ? View.VISIBLE : View.GONE;
            viewModelHeartRateSupportedVisibility = viewModelHeartRateSupported ? View.VISIBLE : View.GONE;
            viewModelCalendarSupportedVisibility = viewModelCalendarSupported ? View.VISIBLE : View.GONE;
            viewModelSportSupportedVisibility = viewModelSportSupported ? View.VISIBLE : View.GONE;
            viewModelPrimaryButtonShownVisibility = viewModelPrimaryButtonShown ? View.VISIBLE : View.GONE;
            viewModelSleepSupportedVisibility = viewModelSleepSupported ? View.VISIBLE : View.GONE;
            viewModelAlarmSupportedVisibility = viewModelAlarmSupported ? View.VISIBLE : View.GONE;
            viewModelFindDeviceSupportedVisibility = viewModelFindDeviceSupported ? View.VISIBLE : View.GONE;
            viewModelWeatherSupportedVisibility = viewModelWeatherSupported ? View.VISIBLE : View.GONE;
            viewModelMusicSupportedVisibility = viewModelMusicSupported ? View.VISIBLE : View.GONE;
            viewModelDndSupportedVisibility = viewModelDndSupported ? View.VISIBLE : View.GONE;
            viewModelPrivacySupportedVisibility = viewModelPrivacySupported ? View.VISIBLE : View.GONE;
            viewModelFirmwareSupportedVisibility = viewModelFirmwareSupported ? View.VISIBLE : View.GONE;
            viewModelTimeSupportedVisibility = viewModelTimeSupported ? View.VISIBLE : View.GONE;
            viewModelAboutSupportedVisibility = viewModelAboutSupported ? View.VISIBLE : View.GONE;
            viewModelCallSupportedVisibility = viewModelCallSupported ? View.VISIBLE : View.GONE;
            viewModelBrightnessSupportedVisibility = viewModelBrightnessSupported ? View.VISIBLE : View.GONE;
        }

        // 0x220 is full invalidate or visibleFlag change.
        long visibleFlagDirtyFlags = dirtyFlags & 0x220L;
        int visibleFlagVisibility = 0;
        if (visibleFlagDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides dividerView.
            boolean safeUnboxVisibleFlag = ViewDataBinding.safeUnbox(visibleFlag);
            if (visibleFlagDirtyFlags != 0) {
                dirtyFlags |= safeUnboxVisibleFlag ? 0x2000000000L : 0x1000000000L;
            }
            visibleFlagVisibility = safeUnboxVisibleFlag ? View.VISIBLE : View.GONE;
        }

        // 0x240 is full invalidate or expanded change; a null or false expanded hides
        // footerLayout.
        long expandedDirtyFlags = dirtyFlags & 0x240L;
        int expandedVisibility = 0;
        if (expandedDirtyFlags != 0) {
            boolean safeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);
            if (expandedDirtyFlags != 0) {
                dirtyFlags |= safeUnboxExpanded ? 0x8000000000000000L : 0x4000000000000000L;
            }
            expandedVisibility = safeUnboxExpanded ? View.VISIBLE : View.GONE;
        }

        // 0x300 is full invalidate or connected change.
        long connectedDirtyFlags = dirtyFlags & 0x300L;
        int connectedVisibility = 0;
        if (connectedDirtyFlags != 0) {
            // The value is negated: connected TRUE gives connectedNot false and VISIBLE, while
            // FALSE or null gives GONE.
            boolean connectedNot = !ViewDataBinding.safeUnbox(connected);
            if (connectedDirtyFlags != 0) {
                dirtyFlags |= connectedNot ? 0x20000000L : 0x10000000L;
            }
            connectedVisibility = connectedNot ? View.GONE : View.VISIBLE;
        }

        // Each block writes only the views whose inputs changed. After setExpanded alone, for
        // example, the copied bits are 0x40, so only the 0x240 block runs.
        if ((dirtyFlags & 0x208L) != 0) {
            this.primaryButton.setVisibility(viewModelPrimaryButtonShownVisibility);
            this.deviceNameItem.setVisibility(viewModelDeviceNameSupportedVisibility);
            this.deviceVersionItem.setVisibility(viewModelDeviceVersionSupportedVisibility);
            this.deviceAddressItem.setVisibility(viewModelDeviceAddressSupportedVisibility);
            this.alarmItem.setVisibility(viewModelAlarmSupportedVisibility);
            this.heartRateItem.setVisibility(viewModelHeartRateSupportedVisibility);
            this.sleepItem.setVisibility(viewModelSleepSupportedVisibility);
            this.stepItem.setVisibility(viewModelStepSupportedVisibility);
            this.sportItem.setVisibility(viewModelSportSupportedVisibility);
            this.weatherItem.setVisibility(viewModelWeatherSupportedVisibility);
            this.notifyItem.setVisibility(viewModelNotifySupportedVisibility);
            this.languageItem.setVisibility(viewModelLanguageSupportedVisibility);
            this.timeItem.setVisibility(viewModelTimeSupportedVisibility);
            this.brightnessItem.setVisibility(viewModelBrightnessSupportedVisibility);
            this.wristItem.setVisibility(viewModelWristSupportedVisibility);
            this.dndItem.setVisibility(viewModelDndSupportedVisibility);
            this.findDeviceItem.setVisibility(viewModelFindDeviceSupportedVisibility);
            this.firmwareItem.setVisibility(viewModelFirmwareSupportedVisibility);
            this.aboutItem.setVisibility(viewModelAboutSupportedVisibility);
            this.cameraItem.setVisibility(viewModelCameraSupportedVisibility);
            this.musicItem.setVisibility(viewModelMusicSupportedVisibility);
            this.calendarItem.setVisibility(viewModelCalendarSupportedVisibility);
            this.callItem.setVisibility(viewModelCallSupportedVisibility);
            this.appsItem.setVisibility(viewModelAppsSupportedVisibility);
            this.privacyItem.setVisibility(viewModelPrivacySupportedVisibility);
            // The four extra views copy a row's visibility: firstTextView from findDeviceItem
            // (gpsEnabled), secondTextView from cameraItem, valueView from heartRateItem and
            // descView from musicItem (wristRaiseEnabled).
            this.firstTextView.setVisibility(viewModelFindDeviceSupportedVisibility);
            this.secondTextView.setVisibility(viewModelCameraSupportedVisibility);
            this.valueView.setVisibility(viewModelHeartRateSupportedVisibility);
            this.descView.setVisibility(viewModelMusicSupportedVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.footerLayout.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.bottomLayout.setVisibility(connectedVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.dividerView.setVisibility(visibleFlagVisibility);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Also starts with all bits set; the constructor's invalidateAll sets it to 0.
     */
    public long dirtyFlagsExtra = 0xffffffffffffffffL;
}

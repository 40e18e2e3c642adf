/*
 * Edits hand-flip settings stored as a SleepMonitorSection: a sleep-period switch with start and
 * end times, and a separate get-up switch, which the switch listeners keep mutually exclusive.
 * loadSettings reads the section from DeviceSetCache, fills the rows and rebuilds the picker
 * option lists. Each user change writes the whole section back with saveHandUp, then passes only
 * sleepAlarmStatus to setHandFlip. The switch listeners stamp last_move_time so that a
 * RefreshConfigEvent arriving soon after does not reload over the edit, while TimeHoursChangeEvent
 * always reloads. pickTime reads sleepSection and the option lists, so it needs loadSettings to
 * have run.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;

import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.device2.DeviceManager;
import app.device.dial.DeviceFacade;
import app.feedback.model.TimeHoursChangeEvent;
import app.device6.TimeFormatter;
import app.device6.StringUtils;
import app.ui.binding.AbstractListItemsBinding;
import app.log.AppLogger;
import app.device.enums.RemindType;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceHandUpActivity extends BaseDeviceActivity {
    public AbstractListItemsBinding handUpBinding;

        @Override
        public String getPageName() {
                return null;
        }

        /**
         * Loaded in loadSettings and changed in place by the listeners and the picker; this object
         * is what saveHandUp receives.
         */
        public SleepMonitorSection sleepSection;

        /**
         * These picker columns are rebuilt on every loadSettings call. periodOptions stays empty
         * in 24-hour mode and holds the morning and afternoon labels in 12-hour mode.
         */
        public List<String> hourOptions = new ArrayList<>();
        public List<String> minuteOptions = new ArrayList<>();
        public List<String> periodOptions = new ArrayList<>();

        public final String[] hours24 = new String[]{"00", "01", "02", "03", "04", "05", "06",
                "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23"};

        public final String[] hours12 = new String[]{"01", "02", "03", "04", "05", "06", "07",
                "08", "09", "10", "11", "12"};

        /**
         * Minutes come in 5-minute steps, so a stored minute m sits at index m / 5; for example 35
         * maps to index 7, which is "35".
         */
        public final String[] minutes5 = new String[]{"00", "05", "10", "15", "20", "25", "30",
                "35", "40", "45", "50", "55"};

        /**
         * fourthItem shows the start time and firstItem the end time, both formatted by
         * TimeFormatter.formatClockTime.
         */
        public final void updateTimeDesc() {
                handUpBinding.fourthItem.setItemDesc(TimeFormatter.formatClockTime(this, sleepSection.startHour, sleepSection.startMin));
                handUpBinding.firstItem.setItemDesc(TimeFormatter.formatClockTime(this, sleepSection.endHour, sleepSection.endMin));
        }

        public final void loadSettings() {
                // These rows of the layout are not used on this page and are hidden on every load.
                handUpBinding.secondItem.setVisibility(View.GONE);
                handUpBinding.subtitleText.setVisibility(View.GONE);

                this.sleepSection = DeviceSetCache.getHandUp();
                handUpBinding.thirdItem.setSwitchStatus(sleepSection.sleepAlarmStatus);
                handUpBinding.fifthItem.setSwitchStatus(sleepSection.getUpAlarmStatus);
                // Times are shown only while the sleep alarm is on; when it is off the
                // descriptions are cleared.
                if (sleepSection.sleepAlarmStatus) {
                        updateTimeDesc();
                } else {
                        handUpBinding.fourthItem.setItemDesc("");
                        handUpBinding.firstItem.setItemDesc("");
                }

                // The lists are cleared first so that repeated loads triggered by events do not
                // append duplicates.
                hourOptions.clear();
                minuteOptions.clear();
                periodOptions.clear();

                for (int i = 0; i < minutes5.length; i++) {
                        minuteOptions.add(minutes5[i]);
                }

                // The hour column follows the system clock setting, read on each load, which is
                // why onTimeHoursChangeEvent reloads.
                if (android.text.format.DateFormat.is24HourFormat(this)) {
                        periodOptions.clear();
                        for (int i = 0; i < hours24.length; i++) {
                                hourOptions.add(hours24[i]);
                        }
                } else {
                        for (int i = 0; i < hours12.length; i++) {
                                hourOptions.add(hours12[i]);
                        }

                        periodOptions.add(getString(R.string.morning));
                        periodOptions.add(getString(R.string.afternoon));
                }
        }

        @Override
        public boolean usesDataBinding() {
                return true;
        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_devices_not_disturb;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                DeviceManager.getInstance();
                handUpBinding = (AbstractListItemsBinding) dataBinding;

                setTitle(getString(R.string.devices_info_item_handup));
                setTitleColorRes(R.color.color_e4e4e4);
                handUpBinding.secondItem.setBackground(null);
                handUpBinding.thirdItem.setBackground(null);
                handUpBinding.fourthItem.setBackground(null);
                handUpBinding.firstItem.setBackground(null);
                handUpBinding.container.setVisibility(View.VISIBLE);
                handUpBinding.footerText.setText(getString(R.string.smart_time_notice));
                handUpBinding.headerText.setVisibility(View.GONE);
                // Turning the sleep switch on forces get-up off and fills in the default period
                // when all four time fields are zero. Turning it off keeps the stored times but
                // blanks their descriptions.
                handUpBinding.thirdItem.setSwitchListener(new ListItemView.SwitchListener() {
                        @Override
                        public void onSwitchChanged(boolean newStatus) {
                                // Stamped before the save below; onDeviceSettingChanged compares
                                // event times against it.
                                last_move_time = System.currentTimeMillis();
                                if (newStatus) {
                                        DeviceHandUpActivity.this.sleepSection.sleepAlarmStatus = true;
                                        DeviceHandUpActivity.this.sleepSection.getUpAlarmStatus = false;
                                        handUpBinding.fifthItem.setSwitchStatus(false);
                                        // no period set yet: default to 23:00 - 07:00
                                        if (DeviceHandUpActivity.this.sleepSection.startHour == 0 &&
                                                        DeviceHandUpActivity.this.sleepSection.startMin == 0
                                                        && DeviceHandUpActivity.this.sleepSection.endHour == 0 &&
                                                        DeviceHandUpActivity.this.sleepSection.endMin == 0) {
                                                DeviceHandUpActivity.this.sleepSection.startHour = 23;
                                                DeviceHandUpActivity.this.sleepSection.startMin = 0;
                                                DeviceHandUpActivity.this.sleepSection.endHour = 7;
                                                DeviceHandUpActivity.this.sleepSection.endMin = 0;
                                        }
                                        updateTimeDesc();
                                } else {
                                        DeviceHandUpActivity.this.sleepSection.sleepAlarmStatus = false;

                                        handUpBinding.fourthItem.setItemDesc("");
                                        handUpBinding.firstItem.setItemDesc("");
                                }
                                // The switch view is set to newStatus only after the model has
                                // been updated.
                                handUpBinding.thirdItem.setSwitchStatus(newStatus);

                                DeviceSetCache.saveHandUp(sleepSection);
                                // setHandFlip is given just sleepAlarmStatus and a null callback;
                                // the times and the get-up flag are persisted by the cache save
                                // above.
                                DeviceManager.getInstance().setHandFlip(sleepSection.sleepAlarmStatus, null);
                        }
                });

                // Turning get-up on switches the sleep period off and blanks the time
                // descriptions; turning it off changes only getUpAlarmStatus. The stored start and
                // end times are kept in both cases.
                handUpBinding.fifthItem.setSwitchListener(new ListItemView.SwitchListener() {
                        @Override
                        public void onSwitchChanged(boolean newStatus) {
                                last_move_time = System.currentTimeMillis();

                                if (newStatus) {
                                        DeviceHandUpActivity.this.sleepSection.getUpAlarmStatus = true;
                                        DeviceHandUpActivity.this.sleepSection.sleepAlarmStatus = false;
                                        handUpBinding.fourthItem.setItemDesc("");
                                        handUpBinding.firstItem.setItemDesc("");
                                        handUpBinding.thirdItem.setSwitchStatus(false);
                                } else {
                                        DeviceHandUpActivity.this.sleepSection.getUpAlarmStatus = false;
                                }

                                handUpBinding.fifthItem.setSwitchStatus(newStatus);

                                DeviceSetCache.saveHandUp(sleepSection);
                                // A get-up-only change still resends sleepAlarmStatus, which is
                                // false whenever get-up has just been turned on.
                                DeviceManager.getInstance().setHandFlip(sleepSection.sleepAlarmStatus, null);
                        }
                });

                // Guarded because EventBus throws if the same subscriber is registered twice.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

                // Runs last, once the binding and listeners are in place, because it writes to
                // those rows.
                loadSettings();
        }

        @Override
        public void onDestroy() {
                // Unregistered before super.onDestroy so that no event reaches the page after it
                // is destroyed.
                EventBus.getDefault().unregister(this);
                super.onDestroy();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDeviceSettingChanged(RefreshConfigEvent event) {
                AppLogger.logInfo("onDeviceSettingChanged", false);

                // ignore refreshes caused by our own change in the last 5 seconds
                if (Math.abs(System.currentTimeMillis() - last_move_time) > 5 * 1000) {
                        loadSettings();
                }
        }

        @Override
        public void onResume() {
                super.onResume();

                // For XJ-type devices, the no-disturb configuration is synced through ScaleCache
                // on every resume.
                String deviceType = DeviceCache.getBindDeviceType();
                if (SelroVikType.isXJDevice(deviceType)) {
                        ScaleCache.syncConfig(RemindType.NoDisturb);
                }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
                this.loadSettings();
        }

        /**
         * Records which end of the period the open picker edits; the dialog callback reads it when
         * the user confirms.
         */
        public boolean pickingStart = true;

        public void pickTime(View view) {
                // Times can be picked only while the sleep switch is on, which matches the blank
                // descriptions shown when it is off.
                if (!sleepSection.sleepAlarmStatus) {
                        return;
                }

                int selectedHours;
                int selectedMinutes;
                if (view.getId() == R.id.activity_devices_start) {
                        pickingStart = true;
                        selectedHours = sleepSection.startHour;
                        // The stored hour is passed as the initial hour index; in 24-hour mode
                        // index and hour coincide, so 23 selects "23".
                        selectedMinutes = sleepSection.startMin / 5;
                } else {
                        pickingStart = false;
                        selectedHours = sleepSection.endHour;
                        selectedMinutes = sleepSection.endMin / 5;
                }

                // Both unit labels are empty; the third column is periodOptions, which is empty in
                // 24-hour mode.
                DeviceDialogUtils.showOptionsPicker(this,
                                getString(R.string.time_name),
                                getString(R.string.cancel),
                                getString(R.string.submit),
                                hourOptions,
                                "",
                                minuteOptions,
                                "",
                                periodOptions,
                                selectedHours,
                                selectedMinutes,
                                new DeviceDialogUtils.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelected(String option1, String option2) {
                                                if (pickingStart) {
                                                        // In 12-hour mode the picker's listener has already
                                                        // applied the period, so option1 is the 0-23 hour.
                                                        sleepSection.startHour = StringUtils.toInt(option1);
                                                        // option2 comes from minuteOptions, so the stored
                                                        // minute is always a multiple of 5.
                                                        sleepSection.startMin = StringUtils.toInt(option2);
                                                } else {
                                                        sleepSection.endHour = StringUtils.toInt(option1);
                                                        sleepSection.endMin = StringUtils.toInt(option2);
                                                }

                                                // Each confirmed pick is shown, saved and sent to
                                                // the device at once.
                                                updateTimeDesc();

                                                DeviceSetCache.saveHandUp(sleepSection);
                                                DeviceManager.getInstance().setHandFlip(sleepSection.sleepAlarmStatus, null);
                                        }
                                });
        }
}

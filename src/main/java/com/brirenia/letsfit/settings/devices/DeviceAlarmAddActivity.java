/*
 * Creates or edits one alarm or reminder, held in the shared alarm field, and sends it to the
 * bound watch. onCreate reads the bean and the clock or reminder mode from the intent extras. It
 * then fills the settings rows, works out the week start and the 12- or 24-hour format, and loads
 * three wheels with the starting time. Each row click in onClick opens a picker or popup whose
 * listener writes one field of alarm and refreshes that row's text; the custom title comes back
 * through onActivityResult. The submit text reads the wheels, converts the hour to 24-hour form,
 * fills a default title and passes alarm to DeviceManager.setAlarm, closing the screen when its
 * callback fires. Clicks rely on itemsBinding, weekStartIndex and is24HourFormat having been set
 * in onCreate first.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.SetListItem;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.EditTextActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.ui.widget.BottomPopupListener;
import app.ui.widget.DismissPopupClickListener;
import app.ui.widget.ListConfirmClickListener;
import app.ui.widget.ListSelectionListener;
import app.ui.widget.wheel.WheelAdapter;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.TimePickerView;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.binding.AbstractSettingsItemsBinding;
import app.devices.dial.listeners.AlarmTimeChangeListener;
import app.devices.dial.listeners.DeviceAlarmAddClickListener;
import app.devices.dial.listeners.DeviceAlarmDateListener;
import app.util.AppUtils;
import device.callback.NamedIntCallback;
import app.device.enums.AlarmReminderType;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceAlarmAddActivity extends BaseDeviceActivity {

    /**
     * Labels for the hour wheel, filled in onCreate: "00" to "23" in 24-hour mode, or "01" to "12"
     * in 12-hour mode.
     */
    public List<String> hourItems = new ArrayList<>();
    /**
     * Holds "00" to "59", so a minute value is also its wheel position.
     */
    public List<String> minuteItems = new ArrayList<>();
    /**
     * Holds the morning and afternoon labels in 12-hour mode and stays empty in 24-hour mode; the
     * wheel setup uses its emptiness to tell the two modes apart.
     */
    public List<String> amPmItems = new ArrayList<>();

    /**
     * The alarm being built: every picker listener writes into it and the submit handler sends it.
     * When editing, it is replaced by the bean from the intent.
     */
    public AlarmBean alarm = new AlarmBean();
    /**
     * Copied from the system time-format setting in onCreate and read again on submit to turn
     * wheel positions into an hour.
     */
    public boolean is24HourFormat = false;
    /**
     * True only when the intent carried an existing bean. It decides whether the wheels start at
     * the current time or at the stored one, and it blocks the all-days default in the repeat
     * popup.
     */
    public boolean isEdit = false;
    /**
     * Each of these pickers is built on its first click and then reused, so its initial selection
     * reflects alarm only as it was at that first opening.
     */
    public WheelPickerView vibrateDurationPicker;
    public WheelPickerView vibrationModePicker;
    public WheelPickerView lightSleepPicker;
    public TimePickerView datePicker;
    /**
     * Each index equals its hour, so in 24-hour mode an hour is its own wheel position.
     */
    public static final String[] hour24Strings = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Used as the 12-hour labels "01" to "12"; position p stands for hour p + 1.
     */
    public static final String[] monthStrings = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Built on the first repeat click, in the order set by weekStartIndex, and kept for later
     * openings.
     */
    public List<SetListItem> repeatItems;
    /**
     * Position of the first weekday in repeatItems: 0 when the week starts on Monday, 2 for
     * Saturday and 1 otherwise. It is set in onCreate before any click.
     */
    public int weekStartIndex = 0;
    public AbstractSettingsItemsBinding itemsBinding;
    /**
     * Set once the repeat popup has opened, so a new alarm gets the all-days preselection only on
     * the first opening.
     */
    public boolean repeatDialogShown = false;
    public boolean isClockMode = true;     // 是闹钟还是提醒
    /**
     * Settings object taken from DeviceFacade in onCreate. Its menuEnabled and contactsEnabled
     * flags are changed for some reminder devices, and it is bound as the layout's view model.
     */
    public WatchSettings deviceSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_alarm_add;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code matches the one used to start EditTextActivity for the title.
        if (requestCode == 10000) {
            // Only a result that carries a content extra changes anything; any other result leaves
            // the title and its row untouched.
            if (data != null && data.getExtras().containsKey("content")) {
                String title = data.getStringExtra("content");
                if (StringUtils.isNotEmpty(title)) {
                    alarm.title = title;
                    itemsBinding.firstItem.setItemDesc(title);
                } else {
                    // An empty returned title shows a blank row but stores the default clock name,
                    // so submit finds a non-empty title and sends that name.
                    alarm.title = getString(R.string.device_shortcut_clock);
                    itemsBinding.firstItem.setItemDesc("");
                }
            }
        }
    }

    /**
     * Dispatches on the clicked row's id; each branch opens one editor for one field of alarm.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.activity_devices_custom_title) {
            Intent intent = new Intent();
            intent.setClass(this, EditTextActivity.class);
            intent.putExtra("title", getString(R.string.custom_title));
            if (isClockMode) {
                intent.putExtra("hint", getString(R.string.custom_title_hint));
            } else {
                intent.putExtra("hint", getString(R.string.custom_title_hint_reminder));
            }
            intent.putExtra("content", "");
            intent.putExtra("NullReturn", "");
            intent.putExtra("isNullReturn", true);
            // Labels are shown unless the bound device is an IW1 type and the screen is in clock
            // mode.
            intent.putExtra("showLabels", !SelroVikType.isIW1Device(DeviceCache.getBindDeviceType()) || !isClockMode);
            intent.putExtra("length", 18);
            // The reply arrives in onActivityResult under the same code.
            CommonUtil.startActivityForResultWithAnim(this, intent, 10000);
        } else if (v.getId() == R.id.activity_devices_repeat) {
            if (repeatItems == null) {
                repeatItems = new ArrayList<>();
                // With a Monday start the list runs realValue 1 to 7; a Saturday start begins at
                // 6, 7; any other start begins at 7.
                if (weekStartIndex == 0) {
                    repeatItems.add(new SetListItem(getString(R.string.week_1), 1));
                    repeatItems.add(new SetListItem(getString(R.string.week_2), 2));
                    repeatItems.add(new SetListItem(getString(R.string.week_3), 3));
                    repeatItems.add(new SetListItem(getString(R.string.week_4), 4));
                    repeatItems.add(new SetListItem(getString(R.string.week_5), 5));
                    repeatItems.add(new SetListItem(getString(R.string.week_6), 6));
                    repeatItems.add(new SetListItem(getString(R.string.week_7), 7));
                } else if (weekStartIndex == 2) {
                    repeatItems.add(new SetListItem(getString(R.string.week_6), 6));
                    repeatItems.add(new SetListItem(getString(R.string.week_7), 7));
                    repeatItems.add(new SetListItem(getString(R.string.week_1), 1));
                    repeatItems.add(new SetListItem(getString(R.string.week_2), 2));
                    repeatItems.add(new SetListItem(getString(R.string.week_3), 3));
                    repeatItems.add(new SetListItem(getString(R.string.week_4), 4));
                    repeatItems.add(new SetListItem(getString(R.string.week_5), 5));
                } else {
                    repeatItems.add(new SetListItem(getString(R.string.week_7), 7));
                    repeatItems.add(new SetListItem(getString(R.string.week_1), 1));
                    repeatItems.add(new SetListItem(getString(R.string.week_2), 2));
                    repeatItems.add(new SetListItem(getString(R.string.week_3), 3));
                    repeatItems.add(new SetListItem(getString(R.string.week_4), 4));
                    repeatItems.add(new SetListItem(getString(R.string.week_5), 5));
                    repeatItems.add(new SetListItem(getString(R.string.week_6), 6));
                }
            }
            List<SetListItem> selectedItems = new ArrayList<>();
            // Flag weekRepeat[i] always maps to the item with realValue i + 1. For example, with
            // weekStartIndex 2, i = 0 picks position 2, which holds realValue 1. At most seven
            // flags are read.
            for (int i = 0; i < alarm.weekRepeat.length; i++) {
                if (i >= 7) {
                    break;
                }
                if (alarm.weekRepeat[i]) {
                    selectedItems.add(repeatItems.get((weekStartIndex + i) % 7));
                }
            }
            // These two device types skip the all-days default and leave the shared items list
            // empty.
            boolean isCompliantBracelet = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
            // A new alarm with no days chosen opens with all seven days checked the first time; an
            // edited alarm, or any later opening, shows none checked.
            if (!isCompliantBracelet && selectedItems.size() == 0) {
                if (!isEdit && !repeatDialogShown) {
                    selectedItems.addAll(repeatItems);
                }
            }
            repeatDialogShown = true;
            String repeatTitle = getString(R.string.repeat);

            DeviceDialogUtils.PopupCallback popupCallback = new WeekRepeatCallback(this);
            // DeviceDialogUtils.items is static shared state, so it is cleared before this alarm's
            // days go in.
            DeviceDialogUtils.items.clear();
            // 选中项在列表中的位置
            int[] checkedPositions;
            if (!isCompliantBracelet) {
                DeviceDialogUtils.items.addAll(selectedItems);
                int size = DeviceDialogUtils.items.size();
                checkedPositions = new int[size];
                for (int i = 0; i < size; i++) {
                    if (weekStartIndex > 0) {
                        // Turns a realValue back into its list position. With weekStartIndex 2,
                        // realValue 6 gives (5 + 2) % 7 = 0, the first row.
                        checkedPositions[i] = (DeviceDialogUtils.items.get(i).realValue - 1 + weekStartIndex) % 7;
                    } else {
                        // With a Monday start, a day's position is simply realValue − 1.
                        checkedPositions[i] = DeviceDialogUtils.items.get(i).realValue - 1;
                    }
                }
            } else {
                int size = selectedItems.size();
                checkedPositions = new int[size];
                // On these devices, the list positions of the selected days are marked, using the
                // same conversion as above.
                for (int i = 0; i < size; i++) {
                    if (weekStartIndex > 0) {
                        // Same conversion as above; only the source list differs.
                        checkedPositions[i] = (selectedItems.get(i).realValue - 1 + weekStartIndex) % 7;
                    } else {
                        checkedPositions[i] = selectedItems.get(i).realValue - 1;
                    }
                }
            }
            // Only one repeat popup is kept in the static currentPopup slot, so any open one is
            // dismissed before the new one takes its place.
            BottomListPopupView previousPopup = DeviceDialogUtils.currentPopup;
            if (previousPopup != null) {
                previousPopup.dismiss();
                DeviceDialogUtils.currentPopup = null;
            }
            PopupConfig popupConfig = new PopupConfig();
            // The popup closes only through its cancel, confirm or close actions, not by a touch
            // outside it.
            popupConfig.dismissOnTouchOutside = Boolean.FALSE;
            DismissPopupClickListener cancelListener = new DismissPopupClickListener();
            ListConfirmClickListener confirmListener = new ListConfirmClickListener(popupCallback);
            BottomPopupListener closeListener = new BottomPopupListener();
            ListSelectionListener selectionListener = new ListSelectionListener();
            BottomListPopupView popupView = new BottomListPopupView<>(this);
            popupView.title = repeatTitle;
            // The rows are the ordered repeatItems, and checkedPositions marks the chosen days by
            // index into that same list.
            popupView.data = repeatItems;
            popupView.iconIds = null;
            popupView.maxHeight = 0.0F;
            popupView.multiSelect = true;
            popupView.setDefaultSelection(checkedPositions);
            popupView.selectListener = selectionListener;
            popupView.popupConfig = popupConfig;
            popupView.setOnCancelListener(cancelListener);
            popupView.setOnConfirmListener(confirmListener);
            popupView.setOnCloseListener(closeListener);
            // Stored so that a later opening can dismiss this popup.
            DeviceDialogUtils.currentPopup = popupView;
            popupView.show();
        } else if (v.getId() == R.id.activity_devices_vibrate_duration) {
            if (vibrateDurationPicker == null) {
                int selectIndex = 0;
                // A stored duration maps to a position: 5 s gives 5 / 5 = 1 and position 0, 15 s
                // gives position 1, 30 s gives 2 and 60 s gives 3.
                int duration = alarm.vibrationTime / 5;
                if (duration == 1) {
                    selectIndex = 0;
                } else if (duration == 3) {
                    selectIndex = 1;
                } else if (duration == 6) {
                    selectIndex = 2;
                } else if (duration == 12) {
                    selectIndex = 3;
                } else {
                    // Any other stored value preselects position 2, which is 30 seconds.
                    selectIndex = 2;
                }
                final List<String> valueList = new ArrayList<>();
                valueList.add("5");
                valueList.add("15");
                valueList.add("30");
                valueList.add("60");
                OnTimeSelectListener optionsSelectListener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int options1, int option2, int options3, View v) {
                        AppLogger.logInfo("onOptionsSelect options1:" + options1, false);
                        // Positions 0 to 2 map back to 5, 15 and 30 seconds; any other position is
                        // stored as 60.
                        if (options1 == 0) {
                            alarm.vibrationTime = 5;
                        } else if (options1 == 1) {
                            alarm.vibrationTime = 15;
                        } else if (options1 == 2) {
                            alarm.vibrationTime = 30;
                        } else {
                            alarm.vibrationTime = 60;
                        }
                        // The duration row shows the chosen label followed by the seconds unit.
                        itemsBinding.sixthItem.setItemDesc(valueList.get(options1) + " " + getString(R.string.pickerview_seconds));
                    }
                };
                PickerConfig pickerBuilder = new PickerConfig(1);
                pickerBuilder.context = this;
                pickerBuilder.optionsSelectListener = optionsSelectListener;
                pickerBuilder.option1 = selectIndex;
                pickerBuilder.cancelable = true;
                pickerBuilder.cyclic = true;
                pickerBuilder.optionsSelectChangeListener = new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        //返回的分别是三个级别的选中位置
                    }
                };
                // All four values are visible at once.
                pickerBuilder.itemsVisibleCount = valueList.size();
                pickerBuilder.label1 = getString(R.string.pickerview_seconds);
                pickerBuilder.textContentTitle = getString(R.string.alarm_vibrate_duration);
                pickerBuilder.label2 = "";
                pickerBuilder.label3 = "";
                vibrateDurationPicker = new WheelPickerView<>(pickerBuilder);
                vibrateDurationPicker.setPicker(valueList);
            }
            vibrateDurationPicker.show();
        } else if (v.getId() == R.id.activity_devices_vibration_mode) {
            if (vibrationModePicker == null) {
                final List<String> valueList = new ArrayList<>();
                valueList.add(getString(R.string.gradually));
                valueList.add(getString(R.string.balanced));
                valueList.add(getString(R.string.cyclic));

                OnTimeSelectListener optionsSelectListener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int options1, int option2, int options3, View v) {
                        // The picker position is stored directly as shakeMode: 0 is gradually, 1
                        // balanced and 2 cyclic, the same mapping onCreate uses to label the row.
                        alarm.shakeMode = options1;
                        itemsBinding.seventhItem.setItemDesc(valueList.get(options1));
                    }
                };
                PickerConfig pickerBuilder = new PickerConfig(1);
                pickerBuilder.context = this;
                pickerBuilder.optionsSelectListener = optionsSelectListener;
                // Preselects the alarm's current mode.
                pickerBuilder.option1 = alarm.shakeMode;
                pickerBuilder.cancelable = true;
                pickerBuilder.cyclic = true;
                pickerBuilder.optionsSelectChangeListener = new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        //返回的分别是三个级别的选中位置
                    }
                };
                pickerBuilder.itemsVisibleCount = valueList.size();
                vibrationModePicker = new WheelPickerView<>(pickerBuilder);
                vibrationModePicker.setPicker(valueList);
            }
            vibrationModePicker.show();
        } else if (v.getId() == R.id.activity_devices_sleep_shallow_awake) {
            // The smart-wake window opens only while the smart-wake switch is on; otherwise the
            // click is ignored.
            if (!alarm.lightSleepOnOff) {
                return;
            }
            if (lightSleepPicker == null) {
                // Turns minutes into a position in the 15-to-60 list: 30 gives (30 − 15) / 5 = 3.
                // A stored 0 gives −3, which falls back to position 3, that is 30 minutes.
                int selectIndex = (alarm.lightSleepTime - 15) / 5;
                if (selectIndex < 0) {
                    selectIndex = 3;
                }
                final List<String> valueList = new ArrayList<>();
                // Ten entries: 15, 20, … 60.
                for (int i = 15; i <= 60; i += 5) {
                    valueList.add("" + i);
                }
                OnTimeSelectListener optionsSelectListener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int options1, int option2, int options3, View v) {
                        AppLogger.logInfo("onOptionsSelect options1:" + options1, false);
                        // The inverse of the position formula: position 3 gives 15 + 3 × 5 = 30
                        // minutes.
                        alarm.lightSleepTime = 15 + options1 * 5;
                        itemsBinding.fifthItem.setItemDesc(valueList.get(options1) + " " + getString(R.string.minute));
                    }
                };
                PickerConfig pickerBuilder = new PickerConfig(1);
                pickerBuilder.context = this;
                pickerBuilder.optionsSelectListener = optionsSelectListener;
                pickerBuilder.option1 = selectIndex;
                pickerBuilder.cancelable = true;
                pickerBuilder.cyclic = true;
                pickerBuilder.optionsSelectChangeListener = new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        //返回的分别是三个级别的选中位置
                    }
                };
                // Three rows are visible at a time out of the ten.
                pickerBuilder.itemsVisibleCount = 3;
                pickerBuilder.label1 = getString(R.string.minute);
                pickerBuilder.textContentTitle = getString(R.string.alarm_smart_wake_window);
                pickerBuilder.label2 = "";
                pickerBuilder.label3 = "";
                lightSleepPicker = new WheelPickerView<>(pickerBuilder);
                lightSleepPicker.setPicker(valueList);
            }
            lightSleepPicker.show();
        } else if (v.getId() == R.id.date) {
            if (datePicker == null) {
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                // startDate holds the range end: January 1 of the year a hundred years after the
                // current one.
                startDate.set(startDate.get(Calendar.YEAR) + 100, 0, 1);
                AlarmTimeChangeListener timeChangeListener = new AlarmTimeChangeListener(this);
                PickerConfig pickerBuilder = new PickerConfig(2);
                pickerBuilder.context = this;
                // Date changes made while scrolling are forwarded to
                // AlarmTimeChangeListener.onDateSelect with a null view.
                pickerBuilder.timeChangeListener = date -> timeChangeListener.onDateSelect(date, null);
                pickerBuilder.timeSelectListener = new DeviceAlarmDateListener(this);
                // Only the year, month and day columns are shown.
                pickerBuilder.type = new boolean[]{true, true, true, false, false, false};
                pickerBuilder.cancelable = true;
                pickerBuilder.cancelListener = new DeviceAlarmAddClickListener(this);
                pickerBuilder.itemsVisibleCount = 3;
                pickerBuilder.showLabels = true;
                // The range begins at the current moment, so dates before now cannot be picked.
                pickerBuilder.startDate = selectedDate;
                pickerBuilder.endDate = startDate;
                pickerBuilder.label1 = pickerBuilder.label2 = pickerBuilder.label3 = "";
                pickerBuilder.textSizeContent = 12;
                datePicker = new TimePickerView(pickerBuilder);
                Calendar calAtLocalTimeZone = Calendar.getInstance();
                // The initial selection comes from alarm.date, read as milliseconds since the
                // epoch in the local time zone.
                calAtLocalTimeZone.setTime(new Date(alarm.date));
                datePicker.config.selectedDate = calAtLocalTimeZone;
                datePicker.applyDate();
            }
            datePicker.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppUtils here and removed again in onDestroy.
        AppUtils.addActivity(this);
        deviceSettings = DeviceFacade.getDeviceService();
        Bundle bundle = getIntent().getExtras();
        // A new alarm starts with an empty title, which the submit handler later turns into a
        // default.
        alarm.title = "";
        if (bundle != null) {
            if (bundle.containsKey("clock")) {
                // An edited alarm replaces the fresh bean entirely, including its empty title.
                alarm = (AlarmBean) bundle.getSerializable("clock");
                isEdit = true;
            }
            if (bundle.containsKey("isClock")) {
                // The screen defaults to clock mode when this extra is absent.
                isClockMode = bundle.getBoolean("isClock");
            }
        }
        // The base class's binding is cast to the settings-rows binding; every later row and wheel
        // access goes through it.
        itemsBinding = (AbstractSettingsItemsBinding) dataBinding;

        if (isClockMode) {
            setTitle(getString(isEdit ? R.string.clock_edit : R.string.clock_add));
        } else {
            // 是提醒
            setTitle(getString(R.string.device_reminder));
            // A reminder never carries smart wake or snooze, and its delay part is hidden.
            alarm.type = AlarmReminderType.TYPE_REMINDER;
            // 提醒没有智能唤醒
            alarm.lightSleepOnOff = false;
            alarm.smallSleepOnOff = false;
            itemsBinding.pickerLayout.setVisibility(View.GONE);
            // On these two device types a reminder gets a date row instead of the repeat row. The
            // vibration-mode row is also hidden, because menuEnabled is cleared here before it is
            // read further down.
            if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                itemsBinding.eighthItem.setVisibility(View.VISIBLE);
                itemsBinding.secondItem.setVisibility(View.GONE);
                deviceSettings.menuEnabled = false;
                deviceSettings.contactsEnabled = true;
                // A reminder with no date gets the current time, and the row shows that date
                // formatted for the locale.
                if (alarm.date == 0) {
                    alarm.date = new Date().getTime();
                }
                itemsBinding.eighthItem.setItemDesc(DateUtils2.localizeDate(DateUtils2.formatDate(new Date(alarm.date))));
            }
        }
        // Bound after the reminder branch, so the view model already carries the changed flags.
        itemsBinding.setViewModel(deviceSettings);
        setRightText(getString(R.string.submit));
        setLeftText(getString(R.string.cancel));
        setLeftBackVisible(View.GONE);
        // Cancel closes the screen without sending anything.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTextColorRes(R.color.color_32D74B);
        // For German, the title bar's submit and cancel texts shrink to 12 dp.
        if (LanguageManager.getSavedLanguage().name().equals(LanguageType.de.name())) {
            getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            getTitleLayout().leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        minuteItems.clear();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteItems.add("0" + i);
            } else {
                minuteItems.add("" + i);
            }
        }

        // Runs when the submit text is tapped. It reads the wheels rather than stored fields, so
        // the time sent is whatever is on screen at that moment.
        ThrottledClickListener saveClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                int alarmHour = 0;
                int alarmMinute = 0;
                // When isAmPmFirst is true, hourWheel holds AM/PM, minuteWheel the hour and
                // secondWheel the minute. Otherwise the order is hour, minute, AM/PM.
                boolean isFormatDMY = DateUtils2.isAmPmFirst();
                if (isFormatDMY) {
                    alarmHour = itemsBinding.minuteWheel.getCurrentItem();
                    alarmMinute = itemsBinding.secondWheel.getCurrentItem();
                    if (!is24HourFormat) {
                        // In 12-hour mode, position p means hour p + 1, and afternoon adds 12. So
                        // 3 PM is position 2 with AM/PM 1, giving 3 + 12 = 15.
                        alarmHour++;
                        alarmHour += itemsBinding.hourWheel.getCurrentItem() * 12;
                    }
                } else {
                    alarmHour = itemsBinding.hourWheel.getCurrentItem();
                    alarmMinute = itemsBinding.minuteWheel.getCurrentItem();
                    if (!is24HourFormat) {
                        alarmHour++;
                        alarmHour += itemsBinding.secondWheel.getCurrentItem() * 12;
                    }
                }
                if (is24HourFormat) {
                    alarmHour = alarmHour;
                } else {
                    // Handles noon and midnight: 12 AM adds up to 12 and becomes 0, while 12 PM
                    // adds up to 24 and becomes 12.
                    if (alarmHour == 12) {
                        alarmHour = 0;
                    } else if (alarmHour == 24) {
                        alarmHour = 12;
                    }
                }
                alarm.alarmHour = alarmHour;
                alarm.alarmMinute = alarmMinute;
                // The alarm is always sent switched on.
                alarm.onOff = true;
                // 如果alarm没有名称则给默认名称
                if (StringUtils.isEmpty(alarm.title)) {
                    if (isClockMode) {
                        alarm.title = getString(R.string.device_shortcut_clock);
                        // On IW2 devices with Korean as the saved language, the default is the
                        // literal "Alarm". On IW1Lite, 205L, EW4 and 205S types it stays empty.
                        if (SelroVikType.isIW2Device(DeviceCache.getBindDeviceType())) {
                            if (LanguageManager.getSavedLanguage() == LanguageType.ko) {
                                alarm.title = "Alarm";
                            }
                        } else if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())
                                || SelroVikType.isBind205L(DeviceCache.getBindDeviceType())
                                || SelroVikType.isEW4Device(DeviceCache.getBindDeviceType())
                                || SelroVikType.isBind205S(DeviceCache.getBindDeviceType())) {
                            alarm.title = "";
                        }
                    } else {
                        // A reminder with no title gets the reminder string.
                        alarm.title = getString(R.string.reminder);
                    }
                }
                // These three types always send an empty title, even one the user typed.
                if (SelroVikType.isEW4Device(DeviceCache.getBindDeviceType()) || SelroVikType.isBind205L(DeviceCache.getBindDeviceType())
                    || SelroVikType.isBind205S(DeviceCache.getBindDeviceType())) {
                    // EW4 固定传空字符串
                    alarm.title = "";
                }
                AppLogger.logInfo("alarmBean:" + alarm, false);
                // finish runs inside the callback whatever status it reports, so the screen stays
                // open until the device call answers.
                DeviceManager.getInstance().setAlarm(alarm, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int status, String key) {
                        finish();
                        // Logs the smart-wake on/off state after closing.
                        AppHelper.logAnalyticsEventString("APP设备" + DeviceCache.getBindDevice().getDeviceType(), "智能唤醒开关", alarm.lightSleepOnOff ? "开" : "关");
                    }
                });
            }
        };
        // Without a title layout the submit listener is never attached, so nothing can be sent.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(saveClickListener);
        }
        // weekStart is compared against Calendar's day constants.
        int weekStart = DeviceFacade.getUnit().weekStart;
        if (weekStart == Calendar.MONDAY) {
            weekStartIndex = 0;
        } else if (weekStart == Calendar.SATURDAY) {
            weekStartIndex = 2;
        } else {
            weekStartIndex = 1;
        }
        // The repeat row's text comes from weekRepeat with the same offset the popup uses.
        itemsBinding.secondItem.setItemDesc(
            AppUtils.getRepeatWeekText(this, alarm.weekRepeat, weekStartIndex));
        itemsBinding.firstItem.setItemDesc(alarm.title);
        // A zero or negative duration leaves the row text as the layout set it.
        if (alarm.vibrationTime > 0) {
            itemsBinding.sixthItem.setItemDesc(alarm.vibrationTime + " " + getString(R.string.pickerview_seconds));
        }

        // The smart-wake rows are wired only when supportsCustomDial is true. Otherwise
        // lightSleepOnOff keeps its loaded value and no switch changes it.
        if (deviceSettings.supportsCustomDial()) {
            // 显示智能唤醒
            itemsBinding.fourthItem.setSwitchStatus(alarm.lightSleepOnOff);
            if (alarm.lightSleepOnOff && alarm.lightSleepTime > 0) {
                itemsBinding.fifthItem.setItemDesc(alarm.lightSleepTime + " " + getString(R.string.minute));
            }
            itemsBinding.fourthItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean checked) {
                    // Turning the switch on shows the current window; turning it off leaves the
                    // old text in place.
                    if (checked) {
                        AppHelper.logAnalyticsEvent("浅睡眠唤醒开关开启");
                        itemsBinding.fifthItem.setItemDesc(alarm.lightSleepTime + " " + getString(R.string.minute));
                    }
                    // Stored here so the window picker checks the new value on its next click.
                    alarm.lightSleepOnOff = checked;
                    itemsBinding.fourthItem.setSwitchStatus(checked);
                }
            });
        }
        // supportsSedentary decides whether the switch bound to smallSleepOnOff is wired.
        if (deviceSettings.supportsSedentary()) {
            // 显示小睡
            itemsBinding.thirdItem.setSwitchStatus(alarm.smallSleepOnOff);
            itemsBinding.thirdItem.setSwitchListener(new ListItemView.SwitchListener() {
                @Override
                public void onSwitchChanged(boolean checked) {
                    alarm.smallSleepOnOff = checked;
                    itemsBinding.thirdItem.setSwitchStatus(checked);
                }
            });
        }
        // menuEnabled, which the reminder branch above may have cleared, decides whether the
        // vibration-mode row is shown.
        itemsBinding.seventhItem.setVisibility(deviceSettings.menuEnabled ? View.VISIBLE : View.GONE);
        String desc = "";
        // A mode outside 0 to 2 leaves the row's text empty.
        switch (alarm.shakeMode) {
            case 0:
                desc = getString(R.string.gradually);
                break;
            case 1:
                desc = getString(R.string.balanced);
                break;
            case 2:
                desc = getString(R.string.cyclic);
                break;
        }
        // 震动模式
        itemsBinding.seventhItem.setItemDesc(desc);
        hourItems.clear();
        amPmItems.clear();
        // Follows the system's 12/24-hour setting each time the screen is created.
        is24HourFormat = DateFormat.is24HourFormat(this);
        if (is24HourFormat) {
            amPmItems.clear();
            for (int i = 0; i < hour24Strings.length; i++) {
                hourItems.add(hour24Strings[i]);
            }
        } else {
            // The 12-hour labels are "01" to "12", paired with the two AM/PM entries.
            for (int i = 0; i < monthStrings.length; i++) {
                hourItems.add(monthStrings[i]);
            }
            amPmItems.add(getString(R.string.morning));
            amPmItems.add(getString(R.string.afternoon));
        }
        int currentHour = 0;
        int currentMinute = 0;
        int ampmIndex = 0;
        if (!isEdit) {
            Calendar now = Calendar.getInstance();
            // Calendar.HOUR gives 0 to 11; 24-hour mode uses HOUR_OF_DAY, 0 to 23, instead.
            currentHour = now.get(Calendar.HOUR);
            if (is24HourFormat) {
                currentHour = now.get(Calendar.HOUR_OF_DAY);
            }
            currentMinute = now.get(Calendar.MINUTE);
            if (currentMinute == minuteItems.size()) {
                currentHour++;
                currentMinute = 0;
            }
            // Both midnight and noon read as 0 from HOUR and are shown as 12.
            if (!is24HourFormat && currentHour == 0) {
                currentHour = 12;
            }
            // The AM/PM position comes from the 24-hour value: 14:05 gives position 1.
            ampmIndex = now.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1;
        } else {
            int hour = alarm.alarmHour;
            if (!is24HourFormat) {
                // Converts a stored 24-hour value to 12-hour form: 15 gives 3 PM, 0 gives 12 AM
                // and 12 gives 12 PM.
                hour = hour % 12;
                if (hour == 0) {
                    hour = 12;
                }
            }
            currentHour = hour;
            currentMinute = alarm.alarmMinute;
            ampmIndex = alarm.alarmHour < 12 ? 0 : 1;
        }

        // This must match the layout the submit handler reads, since both decide by isAmPmFirst.
        boolean isFormatDMY = DateUtils2.isAmPmFirst();
        if (isFormatDMY) {
            itemsBinding.minuteWheel.setAdapter(new WheelAdapter(hourItems));
            itemsBinding.secondWheel.setAdapter(new WheelAdapter(minuteItems));
            // The AM/PM wheel does not wrap around; the hour and minute wheels do.
            itemsBinding.hourWheel.setCyclic(false);
            itemsBinding.minuteWheel.setCyclic(true);
            itemsBinding.secondWheel.setCyclic(true);
            // amPmItems is non-empty only in 12-hour mode.
            if (amPmItems.size() != 0) {
                itemsBinding.hourWheel.setVisibility(View.VISIBLE);
                itemsBinding.hourWheel.setAdapter(new WheelAdapter(amPmItems));
                itemsBinding.hourWheel.setCurrentItem(ampmIndex);
                // The hour position is currentHour − 1 because the 12-hour list starts at "01".
                itemsBinding.minuteWheel.setCurrentItem(currentHour - 1);
                itemsBinding.secondWheel.setCurrentItem(currentMinute);
            } else {
                // In 24-hour mode the hour is its own position and the AM/PM wheel is hidden.
                itemsBinding.minuteWheel.setCurrentItem(currentHour);
                itemsBinding.secondWheel.setCurrentItem(currentMinute);
                itemsBinding.hourWheel.setVisibility(View.GONE);
            }
        } else {
            itemsBinding.hourWheel.setAdapter(new WheelAdapter(hourItems));
            itemsBinding.minuteWheel.setAdapter(new WheelAdapter(minuteItems));
            itemsBinding.hourWheel.setCyclic(true);
            itemsBinding.minuteWheel.setCyclic(true);
            itemsBinding.secondWheel.setCyclic(false);
            if (amPmItems.size() != 0) {
                itemsBinding.secondWheel.setVisibility(View.VISIBLE);
                itemsBinding.secondWheel.setAdapter(new WheelAdapter(amPmItems));
                itemsBinding.secondWheel.setCurrentItem(ampmIndex);
                // Same offset as above, with the AM/PM wheel last.
                itemsBinding.hourWheel.setCurrentItem(currentHour - 1);
                itemsBinding.minuteWheel.setCurrentItem(currentMinute);
            } else {
                itemsBinding.secondWheel.setVisibility(View.GONE);
                itemsBinding.hourWheel.setCurrentItem(currentHour);
                itemsBinding.minuteWheel.setCurrentItem(currentMinute);
            }
        }

        // All three wheels get the same style whichever layout was chosen.
        itemsBinding.hourWheel.setIsOptions(true);
        itemsBinding.minuteWheel.setIsOptions(true);
        itemsBinding.secondWheel.setIsOptions(true);
        itemsBinding.hourWheel.setTextColorCenter(Color.WHITE);
        itemsBinding.minuteWheel.setTextColorCenter(Color.WHITE);
        itemsBinding.secondWheel.setTextColorCenter(Color.WHITE);
        // 设置滚轮文字大小
        float wheelTextSize = 16;
        itemsBinding.hourWheel.setTextSize(wheelTextSize);
        itemsBinding.minuteWheel.setTextSize(wheelTextSize);
        itemsBinding.secondWheel.setTextSize(wheelTextSize);
        float wheelLineSpacing = 3;
        itemsBinding.hourWheel.setLineSpacingMultiplier(wheelLineSpacing);
        itemsBinding.minuteWheel.setLineSpacingMultiplier(wheelLineSpacing);
        itemsBinding.secondWheel.setLineSpacingMultiplier(wheelLineSpacing);
    }

    /**
     * The back key is ignored, so the screen is left only through cancel or submit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate.
        AppUtils.removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        // The same page name is reported whether an alarm is being added or edited.
        return "添加闹钟";
    }


    /** The repeat-days dialog's callback: ListConfirmClickListener writes the chosen days back to its screen. */
    public static class WeekRepeatCallback implements DeviceDialogUtils.PopupCallback {
        public final DeviceAlarmAddActivity outer;

        public WeekRepeatCallback(DeviceAlarmAddActivity outer) {
            this.outer = outer;
        }
    }
}

/*
 * Shows and edits a device's drink-water reminder settings: a reminder switch with a start–end
 * time window, and a do-not-disturb switch with its own window. onCreate builds four wheel pickers
 * (reminder start and end, DND start and end). Their picks, cancels, row clicks and the confirm
 * button go to separate listener classes, which receive this activity and work on its public
 * fields. It then loads the DrinkWaterBean from DeviceFacade, fills the DND rows itself and calls
 * refreshSettings for the reminder rows. Each time is kept both as summary text and as a two-entry
 * selection [period index, hour index] that matches what setSelectOptions was given. A
 * TimeHoursChangeEvent on the EventBus, subscribed from onCreate until onDestroy, rebuilds the
 * reminder hour lists and reruns refreshSettings so the 12/24-hour display follows the system
 * setting.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.hb.devices.bo.set.DrinkWaterBean;
import com.brirenia.letsfit.settings.R;

import app.feedback.model.TimeHoursChangeEvent;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.ui.binding.SwitchSettingsBinding;
import app.devices.dial.listeners.DrinkWaterClickListener;
import app.devices.dial.listeners.DrinkWaterEndPickerCancelListener;
import app.devices.dial.listeners.DrinkWaterStartPickerCancelListener;
import app.devices.dial.listeners.DrinkWaterConfirmListener;
import app.devices.dial.listeners.DrinkWaterDndEndListener;
import app.devices.dial.listeners.DrinkWaterDndStartListener;
import app.devices.dial.listeners.DrinkWaterDndSwitchListener;
import app.devices.dial.listeners.DrinkWaterEmptyCallback;
import app.devices.dial.listeners.DrinkWaterEndTimeClickListener;
import app.devices.dial.listeners.DrinkWaterRangeClickListener;
import app.devices.dial.listeners.DrinkWaterRepeatClickListener;
import app.devices.dial.listeners.DrinkWaterStartTimeClickListener;
import app.devices.dial.listeners.DrinkWaterSwitchListener;
import app.devices.dial.listeners.DrinkWaterTimeClickListener;
import app.devices.dial.listeners.DrinkWaterTimeSelectListener;
import app.devices.dial.listeners.DrinkWaterStartTimeSelectListener;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.view.WheelPickerView;
import app.device.dial.DeviceFacade;
import device.callback.NamedIntCallback;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Drink water </p>
 */
public class DrinkWaterActivity extends BaseDeviceActivity {
    /**
     * A start hour and end hour both equal to 0 are read as never configured, and the window falls
     * back to 08:00–20:00 with an interval of 45. A saved window whose two hours are both 0, for
     * example 00:10 to 00:40, takes that same default path.
     */
    public static final int UNSET_ZERO = 0;

    /**
     * Loaded from DeviceFacade in onCreate and loaded again by every refreshSettings call; the
     * default-filling branches write straight into whichever object is held at that moment.
     */
    public DrinkWaterBean drinkWaterBean;

    /**
     * 喝水提醒
     */
    public PickerBuilder startPicker;
    /**
     * Picker for the reminder end time; onCreate configures it and refreshSettings pushes its
     * selection.
     */
    public PickerBuilder endPicker;

    /**
     * Period column (morning/afternoon, empty in 24-hour mode) and hour column for the reminder
     * start picker, refilled in place by fillTimeOptions.
     */
    public List<String> periodOptions = new ArrayList<>();
    public List<String> hourOptions = new ArrayList<>();

    /**
     * Mirrors of the reminder pickers' selections as [period index, hour index]; each is cleared
     * and re-added right after setSelectOptions so the list and the picker hold the same pair.
     * Example: 8:00 PM in 12-hour mode is [1, 7].
     */
    public ArrayList<Integer> startPickerSelection;
    public ArrayList<Integer> endPickerSelection;
    /**
     * 勿扰模式
     */
    public PickerBuilder dndStartPicker;
    public PickerBuilder dndEndPicker;

    /**
     * Option lists for the do-not-disturb pickers, filled once in onCreate; onTimeHoursChangeEvent
     * refills only the reminder lists, not these.
     */
    public List<String> dndPeriodOptions = new ArrayList<>();
    public List<String> dndHourOptions = new ArrayList<>();
    public List<String> dndEndPeriodOptions = new ArrayList<>();
    public List<String> dndEndHourOptions = new ArrayList<>();
    public List<String> endPeriodOptions = new ArrayList<>();
    public List<String> endHourOptions = new ArrayList<>();

    public ArrayList<Integer> dndStartPickerSelection;
    public ArrayList<Integer> dndEndPickerSelection;

    /**
     * onOff holds the reminder switch state read in refreshSettings; onOffDND holds the
     * do-not-disturb switch state read in onCreate.
     */
    public boolean onOff;
    public boolean onOffDND;
    /**
     * 开始时间
     */
    public WheelPickerView<String> startValue;
    /**
     * 结束时间
     */
    public WheelPickerView<String> endValue;
    /**
     * 勿扰开始时间
     */
    public WheelPickerView<String> dndStartValue;
    /**
     * 勿扰结束时间
     */
    public WheelPickerView<String> dndEndValue;

    /**
     * Set to a DrinkWaterEmptyCallback near the end of onCreate and cleared in onDestroy; this
     * class never invokes it itself.
     */
    public NamedIntCallback timeChangeListener;
    /**
     * Typed view of the base class's dataBinding, giving access to the four rows, their titles and
     * summaries, the two switches and the container.
     */
    public SwitchSettingsBinding settingsBinding;

    /**
     * Layout for the base activity; its binding is cast to SwitchSettingsBinding in onCreate.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_water;
    }

    /**
     * Builds the pickers and draws the DND rows before any listener is attached, then hands the
     * reminder rows to refreshSettings and finally wires up the click and switch listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every step below dereferences settingsBinding, so the base onCreate must have produced
        // dataBinding; if it did not, the first layout access throws NullPointerException.
        if (dataBinding != null) {
            settingsBinding = (SwitchSettingsBinding) dataBinding;
        }
        // EventBus.register throws when the subscriber is already registered, hence the
        // isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // place the period labels after the time values
        if(!DateUtils2.isPeriodBeforeTime()){
            // When the period label follows the time, both reminder rows are rearranged: the
            // summary loses its RIGHT_OF anchor and the title is placed right of the value view
            // with a 10 dp left margin and no right margin.
            RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)settingsBinding.thirdSummary.getLayoutParams();
            // Writing 0 into the RIGHT_OF slot of the rules array clears that anchor for the
            // summary view.
            lp.getRules()[RelativeLayout.RIGHT_OF] =0;
            RelativeLayout.LayoutParams textLp1 = (RelativeLayout.LayoutParams) settingsBinding.thirdTitle.getLayoutParams();
            textLp1.leftMargin = TimeFormatter.dpToPx(10.0F);
            textLp1.rightMargin = 0;
            textLp1.addRule(RelativeLayout.RIGHT_OF,R.id.tv_sedentary_settings_begin_value);
            settingsBinding.thirdTitle.setLayoutParams(textLp1);

            // The same rearrangement for the end row, anchoring the title right of the end value
            // view.
            RelativeLayout.LayoutParams lpe =  (RelativeLayout.LayoutParams)settingsBinding.fourthSummary.getLayoutParams();
            lpe.getRules()[RelativeLayout.RIGHT_OF] =0;
            RelativeLayout.LayoutParams textLp2 = (RelativeLayout.LayoutParams) settingsBinding.fourthTitle.getLayoutParams();
            textLp2.leftMargin = TimeFormatter.dpToPx(10.0F);
            textLp2.rightMargin = 0;
            textLp2.addRule(RelativeLayout.RIGHT_OF,R.id.tv_sedentary_settings_end_value);
            settingsBinding.fourthTitle.setLayoutParams(textLp2);
        }
        settingsBinding.container.setVisibility(View.GONE);
        // The selection lists must exist before refreshSettings runs, because it clears and
        // refills them.
        startPickerSelection = new ArrayList<>();
        endPickerSelection = new ArrayList<>();
        this.setTitle(getString(R.string.drink_water_warm));
        // init time options
        fillTimeOptions(periodOptions, hourOptions);

        // begin time
        @LayoutRes int startLayout;
        // Picks one of two picker layouts by the same period-placement check used for the rows
        // above; the end picker and both DND pickers repeat this choice.
        if (DateUtils2.isPeriodBeforeTime()) {
            startLayout = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            startLayout = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        // The start picker reports picks to DrinkWaterStartTimeSelectListener, shows three items
        // per wheel with dividers and labels, has cancelable set to false and sends cancel to its
        // own listener.
        PickerBuilder pickerBuilder = new PickerBuilder(this, new DrinkWaterStartTimeSelectListener(this));
        pickerBuilder.config.itemsVisibleCount = 3;
        pickerBuilder.config.showDivider = true;
        pickerBuilder.config.textContentTitle = getString(R.string.time_name);
        pickerBuilder.config.showLabels = true;
        pickerBuilder.setLayoutRes(startLayout, null);
        pickerBuilder.config.cancelable = false;
        pickerBuilder.config.cancelListener = new DrinkWaterStartPickerCancelListener(this);
        startPicker = pickerBuilder;
        // end time
        fillTimeOptions(endPeriodOptions, endHourOptions);
        @LayoutRes int endLayout;
        if (DateUtils2.isPeriodBeforeTime()) {
            endLayout = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            endLayout = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        // Picks on the end picker go to DrinkWaterTimeSelectListener and its cancel to
        // DrinkWaterEndPickerCancelListener.
        PickerBuilder pickerBuilderE = new PickerBuilder(this, new DrinkWaterTimeSelectListener(this));
        pickerBuilderE.config.itemsVisibleCount = 3;
        pickerBuilderE.config.showDivider = true;
        pickerBuilderE.setLayoutRes(endLayout, null);
        pickerBuilderE.config.cancelable = false;
        pickerBuilderE.config.showLabels = true;
        pickerBuilderE.config.textContentTitle = getString(R.string.time_name);
        pickerBuilderE.config.cancelListener = new DrinkWaterEndPickerCancelListener(this);
        endPicker = pickerBuilderE;
        dndStartPickerSelection = new ArrayList<>();
        dndEndPickerSelection = new ArrayList<>();
        // Each DND picker gets its own lists, but both share the single dndLayout choice made just
        // below.
        fillTimeOptions(dndPeriodOptions, dndHourOptions);
        fillTimeOptions(dndEndPeriodOptions, dndEndHourOptions);
        // begin time
        int dndLayout;
        if (DateUtils2.isPeriodBeforeTime()) {
            dndLayout = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            dndLayout = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        PickerBuilder dndPickerBuilderS = new PickerBuilder(this, new DrinkWaterDndStartListener(this));
        dndPickerBuilderS.config.itemsVisibleCount = 3;
        dndPickerBuilderS.config.showDivider = true;
        dndPickerBuilderS.setLayoutRes(dndLayout, null);
        dndPickerBuilderS.config.cancelable = false;
        dndPickerBuilderS.config.showLabels = true;
        dndPickerBuilderS.config.textContentTitle = getString(R.string.time_name);
        // Cancel on the DND start picker goes to DrinkWaterRangeClickListener; on the DND end
        // picker it goes to DrinkWaterClickListener.
        dndPickerBuilderS.config.cancelListener = new DrinkWaterRangeClickListener(this);
        dndStartPicker = dndPickerBuilderS;
        // end time
        PickerBuilder draPickerBuilderE = new PickerBuilder(this, new DrinkWaterDndEndListener(this));
        draPickerBuilderE.config.itemsVisibleCount = 3;
        draPickerBuilderE.config.showDivider = true;
        draPickerBuilderE.setLayoutRes(dndLayout, null);
        draPickerBuilderE.config.cancelable = false;
        draPickerBuilderE.config.showLabels = true;
        draPickerBuilderE.config.textContentTitle = getString(R.string.time_name);
        draPickerBuilderE.config.cancelListener = new DrinkWaterClickListener(this);
        dndEndPicker = draPickerBuilderE;
        // Reads the saved settings; the DND window is drawn here, the reminder window later by
        // refreshSettings.
        drinkWaterBean = DeviceFacade.getDrinkWater();
        int startDndHour = drinkWaterBean.dndStartHour;
        int startDndMinute = drinkWaterBean.dndStartMinute;
        int endDndHour = drinkWaterBean.dndEndHour;
        int endDndMinute = drinkWaterBean.dndEndMinute;
        this.onOffDND = drinkWaterBean.onOffDND;
        // Both DND hours at 0 means unset, so defaults are written into the bean and shown with
        // hard-coded text and selections.
        if (startDndHour == UNSET_ZERO && endDndHour == UNSET_ZERO) {
            Date date = DateUtils2.parseDate("08:00", "HH:mm");
            drinkWaterBean.dndStartHour = DateUtils2.getHour(date);
            drinkWaterBean.dndStartMinute = DateUtils2.getMinute(date);
            // The end is the 08:00 start plus 12 hours, giving hour 20 and minute 0.
            drinkWaterBean.dndEndHour = DateUtils2.getHour(new DateTime(date.getTime()).plusHours(12).toDate());
            drinkWaterBean.dndEndMinute = DateUtils2.getMinute(new DateTime(date.getTime()).plusHours(12).toDate());
            drinkWaterBean.interval = 45;
            // The 24-hour hour list starts at 00:00, so the index equals the hour: 8 for 08:00 and
            // 20 for 20:00, both with period 0 because there is no period column.
            if (DateFormat.is24HourFormat(this)) {//24小时计数
                settingsBinding.secondSummary.setText("08:00");
                settingsBinding.secondTitle.setVisibility(View.GONE);
                settingsBinding.firstTitle.setVisibility(View.GONE);
                settingsBinding.firstSummary.setText("20:00");
                this.dndStartPicker.setSelectOptions(0, 8);
                this.dndStartPickerSelection.clear();
                this.dndStartPickerSelection.add(0);
                this.dndStartPickerSelection.add(8);

                this.dndEndPicker.setSelectOptions(0, 20);
                this.dndEndPickerSelection.clear();
                this.dndEndPickerSelection.add(0);
                this.dndEndPickerSelection.add(20);
            } else {//12小时计数
                settingsBinding.secondSummary.setText("8:00");
                settingsBinding.secondTitle.setVisibility(View.VISIBLE);
                settingsBinding.firstTitle.setVisibility(View.VISIBLE);
                settingsBinding.firstSummary.setText("8:00");
                // The 12-hour hour list starts at 1:00, so 8:00 is index 7; the start uses period
                // 0 (morning) and the end period 1 (afternoon), which makes the end 8 PM.
                this.dndStartPicker.setSelectOptions(0, 7);
                this.dndStartPickerSelection.clear();
                this.dndStartPickerSelection.add(0);
                this.dndStartPickerSelection.add(7);

                this.dndEndPicker.setSelectOptions(1, 7);
                this.dndEndPickerSelection.clear();
                this.dndEndPickerSelection.add(1);
                this.dndEndPickerSelection.add(7);
            }
        } else {
            // Saved hour and minute are turned into Dates so they can be formatted and split into
            // a display hour and a period.
            long startLong = DateUtils2.buildDate(startDndHour, startDndMinute).getTime();
            long endLong = DateUtils2.buildDate(endDndHour, endDndMinute).getTime();
            Date startTimeDate = new Date(startLong);
            Date endTimeDate = new Date(endLong);

            String startTime = DateUtils2.formatDate(startTimeDate, "HH:mm");
            String endTime = DateUtils2.formatDate(endTimeDate, "HH:mm");
            // The display hour from getDisplayHour becomes the picker index; in 24-hour mode it is
            // passed as is into the 00:00–23:00 list.
            int startHour_ = DateUtils2.getDisplayHour(startTimeDate, this);
            int endHour_ = DateUtils2.getDisplayHour(endTimeDate, this);
            if (DateFormat.is24HourFormat(this)) {//24小时计数
                settingsBinding.secondTitle.setVisibility(View.GONE);
                settingsBinding.firstTitle.setVisibility(View.GONE);
                if (null != dndStartPicker) {
                    this.dndStartPicker.setSelectOptions(0, startHour_);
                    this.dndStartPickerSelection.clear();
                    this.dndStartPickerSelection.add(0);
                    this.dndStartPickerSelection.add(startHour_);
                }
                if (null != dndEndPicker) {
                    this.dndEndPicker.setSelectOptions(0, endHour_);
                    this.dndEndPickerSelection.clear();
                    this.dndEndPickerSelection.add(0);
                    this.dndEndPickerSelection.add(endHour_);
                }

            } else {//12小时计数
                // 12-hour text uses H:mm, which still prints hours 0–23, so afternoon and midnight
                // hours are shifted by 12 below.
                startTime = DateUtils2.formatDate(startTimeDate, "H:mm");
                endTime = DateUtils2.formatDate(endTimeDate, "H:mm");
                settingsBinding.secondTitle.setVisibility(View.VISIBLE);
                settingsBinding.firstTitle.setVisibility(View.VISIBLE);
                // A display hour of 0 is mapped to 12 so that index displayHour - 1 becomes 11,
                // the 12:00 entry, instead of -1.
                if (startHour_ == 0) {
                    startHour_ = 12;
                }
                if (null != dndStartPicker) {
                    // The real 0–23 hour chooses the period: 12 or later is afternoon, period 1.
                    // Example: 15:30 first formats as 15:30, becomes 3:30 after subtracting 12 and
                    // is labelled afternoon.
                    if (DateUtils2.getHour(startTimeDate) >= 12) {
                        this.dndStartPicker.setSelectOptions(1, startHour_ - 1);
                        this.dndStartPickerSelection.clear();
                        this.dndStartPickerSelection.add(1);
                        this.dndStartPickerSelection.add(startHour_ - 1);
                        settingsBinding.secondTitle.setText(getString(R.string.afternoon));
                        // Noon keeps its 12:mm text, so only hours 13 to 23 are shifted back.
                        if (DateUtils2.getHour(startTimeDate) != 12) {
                            startTime = AppUtils.formatMinusHours(new DateTime(startTimeDate.getTime()), 12, "H:mm");
                        }
                    } else {
                        // Hour 0 formats as 0:mm; adding 12 shows it as 12:mm with the morning
                        // label, so 00:15 shows 12:15.
                        if (DateUtils2.getHour(startTimeDate) < 1) {
                            settingsBinding.secondTitle.setText(getString(R.string.morning));
                            startTime = AppUtils.formatPlusHours(new DateTime(startTimeDate.getTime()), 12, "H:mm");
                        } else {
                            settingsBinding.secondTitle.setText(getString(R.string.morning));
                        }
                        this.dndStartPicker.setSelectOptions(0, startHour_ - 1);
                        this.dndStartPickerSelection.clear();
                        this.dndStartPickerSelection.add(0);
                        this.dndStartPickerSelection.add(startHour_ - 1);
                    }
                }
                // The end time follows the same mapping and writes to the first row's title and
                // summary.
                if (endHour_ == 0) {
                    endHour_ = 12;
                }
                if (null != dndEndPicker) {
                    if (DateUtils2.getHour(endTimeDate) >= 12) {
                        this.dndEndPicker.setSelectOptions(1, endHour_ - 1);
                        this.dndEndPickerSelection.clear();
                        this.dndEndPickerSelection.add(1);
                        this.dndEndPickerSelection.add(endHour_ - 1);
                        settingsBinding.firstTitle.setText(getString(R.string.afternoon));
                        if (DateUtils2.getHour(endTimeDate) != 12) {
                            endTime = AppUtils.formatMinusHours(new DateTime(endTimeDate.getTime()), 12, "H:mm");
                        }
                    } else {
                        if (DateUtils2.getHour(endTimeDate) < 1) {
                            settingsBinding.firstTitle.setText(getString(R.string.morning));
                            endTime = AppUtils.formatPlusHours(new DateTime(endTimeDate.getTime()), 12, "H:mm");
                        } else {
                            settingsBinding.firstTitle.setText(getString(R.string.morning));
                        }
                        this.dndEndPicker.setSelectOptions(0, endHour_ - 1);
                        this.dndEndPickerSelection.clear();
                        this.dndEndPickerSelection.add(0);
                        this.dndEndPickerSelection.add(endHour_ - 1);
                    }
                }

            }
            // The second row shows the DND start and the first row the DND end, as HH:mm or as the
            // shifted H:mm text.
            settingsBinding.secondSummary.setText(startTime);
            settingsBinding.firstSummary.setText(endTime);

        }
        drinkWaterBean.onOff = onOffDND;
        // The DND switch listener is attached only at the end of onCreate, so this setChecked does
        // not reach DrinkWaterDndSwitchListener.
        settingsBinding.firstSwitch.setChecked(onOffDND);
        // Only the DND start picker is built here; the reminder start picker is built in
        // refreshSettings.
        dndStartValue = this.dndStartPicker.build();

        // Colors the reminder rows by the DND state; refreshSettings, called next, sets these same
        // four views again by the reminder switch state, and that second choice is what stays on
        // screen.
        if (onOffDND) {
            settingsBinding.thirdSummary.setTextColor(getResources().getColor(R.color.color_e4e4e4));
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.fourthSummary);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.fourthTitle);
        } else {
            settingsBinding.thirdSummary.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.fourthSummary);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.fourthTitle);
        }
        // Fills the reminder rows and pickers from a fresh read of DeviceFacade, replacing
        // drinkWaterBean.
        refreshSettings();
        timeChangeListener = new DrinkWaterEmptyCallback(this);

        // All switch and row listeners are attached after the initial values are set, so the
        // setChecked calls made during onCreate do not fire them.
        settingsBinding.secondSwitch.setOnCheckedChangeListener(new DrinkWaterSwitchListener(this));
        settingsBinding.firstSwitch.setOnCheckedChangeListener(new DrinkWaterDndSwitchListener(this));
        // The base class's left-button click goes to DrinkWaterConfirmListener.
        setLeftClickListener(new DrinkWaterConfirmListener(this));
        // firstRow and secondRow display the DND end and start, thirdRow and fourthRow the
        // reminder start and end; each row's click goes to the listener named here.
        settingsBinding.firstRow.setOnClickListener(new DrinkWaterTimeClickListener(this));
        settingsBinding.fourthRow.setOnClickListener(new DrinkWaterStartTimeClickListener(this));
        settingsBinding.secondRow.setOnClickListener(new DrinkWaterEndTimeClickListener(this));
        settingsBinding.thirdRow.setOnClickListener(new DrinkWaterRepeatClickListener(this));
    }

    /**
     * Back reports RESULT_OK and finishes without calling super, whether or not anything was
     * changed.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Redraws the reminder window, the second switch and the start picker from the saved settings,
     * using the same steps as the DND code in onCreate but on the start/end fields and the third
     * and fourth rows. Runs from onCreate and after each 12/24-hour change.
     */
    public final void refreshSettings() {
        // The bean is read again, so defaults written into the earlier object in onCreate stay
        // only if getDrinkWater returns that same object.
        drinkWaterBean = DeviceFacade.getDrinkWater();
        int startHour = drinkWaterBean.startHour;
        int startMinute = drinkWaterBean.startMinute;
        int endHour = drinkWaterBean.endHour;
        int endMinute = drinkWaterBean.endMinute;
        this.onOff = drinkWaterBean.onOff;
        // Both reminder hours at 0 means unset: 08:00–20:00 and interval 45 are written into the
        // bean.
        if (startHour == UNSET_ZERO && endHour == UNSET_ZERO) {
            Date date = DateUtils2.parseDate("08:00", "HH:mm");
            drinkWaterBean.startHour = DateUtils2.getHour(date);
            drinkWaterBean.startMinute = DateUtils2.getMinute(date);
            drinkWaterBean.endHour = DateUtils2.getHour(new DateTime(date.getTime()).plusHours(12).toDate());
            drinkWaterBean.endMinute = DateUtils2.getMinute(new DateTime(date.getTime()).plusHours(12).toDate());
            drinkWaterBean.interval = 45;
            if (DateFormat.is24HourFormat(this)) {//24小时计数
                settingsBinding.thirdSummary.setText("08:00");
                settingsBinding.thirdTitle.setVisibility(View.GONE);
                settingsBinding.fourthTitle.setVisibility(View.GONE);
                settingsBinding.fourthSummary.setText("20:00");
                // In 24-hour mode the indices equal the hours, 8 and 20, with period 0.
                this.startPicker.setSelectOptions(0, 8);
                this.startPickerSelection.clear();
                this.startPickerSelection.add(0);
                this.startPickerSelection.add(8);

                this.endPicker.setSelectOptions(0, 20);
                this.endPickerSelection.clear();
                this.endPickerSelection.add(0);
                this.endPickerSelection.add(20);
            } else {//12小时计数
                settingsBinding.thirdSummary.setText("8:00");
                settingsBinding.thirdTitle.setVisibility(View.VISIBLE);
                settingsBinding.fourthTitle.setVisibility(View.VISIBLE);
                settingsBinding.fourthSummary.setText("8:00");
                // In 12-hour mode index 7 is 8:00 in the 1:00–12:00 list; the end uses period 1
                // for 8 PM.
                this.startPicker.setSelectOptions(0, 7);
                this.startPickerSelection.clear();
                this.startPickerSelection.add(0);
                this.startPickerSelection.add(7);

                this.endPicker.setSelectOptions(1, 7);
                this.endPickerSelection.clear();
                this.endPickerSelection.add(1);
                this.endPickerSelection.add(7);
            }
        } else {
            // Saved hour and minute become Dates for formatting and for finding the display hour.
            long startLong = DateUtils2.buildDate(startHour, startMinute).getTime();
            long endLong = DateUtils2.buildDate(endHour, endMinute).getTime();
            Date startTimeDate = new Date(startLong);
            Date endTimeDate = new Date(endLong);

            String startTime = DateUtils2.formatDate(startTimeDate, "HH:mm");
            String endTime = DateUtils2.formatDate(endTimeDate, "HH:mm");
            int startHour_ = DateUtils2.getDisplayHour(startTimeDate, this);
            int endHour_ = DateUtils2.getDisplayHour(endTimeDate, this);
            if (DateFormat.is24HourFormat(this)) {//24小时计数
                settingsBinding.thirdTitle.setVisibility(View.GONE);
                settingsBinding.fourthTitle.setVisibility(View.GONE);
                if (null != startPicker) {
                    // Each picker is updated only if it exists; its mirror list is refilled right
                    // after to match.
                    this.startPicker.setSelectOptions(0, startHour_);
                    this.startPickerSelection.clear();
                    this.startPickerSelection.add(0);
                    this.startPickerSelection.add(startHour_);
                }
                if (null != endPicker) {
                    this.endPicker.setSelectOptions(0, endHour_);
                    this.endPickerSelection.clear();
                    this.endPickerSelection.add(0);
                    this.endPickerSelection.add(endHour_);
                }

            } else {//12小时计数
                // H:mm still prints hours 0–23, so the branches below shift afternoon and midnight
                // hours by 12.
                startTime = DateUtils2.formatDate(startTimeDate, "H:mm");
                endTime = DateUtils2.formatDate(endTimeDate, "H:mm");
                settingsBinding.thirdTitle.setVisibility(View.VISIBLE);
                settingsBinding.fourthTitle.setVisibility(View.VISIBLE);
                // A display hour of 0 becomes 12 so that index 12 - 1 = 11 selects 12:00.
                if (startHour_ == 0) {
                    startHour_ = 12;
                }
                if (null != startPicker) {
                    // Hours 12 and later select period 1 with the afternoon label; only hours 13
                    // to 23 are shifted back by 12 for the text.
                    if (DateUtils2.getHour(startTimeDate) >= 12) {
                        this.startPicker.setSelectOptions(1, startHour_ - 1);
                        this.startPickerSelection.clear();
                        this.startPickerSelection.add(1);
                        this.startPickerSelection.add(startHour_ - 1);
                        settingsBinding.thirdTitle.setText(getString(R.string.afternoon));
                        if (DateUtils2.getHour(startTimeDate) != 12) {
                            startTime = AppUtils.formatMinusHours(new DateTime(startTimeDate.getTime()), 12, "H:mm");
                        }
                    } else {
                        // The midnight hour shows as 12:mm with the morning label, so 0:05 becomes
                        // 12:05.
                        if (DateUtils2.getHour(startTimeDate) < 1) {
                            settingsBinding.thirdTitle.setText(getString(R.string.morning));
                            startTime = AppUtils.formatPlusHours(new DateTime(startTimeDate.getTime()), 12, "H:mm");
                        } else {
                            settingsBinding.thirdTitle.setText(getString(R.string.morning));
                        }
                        this.startPicker.setSelectOptions(0, startHour_ - 1);
                        this.startPickerSelection.clear();
                        this.startPickerSelection.add(0);
                        this.startPickerSelection.add(startHour_ - 1);
                    }
                }
                if (endHour_ == 0) {
                    endHour_ = 12;
                }
                if (null != endPicker) {
                    // Example: an end saved at 21:45 gives period 1, the afternoon label and the
                    // text 9:45 after subtracting 12.
                    if (DateUtils2.getHour(endTimeDate) >= 12) {
                        this.endPicker.setSelectOptions(1, endHour_ - 1);
                        this.endPickerSelection.clear();
                        this.endPickerSelection.add(1);
                        this.endPickerSelection.add(endHour_ - 1);
                        settingsBinding.fourthTitle.setText(getString(R.string.afternoon));
                        if (DateUtils2.getHour(endTimeDate) != 12) {
                            endTime = AppUtils.formatMinusHours(new DateTime(endTimeDate.getTime()), 12, "H:mm");
                        }
                    } else {
                        if (DateUtils2.getHour(endTimeDate) < 1) {
                            settingsBinding.fourthTitle.setText(getString(R.string.morning));
                            endTime = AppUtils.formatPlusHours(new DateTime(endTimeDate.getTime()), 12, "H:mm");
                        } else {
                            settingsBinding.fourthTitle.setText(getString(R.string.morning));
                        }
                        this.endPicker.setSelectOptions(0, endHour_ - 1);
                        this.endPickerSelection.clear();
                        this.endPickerSelection.add(0);
                        this.endPickerSelection.add(endHour_ - 1);
                    }
                }

            }
            // The third row shows the reminder start and the fourth the reminder end.
            settingsBinding.thirdSummary.setText(startTime);
            settingsBinding.fourthSummary.setText(endTime);

        }
        // Writes the loaded state back into the bean and sets the switch; CompoundButton notifies
        // its listener only when the checked state actually changes.
        drinkWaterBean.onOff = onOff;
        settingsBinding.secondSwitch.setChecked(onOff);
        // startValue is replaced by a fresh build on every refresh.
        startValue = this.startPicker.build();

        // Row colors follow the reminder switch: one color resource when onOff is true, the other
        // when false.
        if (onOff) {
            settingsBinding.thirdSummary.setTextColor(getResources().getColor(R.color.color_e4e4e4));
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.fourthSummary);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_e4e4e4, settingsBinding.fourthTitle);
        } else {
            settingsBinding.thirdSummary.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.fourthSummary);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(DrinkWaterActivity.this, R.color.color_8a8a8a, settingsBinding.fourthTitle);
        }

    }


    /**
     * Runs on the main thread because it touches views. Only the reminder lists and rows are
     * rebuilt; the DND lists and rows keep the format they got in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        //12/24小时变化 ，开始、结束时间都需要刷新
        fillTimeOptions(periodOptions, hourOptions);
        // The lists are refilled before refreshSettings so the indices it computes fit the new
        // list shape.
        fillTimeOptions(endPeriodOptions, endHourOptions);
        refreshSettings();
    }


    /**
     * Clears both lists and refills them for the current system format. 12-hour: periods morning
     * and afternoon, hours 1:00 to 12:00 (12 entries, index = hour - 1). 24-hour: no periods,
     * hours 00:00 to 23:00 (24 entries, index = hour).
     */
    public final void fillTimeOptions(List<String> periodList, List<String> hourList) {
        // Clearing first stops repeated calls, such as those after a format change, from appending
        // duplicates.
        periodList.clear();
        hourList.clear();
        if (!DateFormat.is24HourFormat(this)) {
            periodList.add(getString(R.string.morning));
            periodList.add(getString(R.string.afternoon));
            // Starts at 1, so 12:00 is the last entry, index 11.
            for (int i = 1; i <= 12; i++) {
                hourList.add(i + ":00");
            }
        } else {
            periodList.clear();
            for (int i = 0; i < 24; i++) {
                // Hours 0 to 9 get a leading zero, so 5 becomes 05:00.
                if (i <= 9) {
                    hourList.add("0" + i + ":00");
                } else {
                    hourList.add(i + ":00");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity; guarded the same
        // way as the register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dropped here so the callback no longer points back at this activity.
        timeChangeListener = null;
    }

    /**
     * Tells the base class to use data binding, which onCreate relies on when casting dataBinding.
     */
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * Returns null, so no page name is given to the base class.
     */
    @Override
    public String getPageName() {
        return null;
    }

}

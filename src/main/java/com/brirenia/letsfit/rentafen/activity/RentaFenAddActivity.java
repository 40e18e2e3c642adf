/*
 * Lets the user enter a training record by hand: type, distance, duration, date, start time and
 * calories. onCreate picks a default distance from the unit setting and restores the last training
 * type from MMKV. It also builds the zero-padded wheel labels for 12- or 24-hour display and
 * places the start so the default 30-minute session ends now. clickItem lazily builds one picker
 * per row and reuses it, handing each listener this activity, whose public fields hold the shared
 * state. refreshViews keeps the session from ending in the future, redraws the rows and estimates
 * calories as duration hours × body weight × a MET value from estimateCalories.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import scale.cache.ScaleCache;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.TimePickerView;
import app.ui.widget.picker.view.WheelPickerView;
import app.rentafen.actions.AddTrainingEditListener;
import app.rentafen.actions.CancelTrainingClickListener;
import app.rentafen.actions.DatePickListener;
import app.rentafen.actions.DistancePickListener;
import app.rentafen.actions.DurationPickListener;
import app.rentafen.actions.EmptyDatePickListener;
import app.rentafen.actions.EmptyTimeChangeListener;
import app.rentafen.actions.EmptyTimeSelectListener;
import app.rentafen.actions.PlaceholderClickListener;
import app.rentafen.actions.SaveTrainingClickListener;
import app.rentafen.actions.TimePickListener;
import training.databinding.SettingsDialogBaseBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * used to add training record manually.
 */
public class RentaFenAddActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the base class's dataBinding; every view access in this class goes
     * through it.
     */
    public SettingsDialogBaseBinding binding25;
    public static  final int zeroConstant= 0;

    /**
     * Starts false, so until a distance is picked refreshViews disables confirm, except for the
     * types it lists that have distance-free MET values.
     */
    public boolean hasDistance = false;
    /**
     * Distance in meters. onCreate replaces -1 with 5000 for kilometre units, or with
     * TimeFormatter.milesToKm(3.0) × 1000 otherwise.
     */
    public int distanceMeters = -1;
    public int calories = 0;
    /**
     * Training duration; the default 0 h 30 min both sets the default start time and feeds the
     * calorie formula.
     */
    public int hours = 0, minutes = 30;
    /**
     * Start of the training; refreshViews moves it back whenever start plus duration would pass
     * the current time.
     */
    public Date startDate = new Date();
    /**
     * The *Options lists feed the start-time picker's first two wheels; onCreate fills the *Items
     * lists with the same labels.
     */
    public List<String> amPmItems = new ArrayList<>(),
        hourItems = new ArrayList<>(),
        amPmOptions = new ArrayList<>(),
        hourOptions = new ArrayList<>();
    /**
     * Labels "00" to "59", used as the third wheel of the start-time picker, so a wheel index
     * equals the minute.
     */
    public ArrayList<String> minuteItems;
    /**
     * Each picker is created on its first click in clickItem and reused afterwards.
     */
    public PickerBuilder startTimeBuilder;
    public WheelPickerView<String> timePicker;
    public WheelPickerView durationPicker, distancePicker;
    public TimePickerView datePicker;
    /**
     * Clock fields of startDate, kept in step with it and used to preselect the start-time wheels.
     */
    public int hourOfDay = 0, minuteOfHour = 30;
    /**
     * Selects the MET branch in estimateCalories. Loaded from MMKV key "training_type_add"
     * (default 1) and replaced by the result of the type selection screen.
     */
    public int trainingType = 1;

    @Override
    public                    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding25 = (SettingsDialogBaseBinding) dataBinding;
        }
        UnitBean unit = DeviceFacade.getUnit();

        // A distance unit of 0 is read as kilometres here and in refreshViews and clickItem.
        if (unit.distance == 0) {
            distanceMeters = 5000;
        } else {
            distanceMeters = (int)(TimeFormatter.milesToKm(3.0) * 1000.0);
        }

        trainingType = MMKV.defaultMMKV().getInt("training_type_add", 1);

        DateUtils2.isRegularSleepOptions();
        ArrayList<String> minuteOptions = new ArrayList();

        setTitle(getString(R.string.training_add));
        amPmItems.clear();
        hourItems.clear();

        // 12-hour mode gets morning/afternoon labels and hours "1" to "12"; 24-hour mode gets
        // hours "00" to "23" on the list returned by AppUtils.clearAndReturnList.
        if (!DateFormat.is24HourFormat(this)) {
            amPmItems.add(getString(R.string.morning));
            amPmItems.add(getString(R.string.afternoon));
            hourItems = new ArrayList();

            int index;
            for (index = 1; index <= 12; ++index) {
                hourItems.add(String.valueOf(index));
            }
        } else {
            hourItems = AppUtils.clearAndReturnList(amPmItems);

            for (int hour = 0; hour < 24; ++hour) {
                // Pads single digits so hour 7 shows as "07".
                if (hour <= 9) {
                    hourItems.add("0" + hour);
                } else {
                    hourItems.add(String.valueOf(hour));
                }
            }
        }

        minuteItems = new ArrayList();

        for (int index = 0; index < 60; ++index) {
            if (index <= 9) {
                minuteItems.add("0" + index);
            } else {
                minuteItems.add(String.valueOf(index));
            }
        }

        amPmOptions.clear();
        hourOptions.clear();
        if (!DateFormat.is24HourFormat(this)) {
            amPmOptions.add(getString(R.string.morning));
            amPmOptions.add(getString(R.string.afternoon));
            hourOptions = new ArrayList();

            for (int index = 1; index <= 12; ++index) {
                hourOptions.add(String.valueOf(index));
            }
        } else {
            hourOptions = AppUtils.clearAndReturnList(amPmOptions);

            for (int index = 0; index < 24; ++index) {
                if (index <= 9) {
                    hourOptions.add("0" + index);
                } else {
                    hourOptions.add(String.valueOf(index));
                }
            }
        }

        Date now = new Date();
        // Start = now minus the duration; with 30 minutes that is 1,800,000 ms, so at 10:15 the
        // start is 09:45, giving hourOfDay 9 and minuteOfHour 45.
        startDate.setTime(now.getTime() - (hours * 60 + minutes) * 60 * 1000);
        hourOfDay = startDate.getHours();
        minuteOfHour = startDate.getMinutes();
        // Confirm saves through SaveTrainingClickListener; the calorie field shows the kcal unit
        // as hint and suffix, and its edits go to AddTrainingEditListener.
        binding25.confirmButton.setOnClickListener(new SaveTrainingClickListener(this));
        binding25.editText.setDefaultHint(this.getString(R.string.thousand_cal_unit));
        binding25.editText.setUnit(getString(R.string.thousand_cal_unit));
        binding25.editText.setEditTextChangeListener(new AddTrainingEditListener(this));
        // true makes refreshViews compute the first calorie estimate; hasDistance is still false,
        // so only the types listed there get one.
        refreshViews(true);
        this.setLeftClickListener(new CancelTrainingClickListener(this));
    }

    /**
     * Speed in km/h = distanceMeters / (1000 × duration hours). Example: 5000 m in 0:30 gives 10
     * km/h; type 2 maps that to 10.0 MET, so a 60 kg user gets 0.5 × 60 × 10 = 300.
     */
    public final int estimateCalories() {
        float mets, velocity;
        float weightKg = UserProfile.accountInfo.weight;
        // A zero duration makes the speed infinite, or NaN for zero distance, but the final
        // multiplication by duration still returns 0.
        velocity = (float)this.distanceMeters / (1000.0F * ((float)this.hours + (float)this.minutes / 60.0F));
        // Without a distance the speed counts as 0, so speed tables fall to their lowest band; for
        // type 2 getMetFromSpeed(0) is 0, giving 0 kcal.
        if (!this.hasDistance) {
            velocity = 0.0F;
        }

        // MET value by training type and speed in km/h
        switch(this.trainingType) {
            case 2:
                mets = getMetFromSpeed(velocity);
                break;
            case 1:
                // Walking-pace bands: for example 4.5 km/h gives 3.1 and anything from 5.7 km/h up
                // gives 4.5.
                if (velocity < 3.0F) {
                    mets = 1.9F;
                } else if (velocity < 4.0F) {
                    mets = 2.4F;
                } else if (velocity < 5.0F) {
                    mets = 3.1F;
                } else if ((double)velocity < 5.5D) {
                    mets = 3.6F;
                } else if ((double)velocity < 5.7D) {
                    mets = 4.0F;
                } else {
                    mets = 4.5F;
                }
                break;
            case 401:
                mets = 5.9F;
                break;
            case 501:
            case 502:
                // With a distance, speed bands apply: for example 20 km/h falls in [19.1, 22.5)
                // and gives 7.8; without one a flat 7.8 is used.
                if (this.hasDistance) {
                    if (velocity < 16.0F) {
                        mets = 4.0F;
                    } else if ((double)velocity < 19.1D) {
                        mets = 5.9F;
                    } else if ((double)velocity < 22.5D) {
                        mets = 7.8F;
                    } else if ((double)velocity < 25.6D) {
                        mets = 10.0F;
                    } else if ((double)velocity < 30.5D) {
                        mets = 11.9F;
                    } else {
                        mets = 15.9F;
                    }
                } else {
                    mets = 7.8F;
                }
                break;
            case 204:
                if (!this.hasDistance) {
                    mets = 5.9F;
                } else {
                    // Scales the speed table by 0.8; 10 km/h gives 10.0 × 0.8 = 8.0.
                    mets = getMetFromSpeed(velocity) * 0.8F;
                }
                break;
            case 205:
                if (!this.hasDistance) {
                    mets = 9.5F;
                }else {
                    // Scales the speed table by 1.2; 10 km/h gives 12.0.
                    mets = getMetFromSpeed(velocity) * 1.2F;
                }
                break;
            case 6:
                mets = 4.0F;
                break;
            case 9:
                mets = 7.8F;
                break;
            // Unlisted types, including -1, use 5.9.
            default:
                mets = 5.9F;
        }

        // The cast truncates toward zero: 1 h 15 min × 70 kg × 4.0 = 350.0 gives 350.
        return (int)(((float)this.hours + (float)this.minutes / 60.0F) * (weightKg * mets));
    }

    /**
     * Step table keyed on km/h. Each bound belongs to the next band, so exactly 6.0 gives 6.9.
     * Only a speed of exactly 0 gives 0; any other speed below 6 gives 5.9, and 17.5 or more gives
     * 17.8.
     */
    public final float getMetFromSpeed(float velocity) {
        float mets;
        if (velocity == 0.0F) {
            mets = 0.0F;
        } else if (velocity < 6.0F) {
            mets = 5.9F;
        } else if (velocity < 8.0F) {
            mets = 6.9F;
        } else if ((double)velocity < 9.6D) {
            mets = 7.8F;
        } else if ((double)velocity < 10.8D) {
            mets = 10.0F;
        } else if ((double)velocity < 11.3D) {
            mets = 10.9F;
        } else if (velocity < 12.0F) {
            mets = 11.4F;
        } else if ((double)velocity < 12.8D) {
            mets = 12.4F;
        } else if ((double)velocity < 13.8D) {
            mets = 13.3F;
        } else if ((double)velocity < 14.5D) {
            mets = 14.0F;
        } else if ((double)velocity < 16.1D) {
            mets = 15.0F;
        } else if ((double)velocity < 17.5D) {
            mets = 15.9F;
        } else {
            mets = 17.8F;
        }

        return mets;
    }

    public final void refreshViews(boolean update) {
        // This local holds the current time and hides the field of the same name; the field is
        // reached through this.
        Date startDate = new Date();
        // Duration in ms stays within int range: 23 h 59 min is 86,340,000.
        long endTime = this.startDate.getTime() + (this.hours * 60 + this.minutes) * 60 * 1000;
        if (endTime > startDate.getTime()) {
            // Shifts the start back by the overshoot. Start 09:45 with 1 h duration ends at 10:45;
            // at 10:15 the start moves to 09:15.
            this.startDate.setTime(this.startDate.getTime() - (endTime - startDate.getTime()));
            this.hourOfDay = this.startDate.getHours();
            this.minuteOfHour = this.startDate.getMinutes();
        }

        binding25.fifthItemView.setItemDesc(AppHelper.getSportName(this.trainingType));
        binding25.thirdItemView.setItemDesc(DateUtils2.formatDurationSeconds(this.hours * 60 * 60 + this.minutes * 60));
        binding25.firstItemView.setItemDesc(DateUtils2.formatDateDisplay(DateUtils2.formatDate(this.startDate)));
        if (DateFormat.is24HourFormat(this)) {
            binding25.fourthItemView.setItemDesc(DateUtils2.formatWithPattern(this.startDate, "H:mm"));
        } else {
            binding25.fourthItemView.setItemDesc(TimeFormatter.formatTimeAmPmFull(this.startDate, !DateFormat.is24HourFormat(this), this, false, true));
        }

        boolean isKm = DeviceFacade.getUnit().distance == 0;
        float distance;
        if (this.hasDistance) {
            distance = (float)this.distanceMeters;
            if (isKm) {
                binding25.secondItemView.setItemDesc(StringUtils.formatDistanceValue(distance / 1000.0F) + " " + this.getString(R.string.thousand_meter_unit));
            } else {
                // Meters to feet to miles: 5000 × 3.2808 / 5280 ≈ 3.107.
                binding25.secondItemView.setItemDesc(StringUtils.formatDistanceValue((float)(this.distanceMeters * 3.2808398950131235D / 5280.0D)) + " " + this.getString(R.string.devices_info_unit_item_distance_mi));
            }

            // With update false the stored calorie value is kept instead of re-estimated.
            if (update) {
                this.calories = this.estimateCalories();
            }

            // Confirm is enabled only for a positive value; otherwise its state on this branch is
            // left as it was.
            if (this.calories > 0) {
                binding25.editText.setInputContent(AppUtils.newBuilderFromString("").append(this.calories).toString());
                binding25.confirmButton.setEnabled(true);
            }
        } else {
            binding25.secondItemView.setItemDesc("");
            if (update) {
                this.calories = 0;
                binding25.editText.setInputContent("");
            }

            // Without a distance, confirm stays disabled unless the type below has a distance-free
            // MET value and the estimate is positive.
            binding25.confirmButton.setEnabled(false);
            if (this.trainingType == 204
                || this.trainingType == 205
                || this.trainingType == 6
                || this.trainingType == 9
                || this.trainingType == -1
                || this.trainingType == 502) {
                if (update) {
                    this.calories = this.estimateCalories();
                }

                if (this.calories > 0) {
                    binding25.editText.setInputContent(AppUtils.newBuilderFromString("").append(this.calories).toString());
                    binding25.confirmButton.setEnabled(true);
                }
            }
        }

        // Types 6, 9 and -1 have no distance row.
        if (!this.showsDistance()) {
            binding25.secondItemView.setVisibility(View.GONE);
        } else {
            binding25.secondItemView.setVisibility(View.VISIBLE);
        }

        // Re-reads calories from the field, so the value kept is whatever it now shows, estimated
        // or typed.
        this.calories = StringUtils.toInt(binding25.editText.getEditText());
    }

    public final boolean showsDistance() {
        return this.trainingType != 6 && this.trainingType != 9 && this.trainingType != -1;
    }

    /**
     * Branches on the clicked view's id; each picker is preselected from the current fields every
     * time before it is shown.
     */
    public                                      void clickItem(View view) {
        if (view.getId() == R.id.training_type) {
            Intent intent = new Intent();
            intent.setClass(this, TrainingTypeSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("training_type", this.trainingType);
            intent.putExtras(bundle);
            // Request code 100 is matched in onActivityResult, which reads the chosen type back.
            CommonUtil.startActivityForResultWithAnim(this, intent, 100);
        } else if (view.getId() == R.id.training_duration) {
            if (durationPicker == null) {
                DurationPickListener durationPickListener = new DurationPickListener(this);
                PickerConfig pickerConfig = new PickerConfig(1);
                pickerConfig.context = this;
                pickerConfig.optionsSelectListener = durationPickListener;
                pickerConfig.wheelCount = 1;
                pickerConfig.cyclic = true;
                pickerConfig.showLabels = true;
                pickerConfig.itemsVisibleCount = 3;
                pickerConfig.optionsSelectChangeListener = new EmptyTimeChangeListener(this);
                pickerConfig.cancelable = true;
                pickerConfig.label1 = this.getString(R.string.small_hour);
                pickerConfig.label2 = this.getString(R.string.minute);
                pickerConfig.label3 = "";
                pickerConfig.textContentTitle = getString(R.string.training_item_dur2);
                pickerConfig.textSizeContent = 12;
                this.durationPicker = new WheelPickerView(pickerConfig);
                List<Integer> hourList = CommonUtil.rangeList(0, 23);
                List<Integer> minuteList = CommonUtil.steppedRangeList(0, 59, 1);
                // Hour wheel from CommonUtil.rangeList(0, 23), minute wheel from
                // steppedRangeList(0, 59, 1).
                this.durationPicker.setPicker(hourList, minuteList, null);
            }

            // Passes hours and minutes directly as wheel indexes, which relies on both lists
            // starting at 0 with step 1.
            this.durationPicker.setSelectOptions(this.hours, this.minutes);
            this.durationPicker.show();
        } else if (view.getId() == R.id.training_date) {
            // Returns without opening the date picker while ScaleCache reports a sync.
            if (ScaleCache.isSyncingWithHint(true)) {
                return;
            }

            if (this.datePicker == null) {
                Calendar startDate = Calendar.getInstance();
                // Field 5 is Calendar.DATE, so the selectable range runs from 180 days ago to
                // today.
                startDate.add(5, -180);
                DatePickListener datePickListener = new DatePickListener(this);
                PickerConfig pickerConfig = new PickerConfig(2);
                pickerConfig.context = this;
                pickerConfig.timeSelectListener = datePickListener;
                pickerConfig.cancelable = true;
                pickerConfig.yearOffset = 0;
                pickerConfig.timeChangeListener = new EmptyDatePickListener(this);
                // Flags show only the year, month and day wheels.
                pickerConfig.type = new boolean[]{true, true, true, false, false, false};
                pickerConfig.cyclic = true;
                pickerConfig.cancelListener = new PlaceholderClickListener(this);
                pickerConfig.itemsVisibleCount = 3;
                pickerConfig.showSubTitle = true;
                Calendar endDate = Calendar.getInstance();
                pickerConfig.startDate = startDate;
                pickerConfig.endDate = endDate;
                pickerConfig.textContentTitle = getString(R.string.training_add_date);
                pickerConfig.textSizeContent = 12;
                this.datePicker = new TimePickerView(pickerConfig);
            }

            Calendar calendar = Calendar.getInstance();
            // Date.getYear counts from 1900, hence +1900. Both Date and Calendar months are
            // 0-based.
            calendar.set(this.startDate.getYear() + 1900, this.startDate.getMonth(), this.startDate.getDate());
            this.datePicker.config.selectedDate = calendar;
            this.datePicker.applyDate();
            this.datePicker.show();
        } else if (view.getId() == R.id.training_start_time) {
            if (this.startTimeBuilder == null) {
                int customLayout;
                // The custom layout depends on DateUtils2.isRegularSleepOptions.
                if (DateUtils2.isRegularSleepOptions()) {
                    customLayout = R.layout.pickerview_custom_time_regular_sleep_options;
                } else {
                    customLayout = R.layout.pickerview_custom_behind_time_regular_sleep_options;
                }

                PickerBuilder pickerBuilder = new PickerBuilder(this, new TimePickListener(this));
                pickerBuilder.config.itemsVisibleCount = 3;
                pickerBuilder.config.lineSpacing = 3.0F;
                int centerColor = this.getColor(R.color.white);
                pickerBuilder.config.centerColor = centerColor;
                pickerBuilder.config.cyclic = true;
                pickerBuilder.config.showDivider = false;
                pickerBuilder.config.highlightSelected = true;
                pickerBuilder.setLayoutRes(customLayout, null);
                pickerBuilder.config.showLabels = false;
                pickerBuilder.config.showCurrentItem = true;
                String timeName = this.getString(R.string.time_name);
                pickerBuilder.config.textContentTitle = timeName;
                this.startTimeBuilder = pickerBuilder;
                this.timePicker = pickerBuilder.build();
                this.timePicker.setPicker(this.amPmOptions, this.hourOptions, this.minuteItems);
                PickerConfig pickerConfig = this.startTimeBuilder.config;
                int amPmIndex;
                final boolean is24Hour = DateFormat.is24HourFormat(this);
                int hour;
                if (!is24Hour) {
                    if (DateUtils2.getHourOfDay(this.startDate) < 12) {
                        // Before noon selects the first (morning) label, otherwise the second;
                        // 12:xx becomes hour 12 and index 11 with the afternoon label.
                        amPmIndex = 0;
                    } else {
                        amPmIndex = 1;
                    }

                    // The 12-hour wheel index is the hour minus 1, because the list starts at "1".
                    // For example, 15 becomes 3 and then index 2. Hour 0 is shown as "12", giving
                    // index 11.
                    if (this.hourOfDay > 12) {
                        hour = this.hourOfDay % 12;
                    } else {
                        hour = this.hourOfDay == 0 ? 12 : this.hourOfDay;
                    }

                    --hour;
                } else {
                    // In 24-hour mode the index equals the hour because the labels run "00" to
                    // "23".
                    amPmIndex = 0;
                    hour = this.hourOfDay;
                }

                this.timePicker.setSelectOptions(amPmIndex, hour, this.minuteOfHour);
            } else {
                // Same preselection for an existing picker, so it reflects the current startDate.
                final boolean is24Hour = DateFormat.is24HourFormat(this);
                int hour;
                int amPmIndex;
                if (!is24Hour) {
                    if (DateUtils2.getHourOfDay(this.startDate) < 12) {
                        amPmIndex = 0;
                    } else {
                        amPmIndex = 1;
                    }

                    if (this.hourOfDay > 12) {
                        hour = this.hourOfDay % 12;
                    } else {
                        hour = this.hourOfDay == 0 ? 12 : this.hourOfDay;
                    }

                    --hour;
                } else {
                    amPmIndex = 0;
                    hour = this.hourOfDay;
                }

                this.timePicker.setSelectOptions(amPmIndex, hour, this.minuteOfHour);
            }

            this.timePicker.show();
        } else if (view.getId() == R.id.training_distance) {
            UnitBean unitBean = DeviceFacade.getUnit();
            boolean isKm = unitBean.distance == 0;
            // Wheels are the whole part (0–499 km, or 0 up to 499 km converted to miles and
            // rounded up) and the tenth digit from getDecimalLabels(0, 9).
            if (this.distancePicker == null) {
                DistancePickListener distancePickListener = new DistancePickListener(this, unitBean);
                PickerConfig pickerConfig = new PickerConfig(1);
                pickerConfig.context = this;
                pickerConfig.optionsSelectListener = distancePickListener;
                pickerConfig.wheelCount = 1;
                pickerConfig.cyclic = true;
                pickerConfig.showLabels = true;
                pickerConfig.optionsSelectChangeListener = new EmptyTimeSelectListener(this);
                pickerConfig.cancelable = true;
                pickerConfig.itemsVisibleCount = 3;
                String distanceUnit;
                if (!isKm) {
                    distanceUnit = this.getString(R.string.devices_info_unit_item_distance_mi);
                } else {
                    distanceUnit = getString(R.string.thousand_meter_unit);
                }

                pickerConfig.label1 = "";
                pickerConfig.label2 = distanceUnit;
                pickerConfig.label3 = "";
                pickerConfig.textContentTitle = getString(R.string.acvt_distance);
                pickerConfig.textSizeContent = 12;
                this.distancePicker = new WheelPickerView(pickerConfig);
                List<Integer> integerlist;
                if (isKm) {
                    integerlist = CommonUtil.rangeList(0, 499);
                } else {
                    integerlist = CommonUtil.rangeList(0, (int)Math.ceil(TimeFormatter.kmToMiles(499.0D)));
                }

                List<String> strlist = CommonUtil.getDecimalLabels(0, 9);
                this.distancePicker.setPicker(integerlist, strlist, null);
            }
            float distance = (float)this.distanceMeters / 1000.0F;
            if (!isKm) {
                distance = (float) TimeFormatter.kmToMiles(distance);
            }
            // Splits the distance into whole and tenth indexes, truncating: 5250 m is 5.25 km,
            // giving (5, 2) and showing 5.2.
            this.distancePicker.setSelectOptions((int)Math.floor((double)distance), (int)(distance * 10.0F - (int)Math.floor((double)distance) * 10));
            this.distancePicker.show();
        }

    }

    @Override
    public                        void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and results without extras; a missing "training_type" key reads
        // as 0.
        if (requestCode == 100 && data != null && data.getExtras() != null) {
            this.trainingType = data.getExtras().getInt("training_type");
            this.refreshViews(true);
        }

    }

    @Override
    public  int getLayoutId() {
        return R.layout.activity_training_add;
    }

    @Override
    public                                                      void onBackPressed() {
        // -1 is Activity.RESULT_OK; the screen closes without saving.
        this.setResult(-1);
        this.finish();
    }

    @Override
    public                void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }
}

/*
 * Handles the pick of the sedentary reminder's start time, in the same way the drink-water
 * listener handles its end time. It records the picked options and converts the hour option to a
 * time. If that start hour equals the saved end hour, it moves the end one hour later and updates
 * the end picker, its stored selection and its labels. The bean always gets the new start, gets
 * the moved end only after a clash, and gets an interval of 45 before it is sent through
 * DeviceFacade.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.device.dial.DeviceFacade;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;
import org.joda.time.DateTime;

/**
 * Called when user selects a time for sedentary reminder start
 */
public class SedentaryTimeSelectListener implements OnTimeSelectListener {
    private final SedentaryReminderSettingsActivity activity;
    public SedentaryTimeSelectListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTimeSelect(int option1, int option2, int option3, View v) {
        // startCal is assigned in both format branches; endCal stays null unless the hours clash.
        Date startCal, endCal = null;

        activity.beginSelection.clear();
        activity.beginSelection.add(option1);
        activity.beginSelection.add(option2);
        activity.beginPickerBuilder.setSelectOptions(activity.beginSelection.get(0), activity.beginSelection.get(1));
        if (!DateFormat.is24HourFormat(activity)) { //12小时制显示时间样式
            activity.binding.sedentaryBeginNoonText.setText(activity.beginPeriods.get(option1));
            startCal = DateUtils2.parse(activity.beginHours.get(option2), "H:mm");
            // In 12-hour mode, option1 is the period. Period 1 adds 12 hours except at option 11,
            // and period 0 subtracts 12 at option 11. So if that option reads 12:00, it means noon
            // in period 1 and midnight in period 0.
            if (option1 == 1 && option2 != 11) {
                startCal = new DateTime(startCal).plusHours(12).toDate();
            } else if (option1 == 0 && option2 == 11) {
                startCal = new DateTime(startCal).minusHours(12).toDate();
            }
        } else {
            startCal = DateUtils2.parse(activity.beginHours.get(option2), "HH:mm");
        }

        activity.binding.sedentaryBeginValueText.setText(activity.beginHours.get(option2));
        // For example, a start of 23:00 with a saved end hour of 23 pushes the end to 00:00.
        if (activity.longSitBean.endHour == DateUtils2.getHourOfDay(startCal)) {
            endCal = new DateTime(startCal.getTime()).plusHours(1).toDate();
            int index = DateUtils2.getHour(endCal);
            if (!DateFormat.is24HourFormat(activity)) { //12小时制显示时间样式
                String formattedTime = DateUtils2.format(endCal, "HH:mm");
                // With index 0, as for 00:00, hourIndex is 12 and the picker option is 11; index
                // 13 gives 1 and option 0.
                int hourIndex = index % 12 == 0 ? 12 : index % 12;
                if (activity.endPickerBuilder != null) {
                    if (DateUtils2.getHourOfDay(endCal) >= 12) {
                        activity.endPickerBuilder.setSelectOptions(1, hourIndex - 1);
                        activity.endSelection.clear();
                        activity.endSelection.add(1);
                        activity.endSelection.add(hourIndex - 1);
                        activity.binding.sedentaryEndNoonText.setText(activity.getString(R.string.afternoon));
                        // Noon keeps its HH:mm text; later hours are shown 12 hours back, for
                        // example 13:00 as 1:00.
                        if (DateUtils2.getHourOfDay(endCal) != 12) {
                            formattedTime = AppUtils.formatMinusHours(new DateTime(endCal.getTime()), 12, "H:mm");
                        }
                    } else if (DateUtils2.getHourOfDay(endCal) < 1) {
                        activity.binding.sedentaryEndNoonText.setText(activity.getString(R.string.morning));
                        formattedTime = AppUtils.formatPlusHours(new DateTime(endCal.getTime()), 12, "H:mm");
                        activity.endPickerBuilder.setSelectOptions(0, hourIndex - 1);
                        activity.endSelection.clear();
                        activity.endSelection.add(0);
                        activity.endSelection.add(hourIndex - 1);
                    } else {
                        activity.binding.sedentaryEndNoonText.setText(activity.getString(R.string.morning));
                        activity.endPickerBuilder.setSelectOptions(0, hourIndex - 1);
                        activity.endSelection.clear();
                        activity.endSelection.add(0);
                        activity.endSelection.add(hourIndex - 1);
                    }
                }
                activity.binding.sedentaryEndValueText.setText(formattedTime);
            } else {
                activity.binding.sedentaryEndValueText.setText(DateUtils2.format(endCal, "HH:mm"));
                if (activity.endPickerBuilder != null) {
                    // In 24-hour mode the period option is 0 and the hour option is the index
                    // itself.
                    activity.endPickerBuilder.setSelectOptions(0, index);
                    activity.endSelection.clear();
                    activity.endSelection.add(0);
                    activity.endSelection.add(index);
                }
            }
        }
        // 设置开始时间
        activity.longSitBean.startHour = DateUtils2.getHourOfDay(startCal);
        activity.longSitBean.startMinute = DateUtils2.getMinute(startCal);
        if (endCal != null) {
            activity.longSitBean.endHour = DateUtils2.getHourOfDay(endCal);
            activity.longSitBean.endMinute = DateUtils2.getMinute(endCal);
        }
        //设置久坐
        activity.longSitBean.interval = 45;
        DeviceFacade.setLongSit(activity.longSitBean, activity.timeChangeListener);
    }
}

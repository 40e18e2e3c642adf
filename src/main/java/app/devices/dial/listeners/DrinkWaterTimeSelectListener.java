/*
 * Handles the pick of the drink-water reminder's end time. It records the picked options and turns
 * the hour option into a time, adjusting for the period when the device is not in 24-hour format.
 * If that end hour equals the saved start hour, it moves the start one hour earlier and updates
 * the start picker, its stored selection and its labels. The bean then gets the end time, the
 * moved start if any and a fixed interval before it is sent to the device.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.device.dial.DeviceFacade;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;
import org.joda.time.DateTime;

/**
 * Listener for drink water reminder - time select.
 */
public class DrinkWaterTimeSelectListener implements OnTimeSelectListener {
    private final DrinkWaterActivity activity;

    public DrinkWaterTimeSelectListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int option1, int option2, int option3, View v) {
        Date startCal = null;    //保存开始
        Date endCal = null;   //保存结束


        // DrinkWaterEndPickerCancelListener re-applies this stored pair to the end picker.
        activity.endPickerSelection.clear();
        activity.endPickerSelection.add(option1);
        activity.endPickerSelection.add(option2);
        activity.endPicker.setSelectOptions(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
        if (!DateFormat.is24HourFormat(activity)) { //12小时制显示时间样式
            activity.settingsBinding.fourthTitle.setText(activity.endPeriodOptions.get(option1));
            endCal = DateUtils2.parse(activity.endHourOptions.get(option2), "H:mm");
            // The hour label is parsed as it stands and then shifted. A label such as 3:00 at an
            // index other than 11 in period 1 becomes 15:00. If index 11 reads 12:00, period 0
            // turns it into 00:00 while period 1 leaves it at 12:00.
            if (option1 == 1 && option2 != 11) {
                endCal = new DateTime(endCal).plusHours(12).toDate();
            } else if (option1 == 0 && option2 == 11) {
                endCal = new DateTime(endCal).minusHours(12).toDate();
            }
        } else {
            endCal = DateUtils2.parse(activity.endHourOptions.get(option2), "HH:mm");
        }

        // The summary shows the raw hour label, not the adjusted time.
        activity.settingsBinding.fourthSummary.setText(activity.endHourOptions.get(option2));
        // Only the hours are compared, not the minutes; without a clash the start time is left
        // untouched.
        if (activity.drinkWaterBean.startHour == DateUtils2.getHourOfDay(endCal)) {
            startCal = new DateTime(endCal.getTime()).minusHours(1).toDate();
            int index = DateUtils2.getHour(startCal);
            if (!DateFormat.is24HourFormat(activity)) { //12小时制显示时间样式
                String formattedTime = DateUtils2.format(startCal, "HH:mm");
                // Maps the hour to a 1–12 label whose picker option is one less. For example,
                // index 0 or 12 gives 12 and option 11, and index 14 gives 2 and option 1.
                int hourIndex = index % 12 == 0 ? 12 : index % 12;
                if (activity.startPicker != null) {
                    //大于12小时
                    if (DateUtils2.getHourOfDay(startCal) >= 12) {
                        activity.startPicker.setSelectOptions(1, hourIndex - 1);
                        activity.startPickerSelection.clear();
                        activity.startPickerSelection.add(1);
                        activity.startPickerSelection.add(hourIndex - 1);
                        activity.settingsBinding.thirdTitle.setText(activity.getString(R.string.afternoon));
                        if (DateUtils2.getHourOfDay(startCal) != 12) {
                            // Hours 13 to 23 are shown 12 hours back, for example 15:00 as 3:00,
                            // while 12:00 keeps its HH:mm text.
                            formattedTime = AppUtils.formatMinusHours(new DateTime(startCal.getTime()), 12, "H:mm");
                        }
                    } else if (DateUtils2.getHourOfDay(startCal) < 1) {  //小于1小时
                        activity.settingsBinding.thirdTitle.setText(activity.getString(R.string.morning));
                        // Hour 0 is shown 12 hours ahead, so 00:30 reads 12:30 under the morning
                        // label.
                        formattedTime = AppUtils.formatPlusHours(new DateTime(startCal.getTime()), 12, "H:mm");
                        activity.startPicker.setSelectOptions(0, hourIndex - 1);
                        activity.startPickerSelection.clear();
                        activity.startPickerSelection.add(0);
                        activity.startPickerSelection.add(hourIndex - 1);
                    } else {
                        activity.settingsBinding.thirdTitle.setText(activity.getString(R.string.morning));
                        activity.startPicker.setSelectOptions(0, hourIndex - 1);
                        activity.startPickerSelection.clear();
                        activity.startPickerSelection.add(0);
                        activity.startPickerSelection.add(hourIndex - 1);
                    }
                }
                activity.settingsBinding.thirdSummary.setText(formattedTime);
            } else {
                activity.settingsBinding.thirdSummary.setText(DateUtils2.format(startCal, "HH:mm"));
                if (activity.startPicker != null) {
                    activity.startPicker.setSelectOptions(0, index);
                    activity.startPickerSelection.clear();
                    activity.startPickerSelection.add(0);
                    activity.startPickerSelection.add(index);
                }
            }
        }
        // startCal is non-null only after a clash; otherwise the saved start time stays in the
        // bean.
        if (startCal != null) {
            activity.drinkWaterBean.startHour = DateUtils2.getHourOfDay(startCal);
            activity.drinkWaterBean.startMinute = DateUtils2.getMinute(startCal);
        }
        // 保存结束时间
        activity.drinkWaterBean.endHour = DateUtils2.getHourOfDay(endCal);
        activity.drinkWaterBean.endMinute = DateUtils2.getMinute(endCal);

        // The interval is written as 45 on every pick, before the bean goes to DeviceFacade.
        activity.drinkWaterBean.interval = 45;
        DeviceFacade.setDrinkWater(activity.drinkWaterBean, activity.timeChangeListener);
    }
}

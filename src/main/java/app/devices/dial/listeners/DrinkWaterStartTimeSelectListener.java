/*
 * Applies a new start time chosen in the drink-water start picker. It saves the picker indexes,
 * turns the chosen period and hour into a Date and shows the hour as the start summary. If the new
 * start hour equals the saved end hour, the end is moved one hour later, and the end picker, its
 * saved selection and the end title and summary are updated to match. The start, and any moved
 * end, are written to drinkWaterBean, whose interval is set to 45 before the bean is sent to the
 * device.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;

import org.joda.time.DateTime;
import android.text.format.DateFormat;
import android.view.View;

import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;
import app.ui.widget.picker.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * 喝水时间选择
 */
public class DrinkWaterStartTimeSelectListener implements OnTimeSelectListener {


    private final DrinkWaterActivity activity;

    public DrinkWaterStartTimeSelectListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.startPickerSelection.clear();
        // Only the first two columns are saved; options3 is ignored. The cancel listener reads
        // these two values back.
        activity.startPickerSelection.add(options1);
        activity.startPickerSelection.add(options2);
        activity.startPicker.setSelectOptions(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
        Date startTime = null;
        // In 12-hour mode options1 is the period column, with 1 for afternoon and 0 for morning,
        // matching how the end picker is set below.
        if (!DateFormat.is24HourFormat(activity)) {
            activity.settingsBinding.thirdTitle.setText(activity.periodOptions.get(options1));
            startTime = DateUtils2.parseDate(activity.hourOptions.get(options2), "H:mm");
            // Index 11 holds the 12 o'clock entry, since the end picker uses hour12 minus 1.
            // Afternoon index 2 (3:00) becomes 15:00, afternoon 11 stays 12:00, and morning 11
            // (12:00) becomes 0:00.
            if (options1 == 1 && options2 != 11) {
                startTime = new DateTime(startTime).plusHours(12).toDate();
            } else if (options1 == 0 && options2 == 11) {
                startTime = new DateTime(startTime).minusHours(12).toDate();
            }
        } else {
            startTime = DateUtils2.parseDate(activity.hourOptions.get(options2), "HH:mm");
        }
        activity.settingsBinding.thirdSummary.setText(activity.hourOptions.get(options2));

        Date endTime = null;
        // The end moves only when its hour collides with the new start hour, for example start
        // 11:00 with end hour 11 gives an end of 12:00. Otherwise the end fields are left as they
        // are.
        if (activity.drinkWaterBean.endHour == DateUtils2.getHourOfDay(startTime)) {
            endTime = new DateTime(startTime.getTime()).plusHours(1).toDate();
            int hour12 = DateUtils2.getHour12(endTime);
            String endHour;
            if (!DateFormat.is24HourFormat(activity)) {
                endHour = DateUtils2.formatDate(endTime, "HH:mm");
                // A 12-hour value of 0, as at noon or midnight, is shown as 12 so that hour12
                // minus 1 gives picker index 11.
                if (hour12 == 0) {
                    hour12 = 12;
                }
                if (activity.endPicker != null) {
                    // Example: an end of 15:00 gives afternoon, picker (1, 2) and the summary 3:00
                    // after 12 hours are subtracted. An end of 12:00 keeps the summary 12:00 and
                    // uses picker (1, 11).
                    if (DateUtils2.getHourOfDay(endTime) >= 12) {
                        activity.endPicker.setSelectOptions(1, hour12 - 1);
                        activity.endPickerSelection.clear();
                        activity.endPickerSelection.add(1);
                        activity.endPickerSelection.add(hour12 - 1);
                        activity.settingsBinding.fourthTitle.setText(activity.getString(R.string.afternoon));
                        if (DateUtils2.getHourOfDay(endTime) != 12) {
                            endHour = AppUtils.formatMinusHours(new DateTime(endTime.getTime()), 12, "H:mm");
                        }
                    } else if (DateUtils2.getHourOfDay(endTime) < 1) {
                        activity.settingsBinding.fourthTitle.setText(activity.getString(R.string.morning));
                        endHour = AppUtils.formatPlusHours(new DateTime(endTime.getTime()), 12, "H:mm");
                        activity.endPicker.setSelectOptions(0, hour12 - 1);
                        activity.endPickerSelection.clear();
                        activity.endPickerSelection.add(0);
                        activity.endPickerSelection.add(hour12 - 1);
                    } else {
                        // Ends from 1:00 to 11:00 stay morning with picker (0, hour12 - 1), and
                        // the summary keeps the HH:mm text, such as 09:00.
                        activity.settingsBinding.fourthTitle.setText(activity.getString(R.string.morning));
                        activity.endPicker.setSelectOptions(0, hour12 - 1);
                        activity.endPickerSelection.clear();
                        activity.endPickerSelection.add(0);
                        activity.endPickerSelection.add(hour12 - 1);
                    }
                }
            } else {
                // In 24-hour mode the end picker is set with column 0 and the hour of day as the index.
                endHour = DateUtils2.formatDate(endTime, "HH:mm");
                if (activity.endPicker != null) {
                    activity.endPicker.setSelectOptions(0, DateUtils2.getHour(endTime));
                    activity.endPickerSelection.clear();
                    activity.endPickerSelection.add(0);
                    activity.endPickerSelection.add(DateUtils2.getHour(endTime));
                }
            }
            // The end summary is updated only when the end was moved.
            activity.settingsBinding.fourthSummary.setText(endHour);
        }
        // The start is always stored from the parsed Date, so in 12-hour mode it already includes
        // the period shift.
        activity.drinkWaterBean.startHour = DateUtils2.getHourOfDay(startTime);
        activity.drinkWaterBean.startMinute = DateUtils2.getMinute(startTime);

        // endTime is null unless the end was moved, so the bean's end keeps its earlier value
        // otherwise.
        if (endTime != null) {
            activity.drinkWaterBean.endHour = DateUtils2.getHourOfDay(endTime);
            activity.drinkWaterBean.endMinute = DateUtils2.getMinute(endTime);
        }
        DrinkWaterBean drinkWaterBean = activity.drinkWaterBean;
        // The interval is set to 45 on every start change, whatever value the bean held before.
        drinkWaterBean.interval = 45;
        // The whole bean is sent, so end and interval changes reach the device together with the
        // new start; the result goes to timeChangeListener.
        DeviceFacade.setDrinkWater(drinkWaterBean, activity.timeChangeListener);
    }
}

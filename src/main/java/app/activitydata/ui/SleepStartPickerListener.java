/*
 * Handles a pick in the pickerBuilder picker on the sleep edit screen. It stores the picked
 * columns in pickerPositions and converts them to a 24-hour time saved as sleepTimeBean.endHour
 * and endMinute. It shows the raw labels in endValueText and, in 12-hour mode, the AM/PM label in
 * endNoonText. No range or order check happens here; SleepSaveClickListener does that when saving.
 */
package app.activitydata.ui;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.Date;

public class SleepStartPickerListener implements OnTimeSelectListener {

    public final SleepModifyActivity activity;

    public SleepStartPickerListener(SleepModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int amPmIndex, int hourIndex, int minuteIndex, View v) {
        String mins = activity.minuteOptions.get(minuteIndex);
        // Only 00 and 05 lose their leading zero. The int is joined to the hour text, so minute 05
        // is parsed from text like 7:5.
        if (mins.equals("00")){
            mins = "0";
        }else if (mins.equals("05")){
            mins = "5";
        }
        int selectMinutes = CommonUtil.parseIntSafe(mins);

        // Cleared and refilled in column order; SleepEndPickerListener also rewrites this list
        // when it bumps the end time.
        activity.pickerPositions.clear();

        activity.pickerPositions.add(amPmIndex);
        activity.pickerPositions.add(hourIndex);
        activity.pickerPositions.add(minuteIndex);
        activity.pickerBuilder.setSelectOptions(activity.pickerPositions.get(0), activity.pickerPositions.get(1), activity.pickerPositions.get(2));

        Date dStart;
        if (DateFormat.is24HourFormat(activity)) {
            dStart = DateUtils2.parseDate(activity.startHourOptions.get(hourIndex) + ":" + selectMinutes, "HH:mm");
        }else {
            // The label comes from amPmOptions, a different list from the amPmLabels that
            // SleepEndPickerListener uses.
            activity.binding.endNoonText.setText(activity.amPmOptions.get(amPmIndex));
            dStart = DateUtils2.parseDate(activity.startHourOptions.get(hourIndex) + ":" + selectMinutes, "H:mm");
            // In 12-hour mode amPmIndex is the AM/PM column and hourIndex the hour index, where index 11 means 12
            // o'clock. PM adds 12 hours except at 12 PM, and 12 AM subtracts 12 to reach midnight.
            if (amPmIndex == 1 && hourIndex != 11) {
                dStart = new DateTime(dStart).plusHours(12).toDate();
            }else if (amPmIndex == 0 && hourIndex == 11) {
                dStart = new DateTime(dStart).minusHours(12).toDate();
            }
        }

        activity.sleepTimeBean.endHour = DateUtils2.getHourOfDay(dStart);
        activity.sleepTimeBean.endMinute = DateUtils2.getMinuteOfHour(dStart);
        // The text uses the option labels, not dStart. Unlike SleepEndPickerListener, this
        // listener never moves the other time.
        AppUtils.setTextFromBuilderString(new StringBuilder().append(activity.startHourOptions.get(hourIndex)).append(":"), activity.minuteOptions.get(minuteIndex), activity.binding.endValueText);
    }
}

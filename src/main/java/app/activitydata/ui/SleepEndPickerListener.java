/*
 * Handles a pick in endPicker on the sleep edit screen. The picked columns become a 24-hour time
 * that is stored as sleepTimeBean.startHour and startMinute and shown in the begin text views. If
 * that hour equals the stored endHour, the end time moves to one hour after the pick, and
 * pickerBuilder, pickerPositions and the end texts move with it. SleepStartPickerListener writes
 * the end fields and also uses pickerPositions, so the two listeners share that state.
 */
package app.activitydata.ui;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.Date;

public class SleepEndPickerListener implements OnTimeSelectListener {

    public final SleepModifyActivity activity;

    public SleepEndPickerListener(SleepModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int amPmIndex, int hourIndex, int minuteIndex, View v) {
        String mins = activity.minuteOptions.get(minuteIndex);
        // Only 00 and 05 are stripped. The int is then joined to the hour text, so minute 05 is
        // parsed from text like 7:5.
        if (mins.equals("00")){
            mins = "0";
        }else if (mins.equals("05")){
            mins = "5";
        }
        int selectMinutes = CommonUtil.parseIntSafe(mins);
        // Positions are stored in column order and set back on endPicker so that it holds this
        // choice.
        activity.endPickerPositions.clear();
        activity.endPickerPositions.add(amPmIndex);
        activity.endPickerPositions.add(hourIndex);
        activity.endPickerPositions.add(minuteIndex);
        activity.endPicker.setSelectOptions(activity.endPickerPositions.get(0), activity.endPickerPositions.get(1),activity.endPickerPositions.get(2));
        Date tmp;
        if (DateFormat.is24HourFormat(activity)) {
            tmp  = DateUtils2.parseDate(activity.endHourOptions.get(hourIndex) + ":" + selectMinutes, "HH:mm");
        }else {
            // 12-hour mode sets the begin AM/PM label. PM then adds 12 hours unless hourIndex is
            // 11, and AM with hourIndex 11 subtracts 12, so a parsed 3:00 with PM becomes 15:00.
            activity.binding.beginNoonText.setText(activity.amPmLabels.get(amPmIndex));
            tmp = DateUtils2.parseDate(activity.endHourOptions.get(hourIndex) + ":" + selectMinutes, "H:mm");
            if (amPmIndex == 1 && hourIndex != 11) {
                tmp = new DateTime(tmp).plusHours(12).toDate();
            }else if (amPmIndex == 0 && hourIndex == 11) {
                tmp = new DateTime(tmp).minusHours(12).toDate();
            }
        }
        // Built from the raw option labels, not from tmp.
        AppUtils.setTextFromBuilderString(new StringBuilder().append(activity.endHourOptions.get(hourIndex)).append(":"), activity.minuteOptions.get(minuteIndex), activity.binding.beginValueText);
        Date start = null;
        // When the pick is in the same hour as endHour, the end is bumped to one hour after it:
        // picking 22:30 with endHour 22 gives 23:30.
        if (activity.sleepTimeBean.endHour == DateUtils2.getHourOfDay(tmp)){
            //起始小时与结束小时相同时，结束时间自动加一小时
            start = new DateTime(tmp.getTime()).plusHours(1).toDate();
            int start12 = DateUtils2.getHour12(start);
            // A start12 of 0 is shown as 12, and the hour column index is start12 - 1.
            if (!DateFormat.is24HourFormat(activity)) {
                String time = DateUtils2.formatDate(start, "HH:mm");
                if (start12 == 0){
                    start12 = 12;
                }
                if (activity.pickerBuilder != null) {
                    // An end hour of 12 or later selects the PM column; only hour 12 keeps the
                    // HH:mm text computed above.
                    if (DateUtils2.getHourOfDay(start)>=12) {
                        activity.pickerBuilder.setSelectOptions(1, start12-1);
                        activity.pickerPositions.clear();
                        activity.pickerPositions.add(1);
                        activity.pickerPositions.add(start12-1);
                        activity.binding.endNoonText.setText(activity.getString(R.string.afternoon));
                        if (DateUtils2.getHourOfDay(start) != 12){
                            time = AppUtils.formatMinusHours(new DateTime(start.getTime()),12, "H:mm");
                        }

                    }else if (DateUtils2.getHourOfDay(start) < 1) {
                        // Hour 0, reached from a pick in hour 23, takes the AM column and the
                        // morning label.
                        activity.binding.endNoonText.setText(activity.getString(R.string.morning));
                        time = AppUtils.formatPlusHours(new DateTime(start.getTime()),12, "H:mm");
                        activity.pickerBuilder.setSelectOptions(0, start12-1);
                        activity.pickerPositions.clear();
                        activity.pickerPositions.add(0);
                        activity.pickerPositions.add(start12-1);
                    }else {
                        activity.binding.endNoonText.setText(activity.getString(R.string.morning));
                        activity.pickerBuilder.setSelectOptions(0, start12-1);
                        activity.pickerPositions.clear();
                        activity.pickerPositions.add(0);
                        activity.pickerPositions.add(start12-1);
                    }
                }
                // If pickerBuilder is null, no branch ran, so the text stays in HH:mm form and the
                // positions are left unchanged.
                activity.binding.endValueText.setText(time);

            }else {
                // In 24-hour mode the hour of day goes straight into the second column, for
                // example 23 for 23:30.
                activity.binding.endValueText.setText(DateUtils2.formatDate(start, "HH:mm"));
                if (activity.pickerBuilder != null) {
                    activity.pickerBuilder.setSelectOptions(0, DateUtils2.getHourOfDay(start));
                    activity.pickerPositions.clear();
                    activity.pickerPositions.add(0);
                    activity.pickerPositions.add(DateUtils2.getHourOfDay(start));
                }

            }

        }
        // startHour and startMinute always follow the pick; the end fields change only after a
        // bump.
        activity.sleepTimeBean.startHour = DateUtils2.getHourOfDay(tmp);
        activity.sleepTimeBean.startMinute = DateUtils2.getMinuteOfHour(tmp);
        if (start!=null) {
            activity.sleepTimeBean.endHour = DateUtils2.getHourOfDay(start);
            activity.sleepTimeBean.endMinute = DateUtils2.getMinuteOfHour(start);
        }
        // Set to 45 on every pick, whatever time was chosen.
        activity.sleepTimeBean.interval = 45;
    }
    }

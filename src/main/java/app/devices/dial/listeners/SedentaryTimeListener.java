/*
 * Handles a new end time for the sedentary reminder. It saves the end picker position, turns the
 * chosen hour text into a Date in 12- or 24-hour form, and stores it as longSitBean's end. If that
 * hour equals the stored start hour, the start, not the end, is moved to one hour before the end,
 * and the begin picker, its saved selection and its labels are rewritten. The bean is then sent
 * with the interval fixed at 45.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

import app.device6.DateUtils2;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import org.joda.time.DateTime;

import java.util.Date;

public class SedentaryTimeListener implements OnTimeSelectListener {
  public final SedentaryReminderSettingsActivity activity;

  public SedentaryTimeListener(SedentaryReminderSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(int timeType, int startHour, int startMinute, View v) {
    // endSelection mirrors the end picker as [period, hour index].
    activity.endSelection.clear();
    activity.endSelection.add(timeType);
    activity.endSelection.add(startHour);
    activity.endPickerBuilder.setSelectOptions(activity.endSelection.get(0), activity.endSelection.get(1));
    Date endTime = null;
    if(!DateFormat.is24HourFormat(activity) ){
      // In 12-hour mode the period label comes from endPeriods by timeType. Period 1 adds 12 hours
      // except at index 11, and period 0 removes 12 hours only at index 11.
      activity.binding.sedentaryEndNoonText.setText(activity.endPeriods.get(timeType));
      endTime =DateUtils2.parseDate(activity.endHours.get(startHour),"H:mm");
      if(timeType == 1&& startHour != 11){
        endTime = new DateTime(endTime).plusHours(12).toDate();
      }else if(timeType == 0&& startHour == 11){
        endTime = new DateTime(endTime).minusHours(12).toDate();
      }
    }else{
      endTime = DateUtils2.parseDate(activity.endHours.get(startHour),"HH:mm");
    }
    activity.binding.sedentaryEndValueText.setText(activity.endHours.get(startHour));
    Date startTime = null;
    // Example: a start of 18 and a chosen end of 18:00 move the start to 17:00, while the end
    // stays 18:00.
    if(activity.longSitBean.startHour == DateUtils2.getHour(endTime)){
      startTime = new DateTime(endTime.getTime()).minusHours(1).toDate();
      int limitHour = DateUtils2.getHour12(startTime);
      if(!DateFormat.is24HourFormat(activity) ){
        String timeStr = DateUtils2.formatDate(startTime,"HH:mm");
        // A getHour12 result of 0 maps to 12, so limitHour-1 yields index 11 rather than -1.
        if(limitHour == 0){
          limitHour = 12;
        }
        if(activity.beginPickerBuilder !=null){
          // From 12:00 on, the begin picker takes period 1 and the afternoon label, and hours
          // other than 12 get text built 12 hours earlier. Hour 0, below, gets text from 12 hours
          // later.
          if(DateUtils2.getHour(startTime) >= 12){
            activity.beginPickerBuilder.setSelectOptions(1,limitHour-1);
            activity.beginSelection.clear();
            activity.beginSelection.add(1);
            activity.beginSelection.add(limitHour-1);

            activity.binding.sedentaryBeginNoonText.setText(activity.getString(R.string.afternoon));
            if(DateUtils2.getHour(startTime) != 12){
              timeStr = AppUtils.formatMinusHours(new DateTime(startTime.getTime()),12, "H:mm");
            }
          }else{
            if(DateUtils2.getHour(startTime) < 1){
              activity.binding.sedentaryBeginNoonText.setText(activity.getString(R.string.morning));
              timeStr = AppUtils.formatPlusHours(new DateTime(startTime.getTime()),12, "H:mm");
            }else{
              activity.binding.sedentaryBeginNoonText.setText(activity.getString(R.string.morning));
            }
            activity.beginPickerBuilder.setSelectOptions(0,limitHour-1);
            activity.beginSelection.clear();
            activity.beginSelection.add(0);
            activity.beginSelection.add(limitHour-1);
          }

        }
        // The begin value text is set even if beginPickerBuilder is null.
        activity.binding.sedentaryBeginValueText.setText(timeStr);

      }else{
        activity.binding.sedentaryBeginValueText.setText(DateUtils2.formatDate(startTime,"HH:mm"));
        if(activity.beginPickerBuilder !=null){
          activity.beginPickerBuilder.setSelectOptions(0,DateUtils2.getHour(startTime));
          activity.beginSelection.clear();
          activity.beginSelection.add(0);
          activity.beginSelection.add(DateUtils2.getHour(startTime));
        }
      }

    }


    // The start changes only after a collision, while the end is always the chosen time.
    if(startTime != null){
      activity.longSitBean.startHour = DateUtils2.getHour(startTime);
      activity.longSitBean.startMinute = DateUtils2.getMinute(startTime);
    }
    activity.longSitBean.endHour = DateUtils2.getHour(endTime);
    activity.longSitBean.endMinute = DateUtils2.getMinute(endTime);
    activity.longSitBean.interval = 45;
    DeviceFacade.setLongSit(activity.longSitBean,activity.timeChangeListener);
  }
}

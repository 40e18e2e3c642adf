/*
 * Applies a new start time for the drink-water quiet period. It follows the same steps as the
 * end-time listener but uses dndStartPicker, dndHourOptions and the second title and summary. The
 * chosen hour text becomes a Date in 12- or 24-hour form. When that hour matches the stored end
 * hour, the start is the value pulled back one hour. The result goes into activity.drinkWaterBean
 * and to the device with the interval fixed at 45.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

import app.device6.DateUtils2;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import org.joda.time.DateTime;

import java.util.Date;

public class DrinkWaterDndStartListener implements OnTimeSelectListener {
  public final DrinkWaterActivity activity;

  public DrinkWaterDndStartListener(DrinkWaterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(int timeType, int startHour, int startMinute, View v) {
    // dndStartPickerSelection keeps [period, hour index] in step with the picker so the position
    // can be reapplied.
    activity.dndStartPickerSelection.clear();
    activity.dndStartPickerSelection.add(timeType);
    activity.dndStartPickerSelection.add(startHour);
    activity.dndStartPicker.setSelectOptions(activity.dndStartPickerSelection.get(0), activity.dndStartPickerSelection.get(1));
    // drinkEndTime holds the chosen start time here.
    Date drinkEndTime = null;
    if(!DateFormat.is24HourFormat(activity) ){
      drinkEndTime =DateUtils2.parseDate(activity.dndHourOptions.get(startHour),"H:mm");
      // timeType 1 adds 12 hours except at index 11, and timeType 0 removes 12 hours only at index
      // 11. If index 11 reads 12:00, period 0 yields 0:00 and period 1 keeps 12:00.
      if(timeType == 1&& startHour != 11){
        drinkEndTime = new DateTime(drinkEndTime).plusHours(12).toDate();
      }else if(timeType == 0&& startHour == 11){
        drinkEndTime = new DateTime(drinkEndTime).minusHours(12).toDate();
      }
    }else{
      drinkEndTime = DateUtils2.parseDate(activity.dndHourOptions.get(startHour),"HH:mm");
    }
    activity.settingsBinding.secondSummary.setText(activity.dndHourOptions.get(startHour));
    Date startLimitTime = null;
    // If the chosen hour equals the stored end hour, the start is moved one hour earlier and the
    // picker and labels are reset to match.
    if(activity.drinkWaterBean.dndEndHour == DateUtils2.getHour(drinkEndTime)){
      startLimitTime = new DateTime(drinkEndTime.getTime()).minusHours(1).toDate();
      // limitHour is the 12-hour form of the pulled-back time. A value of 0 is mapped to 12 below,
      // so limitHour-1 lands on index 11. For example, with end hour 9 and a chosen 9:00, the
      // start becomes 8:00 and the picker (0, 7), if getHour12 returns 8.
      int limitHour = DateUtils2.getHour12(startLimitTime);
      if(!DateFormat.is24HourFormat(activity) ){
        String timeStr = DateUtils2.formatDate(startLimitTime,"HH:mm");
        if(limitHour == 0){
          limitHour = 12;
        }
        if(activity.dndStartPicker !=null){
          // Hours 12 to 23 select period 1 and the afternoon title; for every hour except noon,
          // the text is built 12 hours earlier.
          if(DateUtils2.getHour(startLimitTime) >= 12){
            activity.dndStartPicker.setSelectOptions(1,limitHour-1);
            activity.dndStartPickerSelection.clear();
            activity.dndStartPickerSelection.add(1);
            activity.dndStartPickerSelection.add(limitHour-1);

            activity.settingsBinding.secondTitle.setText(activity.getString(R.string.afternoon));
            if(DateUtils2.getHour(startLimitTime) != 12){
              timeStr = AppUtils.formatMinusHours(new DateTime(startLimitTime.getTime()),12, "H:mm");
            }
          }else{
            // Hour 0 takes its text from the time 12 hours later, while hours 1 to 11 keep the
            // HH:mm text.
            if(DateUtils2.getHour(startLimitTime) < 1){
              activity.settingsBinding.secondTitle.setText(activity.getString(R.string.morning));
              timeStr = AppUtils.formatPlusHours(new DateTime(startLimitTime.getTime()),12, "H:mm");
            }else{
              activity.settingsBinding.secondTitle.setText(activity.getString(R.string.morning));
            }
            activity.dndStartPicker.setSelectOptions(0,limitHour-1);
            activity.dndStartPickerSelection.clear();
            activity.dndStartPickerSelection.add(0);
            activity.dndStartPickerSelection.add(limitHour-1);
          }

        }
        // The summary is updated even when dndStartPicker is null; in that case the picker and its
        // saved selection are left as they were.
        activity.settingsBinding.secondSummary.setText(timeStr);

      }else{
        activity.settingsBinding.secondSummary.setText(DateUtils2.formatDate(startLimitTime,"HH:mm"));
        if(activity.dndStartPicker !=null){
          activity.dndStartPicker.setSelectOptions(0,DateUtils2.getHour(startLimitTime));
          activity.dndStartPickerSelection.clear();
          activity.dndStartPickerSelection.add(0);
          activity.dndStartPickerSelection.add(DateUtils2.getHour(startLimitTime));
        }
      }

    }

    if(startLimitTime != null){
      activity.drinkWaterBean.dndStartHour = DateUtils2.getHour(startLimitTime);
      activity.drinkWaterBean.dndStartMinute = DateUtils2.getMinute(startLimitTime);
    }else{
      activity.drinkWaterBean.dndStartHour = DateUtils2.getHour(drinkEndTime);
      activity.drinkWaterBean.dndStartMinute = DateUtils2.getMinute(drinkEndTime);
    }
    activity.drinkWaterBean.interval = 45;
    DeviceFacade.setDrinkWater(activity.drinkWaterBean,activity.timeChangeListener);
  }
}

/*
 * Applies a new end time for the drink-water quiet period chosen in the picker. It records the
 * picker position and turns the chosen hour text into a Date in 12- or 24-hour form, following the
 * system setting. If that hour equals the stored start hour, the end is pulled back one hour and
 * the picker, title and summary are rewritten to match. The result is written to
 * activity.drinkWaterBean and sent to the device with the interval fixed at 45.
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

public class DrinkWaterDndEndListener implements OnTimeSelectListener {
  public final DrinkWaterActivity activity;

  public DrinkWaterDndEndListener(DrinkWaterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(int timeType, int startHour, int startMinute, View v) {
    // The selection list mirrors the picker, so DrinkWaterClickListener can later restore the same
    // position.
    activity.dndEndPickerSelection.clear();
    activity.dndEndPickerSelection.add(timeType);
    activity.dndEndPickerSelection.add(startHour);
    activity.dndEndPicker.setSelectOptions(activity.dndEndPickerSelection.get(0), activity.dndEndPickerSelection.get(1));
    Date drinkEndTime = null;
    if(!DateFormat.is24HourFormat(activity) ){
      // In 12-hour mode the option text is parsed as H:mm and shifted by period. timeType 1 adds
      // 12 hours except at index 11, and timeType 0 subtracts 12 hours only at index 11. If index
      // 2 reads 3:00, timeType 1 gives 15:00.
      drinkEndTime =DateUtils2.parseDate(activity.dndEndHourOptions.get(startHour),"H:mm");
      if(timeType == 1&& startHour != 11){
        drinkEndTime = new DateTime(drinkEndTime).plusHours(12).toDate();
      }else if(timeType == 0&& startHour == 11){
        drinkEndTime = new DateTime(drinkEndTime).minusHours(12).toDate();
      }
    }else{
      drinkEndTime = DateUtils2.parseDate(activity.dndEndHourOptions.get(startHour),"HH:mm");
    }
    // The raw option text is shown first; the branch below may replace it.
    activity.settingsBinding.firstSummary.setText(activity.dndEndHourOptions.get(startHour));
    Date startLimitTime = null;
    // startLimitTime holds the adjusted end time. For example, a stored start of 22 and a chosen
    // end of 22:00 give 21:00.
    if(activity.drinkWaterBean.dndStartHour == DateUtils2.getHour(drinkEndTime)){
      startLimitTime = new DateTime(drinkEndTime.getTime()).minusHours(1).toDate();
      int limitHour = DateUtils2.getHour12(startLimitTime);
      if(!DateFormat.is24HourFormat(activity) ){
        String timeStr = DateUtils2.formatDate(startLimitTime,"HH:mm");
        // A getHour12 result of 0 is treated as 12, so limitHour-1 gives index 11 instead of -1.
        if(limitHour == 0){
          limitHour = 12;
        }
        if(activity.dndEndPicker !=null){
          if(DateUtils2.getHour(startLimitTime) >= 12){
            activity.dndEndPicker.setSelectOptions(1,limitHour-1);
            activity.dndEndPickerSelection.clear();
            activity.dndEndPickerSelection.add(1);
            activity.dndEndPickerSelection.add(limitHour-1);

            activity.settingsBinding.firstTitle.setText(activity.getString(R.string.afternoon));
            if(DateUtils2.getHour(startLimitTime) != 12){
              timeStr = AppUtils.formatMinusHours(new DateTime(startLimitTime.getTime()),12, "H:mm");
            }
          }else{
            // At hour 0 the text is built from the time 12 hours later instead of from the HH:mm
            // form.
            if(DateUtils2.getHour(startLimitTime) < 1){
              activity.settingsBinding.firstTitle.setText(activity.getString(R.string.morning));
              timeStr = AppUtils.formatPlusHours(new DateTime(startLimitTime.getTime()),12, "H:mm");
            }else{
              activity.settingsBinding.firstTitle.setText(activity.getString(R.string.morning));
            }
            activity.dndEndPicker.setSelectOptions(0,limitHour-1);
            activity.dndEndPickerSelection.clear();
            activity.dndEndPickerSelection.add(0);
            activity.dndEndPickerSelection.add(limitHour-1);
          }

        }
        activity.settingsBinding.firstSummary.setText(timeStr);

      }else{
        activity.settingsBinding.firstSummary.setText(DateUtils2.formatDate(startLimitTime,"HH:mm"));
        if(activity.dndEndPicker !=null){
          activity.dndEndPicker.setSelectOptions(0,DateUtils2.getHour(startLimitTime));
          activity.dndEndPickerSelection.clear();
          activity.dndEndPickerSelection.add(0);
          activity.dndEndPickerSelection.add(DateUtils2.getHour(startLimitTime));
        }
      }

    }

    if(startLimitTime != null){
      activity.drinkWaterBean.dndEndHour= DateUtils2.getHour(startLimitTime);
      activity.drinkWaterBean.dndEndMinute = DateUtils2.getMinute(startLimitTime);
    }else{
      activity.drinkWaterBean.dndEndHour = DateUtils2.getHour(drinkEndTime);
      activity.drinkWaterBean.dndEndMinute = DateUtils2.getMinute(drinkEndTime);
    }
    // The interval is overwritten with 45 on every change, whatever it held before.
    activity.drinkWaterBean.interval = 45;
    DeviceFacade.setDrinkWater(activity.drinkWaterBean,activity.timeChangeListener);
  }
}

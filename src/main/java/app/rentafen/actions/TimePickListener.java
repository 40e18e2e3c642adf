/*
 * Time picker callback for the add screen. It replaces the hour and minute of startDate while
 * keeping its day, copies the result into hourOfDay and minuteOfHour, and redraws. The three
 * indices are the am/pm column, an index into hourOptions and an index into minuteItems, and each
 * item is parsed to a number.
 */
package app.rentafen.actions;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.common.CommonUtil;
import app.ui.widget.picker.listener.OnTimeSelectListener;

import java.util.Date;

public class TimePickListener implements OnTimeSelectListener {
  public final RentaFenAddActivity activity;

  public TimePickListener(RentaFenAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(int position, int hours, int minutes, View v) {
    int minuteValue = CommonUtil.parseIntSafe(activity.minuteItems.get(minutes));
    // Starts from startDate, so the chosen day stays and only the time of day changes.
    Date time = new Date(activity.startDate.getTime());
    // In 12-hour mode, pm adds 12 hours except at hour index 11, and am subtracts 12 only at hour
    // index 11. For example, pm with an option parsed as 3 gives 15:00. In 24-hour mode the am/pm
    // column is ignored.
    if (!(DateFormat.is24HourFormat(activity))) {
      int hourValue = CommonUtil.parseIntSafe(activity.hourOptions.get(hours));

      // Only hours and minutes are set, so the seconds and milliseconds of the old startDate carry
      // over.
      time.setHours(hourValue);
      time.setMinutes(minuteValue);
      // 12 小时制：按上午/下午选项换算成 24 小时
      if (position == 1 && hours != 11) {
        org.joda.time.DateTime shifter = new org.joda.time.DateTime(time);
        time = shifter.plusHours(12).toDate();
      } else if (position == 0 && hours == 11) {
        org.joda.time.DateTime shifter = new org.joda.time.DateTime(time);
        time = shifter.minusHours(12).toDate();
      }
    } else {
      int hourValue = CommonUtil.parseIntSafe(activity.hourOptions.get(hours));

      time.setHours(hourValue);
      time.setMinutes(minuteValue);
    }
    // startDate is replaced by a new Date rather than changed in place. The two int fields are
    // then kept in step with it.
    activity.startDate = time;
    activity.hourOfDay = time.getHours();
    activity.minuteOfHour = time.getMinutes();

    activity.refreshViews(true);
  }
}

/*
 * Duration picker callback that stores the chosen hours and minutes on the add screen and
 * refreshes it. The seconds column is ignored.
 */
package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OnTimeSelectListener;

public class DurationPickListener implements OnTimeSelectListener {
  public final RentaFenAddActivity activity;

  public DurationPickListener(RentaFenAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(int hours, int minutes, int seconds, View v) {
    // A zero duration is dropped without notice, so the hours and minutes held before stay in
    // place.
    if (hours == 0 && minutes == 0) {
      return;
    }

    activity.hours = hours;
    activity.minutes = minutes;
    activity.refreshViews(true);
  }
}

/*
 * Restores the begin-time picker to beginSelection, where entry 0 is the period and entry 1 the
 * hour index, as SedentaryTimeListener writes them. The list needs two entries.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

/**
 * 点击时按保存的选中项重设开始时间选择器。
 */
public class SedentaryClickListener implements View.OnClickListener {
  public final SedentaryReminderSettingsActivity activity;

  public SedentaryClickListener(SedentaryReminderSettingsActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.beginPickerBuilder.setSelectOptions(activity.beginSelection.get(0),activity.beginSelection.get(1));
  }
}

package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.SedentaryReminderSettingsActivity;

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
    activity.startTimePicker.setSelectOptions(activity.startPickerSelection.get(0),activity.startPickerSelection.get(1));
  }
}

/*
 * Restores the end-time picker to the selection saved in dndEndPickerSelection, where entry 0 is
 * the period and entry 1 the hour index. The list must hold at least two entries.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * 点击时按保存的选中项重设选择器。
 */
public class DrinkWaterClickListener implements View.OnClickListener {
  public final DrinkWaterActivity activity;

  public DrinkWaterClickListener(DrinkWaterActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.dndEndPicker.setSelectOptions(activity.dndEndPickerSelection.get(0),activity.dndEndPickerSelection.get(1));
  }
}

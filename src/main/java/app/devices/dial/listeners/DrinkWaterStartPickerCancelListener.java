/*
 * On cancel, puts the start-time picker back to the two indexes saved in startPickerSelection, so
 * it shows the last confirmed choice. The list must hold at least two entries.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * 喝水时间配置，设置选项的index
 */
public class DrinkWaterStartPickerCancelListener implements View.OnClickListener {


    private final DrinkWaterActivity activity;

    public DrinkWaterStartPickerCancelListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPicker.setSelectOptions(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
    }

}

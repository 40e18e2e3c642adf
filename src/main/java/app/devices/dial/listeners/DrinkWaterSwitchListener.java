/*
 * Reacts to the main drink-water switch. It stores the new state on the activity and sets four
 * text views to one of two colours. It puts the start and end pickers back on their saved
 * selections, then copies the state into drinkWaterBean and sends the whole bean to the device
 * through DeviceFacade.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.device.dial.DeviceFacade;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * Listener for drink water switch checked change in DrinkWaterActivity
 */
public class DrinkWaterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DrinkWaterActivity activity;

    public DrinkWaterSwitchListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // onOff is kept on the activity and, after the UI work, on the bean, so both agree once
        // the call returns.
        activity.onOff = isChecked;
        // Checked uses color_e4e4e4 and unchecked uses color_8a8a8a. thirdSummary reads the colour
        // directly, the rest through AppUtils with the same resource.
        if (isChecked) {
            activity.settingsBinding.thirdSummary.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.fourthSummary);
            // The DND switch listener also recolours thirdTitle and fourthTitle, so the switch
            // toggled last sets them.
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.fourthTitle);
            // Both branches reset the pickers in the same way, from entries 0 and 1 of each saved
            // selection list, so the lists need two entries whatever the switch state.
            activity.startPicker.setSelectOptions(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
            activity.endPicker.setSelectOptions(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
        } else {
            activity.settingsBinding.thirdSummary.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.fourthSummary);
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.fourthTitle);
            activity.startPicker.setSelectOptions(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
            activity.endPicker.setSelectOptions(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
        }
        activity.drinkWaterBean.onOff = isChecked;
        // The full bean goes out on every toggle, and the result is reported to
        // timeChangeListener.
        DeviceFacade.setDrinkWater(activity.drinkWaterBean, activity.timeChangeListener);
    }
}

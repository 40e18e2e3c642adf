/*
 * Reacts to the do-not-disturb switch on the drink-water screen. It stores the new state on the
 * activity and sets four text views to one of two colours. It puts both DND time pickers back on
 * their saved selections, then copies the state into drinkWaterBean and sends the whole bean to
 * the device.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.device.dial.DeviceFacade;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * Listener for drink water DND switch checked change in DrinkWaterActivity
 */
public class DrinkWaterDndSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DrinkWaterActivity activity;

    public DrinkWaterDndSwitchListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The activity field and the bean field are both set from the same isChecked value.
        activity.onOffDND = isChecked;
        // Checked uses color_e4e4e4 and unchecked uses color_8a8a8a. secondSummary reads the
        // colour directly, while the other three go through AppUtils with the same resource.
        if (isChecked) {
            activity.settingsBinding.secondSummary.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.firstSummary);
            // thirdTitle and fourthTitle are also recoloured by DrinkWaterSwitchListener, so
            // whichever switch changed last decides their colour.
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(activity, R.color.color_e4e4e4, activity.settingsBinding.fourthTitle);
        } else {
            activity.settingsBinding.secondSummary.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.firstSummary);
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.thirdTitle);
            AppUtils.setTextColorFromResource(activity, R.color.color_8a8a8a, activity.settingsBinding.fourthTitle);
        }
        // This runs in both states: each picker gets entries 0 and 1 of its saved selection list
        // as its first and second options, so each list needs at least two entries.
        activity.dndStartPicker.setSelectOptions(activity.dndStartPickerSelection.get(0), activity.dndStartPickerSelection.get(1));
        activity.dndEndPicker.setSelectOptions(activity.dndEndPickerSelection.get(0), activity.dndEndPickerSelection.get(1));
        activity.drinkWaterBean.onOffDND = isChecked;
        // The bean carries all the stored drink-water values, so the device receives the full
        // setting each time, and timeChangeListener gets the outcome.
        DeviceFacade.setDrinkWater(activity.drinkWaterBean, activity.timeChangeListener);
    }
}

/*
 * Closes the dialog held in AllDeviceActivity's btDialog field when its cancel button is clicked,
 * and leaves that field empty.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

/**
 * Dismisses and clears the dialog of AllDeviceActivity.
 */
public class AllDeviceCancelListener implements View.OnClickListener {
    public final AllDeviceActivity activity;

    public AllDeviceCancelListener(AllDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btDialog.dismiss();
        // Nulling the shared field after dismissing means later readers of btDialog find no dialog
        // instead of a closed one.
        activity.btDialog = null;
    }
}

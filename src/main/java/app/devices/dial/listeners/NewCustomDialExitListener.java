/*
 * Exit button for the custom dial screen. It drops the activity's tips dialog reference, finishes
 * every activity tracked by AppActivityTracker and this one, then clears
 * NewCustomDialActivity.tipsShown.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.NewCustomDialActivity;

import app.ui.manager.AppActivityTracker;

public class NewCustomDialExitListener implements View.OnClickListener {
    private final NewCustomDialActivity activity;

    public NewCustomDialExitListener(NewCustomDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipsDialog = null;
        AppActivityTracker.getInstance().finishAllActivities();
        activity.finish();
        NewCustomDialActivity.tipsShown = false;
    }
}

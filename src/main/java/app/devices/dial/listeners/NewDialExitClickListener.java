/*
 * Leaves the dial screen on click. It drops the tips dialog reference, finishes the tracked
 * activities and this activity, then resets the shared tipsShownGlobal flag to false.
 */
package app.devices.dial.listeners;

import app.ui.manager.AppActivityTracker;
import android.view.View;

import app.util.AppUtils;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

/**
 * 退出表盘页面
 */
public class NewDialExitClickListener implements View.OnClickListener {

    private final NewDialActivity activity;

    public NewDialExitClickListener(NewDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipsDialog = null;
        AppActivityTracker.getInstance().finishAllActivities();
        activity.finish();
        NewDialActivity.tipsShownGlobal = false;
    }

}

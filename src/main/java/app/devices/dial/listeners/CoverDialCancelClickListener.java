/*
 * Handles a cancel click on the cover-dial detail screen. It drops the screen's disconnect dialog
 * reference and finishes the tracked activities, the dial list screen and then the detail screen
 * itself. Last, it resets the shared tipsShownGlobal flag to false.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.util.AppUtils;
import app.ui.manager.AppActivityTracker;
import com.brirenia.letsfit.settings.devices.CoverDialDetailActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

/**
 * 取消点击：关闭表盘相关页面
 */
public class CoverDialCancelClickListener implements View.OnClickListener {

    private final CoverDialDetailActivity activity;

    public CoverDialCancelClickListener(CoverDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.disconnectDialog = null;
        AppActivityTracker.getInstance().finishAllActivities();
        AppActivityTracker.getInstance().finishActivity(NewDialActivity.class);
        activity.finish();
        // The static flag is cleared only after all finish calls have been issued, so it is off
        // for whichever dial screen opens next.
        NewDialActivity.tipsShownGlobal = false;
    }

}

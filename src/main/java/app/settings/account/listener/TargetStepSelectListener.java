/*
 * Applies the picked step goal on the TargetActivity. It changes the goal and sets paused only
 * when the value differs, then logs an analytics event and refreshes the item descriptions.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device.dial.AppHelper;
import app.log.AppLogger;

/**
 * 步数选择监听
 */
public class TargetStepSelectListener implements OnTimeSelectListener {

    public final TargetActivity activity;

    public TargetStepSelectListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        AppLogger.logInfo("onOptionsSelect options1:" + options1 ,false);
        // Steps rise in 500s from 1000: index 0 is 1000, index 4 is 3000 and index 18 is 10000.
        int value = 1000 + options1 * 500;
        if (activity.targetBean.stepCount != value) {
            activity.targetBean.stepCount = value;
            activity.paused = true;
        }
        AppHelper.logAnalyticsEventString("APP设置目标",
                "类型", "步数");
        TargetActivity.refreshItemDescriptions(activity);
    }
}

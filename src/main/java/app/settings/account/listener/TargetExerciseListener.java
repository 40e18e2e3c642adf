/*
 * Turns the exercise picker's first index into an exercise target and records it on the target
 * bean when it differs. It then logs an analytics event and refreshes the item descriptions.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.log.AppLogger;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device.dial.AppHelper;

public  class TargetExerciseListener implements OnTimeSelectListener {
    public final TargetActivity activity;

    public TargetExerciseListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
        AppLogger.logInfo("onOptionsSelect options1:" + firstIndex, false);
        // Options step by 5 from 10: index 0 is 10, and index 4 is 30.
        int exercise = (firstIndex * 5) + 10;
        if (this.activity.targetBean.exercise != exercise) {
            this.activity.targetBean.exercise = exercise;
            // The paused flag is set only on a real change, so picking the current value again
            // leaves it as it was.
            this.activity.paused = true;
        }
        AppHelper.logAnalyticsEventString("APP\u8bbe\u7f6e\u76ee\u6807", "\u7c7b\u578b", "\u953b\u70bc");
        TargetActivity.refreshItemDescriptions(this.activity);
    }
}

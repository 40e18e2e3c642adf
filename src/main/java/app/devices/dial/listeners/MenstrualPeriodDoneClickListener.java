/*
 * Done button of the period screen. It finishes the activity with RESULT_OK (-1) and no data
 * Intent.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 经期信息界面：确认
 */
public class MenstrualPeriodDoneClickListener implements View.OnClickListener {
    public final DeviceMenstrualPeriodActivity activity;

    public MenstrualPeriodDoneClickListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}

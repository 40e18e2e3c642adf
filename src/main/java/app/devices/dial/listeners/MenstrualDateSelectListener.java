/*
 * Picker callback for the advance-notice days on the period screen. It keeps the chosen
 * first-column index, parses that option's text into periodBean.advanceDay and redraws the views.
 * Only options1 is used.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

import app.device6.StringUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;

/**
 * 设置经期选择
 */
public class MenstrualDateSelectListener implements OnTimeSelectListener {
    public final DeviceMenstrualPeriodActivity activity;

    public MenstrualDateSelectListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int option2, int options3, View v) {
        // Clear-then-add keeps exactly one value, the latest index, which
        // MenstrualPeriodCheckedListener reads at position 0.
        activity.advanceDayValues.clear();
        activity.advanceDayValues.add(Integer.valueOf(options1));
        activity.periodBean.advanceDay = StringUtils.parseDayValue(activity.advanceOptions.get(options1));
        activity.refreshPeriodViews();
    }
}

/*
 * Applies a chosen period length on the menstrual-period screen. It saves the picker index,
 * converts that option's text to an int for periodBean.menstrualDays and refreshes the period
 * views.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device6.StringUtils;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 月经期时间选择
 */
public class MenstrualDaysSelectListener implements OnTimeSelectListener {

    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualDaysSelectListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        // The list is cleared first so it holds only the latest index at position 0, which
        // MenstrualPeriodClickListener reads back.
        activity.menstrualDayValues.clear();
        activity.menstrualDayValues.add(options1);
        activity.periodBean.menstrualDays = StringUtils.toInt(activity.menstrualOptions.get(options1));
        activity.refreshPeriodViews();
    }

}

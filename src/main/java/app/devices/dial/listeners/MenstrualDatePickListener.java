/*
 * Takes the picked menstrual start date and stores it in the period bean as epoch milliseconds. It
 * shows the date formatted in the third row and sends the whole bean to the device through
 * DeviceManager, reporting to the activity's syncCallback.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.device2.DeviceManager;
import app.ui.widget.picker.listener.OnDateSelectListener;

/**
 * Listener for menstrual date picker
 */
public class MenstrualDatePickListener implements OnDateSelectListener {
    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualDatePickListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(Date date, View v) {
        // The bean is changed in place, so the activity holds the new date whatever the sync
        // result.
        activity.periodBean.startDate = date.getTime();
        activity.binding.thirdTypeText.setText(DateUtils2.formatDate(date, false));

        MenstrualPeriodBean bean = activity.periodBean;
        DeviceManager.getInstance().setMenstrualPeriod(bean, activity.syncCallback);
    }
}

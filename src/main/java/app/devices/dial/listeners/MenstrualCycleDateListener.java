package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

import java.util.Date;

import app.ui.widget.picker.listener.OnDateChangedListener;

/**
 * Date change listener for the menstrual period picker; changes are ignored.
 */
public class MenstrualCycleDateListener implements OnDateChangedListener {
    /**
     * The activity is not kept; date changes while scrolling have no effect, and only a confirmed
     * selection is saved.
     */
    public MenstrualCycleDateListener(DeviceMenstrualPeriodActivity activity) {

    }
    @Override
    public void onDateChanged(Date date) {

    }
}

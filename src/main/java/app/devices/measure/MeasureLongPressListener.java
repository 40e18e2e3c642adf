package app.devices.measure;

import com.brirenia.control.customview.LongPressButton;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

/**
 * Long press listener bound to the measure activity: holding the button ends the test.
 */
public class MeasureLongPressListener implements LongPressButton.OnLongPressListener {
    public final CalveNexActivity activity;

    public MeasureLongPressListener(CalveNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongPress() {
        activity.stopMeasure(0);
    }
}

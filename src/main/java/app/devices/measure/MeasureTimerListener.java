/*
 * Chronometer tick listener that holds the measure activity and defines nothing beyond its
 * constructor.
 */
package app.devices.measure;

import com.brirenia.control.customview.HbChronometer;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

public class MeasureTimerListener implements HbChronometer.OnTickListener {
    public final CalveNexActivity activity;

    public MeasureTimerListener(CalveNexActivity activity) {
        this.activity = activity;
    }
}

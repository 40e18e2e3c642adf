/*
 * Click handler that stops the activity's chronometer first and then calls resumeMeasure on the
 * same activity.
 */
package app.devices.measure;

import android.view.View;

import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

public class MeasureStopClickListener implements View.OnClickListener {
    public final CalveNexActivity activity;

    public MeasureStopClickListener(CalveNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.timer.stop();
        this.activity.resumeMeasure();
    }
}

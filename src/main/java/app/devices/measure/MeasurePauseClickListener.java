/*
 * Click handler that pauses the current measurement through the activity, passing false to
 * pauseMeasure.
 */
package app.devices.measure;

import android.view.View;

import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

public class MeasurePauseClickListener implements View.OnClickListener {
    public final CalveNexActivity activity;

    public MeasurePauseClickListener(CalveNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pauseMeasure(false);
    }
}

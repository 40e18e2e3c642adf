/*
 * Click handler that starts a measurement through the activity, passing true to startMeasure.
 */
package app.devices.measure;

import android.view.View;

import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

public class MeasureStartClickListener implements View.OnClickListener {
    public final CalveNexActivity activity;

    public MeasureStartClickListener(CalveNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startMeasure(true);
    }
}

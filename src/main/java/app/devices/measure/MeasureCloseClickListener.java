/*
 * Closes the measure screen by finishing the activity reached through the controller it was built
 * with.
 */
package app.devices.measure;

import android.view.View;

import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity.MeasureController;

public class MeasureCloseClickListener implements View.OnClickListener {
    public final MeasureController owner;

    public MeasureCloseClickListener(MeasureController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.finish();
    }
}

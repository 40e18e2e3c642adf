/*
 * Click handler that restarts by showing the wait dialog and then starting a full scale data sync,
 * so the dialog is up before the sync begins.
 */
package app.devices.measure;

import android.view.View;

import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity.MeasureController;

import scale.cache.ScaleCache;

public class MeasureRestartClickListener implements View.OnClickListener {
    public final MeasureController owner;

    public MeasureRestartClickListener(MeasureController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.showWaitDialog();
        ScaleCache.syncAllData();
    }
}

/*
 * Wires up a bottom popup: once the popup's content exists, its one button refreshes the device
 * cache's sync date-time and then closes the popup, and the back key is reported as handled.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.Button;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

import app.ui.widget.popup.callback.BasePopupCallback;
public class BatchParser extends BasePopupCallback {
    public final BottomPopupView popupView;

    public BatchParser(ExerciseDetailActivity hostActivity, BottomPopupView popupView) {
        super();
        this.popupView = popupView;
    }

    @Override
    public void onCreated() {
        // The button is looked up in onCreated, after the popup has built its content view, so
        // findViewById can reach it.
        View contentView = popupView.getContentView();
        ((Button) contentView.findViewById(R.id.bt_heart_rate_onoff_xpop))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache is refreshed first and the popup closed second, so the refresh
                        // runs on every tap.
                        DeviceCache.refreshSyncDateTime();
                        popupView.dismiss();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as handled here, so the default back handling is
        // not applied.
        return true;
    }
}

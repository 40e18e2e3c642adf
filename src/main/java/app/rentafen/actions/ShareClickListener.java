/*
 * Share button handler for the monthly statistics screen. It logs an analytics event tagged with
 * the current filter type, then shares the share_layout view as an image.
 */
package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareMonthActivity;

import app.device.dial.AppHelper;

public class ShareClickListener implements View.OnClickListener {
    public final TrainStatShareMonthActivity activity;

    public ShareClickListener(TrainStatShareMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The filter type is converted to a string by concatenating it with an empty string.
        AppHelper.logAnalyticsEventString("APP分享统计", "类型", activity.filterType + "");
        AppHelper.shareViewAsImage(activity, activity.findViewById(R.id.share_layout));
    }
}

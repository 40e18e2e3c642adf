/*
 * A click handler for the weekly share screen that records an analytics event carrying the current
 * filterType, then shares the share_layout view as an image.
 */
package app.rentafen.actions;

import android.view.View;

import app.device.dial.AppHelper;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareWeekActivity;

/**
 * TrainStatShareWeekActivity 分享 share_layout 的点击
 */
public class ShareLayoutClickListener implements View.OnClickListener {

    public final TrainStatShareWeekActivity activity;

    public ShareLayoutClickListener(TrainStatShareWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.logAnalyticsEventString(
                "APP\u5206\u4eab\u7edf\u8ba1", "\u7c7b\u578b", "" + activity.filterType);
        // The view is looked up on every click and not stored.
        AppHelper.shareViewAsImage(activity, activity.findViewById(R.id.share_layout));
    }

}

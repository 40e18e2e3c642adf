/*
 * Click handler for the share action. It logs an analytics event tagged with the activity's trend
 * command, then renders the share_layout view as an image and shares it through AppHelper.
 */
package app.trend.monthlyshare;

import android.view.View;

import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.device.dial.AppHelper;

public class ShareClickListener implements View.OnClickListener {
    public final TrendDetailMonthlyShareActivity activity;

    public ShareClickListener(TrendDetailMonthlyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Concatenating with an empty string turns trendCommand into text. A null object reference
        // would appear as "null".
        AppHelper.logAnalyticsEventString("APP分享趋势", "类型", "" + activity.trendCommand);

        AppHelper.shareViewAsImage(activity, activity.findViewById(R.id.share_layout));
    }
}

/*
 * Handles a tap on the share control of the weekly trend detail screen. It first logs an analytics
 * event tagged with the activity's trendCommand, then hands the share_layout view to AppHelper so
 * it is shared as an image.
 */
package app.trend.monthlyshare;

import android.view.View;

import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailWeeklyShareActivity;
import app.device.dial.AppHelper;

public class ShareTrendClickListener implements View.OnClickListener {
    public final TrendDetailWeeklyShareActivity activity;

    public ShareTrendClickListener(TrendDetailWeeklyShareActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        // Appending trendCommand after an empty string turns it into text whatever its type; a
        // null reference is written by StringBuilder as the text "null".
        stringBuilder.append("");
        stringBuilder.append(this.activity.trendCommand);
        AppHelper.logAnalyticsEventString("APP分享趋势", "类型", stringBuilder.toString());
        TrendDetailWeeklyShareActivity trendDetailWeeklyShareActivity = this.activity;
        AppHelper.shareViewAsImage(trendDetailWeeklyShareActivity, trendDetailWeeklyShareActivity.findViewById(R.id.share_layout));
    }
}

/*
 * Compares this month's and last month's averages and fills the month-compare card in the host
 * activity's highlight section. Index 0 of the result list is read as the current month and index
 * 1 as the previous one, and the nonzero values in each infoMap are counted and summed. The card
 * stays hidden unless both months have at least two such values. Otherwise both averages are shown
 * as text, a summary string is picked by which average is larger and whether the two are within 5
 * percent, and the two progress bars are scaled so the larger average fills 100.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseMonthSummaryCallback implements ResultCallback<List<DailyActivityInfoBean>> {
    public final ExerciseDetailActivity activity;

    public ExerciseMonthSummaryCallback(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<DailyActivityInfoBean> result) {
        AppLogger.logInfo("月数据：" + result, false);
        // Sums and counts stay at zero when the list is null or has fewer than two entries, which
        // keeps the card hidden below.
        float lastMonthSum = 0;
        int thisMonthCount = 0;
        float thisMonthSum = 0;
        int lastMonthCount = 0;
        if (result != null) {
            int monthCount = result.size();
            if (monthCount >= 2) {
                DailyActivityInfoBean thisMonth = result.get(0);
                Map<String, Integer> infoMap = thisMonth.infoMap;
                List<Map.Entry<String, Integer>> infoEntryList = new ArrayList<>(infoMap.entrySet());
                for (Map.Entry<String, Integer> entry : infoEntryList) {
                    int value = entry.getValue();
                    if (value != 0) {
                        // 统计非0值个数
                        thisMonthCount++;
                        // For example, values 0, 4000 and 6000 give count 2, sum 10000 and average
                        // 5000, so zero entries do not lower the average.
                        thisMonthSum += (float) value;
                    }
                }
                DailyActivityInfoBean lastMonth = result.get(1);
                infoMap = lastMonth.infoMap;
                List<Map.Entry<String, Integer>> lastMonthEntryList = new ArrayList<>(infoMap.entrySet());
                for (Map.Entry<String, Integer> entry : lastMonthEntryList) {
                    int value = entry.getValue();
                    if (value != 0) {
                        // 统计非0值个数
                        lastMonthCount++;
                        lastMonthSum += (float) value;
                    }
                }
            }
        }
        // Hidden first, so a card shown for an earlier result is cleared when this result has too
        // little data.
        activity.binding5.highlights.monthCompareLayout.setVisibility(View.GONE);
        // Both months need at least two nonzero values, which also keeps the divisions below away
        // from a zero count.
        if (lastMonthCount >= 2 && thisMonthCount >= 2) {
            activity.binding5.highlights.monthCompareLayout.setVisibility(View.VISIBLE);
            activity.binding5.highlights.highlightTitle.setVisibility(View.VISIBLE);
            float thisMonthAvg = thisMonthSum / thisMonthCount;
            float lastMonthAvg = lastMonthSum / lastMonthCount;
            // The cast truncates toward zero, so averages 5000.9 and 5000.2 give diff 0 and take
            // the equal branch with both bars full.
            int diff = (int) (thisMonthAvg - lastMonthAvg);

            activity.binding5.highlights.monthCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity,
                    (int) thisMonthAvg, R.string.highlight_81));
            activity.binding5.highlights.monthComparePreviousText.setText(TimeFormatter.formatHighlighted(activity,
                    (int) lastMonthAvg, R.string.highlight_80));

            if (diff == 0) {
                activity.binding5.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_76));
                activity.binding5.highlights.monthCompareCurrentProgress.setProgress(100);
                activity.binding5.highlights.monthComparePreviousProgress.setProgress(100);
            } else {
                boolean isSimilar = false;
                if (diff > 0) {
                    // A gap of up to 5 percent still counts as similar: averages 5200 and 5000
                    // give 1.04, so the equal summary is shown instead of the increase text.
                    isSimilar = (thisMonthAvg / lastMonthAvg) <= 1.05f;
                } else {
                    isSimilar = (lastMonthAvg / thisMonthAvg) <= 1.05f;
                }
                if (isSimilar) {
                    activity.binding5.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_76));
                }
                if (diff > 0) {
                    // The previous bar is scaled against the full current bar: 4000 over 5000
                    // gives 80.
                    float ratio = lastMonthAvg * 100 / thisMonthAvg;
                    if (!isSimilar) {
                        activity.binding5.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_75));
                    }
                    activity.binding5.highlights.monthCompareCurrentProgress.setProgress(100);
                    activity.binding5.highlights.monthComparePreviousProgress.setProgress((int) ratio);
                } else {
                    // In the mirror case the current average is the smaller one, so its bar is
                    // scaled: 3000 over 6000 gives 50.
                    float ratio = thisMonthAvg * 100 / lastMonthAvg;
                    if (!isSimilar) {
                        activity.binding5.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_74));
                    }
                    activity.binding5.highlights.monthCompareCurrentProgress.setProgress((int) ratio);
                    activity.binding5.highlights.monthComparePreviousProgress.setProgress(100);
                }
            }
        }
    }
}

/*
 * Fills the month-over-month comparison in StepsDetailActivity's highlights from two
 * DailyActivityInfoBean months, taking the first list item as current and the second as previous.
 * Each month is averaged over its non-zero days only, and both months need at least two such days
 * or the comparison stays hidden. The bars show the smaller average as a percentage of the larger.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonthCompareCallback implements ResultCallback {

    public final StepsDetailActivity activity;

    public MonthCompareCallback(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        List<DailyActivityInfoBean> infoBeans = (List<DailyActivityInfoBean>) object;
        AppLogger.logInfo("月数据：" + infoBeans, false);
        int currentMonth = 0;
        int prevMonth = 0;
        float currentSum = 0;
        float prevSum = 0;
        // A null list, or one with fewer than two items, leaves both counts at zero, which hides
        // the comparison.
        if (infoBeans != null && infoBeans.size() >= 2) {
            List<Map.Entry<?, Integer>> entries1 = new ArrayList<>(infoBeans.get(0).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry1 : entries1) {
                int value = entry1.getValue();
                if (value != 0) {
                    currentMonth++;
                    currentSum += value;
                }
            }
            List<Map.Entry<?, Integer>> entries2 = new ArrayList<>(infoBeans.get(1).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry2 : entries2) {
                int value = entry2.getValue();
                if (value != 0) {
                    prevMonth++;
                    prevSum += value;
                }
            }
        }
        // Hidden first so an earlier comparison does not linger when this response fails the
        // two-day rule.
        activity.stepsBinding.highlights.weekCompareLayout.setVisibility(View.GONE);
        if (prevMonth >= 2 && currentMonth >= 2) {
            activity.stepsBinding.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
            activity.stepsBinding.highlights.highlightTitle.setVisibility(View.VISIBLE);
            float cAvg = currentSum / currentMonth;
            float pAvg = prevSum / prevMonth;
            // Truncated to int, so averages less than one step apart take the equal branch with
            // both bars full.
            int diff = (int) (cAvg - pAvg);
            activity.stepsBinding.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, ((int) cAvg), R.string.highlight_51));
            activity.stepsBinding.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, ((int) pAvg), R.string.highlight_50));
            if (diff == 0) {
                activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_46));
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
            } else {
                // currentSum is reused to hold the larger average divided by the smaller, and a
                // ratio of at most 1.05 counts as level; for example 6200 against 6000 gives about
                // 1.03, so highlight_46 is shown while the bars still read 100 and 96.
                currentSum = diff > 0 ? cAvg / pAvg : pAvg / cAvg;
                boolean isFlat = currentSum <= 1.05f;
                if (isFlat) {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_46));
                }
                if (diff > 0) {
                    // For example 8000 against 6000 gives a ratio of about 1.33, summary
                    // highlight_45 and a previous bar of 75.
                    float progress = pAvg * 100 / cAvg;
                    if (!isFlat) {
                        activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_45));
                    }
                    activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(((int) progress));
                } else {
                    // Mirrors the rising case: the current bar is scaled to the previous one, and
                    // highlight_44 is shown once the gap is above the 5% margin.
                    float progress = cAvg * 100 / pAvg;
                    if (!isFlat) {
                        activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_44));
                    }
                    activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(((int) progress));
                    activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
                }
            }
        }
    }
}

/*
 * Builds the week-over-week distance comparison in CheckDistanceActivity's highlights from three
 * DailyActivityInfoBean weeks, taken by list position as current, previous and the week before.
 * Each week's average covers only its non-zero days, and a week qualifies with at least two of
 * them. Current and previous are compared when both qualify. If only the current week falls short,
 * previous is compared with the week before, using shifted labels and its own summary strings;
 * otherwise the comparison stays hidden.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeekCompareCallback implements ResultCallback {
    public final CheckDistanceActivity activity;

    public WeekCompareCallback(CheckDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        List<DailyActivityInfoBean> infoBeans = (List<DailyActivityInfoBean>) object;
        AppLogger.logInfo("周数据：" + infoBeans, false);
        int currentWeek = 0;
        int prevWeek = 0;
        int prePrevWeek = 0;
        float currentSum = 0;
        float prevSum = 0;
        float prePrevSum = 0;
        // A null list, or fewer than three beans, leaves every count at zero, so the comparison
        // ends up hidden.
        if (infoBeans != null && infoBeans.size() >= 3) {
            List<Map.Entry<?, Integer>> entries1 = new ArrayList<>(infoBeans.get(0).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry1 : entries1) {
                int value = entry1.getValue();
                if (value != 0) {
                    currentWeek++;
                    currentSum += value;
                }
            }
            List<Map.Entry<?, Integer>> entries2 = new ArrayList<>(infoBeans.get(1).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry2 : entries2) {
                int value = entry2.getValue();
                if (value != 0) {
                    prevWeek++;
                    prevSum += value;
                }
            }
            List<Map.Entry<?, Integer>> entries3 = new ArrayList<>(infoBeans.get(2).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry3 : entries3) {
                int value = entry3.getValue();
                if (value != 0) {
                    prePrevWeek++;
                    prePrevSum += value;
                }
            }
        }
        // Hidden up front so a comparison from an earlier response disappears when this one no
        // longer qualifies; the highlight title is only ever made visible here.
        activity.binding2.highlights.weekCompareLayout.setVisibility(View.GONE);
        // When the previous week falls short, nothing is shown, even if the current week and the
        // week before both qualify.
        if (prevWeek >= 2) {
            if (currentWeek >= 2) {
                activity.binding2.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding2.highlights.highlightTitle.setVisibility(View.VISIBLE);
                float cAvg = currentSum / currentWeek;
                float pAvg = prevSum / prevWeek;
                // The difference is truncated toward zero, so averages less than one unit apart,
                // such as 4000.6 and 4000.0, count as equal and draw both bars full.
                int diff = (int) (cAvg - pAvg);
                // Both averages are truncated to int and formatted in the user's distance unit.
                activity.binding2.highlights.weekCompareCurrentText.setText(TimeFormatter.formatDistanceSpan(activity, ((int) cAvg), DeviceSetCache.getUnit(), R.string.highlight_14));
                activity.binding2.highlights.weekComparePreviousText.setText(TimeFormatter.formatDistanceSpan(activity, ((int) pAvg), DeviceSetCache.getUnit(), R.string.highlight_13));
                if (diff == 0) {
                    activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_5));
                    activity.binding2.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding2.highlights.weekComparePreviousProgress.setProgress(100);
                } else {
                    // The larger average's bar stays at 100 and the smaller one is scaled to it,
                    // and a ratio of at most 1.05 still reads as level; for example 5000 against
                    // 4000 gives 1.25, summary highlight_4 and a previous bar of 80.
                    if (diff > 0) {
                        float progress = pAvg * 100 / cAvg;
                        if (cAvg / pAvg <= 1.05f) {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_5));
                        } else {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_4));
                        }
                        activity.binding2.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding2.highlights.weekComparePreviousProgress.setProgress(((int) progress));
                    } else {
                        // For example 3000 against 4000 gives a ratio of about 1.33, summary
                        // highlight_3 and a current bar of 75.
                        float progress = cAvg * 100 / pAvg;
                        if (pAvg / cAvg <= 1.05f) {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_5));
                        } else {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_3));
                        }
                        activity.binding2.highlights.weekCompareCurrentProgress.setProgress(((int) progress));
                        activity.binding2.highlights.weekComparePreviousProgress.setProgress(100);
                    }
                }
            } else if (prePrevWeek >= 2) {
                // Fallback: the previous week takes the current role and the week before takes the
                // previous role, labelled with highlight_13 and highlight_12.
                activity.binding2.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding2.highlights.highlightTitle.setVisibility(View.VISIBLE);
                float cAvg = prevSum / prevWeek;
                float pAvg = prePrevSum / prePrevWeek;
                int diff = (int) (cAvg - pAvg);
                activity.binding2.highlights.weekCompareCurrentText.setText(TimeFormatter.formatDistanceSpan(activity, ((int) cAvg), DeviceSetCache.getUnit(), R.string.highlight_13));
                activity.binding2.highlights.weekComparePreviousText.setText(TimeFormatter.formatDistanceSpan(activity, ((int) pAvg), DeviceSetCache.getUnit(), R.string.highlight_12));
                // Same equal, level, rising and falling rules as above, with summaries
                // highlight_8, highlight_7 and highlight_6.
                if (diff == 0) {
                    activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_8));
                    activity.binding2.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding2.highlights.weekComparePreviousProgress.setProgress(100);
                } else {
                    if (diff > 0) {
                        float progress = pAvg * 100 / cAvg;
                        if (cAvg / pAvg <= 1.05f) {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_8));
                        } else {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_7));
                        }
                        activity.binding2.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding2.highlights.weekComparePreviousProgress.setProgress(((int) progress));
                    } else {
                        float progress = cAvg * 100 / pAvg;
                        if (pAvg / cAvg <= 1.05f) {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_8));
                        } else {
                            activity.binding2.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_6));
                        }
                        activity.binding2.highlights.weekCompareCurrentProgress.setProgress(((int) progress));
                        activity.binding2.highlights.weekComparePreviousProgress.setProgress(100);
                    }
                }
            }
        }
    }
}

/*
 * Summarises three results: the first as the current week, the second as the previous week and the
 * third as the week before, averaging only the non-zero values of each. When both the current and
 * previous weeks have at least two non-zero values, it compares those two. When only the previous
 * week qualifies and the week before also has two, it compares those two older weeks instead, with
 * their own label and summary strings. In each comparison, the larger average's bar is full and
 * the other shows its percentage of it, and averages within 5 percent get the same summary as
 * equal ones.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;

import device.callback.ResultCallback;
import app.log.AppLogger;
import app.device6.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeeklyConsumptionResultCallback implements ResultCallback {
    public final DynamicConsumptionActivity activity;

    public WeeklyConsumptionResultCallback(DynamicConsumptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        List<DailyActivityInfoBean> result = (List<DailyActivityInfoBean>) object;
        AppLogger.logInfo("周数据：" + result, false);
        int currentCount = 0;
        int prevCount = 0;
        int prevPrevCount = 0;
        float currentTotal = 0;
        float prevTotal = 0;
        float prevPrevTotal = 0;
        // All three results are needed; with fewer, the counts stay at zero and the layout remains
        // hidden.
        if (result != null && result.size() >= 3) {
            List<Map.Entry<String, Integer>> currentData = new ArrayList<>(result.get(0).infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : currentData) {

                Integer value = entry.getValue();

                // Zero values neither count nor add, so each week's average covers only the days
                // with a value.
                if (value != 0) {
                    currentCount++;
                    currentTotal += (float) value.intValue();
                }
            }

            List<Map.Entry<String, Integer>> prevWeiData = new ArrayList<>(result.get(1).infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : prevWeiData) {

                Integer value = entry.getValue();

                if (value != 0) {
                    prevCount++;
                    prevTotal += (float) value.intValue();
                }
            }

            List<Map.Entry<String, Integer>> prev2WeiData = new ArrayList<>(result.get(2).infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : prev2WeiData) {

                Integer value = entry.getValue();

                if (value != 0) {
                    prevPrevCount++;
                    prevPrevTotal += (float) value.intValue();
                }
            }
        }

        // The layout is hidden up front, so every path that fails the count checks ends with no
        // comparison shown.
        activity.binding4.highlights.weekCompareLayout.setVisibility(View.GONE);

        // Both comparisons need the previous week. Without two non-zero values there, the layout
        // stays hidden even if the other weeks qualify.
        if (prevCount >= 2) {
            if (currentCount >= 2) {
                activity.binding4.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding4.highlights.highlightTitle.setVisibility(View.VISIBLE);


                float currentAvg = currentTotal / currentCount;
                float prevAvg = prevTotal / prevCount;
                // Truncating the difference makes averages less than one apart count as equal; for
                // example, 150.8 and 150.1 give 0, and both bars are at 100.
                int avgTime = (int) (currentAvg - prevAvg);
                activity.binding4.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) currentAvg, R.string.highlight_34));
                activity.binding4.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) prevAvg, R.string.highlight_33));

                if (avgTime == 0) {
                    activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_25));
                    activity.binding4.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding4.highlights.weekComparePreviousProgress.setProgress(100);
                } else {
                    if (avgTime > 0) {
                        // The previous bar is scaled against the larger current one. For example,
                        // current 300 and previous 240 give a compareValue of 80 and a compareRate
                        // of 1.25, which is over 1.05, so highlight_24 is shown.
                        float compareValue = 100.0f * prevAvg / currentAvg;
                        float compareRate = currentAvg / prevAvg;

                        if (compareRate <= 1.05f) {
                            activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_25));
                        } else {
                            activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_24));
                        }
                        activity.binding4.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding4.highlights.weekComparePreviousProgress.setProgress((int) compareValue);
                    } else {
                        // This mirrors the branch above with the roles swapped. For example,
                        // current 180 and previous 200 give a compareValue of 90 and a compareRate
                        // of about 1.11, so highlight_23 is shown.
                        float compareValue = 100.0f * currentAvg / prevAvg;
                        float compareRate = prevAvg / currentAvg;

                        if (compareRate <= 1.05f) {
                            activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_25));
                        } else {
                            activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_23));
                        }
                        activity.binding4.highlights.weekCompareCurrentProgress.setProgress((int) compareValue);
                        activity.binding4.highlights.weekComparePreviousProgress.setProgress(100);
                    }
                }
            } else {
                // Fallback when the current week has fewer than two non-zero values: the previous
                // week is compared with the week before it.
                if (prevPrevCount >= 2) {
                    activity.binding4.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                    activity.binding4.highlights.highlightTitle.setVisibility(View.VISIBLE);

                    // The outer check guarantees prevCount is at least 2 here, so both divisors
                    // are non-zero.
                    float prevAvg = prevTotal / prevCount;
                    float prevPrevAvg = prevPrevTotal / prevPrevCount;
                    int avgTime = (int) (prevAvg - prevPrevAvg);
                    activity.binding4.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) prevAvg, R.string.highlight_33));
                    activity.binding4.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) prevPrevAvg, R.string.highlight_32));

                    // In this fallback, equal or near-equal averages use highlight_28 rather than
                    // highlight_25.
                    if (avgTime == 0) {
                        activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_28));
                        activity.binding4.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding4.highlights.weekComparePreviousProgress.setProgress(100);
                    } else {
                        if (avgTime > 0) {
                            // For example, a previous week of 204 against 200 for the week before
                            // gives a compareRate of 1.02, which is within 5 percent, so
                            // highlight_28 is shown and the older bar gets 98.
                            float compareValue = 100.0f * prevPrevAvg / prevAvg;
                            float compareRate = prevAvg / prevPrevAvg;
                            if (compareRate <= 1.05f) {
                                activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_28));
                            } else {
                                // More than 5 percent higher than the week before uses
                                // highlight_27.
                                activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_27));
                            }
                            activity.binding4.highlights.weekCompareCurrentProgress.setProgress(100);
                            activity.binding4.highlights.weekComparePreviousProgress.setProgress((int) compareValue);
                        } else {
                            float compareValue = 100.0f * prevAvg / prevPrevAvg;
                            float compareRate = prevPrevAvg / prevAvg;
                            if (compareRate <= 1.05f) {
                                activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_28));
                            } else {
                                // More than 5 percent lower than the week before uses
                                // highlight_26, with the previous week's bar as the shorter one.
                                activity.binding4.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_26));
                            }
                            activity.binding4.highlights.weekCompareCurrentProgress.setProgress((int) compareValue);
                            activity.binding4.highlights.weekComparePreviousProgress.setProgress(100);
                        }
                    }
                }
            }
        }
    }
}

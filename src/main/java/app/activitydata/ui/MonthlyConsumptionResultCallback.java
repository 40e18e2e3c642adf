/*
 * Compares the average of non-zero values in the first result, taken as the current month, with
 * the second, taken as the previous month, and fills the month comparison highlight. Both months
 * need at least two non-zero values, otherwise the layout stays hidden. Truncated averages are
 * shown as text, and a summary string is picked by whether the averages differ by more than 5
 * percent. In the progress bars, the larger month is at 100 and the smaller shows its percentage
 * of it.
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

public class MonthlyConsumptionResultCallback implements ResultCallback {
    public final DynamicConsumptionActivity activity;

    public MonthlyConsumptionResultCallback(DynamicConsumptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        List<DailyActivityInfoBean> result = (List<DailyActivityInfoBean>) object;
        AppLogger.logInfo("月数据：" + result, false);
        int currentCount = 0;
        int prevCount = 0;
        float currentTotal = 0;
        float prevTotal = 0;
        // With fewer than two results, both counts stay at zero, which keeps the layout hidden
        // below.
        if (result != null && result.size() >= 2) {
            List<Map.Entry<String, Integer>> currentData = new ArrayList<>(result.get(0).infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : currentData) {

                Integer value = entry.getValue();

                // Zero values are skipped entirely, so each average covers only the days with a
                // value.
                if (value != 0) {
                    currentCount++;
                    currentTotal += (float) value.intValue();
                }
            }

            List<Map.Entry<String, Integer>> prevMonData = new ArrayList<>(result.get(1).infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : prevMonData) {

                Integer value = entry.getValue();

                if (value != 0) {
                    prevCount++;
                    prevTotal += (float) value.intValue();
                }
            }
        }

        // The layout is hidden first, so any path that fails the count checks shows no stale
        // comparison from an earlier result.
        activity.binding4.highlights.monthCompareLayout.setVisibility(View.GONE);

        // Both months need two non-zero values; unlike the weekly callback, there is no fallback
        // to older data.
        if (prevCount >= 2) {
            if (currentCount >= 2) {
                activity.binding4.highlights.monthCompareLayout.setVisibility(View.VISIBLE);
                activity.binding4.highlights.highlightTitle.setVisibility(View.VISIBLE);


                float currentAvg = currentTotal / currentCount;
                float prevAvg = prevTotal / prevCount;
                // The difference is truncated toward zero, so averages less than one apart, such
                // as 120.6 and 120.2, count as equal and take the highlight_31 branch with both
                // bars full.
                int avgTime = (int) (currentAvg - prevAvg);
                activity.binding4.highlights.monthCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) currentAvg, R.string.highlight_36));
                activity.binding4.highlights.monthComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) prevAvg, R.string.highlight_35));
                if (avgTime == 0) {
                    activity.binding4.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_31));
                    activity.binding4.highlights.monthCompareCurrentProgress.setProgress(100);
                    activity.binding4.highlights.monthComparePreviousProgress.setProgress(100);
                } else {
                    float result2;
                    if (avgTime > 0) {
                        // result2 is the larger average divided by the smaller one.
                        result2 = currentAvg / prevAvg;

                    } else {
                        result2 = prevAvg / currentAvg;
                    }

                    // Within 5 percent, the summary is highlight_31, the same text used for equal
                    // averages. For example, 204 against 200 gives 1.02 and stays here, while 220
                    // against 200 gives 1.1.
                    if (result2 <= 1.05f) {
                        activity.binding4.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_31));
                    }
                    if (avgTime > 0) {
                        // The previous bar is scaled against the current one; for example, current
                        // 250 and previous 200 give 80.
                        float progress = prevAvg * 100.0f / currentAvg;
                        if (result2 <= 1.05f) {
                            activity.binding4.highlights.monthCompareCurrentProgress.setProgress(100);
                            activity.binding4.highlights.monthComparePreviousProgress.setProgress((int) progress);
                        } else {
                            // More than 5 percent higher uses highlight_30. The bars get the same
                            // values as in the near-equal case.
                            activity.binding4.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_30));
                            activity.binding4.highlights.monthCompareCurrentProgress.setProgress(100);
                            activity.binding4.highlights.monthComparePreviousProgress.setProgress((int) progress);
                        }
                    } else {
                        float progress = currentAvg * 100.0f / prevAvg;
                        if (result2 <= 1.05f) {
                            activity.binding4.highlights.monthCompareCurrentProgress.setProgress((int) progress);
                            activity.binding4.highlights.monthComparePreviousProgress.setProgress(100);
                        } else {
                            // More than 5 percent lower uses highlight_29, with the current bar as
                            // the shorter one; for example, 150 against 200 gives progress 75.
                            activity.binding4.highlights.monthCompareSummaryText.setText(activity.getString(R.string.highlight_29));
                            activity.binding4.highlights.monthCompareCurrentProgress.setProgress((int) progress);
                            activity.binding4.highlights.monthComparePreviousProgress.setProgress(100);
                        }
                    }
                }
            }
        }
    }
}

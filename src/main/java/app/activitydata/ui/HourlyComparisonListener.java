/*
 * Fills the comparison card of the hourly activity detail screen from a list of
 * DailyActivityInfoBean, reading element 0's infoMap values as sports time and element 1's as rest
 * time. Each side is averaged over its non-zero entries, and the card shows only when both sides
 * have at least two of them. The larger average gets a full bar and the smaller gets a bar at its
 * percent of the larger. The summary string depends on which side is larger, or on whether their
 * ratio is within 1.05.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HourlyComparisonListener implements ResultCallback {

    public final HourlyActivityDetailActivity activity;

    public HourlyComparisonListener(HourlyActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast: a result that is not a List throws ClassCastException here, and element
        // types are checked only when elements are read.
        List<DailyActivityInfoBean> monthlyData = (List<DailyActivityInfoBean>) result;
        AppLogger.logInfo("月数据：" + monthlyData, false);
        float totalSportsTime = 0;
        float totalRestTime = 0;
        int totalSportsDays = 0;
        int totalRestDays = 0;

        // A null list, or one with fewer than two beans, leaves both day counts at 0, so the card
        // stays hidden.
        if (monthlyData != null && monthlyData.size() >= 2) {
            // 统计两组数据中非零值的总和与个数
            List<Map.Entry<?, Integer>> morningEntrySet = new ArrayList<>(monthlyData.get(0).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry : morningEntrySet) {
                Integer value = entry.getValue();
                // Zero entries are skipped and not counted as days; a null value would throw on
                // unboxing.
                if (value != 0) {
                    totalSportsTime += value;
                    totalSportsDays++;
                }
            }

            List<Map.Entry<?, Integer>> eveningEntrySet = new ArrayList<>(monthlyData.get(1).infoMap.entrySet());
            for (Map.Entry<?, Integer> entry : eveningEntrySet) {
                Integer value = entry.getValue();
                if (value != 0) {
                    totalRestTime += value;
                    totalRestDays++;
                }
            }
        }

        // 重置对比图表
        activity.binding10.highlights.weekCompareLayout.setVisibility(View.GONE);

        // Both sides need at least two non-zero entries, or the card stays hidden. highlightTitle
        // is only ever made visible in this method.
        if (totalSportsDays >= 2 && totalRestDays >= 2) {
            activity.binding10.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
            activity.binding10.highlights.highlightTitle.setVisibility(View.VISIBLE);
            // 计算平均运动时间与休息时间
            float averageSportsTime = totalSportsTime / totalSportsDays;
            // Example: sports values 30 and 50 average 40, and rest values 20, 20 and 20 average
            // 20.
            float averageRestTime = totalRestTime / totalRestDays;

            // 计算均值差值
            int timeDifference = (int) (averageSportsTime - averageRestTime);

            // 设置高亮数据
            activity.binding10.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) averageSportsTime
                    , R.string.highlight_66));
            // Both averages are truncated to int for display, so 40.9 shows as 40.
            activity.binding10.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) averageRestTime
                    , R.string.highlight_65));

            // 计算对比差异并更新图表
            if (timeDifference == 0) {
                // 无差别情况
                activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_61));
                // Reached when the averages differ by less than 1 either way, because the
                // difference is truncated toward zero: 40.6 against 40.1 gives 0, and both bars
                // are set full.
                activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
            } else {
                // 有差别情况
                float percentageDiff = (timeDifference > 0)
                        ? (averageSportsTime / averageRestTime)
                        : (averageRestTime / averageSportsTime);

                // 无显著差异情况（差值在5%以内）
                boolean isNearlyEqualDiff = percentageDiff <= 1.05f;

                // 无显著差异情况文本
                if (isNearlyEqualDiff) {
                    // A ratio of at most 1.05 gets the same neutral text as the equal case; for
                    // example, 41 against 40 gives 1.025. The branches below then keep that text
                    // and only set the bars.
                    activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_61));
                }

                if (timeDifference > 0) {
                    // percentageDiff is reused as the smaller side's percent of the larger: sports
                    // 40 and rest 20 give 20 * 100 / 40 = 50 for the previous bar, and the current
                    // bar is full.
                    percentageDiff = averageRestTime * 100 / averageSportsTime;
                    // 运动时间大于休息时间
                    if (!isNearlyEqualDiff) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_60));
                    }
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress((int) percentageDiff);
                } else {
                    // 休息时间大于运动时间
                    percentageDiff = averageSportsTime * 100 / averageRestTime;
                    if (!isNearlyEqualDiff) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_59));
                    }
                    // Mirror case: sports 20 and rest 40 give a current bar of 50. The int cast
                    // drops fractions, so 66.7 becomes 66.
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress((int) percentageDiff);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
                }
            }
        }
    }
}

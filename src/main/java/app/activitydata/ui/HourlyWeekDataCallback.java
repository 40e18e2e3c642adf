/*
 * Builds the week-over-week highlight on the hourly detail screen from a list of three weekly
 * beans, ordered this week, last week, and the week before. Each week's average counts only its
 * nonzero infoMap values. When this week and last week each have at least two active entries,
 * those two are compared. When only last week and the week before qualify, those two are compared
 * with a different set of strings. Otherwise the compare layout stays hidden.
 */
package app.activitydata.ui;

import android.view.View;

import app.log.AppLogger;
import app.device6.TimeFormatter;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HourlyWeekDataCallback implements ResultCallback {

    private final HourlyActivityDetailActivity activity;

    public HourlyWeekDataCallback(HourlyActivityDetailActivity context) {
        activity =context;
    }

    @Override
    public void onResult(Object output) {
        // Unchecked cast. A null list, or one with fewer than three beans, leaves every counter at
        // 0, so both comparison branches are skipped.
        List<DailyActivityInfoBean> manager = (List<DailyActivityInfoBean>) output;
        AppLogger.logInfo("周数据："+manager,false);
        float thisWeekCount = 0;
        int thisWeekActiveCount = 0;
        float lastWeekCount = 0;
        int lastWeekActiveCount = 0;
        float lastLastWeekCount = 0;
        int lastLastWeekActiveCount = 0;
        if (manager != null && manager.size() >= 3) {
            DailyActivityInfoBean thisWeekInfo = manager.get(0);
            Set<Map.Entry<String, Integer>> entries0 = thisWeekInfo.infoMap.entrySet();
            List<Map.Entry<String, Integer>> thisWeekEntries = new ArrayList<>(entries0);
            // Zero values are skipped entirely, so an inactive day neither adds to the total nor
            // lowers the average.
            for (Map.Entry temp : thisWeekEntries) {
                Integer stepAmount = (Integer) temp.getValue();
                if (stepAmount != 0) {
                    thisWeekActiveCount++;
                    thisWeekCount += stepAmount;
                }
            }
            DailyActivityInfoBean lastWeekInfo = manager.get(1);
            Set<Map.Entry<String, Integer>> entries1 = lastWeekInfo.infoMap.entrySet();
            List<Map.Entry<String, Integer>> lastWeekEntries = new ArrayList<>(entries1);
            for (Map.Entry temp : lastWeekEntries) {
                Integer stepAmount = (Integer) temp.getValue();
                if (stepAmount != 0) {
                    lastWeekActiveCount++;
                    lastWeekCount += stepAmount;
                }
            }
            DailyActivityInfoBean lastLastWeekInfo = manager.get(2);
            Set<Map.Entry<String, Integer>> entries2 = lastLastWeekInfo.infoMap.entrySet();
            List<Map.Entry<String, Integer>> lastLastWeekEntries = new ArrayList<>(entries2);
            for (Map.Entry temp : lastLastWeekEntries) {
                Integer stepAmount = (Integer) temp.getValue();
                if (stepAmount != 0) {
                    lastLastWeekActiveCount++;
                    lastLastWeekCount += stepAmount;
                }
            }
        }
        // Hidden before any test, so every path that does not qualify ends with the layout hidden.
        // highlightTitle is only ever made visible here, never hidden.
        activity.binding10.highlights.weekCompareLayout.setVisibility(View.GONE);
        if (lastWeekActiveCount >= 2) {
            if (thisWeekActiveCount >= 2) {
                activity.binding10.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding10.highlights.highlightTitle.setVisibility(View.VISIBLE);
                // Each average is the total divided by the active count. For example, 24000 over 3
                // days gives 8000, and 14000 over 2 days gives 7000, so diff is 1000.
                float storeActivityCount = thisWeekCount / (float) thisWeekActiveCount;
                float consumeActivityCount = lastWeekCount / (float) lastWeekActiveCount;
                float diff = storeActivityCount - consumeActivityCount;
                // Truncation toward zero means any gap smaller than 1 in either direction counts
                // as equal.
                int diffInt = (int) diff;
                activity.binding10.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) storeActivityCount, R.string.highlight_64));
                activity.binding10.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) consumeActivityCount, R.string.highlight_63));
                float percent;
                if (diffInt == 0) {
                    activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_55));
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
                } else if (diffInt > 0) {
                    // The smaller average's bar is scaled against the larger one, which stays at
                    // 100. With 8000 against 7000, the previous bar gets 87.
                    percent = 100.0f * consumeActivityCount / storeActivityCount;
                    // A ratio within 5% still shows the "equal" text even though diffInt is
                    // nonzero. With 8000 against 7000, the ratio is about 1.14, so highlight_54 is
                    // shown.
                    if (storeActivityCount / consumeActivityCount <= 1.05f) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_55));
                    } else {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_54));
                    }
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress((int) percent);
                } else {
                    // Mirror of the case above, where this week is lower: the current bar is
                    // scaled and the previous bar stays at 100.
                    percent = 100.0f * storeActivityCount / consumeActivityCount;
                    if (consumeActivityCount / storeActivityCount <= 1.05f) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_55));
                    } else {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_53));
                    }
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress((int) percent);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
                }
            } else if (lastLastWeekActiveCount >= 2) {
                activity.binding10.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding10.highlights.highlightTitle.setVisibility(View.VISIBLE);
                float storeActivityCount = lastWeekCount / (float) lastWeekActiveCount;
                float consumeActivityCount = lastLastWeekCount / (float) lastLastWeekActiveCount;
                float diff = storeActivityCount - consumeActivityCount;
                int diffInt = (int) diff;
                activity.binding10.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity, (int) storeActivityCount, R.string.highlight_63));
                activity.binding10.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity, (int) consumeActivityCount, R.string.highlight_62));
                float percent;
                if (diffInt == 0) {
                    // Strings 56, 57 and 58 play the roles that 53, 54 and 55 play in the first
                    // branch.
                    activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_58));
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
                } else if (diffInt > 0) {
                    percent = 100.0f * consumeActivityCount / storeActivityCount;
                    if (storeActivityCount / consumeActivityCount <= 1.05f) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_58));
                    } else {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_57));
                    }
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress((int) percent);
                } else {
                    percent = 100.0f * storeActivityCount / consumeActivityCount;
                    if (consumeActivityCount / storeActivityCount <= 1.05f) {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_58));
                    } else {
                        activity.binding10.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_56));
                    }
                    activity.binding10.highlights.weekCompareCurrentProgress.setProgress((int) percent);
                    activity.binding10.highlights.weekComparePreviousProgress.setProgress(100);
                }
            }
        }
    }
}

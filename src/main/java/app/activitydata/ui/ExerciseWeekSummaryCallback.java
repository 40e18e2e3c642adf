/*
 * Fills the week-compare card in the host activity from a list of three weekly results. Index 0 is
 * read as the current week, 1 as the previous week and 2 as the week before that, and each week's
 * nonzero infoMap values are counted and summed. If the current and previous weeks both have at
 * least two such values, those two are compared. If only the previous week does, it is compared
 * with the week before instead, using a second set of label and summary strings. Each comparison
 * shows both averages, a summary picked by direction and a 5 percent tolerance, and progress bars
 * in which the larger average fills 100.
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

public class ExerciseWeekSummaryCallback implements ResultCallback<List<DailyActivityInfoBean>> {
    public final ExerciseDetailActivity activity;

    public ExerciseWeekSummaryCallback(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<DailyActivityInfoBean> result) {
        AppLogger.logInfo("周数据：" + result, false);
        // All six counters stay at zero when the list is null or shorter than three, which leaves
        // the card hidden.
        float leftWeekSum = 0;
        int leftWeekCount = 0;
        float thisWeekSum = 0;
        int lastWeekCount = 0;
        float lastWeekSum = 0;
        int thisWeekCount = 0;
        if (result != null) {
            int weekCount = result.size();
            // Three entries are required even for the current-versus-previous comparison, so a
            // list of only two weeks shows nothing.
            if (weekCount >= 3) {
                DailyActivityInfoBean thisWeek = result.get(0);
                Map<String, Integer> infoMap = thisWeek.infoMap;
                List<Map.Entry<String, Integer>> infoEntryList = new ArrayList<>(infoMap.entrySet());
                for (Map.Entry<String, Integer> entry : infoEntryList) {
                    int value = entry.getValue();
                    // Only nonzero values add to the count and the sum, so empty entries do not
                    // lower the average.
                    if (value != 0) {
                        thisWeekCount++;
                        thisWeekSum += (float) value;
                    }
                }
                DailyActivityInfoBean lastWeek = result.get(1);
                infoMap = lastWeek.infoMap;
                List<Map.Entry<String, Integer>> lastWeekEntryList = new ArrayList<>(infoMap.entrySet());
                for (Map.Entry<String, Integer> entry : lastWeekEntryList) {
                    int value = entry.getValue();
                    if (value != 0) {
                        lastWeekCount++;
                        lastWeekSum += (float) value;
                    }
                }
                DailyActivityInfoBean leftWeek = result.get(2);
                infoMap = leftWeek.infoMap;
                List<Map.Entry<String, Integer>> leftWeekEntryList = new ArrayList<>(infoMap.entrySet());
                for (Map.Entry<String, Integer> entry : leftWeekEntryList) {
                    int value = entry.getValue();
                    if (value != 0) {
                        leftWeekCount++;
                        leftWeekSum += (float) value;
                    }
                }
            }
        }
        // Hidden by default; only a branch below with enough data turns it back on.
        activity.binding5.highlights.weekCompareLayout.setVisibility(View.GONE);
        // The previous week takes part in both comparisons, so with fewer than two of its values
        // the card stays hidden whatever the other weeks hold.
        if (lastWeekCount >= 2) {
            if (thisWeekCount >= 2) {
                activity.binding5.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                activity.binding5.highlights.highlightTitle.setVisibility(View.VISIBLE);

                float thisWeekAvg = thisWeekSum / thisWeekCount;
                float lastWeekAvg = lastWeekSum / lastWeekCount;
                // The cast truncates toward zero: averages 7000.6 and 7000.1 give diff 0, so the
                // equal text is shown with both bars full.
                int diff = (int) (thisWeekAvg - lastWeekAvg);

                activity.binding5.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity,
                        (int) thisWeekAvg, R.string.highlight_79));
                activity.binding5.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity,
                        (int) lastWeekAvg, R.string.highlight_78));

                if (diff == 0) {
                    activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_70));
                    activity.binding5.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding5.highlights.weekComparePreviousProgress.setProgress(100);
                } else if (diff > 0) {
                    // The previous bar is the smaller one and is scaled to the full current bar:
                    // 4500 over 6000 gives 75.
                    float ratio = lastWeekAvg * 100 / thisWeekAvg;
                    // A rise of at most 5 percent counts as level: 5250 over 5000 is exactly 1.05
                    // and gives highlight_70, while 5300 gives 1.06 and highlight_69.
                    if (thisWeekAvg / lastWeekAvg <= 1.05f) {
                        activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_70));
                    } else {
                        activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_69));
                    }
                    activity.binding5.highlights.weekCompareCurrentProgress.setProgress(100);
                    activity.binding5.highlights.weekComparePreviousProgress.setProgress((int) ratio);
                } else {
                    // Here the current week is smaller, so its bar is the scaled one and the
                    // previous bar stays full.
                    float ratio = thisWeekAvg * 100 / lastWeekAvg;
                    if (lastWeekAvg / thisWeekAvg <= 1.05f) {
                        activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_70));
                    } else {
                        activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_68));
                    }
                    activity.binding5.highlights.weekCompareCurrentProgress.setProgress((int) ratio);
                    activity.binding5.highlights.weekComparePreviousProgress.setProgress(100);
                }
            } else {
                // Fallback when the current week has fewer than two nonzero values: the previous
                // week fills the current slot and the week before fills the previous slot, each
                // with its own strings.
                if (leftWeekCount >= 2) {
                    activity.binding5.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
                    activity.binding5.highlights.highlightTitle.setVisibility(View.VISIBLE);

                    float lastWeekAvg = lastWeekSum / lastWeekCount;
                    float leftWeekAvg = leftWeekSum / leftWeekCount;
                    // The same truncation and 5 percent rule apply, here to the previous week
                    // minus the week before.
                    int diff = (int) (lastWeekAvg - leftWeekAvg);

                    activity.binding5.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity,
                            (int) lastWeekAvg, R.string.highlight_78));
                    activity.binding5.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity,
                            (int) leftWeekAvg, R.string.highlight_77));

                    if (diff == 0) {
                        activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_73));
                        activity.binding5.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding5.highlights.weekComparePreviousProgress.setProgress(100);
                    } else if (diff > 0) {
                        float ratio = leftWeekAvg * 100 / lastWeekAvg;
                        if (lastWeekAvg / leftWeekAvg <= 1.05f) {
                            activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_73));
                        } else {
                            activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_72));
                        }
                        activity.binding5.highlights.weekCompareCurrentProgress.setProgress(100);
                        activity.binding5.highlights.weekComparePreviousProgress.setProgress((int) ratio);
                    } else {
                        // The previous week is the smaller one here, so its average over the older
                        // week's average sets the current bar: 3000 over 4000 gives 75.
                        float ratio = lastWeekAvg * 100 / leftWeekAvg;
                        if (leftWeekAvg / lastWeekAvg <= 1.05f) {
                            activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_73));
                        } else {
                            activity.binding5.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_71));
                        }
                        activity.binding5.highlights.weekCompareCurrentProgress.setProgress((int) ratio);
                        activity.binding5.highlights.weekComparePreviousProgress.setProgress(100);
                    }
                }
            }
        }
    }
}

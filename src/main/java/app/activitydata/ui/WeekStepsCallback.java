/*
 * Compares average daily steps between the first three DailyActivityInfoBean groups of a list
 * result and fills the week comparison block of the steps highlights. Each group's average counts
 * only days with nonzero steps. Which pair is compared depends on how many such days each group
 * has, and without a usable pair the block stays hidden. The larger average gets a full progress
 * bar and the smaller a bar scaled to its share of it. A ratio up to 1.05 is reported with the
 * same text as an equal result.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import device.callback.ResultCallback;
import app.log.AppLogger;
import app.device6.TimeFormatter;

/**
 * 周步数统计数据
 */
public class WeekStepsCallback  implements ResultCallback {
    private final StepsDetailActivity activity;

    public WeekStepsCallback(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The cast is unchecked, so a list of another element type fails only when an element is
        // read. A null list or one with fewer than three groups leaves every count at 0, so no
        // comparison is shown.
        List<DailyActivityInfoBean> infoBeans = (List<DailyActivityInfoBean>) result;
        AppLogger.logInfo("周数据："+infoBeans,false);
        float todaySum=0;
        float yesterdaySum=0;
        float lastSum=0;
        int todayAvailableCount=0;
        int yesterdayAvailableCount=0;
        int lastAvailableCount=0;

        if(infoBeans!=null&&infoBeans.size()>=3){
            DailyActivityInfoBean todayInfo =infoBeans.get(0);
            Set<Map.Entry<String, Integer>> dayDataSet = todayInfo.infoMap.entrySet();
            ArrayList<Map.Entry<String, Integer>> dayDataList = new ArrayList<>(dayDataSet);
            // Zero days are skipped in both the count and the sum. For example, 5000, 0 and 7000
            // give a sum of 12000 over 2 days, an average of 6000.
            for (Map.Entry<String, Integer> iten : dayDataList) {
                int step = iten.getValue().intValue();
                if (step != 0) {
                    todayAvailableCount++;
                    todaySum+=(float) step;
                }
            }

            DailyActivityInfoBean yesterInfo =infoBeans.get(1);
            Set<Map.Entry<String, Integer>> yesterDaySet = yesterInfo.infoMap.entrySet();
            ArrayList<Map.Entry<String, Integer>> yesterDayList = new ArrayList<>(yesterDaySet);
            for (Map.Entry<String, Integer> iten : yesterDayList) {
                int step = iten.getValue().intValue();
                if (step != 0) {
                    yesterdayAvailableCount++;
                    yesterdaySum+=(float) step;
                }
            }

            DailyActivityInfoBean lastInfo =infoBeans.get(2);
            Set<Map.Entry<String, Integer>> lastDaySet = lastInfo.infoMap.entrySet();
            ArrayList<Map.Entry<String, Integer>> lastDayList = new ArrayList<>(lastDaySet);
            for (Map.Entry<String, Integer> iten : lastDayList) {
                int step = iten.getValue().intValue();
                if (step != 0) {
                    lastAvailableCount++;
                    lastSum+=(float) step;
                }
            }
        }

        // Hidden first so that a result with no comparable pair clears a block left visible by an
        // earlier result.
        activity.stepsBinding.highlights.weekCompareLayout.setVisibility(View.GONE);

        if(yesterdayAvailableCount>=2&&todayAvailableCount>=2){//第一组和第二组有效数据都不少于2天时，对比这两组
            activity.stepsBinding.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
            // This callback only ever shows highlightTitle, while StepsDataCallback may hide it,
            // so which of the two results arrives last decides its final state.
            activity.stepsBinding.highlights.highlightTitle.setVisibility(View.VISIBLE);
            float todayAvage = todaySum / todayAvailableCount;
            float yesterdayAvage = yesterdaySum / yesterdayAvailableCount;
            // The difference is truncated toward zero. For example, averages of 6000.9 and 6000.4
            // give diff 0, so both bars are full and the equal text is shown.
            int diff = (int) (todayAvage - yesterdayAvage);

            activity.stepsBinding.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity,(int) todayAvage,R.string.highlight_49));
            activity.stepsBinding.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity,(int) yesterdayAvage,R.string.highlight_48));
            if (diff == 0) {
                activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_40));
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
            } else if (diff > 0) {
                // For example, a current average of 6300 against a previous 6000 gives a percent
                // of 95.2, drawn as 95. The ratio 1.05 still passes the 1.05 test, so highlight_40
                // is shown rather than highlight_39.
                float percent = 100f * yesterdayAvage / todayAvage;
                boolean almostEqual = todayAvage / yesterdayAvage <= 1.05f;
                if (almostEqual) {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_40));
                } else {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_39));
                }
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress((int) percent);
            } else {
                // Mirror of the branch above: the current average is lower, so its bar is scaled
                // and the previous bar stays full.
                float percent = 100f * todayAvage / yesterdayAvage;
                boolean almostEqual = yesterdayAvage / todayAvage <= 1.05f;
                if (almostEqual) {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_40));
                } else {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_38));
                }
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress((int) percent);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
            }
        }else if(yesterdayAvailableCount>=2&&lastAvailableCount>=2){//否则第二组和第三组有效数据都不少于2天时，对比这两组
            activity.stepsBinding.highlights.weekCompareLayout.setVisibility(View.VISIBLE);
            activity.stepsBinding.highlights.highlightTitle.setVisibility(View.VISIBLE);
            float yesterdayAvage = yesterdaySum / yesterdayAvailableCount;
            float lastAvage = lastSum / lastAvailableCount;
            // The same rules apply here with group 1 as current and group 2 as previous.
            // highlight_43 serves as the equal and near-equal text.
            int diff = (int) (yesterdayAvage - lastAvage);

            activity.stepsBinding.highlights.weekCompareCurrentText.setText(TimeFormatter.formatHighlighted(activity,(int) yesterdayAvage,R.string.highlight_48));
            activity.stepsBinding.highlights.weekComparePreviousText.setText(TimeFormatter.formatHighlighted(activity,(int) lastAvage,R.string.highlight_47));
            if (diff == 0) {
                activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_43));
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
            } else if (diff > 0) {
                float percent = 100f * lastAvage / yesterdayAvage;
                boolean almostEqual = yesterdayAvage / lastAvage <= 1.05f;
                if (almostEqual) {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_43));
                } else {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_42));
                }
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress(100);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress((int) percent);
            } else {
                float percent = 100f * yesterdayAvage / lastAvage;
                boolean almostEqual = lastAvage / yesterdayAvage <= 1.05f;
                if (almostEqual) {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_43));
                } else {
                    activity.stepsBinding.highlights.weekCompareSummaryText.setText(activity.getString(R.string.highlight_41));
                }
                activity.stepsBinding.highlights.weekCompareCurrentProgress.setProgress((int) percent);
                activity.stepsBinding.highlights.weekComparePreviousProgress.setProgress(100);
            }
        }

    }
}

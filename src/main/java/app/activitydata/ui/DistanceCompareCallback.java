/*
 * Compares the average distance per active day of two months and fills the highlights comparison
 * card of CheckDistanceActivity. The result list's first element is treated as the current month
 * and its second as the previous one. Each month's per-day map yields a count of non-zero days and
 * their sum. The card is hidden first and shown again only when both months have at least two
 * active days. The two averages are then shown as formatted text, the summary line is chosen from
 * the difference, and the larger average gets a full progress bar while the other gets its share
 * of it.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import app.log.AppLogger;
import app.device6.TimeFormatter;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 对比处理
 *
 */
public class DistanceCompareCallback implements ResultCallback {
    /**
     * Activity whose binding2.highlights views are written by onResult.
     */
    public final CheckDistanceActivity activity;

    public DistanceCompareCallback(CheckDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object bean) {
        // Unchecked cast: a non-null result must be a List of DailyActivityInfoBean, or iteration
        // will fail.
        List<DailyActivityInfoBean> dataList = (List<DailyActivityInfoBean>) bean;
        // Logged before the null check; string concatenation turns a null list into the text
        // "null".
        AppLogger.logInfo("月数据：" + dataList, false);

        // Both day counts stay 0 for a null or one-element list, which later keeps the card
        // hidden.
        int thisMonthSportDay = 0;
        float thisTotalDistance = 0.0F;
        int lastMonthSportDay = 0;
        float lastTotalDistance = 0.0F;
        // 当月总运动天数
        // 上月总运动天数

        if (dataList != null && dataList.size() >= 2) {
            DailyActivityInfoBean thisMonthBean = dataList.get(0);
            List<Map.Entry<String, Integer>> thisMonthEntries =
                    new ArrayList<>(thisMonthBean.infoMap.entrySet());
            // Each entry is one day, and only non-zero values count. Values must be non-null
            // because they are unboxed to int. For example, values 0, 3000 and 5000 give 2 days
            // and a total of 8000.
            for (Map.Entry<String, Integer> entry : thisMonthEntries) {
                int value = entry.getValue();
                if (value != 0) {
                    thisMonthSportDay++;
                    thisTotalDistance += value;
                }
            }

            // Same count and sum for element 1, the previous month.
            DailyActivityInfoBean lastMonthBean = dataList.get(1);
            List<Map.Entry<String, Integer>> lastMonthEntries =
                    new ArrayList<>(lastMonthBean.infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : lastMonthEntries) {
                int value = entry.getValue();
                if (value != 0) {
                    lastMonthSportDay++;
                    lastTotalDistance += value;
                }
            }
        }

        // Hidden on every call, so a result that fails the day threshold never leaves the card
        // from an earlier result on screen.
        activity.binding2.highlights.monthCompareLayout.setVisibility(View.GONE);

        // At least two active days are needed in each month. This also keeps both divisors below
        // non-zero.
        if (lastMonthSportDay < 2 || thisMonthSportDay < 2) {
            return;
        } else {
            activity.binding2.highlights.monthCompareLayout.setVisibility(View.VISIBLE);
            activity.binding2.highlights.highlightTitle.setVisibility(View.VISIBLE);
        }
        // Averages are per active day. For example, 8000 over 2 days gives 4000 and 9000 over 3
        // days gives 3000. The difference is truncated toward zero, so averages less than 1 apart,
        // such as 3000.6 and 3000.2, count as equal.
        float thisAv = thisTotalDistance / thisMonthSportDay;
        float lastAv = lastTotalDistance / lastMonthSportDay;
        int diff = (int) (thisAv - lastAv);
        // Both averages are truncated to int and formatted with the unit from DeviceSetCache.
        // highlight_16 is used for the current month and highlight_15 for the previous one.
        activity.binding2.highlights.monthCompareCurrentText.setText(
                TimeFormatter.formatDistanceSpan(
                        activity,
                        (int) thisAv,
                        DeviceSetCache.getUnit(),
                        R.string.highlight_16));
        activity.binding2.highlights.monthComparePreviousText.setText(
                TimeFormatter.formatDistanceSpan(
                        activity,
                        (int) lastAv,
                        DeviceSetCache.getUnit(),
                        R.string.highlight_15));
        // Equal averages show the highlight_11 summary and fill both bars.
        if (diff == 0) {
            activity.binding2.highlights.monthCompareSummaryText.setText(
                    activity.getString(R.string.highlight_11));
            activity.binding2.highlights.monthCompareCurrentProgress.setProgress(100);
            activity.binding2.highlights.monthComparePreviousProgress.setProgress(100);
        } else {
            // Divides the larger average by the smaller, so the ratio is at least 1 when both sums
            // are positive. For example, 4000 and 3000 give about 1.33.
            float ratio = diff > 0 ? thisAv / lastAv : lastAv / thisAv;
            // True when the larger average is at most 5% above the smaller. For example, 3100
            // against 3000 gives about 1.033. The summary then uses the same highlight_11 text as
            // the equal case, while the bars still show the gap.
            boolean isBc = ratio <= 1.05f;

            if (isBc) {
                activity.binding2.highlights.monthCompareSummaryText.setText(
                        activity.getString(R.string.highlight_11));
            }
            if (diff > 0) {
                // The previous bar shows its share of the current average, for example 3000 * 100
                // / 4000 = 75. The current bar is full.
                float percent = lastAv * 100 / thisAv;
                String text = activity.getString(R.string.highlight_10);

                if (!isBc) {
                    activity.binding2.highlights.monthCompareSummaryText.setText(text);
                }
                activity.binding2.highlights.monthCompareCurrentProgress.setProgress(100);
                activity.binding2.highlights.monthComparePreviousProgress.setProgress((int) percent);
            } else {
                // Current month lower: for example 3000 * 100 / 4000 = 75 on the current bar, with
                // the previous bar full.
                float percent = thisAv * 100 / lastAv;
                String text = activity.getString(R.string.highlight_9);
                if (!isBc) {
                    activity.binding2.highlights.monthCompareSummaryText.setText(text);
                }
                activity.binding2.highlights.monthCompareCurrentProgress.setProgress((int) percent);
                activity.binding2.highlights.monthComparePreviousProgress.setProgress(100);
            }
        }
    }
}

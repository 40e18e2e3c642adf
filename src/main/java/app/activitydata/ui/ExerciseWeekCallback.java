/*
 * Applies one week of data to the host activity. A result whose start time is not on the same day
 * as the activity's weekStartTime is logged and dropped, so a reply for a week other than the one
 * now shown is ignored. Otherwise the infoMap values are copied in map order into the activity's
 * seven-slot heartRates list. The average of the nonzero values then sets highlightValue and the
 * daily-average row, and setupChart is called last.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

import app.log.AppLogger;
import app.device6.DateUtils2;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseWeekCallback implements ResultCallback<DailyActivityInfoBean> {
    public final ExerciseDetailActivity activity;

    public ExerciseWeekCallback(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DailyActivityInfoBean result) {
        if (result != null) {
            if (!DateUtils2.isSameDayByCurrentAndMiddle(result.startTime, activity.weekStartTime)) {
                AppLogger.logInfo("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:" + activity.weekStartTime + ":::" + result, false);
            } else {
                ExerciseDetailActivity act = activity;
                Map<String, Integer> infoMap = result.infoMap;
                List<Map.Entry<String, Integer>> infoEntryList = new ArrayList<>(infoMap.entrySet());

                // The list is created once with seven zero slots and reused on later calls, so its
                // size, not the map size, limits how many values are kept.
                if (act.heartRates == null) {
                    act.heartRates = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        act.heartRates.add(0f);
                    }
                }

                int index = 0;
                int validCount = 0;
                float sum = 0;
                for (Map.Entry<String, Integer> entry : infoEntryList) {
                    int value = entry.getValue();
                    // Only entries within the list size are stored, summed and counted.
                    if (index < act.heartRates.size()) {
                        // Zeros are added to sum but not to validCount, which leaves the total
                        // unchanged: values 0, 3000 and 5000 give sum 8000 over count 2.
                        sum += (float) value;
                        act.heartRates.set(index, (float) value);
                        if (value != 0) {
                            validCount++;
                        }
                    }
                    index++;
                }
                // Slots past the last map entry are reset to zero, so values from an earlier week
                // with more entries do not remain.
                for (; index < act.heartRates.size(); index++) {
                    act.heartRates.set(index, 0f);
                }
                // Reset before the check, so a week with fewer than two nonzero values leaves
                // highlightValue at zero.
                act.highlightValue = 0;
                if (validCount >= 2) {
                    // The cast truncates the average: sum 8000 over 3 valid values gives 2666.
                    act.highlightValue = (int) (sum / validCount);
                    act.binding5.highlights.dailyAverageText.setText(act.getString(R.string.highlight_67,
                            act.highlightValue + ""));
                    act.binding5.highlights.dailyAverageLayout.setVisibility(View.VISIBLE);
                    act.binding5.highlights.highlightTitle.setVisibility(View.VISIBLE);
                } else {
                    act.binding5.highlights.dailyAverageLayout.setVisibility(View.GONE);
                    act.binding5.highlights.highlightTitle.setVisibility(View.GONE);
                }
                // Called last, once heartRates and highlightValue hold this week's values.
                act.setupChart();
            }
        }
    }
}

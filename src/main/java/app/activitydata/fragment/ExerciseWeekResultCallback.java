/*
 * Receives a week of daily activity data for DynamicConsumptionWeekFragment and drops any result
 * whose start time does not match the fragment's todayTime; accepted results are cached on the
 * fragment. When the fragment is attached, it copies per-day calorie values into calorieList and
 * counts the days with a nonzero value. It then fills the average and total labels and redraws
 * through updateChart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.util.AppUtils;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

public class ExerciseWeekResultCallback implements ResultCallback<DailyActivityInfoBean> {

    public final DynamicConsumptionWeekFragment fragment;

    public ExerciseWeekResultCallback(DynamicConsumptionWeekFragment dynamicConsumptionWeekFragment) {
        this.fragment = dynamicConsumptionWeekFragment;
    }

    @Override
    public void onResult(DailyActivityInfoBean result) {
        if (result == null) {
            return;
        }
        if (!AppUtils.isTimestampMatch(result.startTime, fragment.todayTime)) {
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.todayTime).toString(), result, false);
            return;
        }
        // The result is cached even when the fragment is detached, so the data is kept while no
        // views are touched.
        fragment.dailyInfo = result;
        if (!fragment.isAdded()) {
            return;
        }
        int recordDay = 0;
        Map<String, Integer> infoMap = result.infoMap;
        int i = 0;
        // Entries are copied in map iteration order into slots 0, 1, 2 and so on. Values past the
        // end of calorieList are skipped but still counted in recordDay.
        for (Map.Entry<String, Integer> entry : new ArrayList<>(infoMap.entrySet())) {
            if (i < fragment.calorieList.size()) {
                fragment.calorieList.set(i, (float) entry.getValue().intValue());
            }
            i++;
            if (entry.getValue() != 0) {
                recordDay++;
            }
        }
        // Slots left after the last entry are passed to AppUtils.setFloatSum, whose return value
        // becomes the next index.
        while (i < fragment.calorieList.size()) {
            i = AppUtils.setFloatSum(0, fragment.calorieList, i, i, 1);
        }

        // average over days that have data, or the total when no day has any
        int averageValue = recordDay == 0 ? result.totalValue : result.totalValue / recordDay;
        // Integer division truncates: a total of 1000 over 3 recorded days shows 333.
        fragment.binding.valueText.setText(StringUtils.intToStr(averageValue));
        fragment.binding.unitText.setText(fragment.getString(R.string.thousand_cal_unit));

        fragment.binding.summaryLayout.totalNumText.setText(StringUtils.intToStr(result.totalValue));
        fragment.binding.summaryLayout.totalNumUnitText.setText(fragment.getString(R.string.thousand_cal_unit));
        AppUtils.setTextWithInt("", recordDay, fragment.binding.summaryLayout.totalDaysText);
        fragment.binding.summaryLayout.totalNumTagText.setText(fragment.getString(R.string.total_dynamic_consumption));
        CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summaryLayout.totalNumText);
        CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summaryLayout.totalDaysText);

        fragment.updateChart();
    }

}

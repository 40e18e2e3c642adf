/*
 * Receives one month of daily activity values for HourlyActivityMonthFragment and drops any reply
 * whose start time does not match the fragment's current month start. It stores each accepted bean
 * on the fragment. While the fragment is attached, it turns the bean into 31 chart values, an
 * average over active days and a summary block, and then redraws the chart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.Map;

import device.callback.ResultCallback;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.device6.StringUtils;

public class DailyActivityCallback implements ResultCallback<DailyActivityInfoBean> {
    public final HourlyActivityMonthFragment fragment;

    public DailyActivityCallback(HourlyActivityMonthFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(DailyActivityInfoBean infoEntity) {
        if (infoEntity == null) {
            return;
        }
        // Drops stale replies: ExerciseDateListener sets monthStartMillis before each query, so a
        // reply for an earlier month no longer matches and is discarded here.
        if (!AppUtils.isTimestampMatch(infoEntity.startTime, fragment.monthStartMillis)) {
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.monthStartMillis).toString(), infoEntity, false);

            return;
        }
        // The bean is stored before the isAdded check, so it is kept even when the fragment is not
        // attached.
        fragment.dailyInfo = infoEntity;

        if (fragment.isAdded()) {
            Map<String, Integer> infoMap = infoEntity.infoMap;
            ArrayList<Map.Entry<String, Integer>> arrayList = new ArrayList<>(infoMap.entrySet());
            // count tallies entries with a non-zero value, which are the days that have activity.
            int count = 0;
            fragment.dataValues.clear();

            for (Map.Entry<String, Integer> next : arrayList) {
                fragment.dataValues.add((float) next.getValue());
                if (next.getValue() != 0) {
                    count++;
                }
            }
            // Padding reaches 31 values: a 28-entry map leaves size 28, so the loop below makes 31
            // - 28 = 3 passes.
            int size = fragment.dataValues.size();
            //长度不足就补0
            for (int i = 0; i < 31 - size; i = AppUtils.addFloatSum(0.0f, fragment.dataValues, i, 1)) {
            }

            int avg;
            // The average covers active days only and uses integer division, so a total of 50 over
            // 4 active days gives 12. With no active days the total is shown as is, which avoids
            // dividing by zero.
            if (count != 0) {
                avg = infoEntity.totalValue / count;
            } else {
                avg = infoEntity.totalValue;
            }

            AppUtils.setTextWithPrefix(avg, "", fragment.binding.unitView);

            fragment.binding.summary.totalNumText.setText(StringUtils.formatNumber(infoEntity.totalValue));
            fragment.binding.summary.totalNumUnitText.setText(fragment.getString(R.string.small_hour));
            AppUtils.setTextWithInt("", count, fragment.binding.summary.totalDaysText);
            fragment.binding.summary.totalNumTagText.setText(fragment.getString(R.string.total_hours));


            CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summary.totalNumText);
            CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summary.totalDaysText);

            fragment.refreshChart();
        }
    }

}

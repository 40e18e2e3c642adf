/*
 * Handles the daily activity result for the consumption month view. A result whose start time does
 * not match the owner's dateMillis is logged and dropped. An accepted result is stored on the
 * owner. While the fragment is attached, dataList is rebuilt with one value per map entry and
 * padded with zeros to 31. The average and summary texts are then filled, and refreshChart redraws
 * the chart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.Map;

import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.device6.StringUtils;
import app.util.AppUtils;

public class ConsumptionMonthResultCallback implements ResultCallback {
    public final DynamicConsumptionMonthFragment owner;

    public ConsumptionMonthResultCallback(DynamicConsumptionMonthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        DailyActivityInfoBean dailyData = (DailyActivityInfoBean) o;
        if (dailyData == null) {
            return;
        }
        long startTime = owner.dateMillis;
        if (!AppUtils.isTimestampMatch(dailyData.startTime, startTime)) {
            // 不是同一天，记录并丢弃返回数据
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,丢弃返回数据,当前时间:").append(owner.dateMillis).toString(), dailyData, false);
            // Returning here keeps a result for another date from overwriting what the current
            // view shows.
            return;
        }
        owner.dailyInfo = dailyData;
        if (owner.isAdded()) {
            Map<String, Integer> infoMap = dailyData.infoMap;
            ArrayList<Map.Entry<String, Integer>> mappingList =
                    new ArrayList<Map.Entry<String, Integer>>(infoMap.entrySet());
            int value;
            // Cleared first so that a repeated result replaces the previous values instead of
            // extending them.
            owner.dataList.clear();
            int dayCount = 0;
            for (Map.Entry<String, Integer> entry : mappingList) {
                value = entry.getValue();
                owner.dataList.add((float) value);
                // 如果不是 0，增加计数
                if (entry.getValue() != 0) {
                    dayCount++;
                }
            }
            int count;
            int size = owner.dataList.size();
            // 不足31天的部分补0
            for (count = 0; count < 31 - size;) {
                count = AppUtils.addFloatSum(0.00f, owner.dataList, count, 1);
            }

            value = dailyData.totalValue;
            // Integer average over non-zero days, for example 3000 over 7 active days gives 428;
            // with no active day the total itself is shown as the average.
            int avgValue = dayCount != 0 ? value / dayCount : value;
            owner.binding.unitText.setText(owner.getString(R.string.thousand_cal_unit));
            owner.binding.averageText.setText(StringUtils.formatNumber(avgValue));

            owner.binding.summary.totalNumText.setText("" + StringUtils.formatNumber(value));
            owner.binding.summary.totalNumUnitText.setText(owner.getString(R.string.thousand_cal_unit));
            AppUtils.setTextWithInt("", dayCount, owner.binding.summary.totalDaysText);

            owner.binding.summary.totalNumTagText.setText(owner.getString(R.string.total_dynamic_consumption));

            CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalNumText);
            CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalDaysText);
            // Called last so that the chart reads the refilled dataList and the dailyInfo stored
            // above.
            owner.refreshChart();
        }
    }
}

/*
 * Handles the daily activity result for the steps week view, logging and ignoring results whose
 * start time does not match the owner's startTime. An accepted result is stored on the owner.
 * While the fragment is attached, the map values are copied in entry order into the fixed-size
 * stepValues list, and unfilled slots are zeroed. The average and summary texts are then set, and
 * updateChart redraws the chart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.device6.StringUtils;
import app.util.AppUtils;

public class StepsDetailWeekResultCallback implements ResultCallback {
    public final StepsDetailWeekFragment owner;

    public StepsDetailWeekResultCallback(StepsDetailWeekFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        DailyActivityInfoBean info = (DailyActivityInfoBean) o;
        if (info == null) {
            return;
        }
        long startTime = owner.startTime;
        if (!AppUtils.isTimestampMatch(info.startTime, startTime)) {
            // 不是同一天，记录并丢弃返回数据
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(owner.startTime).toString(), info, false);
        } else {
            owner.activityInfo = info;
            if(owner.isAdded()) {
                Map<String, Integer> infoMap = info.infoMap;
                int count = 0;
                int numberCount = 0;
                // Iterates a copy of the entry set, in the map's own iteration order.
                Iterator<Map.Entry<String, Integer>> iterator
                        = new ArrayList<Map.Entry<String, Integer>>(infoMap.entrySet()).iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    // Entries beyond the size of stepValues are not written, but a non-zero one is
                    // still counted as an active day.
                    if (count < owner.stepValues.size()) {
                        owner.stepValues.set(count, entry.getValue().floatValue());
                    }
                    count++;
                    if (entry.getValue() != 0) {
                        numberCount++;
                    }

                }
                // When there are fewer entries than slots, the remaining slots are set to 0 so
                // that values from an earlier result do not remain; the loop advances by the index
                // AppUtils.setFloatSum returns.
                while (count < owner.stepValues.size()) {
                    count = AppUtils.setFloatSum(0.00f, owner.stepValues, count, count, 1);
                }
                int value = info.totalValue;
                int avgValue = value;
                // Integer average over active days, for example 42000 steps over 6 days gives
                // 7000; with no active day the total is used.
                if (numberCount != 0) {
                    avgValue = value / numberCount;
                }
                if(owner.binding.stepsValueText != null) {
                    int finalAvgValue = avgValue;
                    // The average is applied through a runnable posted to the text view.
                    owner.binding.stepsValueText.post(new ValueTextRunnable(owner, finalAvgValue));
                }
                owner.binding.summary.totalNumText.setText(StringUtils.formatNumber(info.totalValue));
                // Steps carry no unit, so the unit text is hidden.
                owner.binding.summary.totalNumUnitText.setVisibility(View.GONE);
                AppUtils.setTextWithInt("", numberCount, owner.binding.summary.totalDaysText);
                owner.binding.summary.totalNumTagText.setText(owner.getString(R.string.total_steps));

                CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalNumText);
                CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalDaysText);

                owner.updateChart();
            }
        }
    }
}

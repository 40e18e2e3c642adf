/*
 * Handles a day's activity result for the distance day fragment. It drops results whose start time
 * does not match the selected date and stores accepted beans. When the fragment is attached, it
 * writes the day's total as miles or kilometres with the unit label, copies each hour's value from
 * the result map into distanceList, and then redraws the chart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.Map;

import app.util.AppUtils;
import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device.util.CalendarSchemeFactory;

public class ExerciseDataCallback implements ResultCallback {
    public final CheckDistanceDayFragment fragment;

    public ExerciseDataCallback(CheckDistanceDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        DailyActivityInfoBean result = (DailyActivityInfoBean) data;
        if (result != null) {
            // A reply for a different day is logged and discarded, so a stale query cannot replace
            // the data of the day now shown.
            if (!AppUtils.isTimestampMatch(result.startTime, fragment.selectedDate)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.selectedDate).toString(), result, false);
                return;
            }
            fragment.dailyInfo = result;

            // The bean is kept even when the fragment is detached; the view and getString calls
            // run only while it is added.
            if (fragment.isAdded()) {
                float total = result.totalValue;
                int unit = DeviceFacade.getUnit().distance;
                // A distance unit of 1 takes the mile branch; any other value shows kilometres.
                if (unit == 1) {
                    float yards = CalendarSchemeFactory.convertDistanceUnit((int) total);
                    float miles = (yards / 5280F);
                    // Any nonzero distance under 0.01 is raised to 0.01 so that it never shows as
                    // zero: 20 converted units give 20/5280 ≈ 0.0038, shown as 0.01.
                    if (yards > 0 && (miles < 0.01)) {
                        miles = 0.01F;
                    }

                    fragment.binding.unitText.setText(StringUtils.formatFloat(miles));
                    fragment.binding.valueText.setText(fragment.getString(R.string.devices_info_unit_item_distance_mi));
                } else {
                    // Metres to kilometres: 5 m gives 0.005, which the floor below lifts to 0.01.
                    float divisor2 = total / 1000.0F;
                    if (total > 0 && (divisor2 < 0.01)) {
                        divisor2 = 0.01F;
                    }
                    fragment.binding.unitText.setText(StringUtils.formatFloat(divisor2));
                    fragment.binding.valueText.setText(fragment.getString(R.string.thousand_meter_unit));
                }
                Map<String, Integer> map = result.infoMap;
                // Keys of infoMap are index strings. The loop is bounded by distanceList's size,
                // so map entries past the end of the list are never read.
                for (int i = 0; i < fragment.distanceList.size(); ) {
                    // the helper stores the hour's value and returns the next index
                    i = AppUtils.setFloatSum(CommonUtil.getMapInt(String.valueOf(i), map), fragment.distanceList, i, i, 1);
                }
                fragment.updateChart();
            }
        }
    }
}

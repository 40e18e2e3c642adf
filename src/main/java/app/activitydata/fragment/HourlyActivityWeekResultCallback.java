/*
 * Handles a one-day activity reply for HourlyActivityWeekFragment. A reply whose start time does
 * not match the fragment's lastTime is logged and dropped. Otherwise it is stored in dayInfo and,
 * while the fragment is attached, copied into dataList, summarized in the header and summary
 * texts, and drawn by refreshChart. initData runs before the copy, and refreshChart runs last,
 * after every text is set.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.brirenia.letsfit.activitydata.R;

import com.hb.devices.bo.DailyActivityInfoBean;

import java.util.ArrayList;
import java.util.Map;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.device6.StringUtils;
import device.callback.ResultCallback;

public class HourlyActivityWeekResultCallback implements ResultCallback {
    public final HourlyActivityWeekFragment fragment;

    public HourlyActivityWeekResultCallback(HourlyActivityWeekFragment hourlyActivityWeekFragment) {
        this.fragment = hourlyActivityWeekFragment;
    }

    @Override
    public void onResult(Object obj) {
        DailyActivityInfoBean dailyActivityInfoBean = (DailyActivityInfoBean) obj;
        if (dailyActivityInfoBean != null) {
            long lastTime = this.fragment.lastTime;
            boolean sameDay = AppUtils.isTimestampMatch(dailyActivityInfoBean.startTime, lastTime);
            int entryIndex = 0;
            if (!sameDay) {
                StringBuilder sb2 = AppUtils.newBuilderFromString(
                        "ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:");
                long startTime = this.fragment.lastTime;

                DeviceHelper.logObject(sb2.append(startTime).toString(), dailyActivityInfoBean, false);
            } else {
                fragment.dayInfo = dailyActivityInfoBean;
                if (fragment.isAdded()) {
                    Map<String, Integer> map = dailyActivityInfoBean.infoMap;
                    // Values are taken in the map's iteration order rather than by key, so the
                    // map's order decides which index each value lands on.
                    ArrayList<Map.Entry<String, Integer>> entryArrayList = new ArrayList<>(map.entrySet());
                    fragment.initData();

                    // number of entries with a non-zero value
                    int peakIndex = 0;
                    for (Map.Entry<String, Integer> entry : entryArrayList) {
                        int iVal = entry.getValue();
                        // Entries beyond the size of dataList are skipped but still counted. They
                        // also move entryIndex past the end, so the zero-fill loop below does
                        // nothing.
                        if (entryIndex < fragment.dataList.size()) {
                            fragment.dataList.set(entryIndex, (float) iVal);
                        }
                        entryIndex++;
                        if (iVal != 0) {
                            peakIndex++;
                        }
                    }

                    // Fills the remaining slots with 0. With 7 slots and 5 entries, slots 5 and 6
                    // become 0.
                    while (entryIndex < fragment.dataList.size()) {
                        entryIndex = AppUtils.setFloatSum(0.0f, fragment.dataList, entryIndex,
                                entryIndex, 1);
                    }

                    int totalValue = dailyActivityInfoBean.totalValue;
                    // Shows an integer average over the non-zero entries: a total of 30 over 4
                    // non-zero entries shows 7. With no non-zero entries the total itself is
                    // shown, which avoids dividing by zero.
                    AppUtils.setTextWithPrefix(peakIndex != 0 ? totalValue / peakIndex : totalValue, "",
                            fragment.binding.tvHourValue);

                    fragment.binding.summary.totalNumText.setText(
                            StringUtils.formatNumber(dailyActivityInfoBean.totalValue));

                    fragment.binding.summary.totalNumUnitText.setText(
                            fragment.getString(R.string.small_hour));

                    // The days text shows the count of non-zero entries.
                    AppUtils.setTextWithInt("", peakIndex, fragment.binding.summary.totalDaysText);

                    fragment.binding.summary.totalNumTagText.setText(
                            fragment.getString(R.string.total_hours));
                    CommonUtil.applyRegularFont(
                            fragment.getContext(),
                            fragment.binding.summary.totalNumText);
                    CommonUtil.applyRegularFont(
                            fragment.getContext(),
                            fragment.binding.summary.totalDaysText);

                    fragment.refreshChart();
                }
            }
        }
    }
}

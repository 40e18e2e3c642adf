/*
 * Takes a month of daily activity for StepsMonthFragment. If the reply matches the month the
 * fragment last asked for, it copies the per-day step counts into the fragment, pads them to 31
 * days, fills the average, the total and the active-day count, and redraws the chart. A null reply
 * changes nothing.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

public class StepsMonthResultCallback implements ResultCallback<DailyActivityInfoBean> {
    public final StepsMonthFragment fragment;

    public StepsMonthResultCallback(StepsMonthFragment stepsMonthFragment) {
        this.fragment = stepsMonthFragment;
    }

    @Override // device.callback.ResultCallback
    public void onResult(DailyActivityInfoBean dailyInfo) {
        if (dailyInfo != null) {
            // Replies are compared with dayStartTime, so a late answer for a month the user has
            // left is logged and discarded.
            if (!AppUtils.isTimestampMatch(dailyInfo.startTime, this.fragment.dayStartTime)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,丢弃返回数据,当前时间:").append(this.fragment.dayStartTime).toString(), dailyInfo, false);
            } else {
                this.fragment.dailyInfo = dailyInfo;
                // dailyInfo is stored even when the fragment is not added, but views and
                // stepValues are touched only while it is added.
                if (this.fragment.isAdded()) {
                    Map infoMap = dailyInfo.infoMap;
                    // Values follow the map's iteration order, so that order decides which bar
                    // each day gets.
                    ArrayList<Map.Entry> entries = new ArrayList<>(infoMap.entrySet());
                    this.fragment.stepValues.clear();
                    int length = 0;
                    for (Map.Entry entry : entries) {
                        this.fragment.stepValues.add(Float.valueOf((float) ((Integer) entry.getValue()).intValue()));
                        // length counts the days with nonzero steps; it is the divisor for the
                        // daily average.
                        if (((Integer) entry.getValue()).intValue() != 0) {
                            length++;
                        }
                    }
                    int size = this.fragment.stepValues.size();
                    // pad the month with zero days up to 31 entries
                    for (int i = 0; i < 31 - size; i = AppUtils.addFloatSum(0.0f, this.fragment.stepValues, i, 1)) {
                    }
                    int totalValue = dailyInfo.totalValue;
                    // With no active days, the total is shown undivided, which avoids dividing by
                    // zero. Example: 30000 steps over 12 active days shows 2500, using integer
                    // division.
                    if (length != 0) {
                        totalValue /= length;
                    }
                    this.fragment.binding.hourValueText.setText(StringUtils.formatNumber(totalValue));
                    // The month total is shown unaveraged, next to the average in the headline.
                    this.fragment.binding.weekMonthTotal.totalNumText.setText("" + StringUtils.formatNumber(dailyInfo.totalValue));
                    this.fragment.binding.weekMonthTotal.totalNumUnitText.setVisibility(View.GONE);
                    AppUtils.setTextWithInt("", length, this.fragment.binding.weekMonthTotal.totalDaysText);
                    this.fragment.binding.weekMonthTotal.totalNumTagText.setText(this.fragment.getString(R.string.total_steps));
                    CommonUtil.applyRegularFont(this.fragment.getContext(), this.fragment.binding.weekMonthTotal.totalNumText);
                    CommonUtil.applyRegularFont(this.fragment.getContext(), this.fragment.binding.weekMonthTotal.totalDaysText);
                    // The chart is redrawn last, once stepValues and dailyInfo hold the new month.
                    this.fragment.refreshChart();
                }
            }
        }
    }
}

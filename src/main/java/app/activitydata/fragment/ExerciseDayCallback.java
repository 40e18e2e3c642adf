/*
 * Applies one day's activity result to the exercise-day screen. It drops the result if its start
 * time doesn't match the fragment's selected date; otherwise it stores it and refreshes the total,
 * the goal, the today-only remaining tip and the chart. Two chart modes exist. Mode 0 reads
 * infoMap by the index keys "0", "1", ... for the bar chart. Mode 1 copies every infoMap value
 * into minuteValues and shows the other layout. setupChart runs last, once all of this state is
 * set.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.Iterator;
import java.util.Map;

import app.common.CommonUtil;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class ExerciseDayCallback implements ResultCallback {
    public final ExerciseDayFragment fragment;

    public ExerciseDayCallback(ExerciseDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        DailyActivityInfoBean bean = (DailyActivityInfoBean) result;
        // A null result leaves the fragment untouched.
        if (bean != null) {
            //当时间不一致时，不刷新界面
            if (!AppUtils.isTimestampMatch(bean.startTime, fragment.selectedDate)) {
                // Logs the selected date together with the discarded bean, so a stale response for
                // another day can be traced.
                DeviceHelper.logObject(new StringBuilder("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.selectedDate).toString(), bean, false);
                return;
            }
            // dailyInfo is stored even when the fragment is not attached; only the view updates
            // below depend on isAdded.
            fragment.dailyInfo = bean;
            if (fragment.isAdded()) {
                // chartCount holds the day's total and is reused below to work out the remaining
                // goal.
                fragment.chartCount = bean.totalValue;
                fragment.binding.tvExerciseDetailNums.setText(StringUtils.formatNumber(fragment.chartCount));

                fragment.binding.tvFgExerciseDayTimeHourUnit.setVisibility(View.GONE);
                AccountTargetBean accountTargetBean = UserProfile.accountTarget;
                // The goal comes from the shared UserProfile.accountTarget, which is dereferenced
                // here without a null check.
                fragment.binding.tvExerciseDetailTarget.setText(StringUtils.formatNumber(accountTargetBean.getExercise()));
                boolean isToday = DateUtils2.isSameDay(fragment.selectedDate, System.currentTimeMillis());
                if (isToday) {
                    String weight_tag_message2 = fragment.getString(R.string.weight_tag_message2);
                    // Remaining minutes to the goal. For example, goal 30 and total 12 gives 18,
                    // shown with the minute unit; a result of 0 or less shows the goal-reached
                    // message instead.
                    int value = accountTargetBean.getExercise() - fragment.chartCount;

                    if(value > 0){
                        fragment.binding.tvFgExerciseDayTimeHourValue.setText(String.format(weight_tag_message2,
                                StringUtils.formatNumber(value),
                                fragment.getString(R.string.minute)));
                    } else {
                        fragment.binding.tvFgExerciseDayTimeHourValue.setText(fragment.getContext().getString(R.string.weight_tag_message3));
                    }
                    fragment.binding.tvFgExerciseDayTimeHourValue.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.tvFgExerciseDayTimeHourValue.setVisibility(View.GONE);
                }

                Map<String, Integer> infoMap = bean.infoMap;
                // Heart data selects mode 1. Other data starts in mode 0 but can still fall back
                // to mode 1 further down.
                fragment.chartMode = bean.isHeartData ? 1 : 0;
                if (fragment.chartMode == 0) {
                    fragment.binding.bcExerciseDay.setVisibility(View.VISIBLE);
                    fragment.binding.llExerDayNomal.setVisibility(View.GONE);
                    fragment.binding.rlFgExerciseDayTimeHourValueText.setVisibility(View.GONE);

                    int chartTotal = 0;
                    int value;
                    // stores each value into exerciseValues and moves to the next index
                    for (int i = 0; i < fragment.exerciseValues.size(); i = AppUtils.setFloatSum(value, fragment.exerciseValues, i, i, 1)) {
                        // chartTotal sums the slots read so that an all-zero day can be detected
                        // below.
                        value = CommonUtil.getMapInt(String.valueOf(i), infoMap);
                        chartTotal += value;
                    }

                    String currentDeviceType = DeviceCache.getBindDevice().deviceType;
                    // A fixed set of device-type checks on the bound device decides whether an
                    // empty day still keeps the bar chart.
                    boolean isSupportHeartRateChart = SelroVikType.isG50Device(currentDeviceType) || SelroVikType.isWoLaiJump(currentDeviceType) || SelroVikType.isE18Device(currentDeviceType) || SelroVikType.isEW1PDevice(currentDeviceType) || SelroVikType.isIW2LDevice(currentDeviceType) || SelroVikType.isIW2PDevice(currentDeviceType) || SelroVikType.isE22Device(currentDeviceType) || SelroVikType.isIW1LitePDevice(currentDeviceType) || SelroVikType.isIW1LiteDevice(currentDeviceType);
                    // With a zero total on a device outside that set, the screen falls back to
                    // mode 1 with an empty minuteValues and shows the non-chart layout.
                    if (chartTotal == 0 && !isSupportHeartRateChart) {
                        fragment.minuteValues.clear();
                        fragment.chartMode = 1;
                        fragment.binding.bcExerciseDay.setVisibility(View.GONE);
                        fragment.binding.llExerDayNomal.setVisibility(View.VISIBLE);
                        fragment.binding.rlFgExerciseDayTimeHourValueText.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.minuteValues.clear();
                    // Values are added in infoMap's own iteration order, which depends on the map
                    // implementation the bean carries.
                    Iterator<Map.Entry<String, Integer>> iterator = bean.infoMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Integer> stringIntegerEntry = iterator.next();
                        fragment.minuteValues.add(stringIntegerEntry.getValue());
                    }
                    fragment.binding.bcExerciseDay.setVisibility(View.GONE);
                    fragment.binding.llExerDayNomal.setVisibility(View.VISIBLE);
                    fragment.binding.rlFgExerciseDayTimeHourValueText.setVisibility(View.VISIBLE);
                }

                // Called only after chartMode and the value lists above are set, so the chart is
                // built from this result.
                fragment.setupChart();
            }
        }


    }

}

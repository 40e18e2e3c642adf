/*
 * Handles the reply to a one-day activity query for DynamicConsumptionDayFragment. A reply whose
 * start time does not match the fragment's selectedDate is logged and dropped. Otherwise it is
 * stored on the fragment and, while the fragment is attached, it drives the day's total, the
 * target, the remaining-to-goal hint and the chart. It writes the fragment's dailyInfo,
 * unusedCount and dailyValues directly, and calls setupChart last so the chart reads the values
 * already filled in.
 */
package app.activitydata.fragment;

import android.view.View;
import app.ble.scan.DeviceHelper;
import com.brirenia.letsfit.activitydata.R;

import android.widget.TextView;

import com.hb.devices.bo.DailyActivityInfoBean;

import java.util.List;
import java.util.Map;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class CalorieWeekResultCallback implements ResultCallback {
    public final DynamicConsumptionDayFragment fragment;

    public CalorieWeekResultCallback(DynamicConsumptionDayFragment dynamicConsumptionDayFragment) {
        this.fragment = dynamicConsumptionDayFragment;
    }

    @Override
    public void onResult(Object obj) {
        DailyActivityInfoBean dailyActivityInfoBean = (DailyActivityInfoBean) obj;
        if (dailyActivityInfoBean != null) {
            long selectedDate = this.fragment.selectedDate;
            // A reply started for a date the fragment no longer shows must not touch its state, so
            // only a match with the current selectedDate is applied.
            boolean sameDay = AppUtils.isTimestampMatch(dailyActivityInfoBean.startTime, selectedDate);
            int slot = 0;
            if (!sameDay) {
                StringBuilder sb = AppUtils.newBuilderFromString(
                        "ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:");
                long startTime = this.fragment.selectedDate;
                DeviceHelper.logObject(sb.append(startTime).toString(), dailyActivityInfoBean, false);
            } else {
                // dailyInfo is kept even when the fragment is detached. The view updates below sit
                // behind isAdded because getString throws IllegalStateException on a fragment that
                // is not attached.
                fragment.dailyInfo = dailyActivityInfoBean;
                if (fragment.isAdded()) {
                    fragment.unusedCount = dailyActivityInfoBean.totalValue;

                    TextView unitTextView = fragment.binding.tvHourValueUnit;
                    int unitResId = R.string.thousand_cal_unit;
                    unitTextView.setText(fragment.getString(unitResId));

                    String s = StringUtils.formatNumber(fragment.unusedCount);
                    fragment.binding.tvHourValue.setText(s);

                    int account = AccountManager.getInstance().getActivityTarget();
                    String targetStr = StringUtils.formatNumber(account);
                    fragment.binding.tvDetailTarget.setText(targetStr);

                    // The hint shows only when the selected date is today. For example, a target
                    // of 400 and a total of 250 give remaining 150, which is formatted into
                    // weight_tag_message2 with the unit. A total at or above the target gives
                    // remaining of 0 or less, and the weight_tag_message3 text is shown instead.
                    if (DateUtils2.isSameDay(fragment.selectedDate, System.currentTimeMillis())) {
                        String message = fragment.getString(R.string.weight_tag_message2);
                        int target = AccountManager.getInstance().getActivityTarget();
                        int remaining = target - fragment.unusedCount;
                        if (remaining > 0) {
                            String remainingStr = StringUtils.formatNumber(remaining);
                            String unitStr = fragment.getString(unitResId);
                            String remainingText = String.format(message, remainingStr, unitStr);
                            fragment.binding.tvDetailNums.setText(remainingText);
                        } else {
                            CharSequence sequence =
                                    fragment.getContext().getString(R.string.weight_tag_message3);
                            fragment.binding.tvDetailNums.setText(sequence);
                        }
                        fragment.binding.tvDetailNums.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.tvDetailNums.setVisibility(View.GONE);
                    }
                    Map<String, Integer> map = dailyActivityInfoBean.infoMap;
                    // Each slot takes the map value stored under its index as a decimal string
                    // ("0", "1", ...). The loop moves only by the index the helper returns, so
                    // that return must be greater than the index passed in, or the loop never
                    // ends.
                    while (slot < fragment.dailyValues.size()) {
                        float value2 = CommonUtil.getMapInt(String.valueOf(slot), map);
                        List<Float> list = fragment.dailyValues;
                        slot = AppUtils.setFloatSum(value2, list, slot, slot, 1);
                    }
                    // Runs after dailyValues is filled, so the chart picks up this reply's values.
                    fragment.setupChart();
                }
            }
        }
    }
}

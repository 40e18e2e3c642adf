/*
 * Receives one day of hourly activity data for HourlyActivityDayFragment, drops results whose
 * start time does not match selectedDate, and caches accepted ones. When the fragment is attached,
 * it shows the day's total against the account's standing target and shows a remaining-hours tip
 * only when the selected day is today. It then maps each hour's flag onto the hourlySteps bars and
 * redraws with updateBarChart.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import android.view.View;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;
import device.callback.ResultCallback;

import java.util.Map;

public class StandingResultCallback implements ResultCallback<DailyActivityInfoBean> {

    public final HourlyActivityDayFragment fragment;

    public StandingResultCallback(HourlyActivityDayFragment hourlyActivityDayFragment) {
        fragment = hourlyActivityDayFragment;
    }

    @Override
    public void onResult(DailyActivityInfoBean result) {
        if (result == null) {
            return;
        }
        if (!AppUtils.isTimestampMatch(result.startTime, fragment.selectedDate)) {
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.selectedDate).toString(), result, false);
            return;
        }
        fragment.activityInfo = result;
        if (!fragment.isAdded()) {
            return;
        }
        // totalValue is stored in hourIndex, which is both displayed and compared with the
        // standing target below.
        fragment.hourIndex = result.totalValue;
        AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), fragment.hourIndex, fragment.binding.valueText);
        AccountTargetBean accountTarget = UserProfile.accountTarget;
        fragment.binding.minuteText.setText(StringUtils.intToStr(accountTarget.getStanding()));
        if (DateUtils2.isSameDay(fragment.selectedDate, System.currentTimeMillis())) {
            String messageHint = fragment.getString(R.string.weight_tag_message2);
            // With a target of 12 and 8 reached, restHour is 4 and the formatted tip is shown. A
            // value of 0 or less switches to the other message.
            int restHour = accountTarget.getStanding() - fragment.hourIndex;
            if (restHour > 0) {
                String tip2 = String.format(messageHint, StringUtils.intToStr(restHour), fragment.getString(R.string.small_hour));
                fragment.binding.tipText.setText(tip2);
            } else {
                fragment.binding.tipText.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
            fragment.binding.tipText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.tipText.setVisibility(View.GONE);
        }
        Map<String, Integer> infoMap = result.infoMap;
        // bar i shows the hour keyed i - 1; bar 0 is left untouched
        for (int i = 0; i < fragment.hourlySteps.size(); i++) {
            if (i > 0) {
                Integer integer = CommonUtil.getMapInt(String.valueOf(i - 1), infoMap);
                // A value of 1 gives a full bar of 12 and 0 clears the bar. Any other value leaves
                // that bar as it was.
                if (integer == 1) {
                    fragment.hourlySteps.set(i, 12f);
                } else if (integer == 0) {
                    fragment.hourlySteps.set(i, 0f);
                }
            }
        }
        fragment.updateBarChart();
    }

}

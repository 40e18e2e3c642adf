/*
 * Handles a one-day step reply for StepsDetailDayFragment, applying it only when its start time
 * matches firstPageDate; a mismatched reply is logged and dropped. A matching reply is stored in
 * dayInfo. While the fragment is attached, its total goes into lastIndex and the value text, and a
 * remaining-steps hint is shown for today only. dataList is then filled per index from the reply's
 * map, and refreshChart draws the result.
 */
package app.activitydata.fragment;

import android.view.View;
import app.ble.scan.DeviceHelper;
import com.brirenia.letsfit.activitydata.R;

import com.hb.devices.bo.DailyActivityInfoBean;

import java.util.List;
import java.util.Map;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class StepWeekResultCallback implements ResultCallback {
    public final StepsDetailDayFragment fragment;

    public StepWeekResultCallback(StepsDetailDayFragment stepsDetailDayFragment) {
        this.fragment = stepsDetailDayFragment;
    }

    @Override
    public void onResult(Object obj) {
        DailyActivityInfoBean dailyActivityInfoBean = (DailyActivityInfoBean) obj;
        if (dailyActivityInfoBean != null) {
            long firstPageDate = this.fragment.firstPageDate;
            boolean sameDay = AppUtils.isTimestampMatch(dailyActivityInfoBean.startTime, firstPageDate);
            int idx = 0;
            if (!sameDay) {
                StringBuilder sb = AppUtils.newBuilderFromString(
                        "ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:");
                DeviceHelper.logObject(sb.append(this.fragment.firstPageDate).toString(), dailyActivityInfoBean, false);
            } else {
                fragment.dayInfo = dailyActivityInfoBean;
                if (fragment.isAdded()) {
                    // lastIndex holds the day's step total, which is read again below to work out
                    // the remaining count.
                    int totalValue = fragment.lastIndex = dailyActivityInfoBean.totalValue;
                    fragment.binding.minuteValueText.setText(StringUtils.formatNumber(totalValue));
                    // For example, a target of 8000 and a total of 6500 give 1500 more steps,
                    // shown in weight_tag_message2 with the step unit. A total of 8000 or more
                    // shows weight_tag_message3. On any other day the hint is hidden.
                    if (DateUtils2.isSameDay(fragment.firstPageDate, System.currentTimeMillis())) {
                        String message = fragment.getString(R.string.weight_tag_message2);
                        int register = DeviceFacade.getTargetStepCount();
                        int moreSteps = register - fragment.lastIndex;
                        if (moreSteps > 0) {
                            String remainingStr = StringUtils.formatNumber(moreSteps);
                            String unitStr = fragment.getString(R.string.step_unit);

                            String remainingText = String.format(message, remainingStr, unitStr);

                            fragment.binding.minuteUnitText.setText(remainingText);
                        } else {
                            CharSequence sequence =
                                    fragment.getContext().getString(R.string.weight_tag_message3);
                            fragment.binding.minuteUnitText.setText(sequence);
                        }
                        fragment.binding.minuteUnitText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.minuteUnitText.setVisibility(View.GONE);
                    }
                    Map<String, Integer> map = dailyActivityInfoBean.infoMap;
                    // Slot i reads the map value under the key String.valueOf(i). The loop
                    // advances only through the index the helper returns.
                    while (idx < fragment.dataList.size()) {
                        float value = CommonUtil.getMapInt(String.valueOf(idx), map);
                        List<Float> list = fragment.dataList;
                        idx = AppUtils.setFloatSum(value, list, idx, idx, 1);
                    }
                    // The chart is drawn after dataList is filled, so it shows this reply's steps.
                    fragment.refreshChart();
                }
            }
        }
    }
}

/*
 * Applies a daily-activity result to the exercise week page. A result whose startTime does not
 * match the fragment's queryTime is logged and dropped. Otherwise it is stored in activityInfo,
 * and only while the fragment is added: lastIndex takes its total, the map values go into
 * dailyValues, the target, remaining and total texts are set, and refreshChart is called last so
 * it sees the updated fields.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class ExerciseWeekDataCallback implements ResultCallback {
    private final ExerciseWeekFragment fragment;

    public ExerciseWeekDataCallback(ExerciseWeekFragment s) {
        this.fragment = s;
    }

    @Override
    public void onResult(final Object result) {
        final DailyActivityInfoBean info = (DailyActivityInfoBean) result;
        if (info == null) {
            return;
        }
        // queryTime is read when the result arrives, so a result for a query other than the
        // current one cannot overwrite the page.
        final long queryMills = fragment.queryTime;
        boolean sameDay = AppUtils.isTimestampMatch(info.startTime, queryMills);
        if (!sameDay) {
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.queryTime).toString(), info, false);
            return;
        }
        fragment.activityInfo = info;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.lastIndex = info.totalValue;
        // Values go into slots 0, 1, 2 and so on in the map's iteration order, and entries past
        // dailyValues.size() are skipped. For example, 9 entries against 7 slots write the first 7
        // and leave count at 9.
        final List<Map.Entry<String, Integer>> listMap = new ArrayList<>(info.infoMap.entrySet());
        fragment.initWeekValues();
        int count = 0;
        for (final Map.Entry<String, Integer> entry : listMap) {
            int value = entry.getValue();
            if (count < fragment.dailyValues.size()) {
                fragment.dailyValues.set(count, (float) value);
            }
            count++;
        }
        // Remaining days without data are filled with zero.
        for (int i = count; i < fragment.dailyValues.size(); i = AppUtils.setFloatSum(0.0f, fragment.dailyValues, i, i, 1)) {
        }

        fragment.binding.targetText.setText(StringUtils.formatNumber(UserProfile.accountTarget.getWeekExercise()));
        if (DateUtils2.isSameDate(fragment.selectedDate, System.currentTimeMillis())) {
            String weight_tag_message2 = fragment.getString(R.string.weight_tag_message2);
            // Remaining minutes: a weekly target of 150 with a total of 90 shows 60 plus the
            // minute unit. A total of 150 or more gives act <= 0, and the weight_tag_message3 text
            // is shown instead.
            int act = UserProfile.accountTarget.getWeekExercise() - fragment.lastIndex;
            if (act > 0) {
                fragment.binding.hourValueText.setText(String.format(weight_tag_message2, StringUtils.formatNumber(act), fragment.getString(R.string.minute)));
            } else {
                fragment.binding.hourValueText.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
            fragment.binding.hourValueText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.hourValueText.setVisibility(View.GONE);
        }
        fragment.binding.minuteValueText.setText(StringUtils.formatNumber(info.totalValue));
        fragment.binding.hourUnitText.setVisibility(View.GONE);
        fragment.refreshChart();
    }
}

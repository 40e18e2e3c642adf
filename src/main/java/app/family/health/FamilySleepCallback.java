/*
 * Fills the sleep card of the family member health screen from a list of daily sleep records.
 * Total sleep is the sum of the minutes in every record, split into hours and minutes. Start and
 * end times come from the first one or two records. A null or empty list switches the card to a
 * "--" hours placeholder and hides the time layout and time range.
 */
package app.family.health;

import android.view.View;

import com.hb.devices.bo.SleepInfoDayBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import java.util.Date;
import java.util.List;

import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import device.callback.ResultCallback;
import app.device.dial.AppHelper;

/**
 * 睡眠数据回调
 * -> ResultCallback：把返回结果转给 Activity 去展示
 */
public class FamilySleepCallback implements ResultCallback {
    public final FamilyMemberHealthDataActivity activity;

    public FamilySleepCallback(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object t) {
        List<SleepInfoDayBean> sleepBeans = (List<SleepInfoDayBean>) t;
        if (sleepBeans != null && sleepBeans.size() > 0) {
            int totalMinutes = 0;
            for (SleepInfoDayBean sleepItem : sleepBeans) {
                totalMinutes = totalMinutes + sleepItem.totalTime;
            }
            // For example, records of 420 and 45 minutes total 465, shown as 7 hours and 45
            // minutes. A total of 480 shows 8, with the minute value and its unit hidden.
            int hours = totalMinutes / 60;
            int remainder = totalMinutes % 60;
            activity.healthBinding.cardSleepTimeHourValue.setText(String.valueOf(hours));
            if (remainder > 0) {
                activity.healthBinding.cardSleepTimeMinuteValue.setText(String.valueOf(remainder));
                activity.healthBinding.cardSleepTimeMinuteValue.setVisibility(View.VISIBLE);
                activity.healthBinding.tvFgSleepDayTimeMinuteUnit.setVisibility(View.VISIBLE);
            } else {
                activity.healthBinding.cardSleepTimeMinuteValue.setVisibility(View.GONE);
                activity.healthBinding.tvFgSleepDayTimeMinuteUnit.setVisibility(View.GONE);
            }
            // Cleared first so a single-record result does not keep a secondary range left over
            // from an earlier result.
            activity.healthBinding.txtSleepStartEnd2.setText("");
            // With two or more records, the first record's range goes to the secondary label and
            // the second record's range goes to the main label. Records past the second count
            // toward the total but get no range. With one record, its range fills the main label.
            if (sleepBeans.size() > 1) {
                Date dayStartTime = DateUtils2.parseDate(sleepBeans.get(0).startTime);
                Date dayEndTime = DateUtils2.parseDate(sleepBeans.get(0).endTime);
                activity.healthBinding.txtSleepStartEnd2.setText(TimeFormatter.formatTimeRangeAmPm(dayStartTime, dayEndTime, activity));

                Date nightStartTime = DateUtils2.parseDate(sleepBeans.get(1).startTime);
                Date nightEndTime = DateUtils2.parseDate(sleepBeans.get(1).endTime);
                activity.healthBinding.cardSleepStartEndTime.setText(TimeFormatter.formatTimeRangeAmPm(nightStartTime, nightEndTime, activity));
            } else {
                Date dayStartTime = DateUtils2.parseDate(sleepBeans.get(0).startTime);
                Date dayEndTime = DateUtils2.parseDate(sleepBeans.get(0).endTime);
                activity.healthBinding.cardSleepStartEndTime.setText(TimeFormatter.formatTimeRangeAmPm(dayStartTime, dayEndTime, activity));
            }
            activity.healthBinding.cardSleepNodataInfo.setVisibility(View.GONE);
            activity.healthBinding.cardSleepTimeLayout.setVisibility(View.VISIBLE);
            activity.healthBinding.cardSleepStartEndTime.setVisibility(View.VISIBLE);
        } else {
            activity.healthBinding.cardSleepNodataInfo.setVisibility(View.VISIBLE);
            // The placeholder is built by AppHelper.buildUnitSpannable from "--" and the hour unit
            // string.
            activity.healthBinding.cardSleepNodataInfo.setText(AppHelper.buildUnitSpannable("--", activity.getString(R.string.small_hour), 0.5f, true, 0, true));
            activity.healthBinding.cardSleepTimeLayout.setVisibility(View.GONE);
            activity.healthBinding.cardSleepStartEndTime.setVisibility(View.GONE);
        }
    }
}

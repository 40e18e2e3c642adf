/*
 * Fills the activity card of the family member health screen from an HbActivityBean. It shows
 * exercise time and stand count against their targets, distance in kilometres or miles depending
 * on the device unit setting, and calories against the calorie target. It also copies the bean's
 * support level and heart-rate switch back onto the activity. A null result leaves every reading
 * at zero, so the card still renders zeros beside the targets.
 */
package app.family.health;

import com.hb.devices.bo.HbActivityBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import java.util.Date;

import app.account2.UserProfile;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;

/**
 * 活动数据统计回调
 * -> ResultCallback：把返回结果转给 Activity 去展示
 */
public class FamilyActivityStatsCallback implements ResultCallback {
    public final FamilyMemberHealthDataActivity activity;

    public FamilyActivityStatsCallback(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object t) {
        HbActivityBean hbActivityBean = (HbActivityBean) t;
        int duration = 0;
        int stands = 0;
        int distance = 0;
        int calories = 0;
        if (hbActivityBean != null) {
            duration = hbActivityBean.total_activity_time;
            stands = hbActivityBean.stand_up_count;
            distance = hbActivityBean.total_distance;
            calories = hbActivityBean.total_calory;
            // The support level is configType plus one, so configType 0 gives level 1. It is
            // written only when it differs from the current level.
            int t_supportLevel2 = hbActivityBean.configType + 1;
            if (activity.supportLevel != t_supportLevel2) {
                activity.supportLevel = t_supportLevel2;
            }

            if (activity.heartRateOpen != hbActivityBean.isHeartRateOpen()) {
                activity.heartRateOpen = hbActivityBean.isHeartRateOpen();
            }

            Date dateTime = new Date();
            if (StringUtils.isNumeric(hbActivityBean.date)) {
                dateTime = new Date(Long.valueOf(hbActivityBean.date));
            }

        }
        int exerciseTarget = activity.target.exercise;
        activity.healthBinding.tvAcdataExerciseValue.setText(duration + "/" + exerciseTarget);

        int standTarget = activity.target.standing;
        activity.healthBinding.tvAcdataSportsValue.setText(stands + "/" + standTarget);

        int stepTarget = activity.target.stepCount;
        if (stepTarget == 0) {
            stepTarget = UserProfile.accountTarget.getStepCount();
        }

        // Unit setting 1 selects miles: the distance is scaled and then divided by 5280, so 1000
        // becomes 3280 and then about 0.62. Otherwise it is divided by 1000, so 1500 shows as 1.5
        // kilometres.
        if (DeviceFacade.getUnit().distance == 1) {
            if (DeviceFacade.getUnit().distance == 1) {
                distance = (int) (distance * 3.2808398950131235);
            }
            float dis = distance / 5280f;
            // A positive distance that would fall below 0.01 is shown as 0.01, so a short walk
            // does not read as zero. For example, 5 in kilometre mode gives 0.005, which is shown
            // as 0.01. A distance of zero still shows 0.
            if (distance > 0) {
                if (dis < 0.01) {
                    dis = 0.01f;
                }
            }
            activity.healthBinding.tvAcdataDistanceValue.setText(StringUtils.formatFloat(dis));
            activity.healthBinding.tvAcdataDistanceUnit.setText(activity.getString(R.string.devices_info_unit_item_distance_mi));
        } else {
            float dis = distance / 1000f;
            if (distance > 0) {
                if (dis < 0.01) {
                    dis = 0.01f;
                }
            }
            activity.healthBinding.tvAcdataDistanceValue.setText(StringUtils.formatFloat(dis));
            activity.healthBinding.tvAcdataDistanceUnit.setText(activity.getString(R.string.thousand_meter_unit));
        }
        int targetCalory = activity.target.activity;
        // Only the calorie target goes through TimeFormatter.formatCount, with the activity as
        // context; the current calorie count is shown as a raw integer.
        activity.healthBinding.tvAcdataCaloriesValue.setText(new StringBuilder().append(calories).append("/").append(TimeFormatter.formatCount(targetCalory, false, activity)).toString());
        activity.healthBinding.tvAcdataCaloriesUnit.setText(activity.getString(R.string.thousand_cal_unit));
    }
}

/*
 * Applies a daily exercise target chosen in the picker. It shows the target, updates today's
 * remaining-minutes hint, records an analytics event, then saves the value to the shared account
 * target and syncs it.
 */
package app.activitydata.fragment;

import android.view.View;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.data.holder.ActivityHostFragment;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.util.AppUtils;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

public class WeightTargetPickerListener implements app.ui.widget.picker.listener.OnTimeSelectListener {
    public final ExerciseDayFragment fragment;

    public WeightTargetPickerListener(ExerciseDayFragment exerciseDayFragment) {
        this.fragment = exerciseDayFragment;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View view) {
        AccountTargetBean accountTargetBean = UserProfile.accountTarget;
        // Read before the bean is changed below. Because accountTargetBean is the shared object,
        // this is the only copy of the old value for the final comparison.
        int previousExercise = accountTargetBean.exercise;
        // Only the first wheel counts: index 0 gives 10, each step adds 5, so index 4 gives 30.
        int exercise = (options1 * 5) + 10;
        fragment.binding.tvExerciseDetailTarget.setText(StringUtils.formatInt(exercise));
        if (DateUtils2.isSameDay(fragment.selectedDate, System.currentTimeMillis())) {
            String tipFormat = fragment.getString(R.string.weight_tag_message2);
            // At zero or below the target counts as met and message3 is shown.
            int remaining = exercise - fragment.chartCount;
            if (remaining > 0) {
                fragment.binding.tvFgExerciseDayTimeHourValue.setText(String.format(tipFormat, AppUtils.concatStringWithInt("", remaining), fragment.getString(R.string.minute)));
            } else {
                fragment.binding.tvFgExerciseDayTimeHourValue.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
            fragment.binding.tvFgExerciseDayTimeHourValue.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.tvFgExerciseDayTimeHourValue.setVisibility(View.GONE);
        }
        AppHelper.logAnalyticsEventString("APP设置目标", "类型", "锻炼");
        accountTargetBean.exercise = exercise;
        AccountManager.syncStepTarget(accountTargetBean, 2, null);
        // Posted only when the value changed, so picking the same target again still syncs but
        // sends no event.
        if (previousExercise != exercise) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityHostFragment());
        }
    }
}

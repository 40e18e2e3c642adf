/*
 * Applies a new active-hours goal from the picker, where option index 0 means 6 hours and each
 * step adds one. It shows the goal and updates the today-only remaining tip. It then writes the
 * goal into the shared account target and syncs it. A TargetChangedEvent is posted only when the
 * value actually changed.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.data.holder.TargetChangedEvent;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;

public class StandingHourPickerListener implements OnTimeSelectListener {
    public final HourlyActivityDayFragment fragment;

    public StandingHourPickerListener(HourlyActivityDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View view) {
        AppUtils.setFlagWithInt("onOptionsSelect options1:", options1, false);
        AccountTargetBean accountTargetBean = UserProfile.accountTarget;
        // The old goal is read before the shared bean is changed, so the final comparison still
        // sees the previous value.
        int laststand = accountTargetBean.standing;

        // For example, options1 4 gives 10 hours; options2 and options3 are not read.
        int standingHour = options1*1 + 6;

        fragment.binding.minuteText.setText(StringUtils.formatNumber(standingHour));
        boolean isToday = DateUtils2.isSameDay(fragment.selectedDate, System.currentTimeMillis());
        if (isToday){
            String weight_tag_message2 = fragment.getString(R.string.weight_tag_message2);
            // Remaining = goal minus fragment.hourIndex. For example, 10 - 7 = 3 fills the tip
            // with the hour unit; a result of 0 or less shows the goal-reached message.
            int value = standingHour - fragment.hourIndex;
            if (value > 0) {
                fragment.binding.tipText.setText(String.format(weight_tag_message2, AppUtils.concatInt("", value), fragment.getString(R.string.small_hour)));
            } else {
                fragment.binding.tipText.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
            fragment.binding.tipText.setVisibility(View.VISIBLE);
        }else{
            fragment.binding.tipText.setVisibility(View.GONE);
        }
        AppHelper.logAnalyticsEventString("APP设置目标","类型","活跃小时");

        // Changes the shared UserProfile.accountTarget in place, so anyone else reading it sees
        // the new goal.
        accountTargetBean.standing = standingHour;

        // The 3 and the null callback are passed to AccountManager.syncStepTarget unchanged.
        AccountManager.syncStepTarget(accountTargetBean, 3, null);

        if(laststand != standingHour){
            org.greenrobot.eventbus.EventBus.getDefault().post(new TargetChangedEvent());
        }
    }
}

/*
 * Handles a choice from the target picker on the dynamic consumption day page. The option index
 * selects a value from CommonUtil.getTenMultiples, which is shown and used for today's remaining
 * text. The value is also written into UserProfile.accountTarget.activity and synced through
 * AccountManager.syncStepTarget. An ActivityHostFragment event is posted only when the value
 * differs from the previous target.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.data.holder.ActivityHostFragment;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class TargetOptionsListener implements OnTimeSelectListener {
    private final DynamicConsumptionDayFragment fragment;

    public TargetOptionsListener(DynamicConsumptionDayFragment n) {
        this.fragment = n;
    }

    @Override
    public void onTimeSelect(final int options1, final int options2, final int options3, final View view) {
        AppLogger.logInfo("onOptionsSelect options1:" + options1, false);
        final AccountManager am = AccountManager.getInstance();
        // Read before the profile is changed, so the final comparison sees the target that was in
        // effect before this selection.
        final int oldPlan = am.getActivityTarget();
        // options1 is a position in the list, so it must be below the list's size; position 0
        // picks the first value.
        final int newPlan = CommonUtil.getTenMultiples().get(options1);
        fragment.binding.tvDetailTarget.setText(StringUtils.formatNumber(newPlan));
        if (DateUtils2.isSameDate(fragment.selectedDate, System.currentTimeMillis())) {
            String weight_tag_message2 = fragment.getString(R.string.weight_tag_message2);
            // Remaining amount: a target of 500 with unusedCount 320 shows 180 with the
            // thousand_cal_unit text. A target of 320 or below gives act <= 0, and the
            // weight_tag_message3 text is shown instead.
            int act = newPlan - fragment.unusedCount;
            if (act > 0) {
                fragment.binding.tvDetailNums.setText(String.format(weight_tag_message2, AppUtils.concatStringWithInt("", act), fragment.getString(R.string.thousand_cal_unit)));
            } else {
                fragment.binding.tvDetailNums.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
        } else {
            fragment.binding.tvDetailNums.setVisibility(View.GONE);
        }

        AppHelper.logAnalyticsEventString("APP设置目标", "类型", "动态消耗");

        AccountTargetBean accountTarget = UserProfile.accountTarget;
        accountTarget.activity = newPlan;
        AccountManager.syncStepTarget(accountTarget, 4, null);
        if (oldPlan != newPlan) {
            EventBus.getDefault().post(new ActivityHostFragment());
        }
    }
}

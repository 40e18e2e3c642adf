/*
 * Applies a step goal chosen in StepsDetailDayFragment's picker. The option index picks a value
 * from goalOptions, which is shown on screen, written into UserProfile's shared target and synced
 * through AccountManager. A refresh event is posted only when the goal actually changed. For
 * today's page, a hint shows the steps still needed. selectedIndex is updated last, so
 * TargetClickListener reopens the picker at this choice.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

import org.greenrobot.eventbus.EventBus;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.data.holder.ActivityHostFragment;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;

public class StepGoalPickerListener implements OnTimeSelectListener {

        public final StepsDetailDayFragment fragment;

        public StepGoalPickerListener(StepsDetailDayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTimeSelect(int options1, int option2, int options3, View v) {
            AccountTargetBean accountTarget = UserProfile.accountTarget;
            // Read before the target is overwritten, so the change check below compares against
            // the previous goal.
            int oldStepTarget = accountTarget.stepCount;

            fragment.binding.hourUnitText.setText(StringUtils.formatNumber(fragment.goalOptions.get(options1)));
            // accountTarget is the static UserProfile object, so it is changed in place before the
            // sync call.
            accountTarget.stepCount = fragment.goalOptions.get(options1);

            AccountManager.syncStepTarget(accountTarget, 5, fragment.stepsListener);

            //目标值变化时发送刷新事件
            if (oldStepTarget != fragment.goalOptions.get(options1)) {
                EventBus.getDefault().post(new ActivityHostFragment());
            }
            if (DateUtils2.isSameDayMillis(fragment.firstPageDate, System.currentTimeMillis())) {
                String message = fragment.getString(R.string.weight_tag_message2);
                // Remaining steps are the goal minus lastIndex: a goal of 8000 with lastIndex 5200
                // puts 2800 in the hint. A result of zero or less shows the goal-reached message
                // instead.
                int distance = fragment.goalOptions.get(options1) - fragment.lastIndex;
                if (distance > 0) {
                    fragment.binding.minuteUnitText.setText(String.format(message, StringUtils.formatNumber(distance), fragment.getString(R.string.step_unit)));
                } else {
                    fragment.binding.minuteUnitText.setText(fragment.getContext().getString(R.string.weight_tag_message3));
                }
                fragment.binding.minuteUnitText.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.minuteUnitText.setVisibility(View.GONE);
            }
            AppHelper.logAnalyticsEventString("APP设置目标", "类型", "步数");
            fragment.selectedIndex = options1;
        }
    }

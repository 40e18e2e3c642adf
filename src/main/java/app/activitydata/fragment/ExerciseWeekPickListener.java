/*
 * Applies a weekly exercise target picked in a time picker. The picker row is turned into minutes
 * and shown. If the fragment's selected date falls in the current week, a hint is shown; otherwise
 * the hint is hidden. The new value is then written into the shared UserProfile.accountTarget,
 * marked as user-set, and synced through AccountManager. An ActivityHostFragment event is posted
 * only when the value differs from the stored one.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;

import org.greenrobot.eventbus.EventBus;

import app.device.dial.AppHelper;
import app.data.holder.ActivityHostFragment;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.account.AccountManager;
import app.sleep.feel.sync.UserConfigSync;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;

public class ExerciseWeekPickListener implements OnTimeSelectListener {
    public final ExerciseWeekFragment fragment;

    public ExerciseWeekPickListener(ExerciseWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(int pickerIndex, int selectionA, int selectionB, View anchor) {
        AccountTargetBean accountTarget = UserProfile.accountTarget;
        // Read before the field is overwritten below, so the change check at the end compares
        // against the old target.
        int originalTarget = accountTarget.getWeekExercise();
        // Each picker row adds 10 minutes to the minimum from CommonUtil.getMinorLimit(). With a
        // minimum of L, row 0 gives L and row 3 gives L + 30.
        int adjustedValue = CommonUtil.getMinorLimit() + (pickerIndex * 10);
        fragment.binding.targetText.setText(StringUtils.formatInt(adjustedValue));

        if (DateUtils2.isInSameWeek(fragment.selectedDate, System.currentTimeMillis())) {
            String messageTemplate = fragment.getString(R.string.weight_tag_message2);
            // The difference from fragment.lastIndex decides the hint. A positive difference is
            // shown in minutes through the message template. Zero or a negative difference shows
            // the fixed alternative message.
            int deltaBalance = adjustedValue - fragment.lastIndex;
            if (deltaBalance > 0) {
                fragment.binding.hourValueText.setText(String.format(
                        messageTemplate,
                        AppUtils.concatStringWithInt("", deltaBalance),
                        fragment.getString(R.string.minute)
                ));
            } else {
                fragment.binding.hourValueText.setText(fragment.getContext().getString(R.string.weight_tag_message3));
            }
            fragment.binding.hourValueText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.hourValueText.setVisibility(View.GONE);
        }

        AppHelper.logAnalyticsEventString("APP设置目标", "类型", "锻炼周");
        // The target object is changed in place and then synced as a whole, so every holder of
        // UserProfile.accountTarget sees the new value before the sync runs.
        accountTarget.exerciseweek = adjustedValue;
        UserConfigSync.getInstance().setWeekExerciseUserSet(true);
        AccountManager.syncStepTarget(accountTarget, 6, null);

        // Re-picking the same value still saves and syncs but posts no event.
        if (originalTarget != adjustedValue) {
            EventBus.getDefault().post(new ActivityHostFragment());
        }
    }
}

/*
 * Handles the reply to quitting the family from the member status screen. Success logs the reply,
 * clears the stored members of the member's family when that record is present, then opens the
 * no-family screen and finishes. Failure posts a FamilyUpdateEvent and shows the error text,
 * finishing the screen only for code 1721.
 */
package app.family.health;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;
import org.greenrobot.eventbus.EventBus;
import settings.family.event.FamilyUpdateEvent;

public class FamilyMemberQuitCallback implements ResultCallback {
    public final FamilyMemberStatusEditActivity activity;

    public FamilyMemberQuitCallback(FamilyMemberStatusEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        AppUtils.setFlagConcat("退出家庭：", s, false);

        if (activity.member != null
                && activity.member.family_member != null) {
            FamilyAccountDaoUtil.clearFamilyMembers(new StringBuilder("").append(activity.member.family_member.familyId).toString(),
                    new MemberStatusRefreshCallback(this));
        }

        CommonUtil.startActivity(activity, FamilyNoneActivity.class);
        activity.finish();
    }

    @Override
    public void onFail(int code) {
        // Unlike the success path, the update event is posted on every failure, whatever the code.
        EventBus.getDefault().post(new FamilyUpdateEvent());

        ToastUtils.show(TimeFormatter.getErrorMessage(code));
        if (code == 1721) {
            activity.finish();
        }

    }
}

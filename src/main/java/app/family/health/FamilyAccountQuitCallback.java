/*
 * Handles the reply to quitting the family from the family account edit screen. On success it
 * dismisses the loading view, logs the reply, clears the stored members of that family when the
 * member record is present, posts a FamilyUpdateEvent on the default EventBus, then opens the
 * no-family screen and finishes. On failure it dismisses the loading view and shows the error
 * message; for code 1721 it also posts the event and finishes without opening the no-family
 * screen.
 */
package app.family.health;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;
import org.greenrobot.eventbus.EventBus;
import settings.family.event.FamilyUpdateEvent;

public class FamilyAccountQuitCallback implements ResultCallback {
    public final FamilyAccountEditActivity activity;

    public FamilyAccountQuitCallback(FamilyAccountEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        AppUtils.setFlagConcat("退出家庭：", s, false);
        if (activity.memberAccount != null
                && activity.memberAccount.family_member != null) {
            FamilyAccountDaoUtil.clearFamilyMembers(
                    new StringBuilder("").append(activity.memberAccount.family_member.familyId).toString(),
                    new FamilyAccountQuitQueryCallback(this));
        }

        EventBus.getDefault().post(new FamilyUpdateEvent());

        // Here the no-family screen starts before this one finishes, the reverse of the order in
        // DeleteFamilyCallback.
        CommonUtil.startActivity(activity, FamilyNoneActivity.class);
        activity.finish();
    }

    @Override
    public void onFail(int code) {
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        ToastUtils.show(TimeFormatter.getErrorMessage(code));
        if (code == 1721) {
            EventBus.getDefault().post(new FamilyUpdateEvent());
            activity.finish();
        }

    }
}

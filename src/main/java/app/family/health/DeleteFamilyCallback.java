/*
 * Reacts to the result of deleting the family from the family screen. On success it logs the
 * reply, closes the loading popup, asks the DAO to clear the members recorded for that family,
 * then finishes the screen and opens the no-family screen; the clear request is not awaited. On
 * failure it closes the popup and shows the message for the code, and for code 1713 it first calls
 * loadMyFamily.
 */
package app.family.health;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;

public class DeleteFamilyCallback implements ResultCallback {
    public final FamilyActivity activity;

    public DeleteFamilyCallback(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        AppUtils.setFlagConcat("删除家庭：", s, false);
        if (activity.loadingPopup != null) {
            activity.loadingPopup.dismiss();
        }

        // The family id is taken from the first member, so an empty member list is skipped
        // here.
        if (activity.familyMembers != null
                && activity.familyMembers.members != null
                && !activity.familyMembers.members.isEmpty()) {
            // The family id is appended to an empty builder, so whatever its type, its string form
            // becomes the key.
            FamilyAccountDaoUtil.clearFamilyMembers(new StringBuilder("").append(activity.familyMembers.members.get(0).family_member.familyId).toString(),
                    new EmptyDeleteCallback(this));
        }

        activity.finish();
        CommonUtil.startActivity(activity, FamilyNoneActivity.class);
    }

    @Override
    public void onFail(int code) {
        if (code == 1713) {
            FamilyActivity.loadMyFamily(activity, false);
        }

        if (activity.loadingPopup != null) {
            activity.loadingPopup.dismiss();
        }
        ToastUtils.show(TimeFormatter.getErrorMessage(code));
    }

}

/*
 * Once joining a family reports a result, opens the family screen, asks AppActivityTracker to
 * finish the no-family screen, and finishes the join screen; the result is only cast to String, so
 * any result value takes this path.
 */
package app.family.health;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyJoinActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;
import device.callback.ResultCallback;

public class JoinFamilyResultCallback implements ResultCallback {
    public final FamilyJoinActivity joinActivity;

    public JoinFamilyResultCallback(FamilyJoinActivity joinActivity) {
        this.joinActivity = joinActivity;
    }

    @Override
    public void onResult(Object result) {
        String s = (String) result;

        CommonUtil.startActivity(joinActivity, FamilyActivity.class);
        AppActivityTracker.getInstance().
                finishActivity(FamilyNoneActivity.class);
        joinActivity.finish();
    }
}

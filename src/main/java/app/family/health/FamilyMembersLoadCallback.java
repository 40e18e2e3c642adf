/*
 * Handles the server reply for the family member list on the family screen. When showRefresh is
 * true, both outcomes first set the refresh header text and finish the refresh after 1000 ms. A
 * non-null success result is inserted through the DAO, and FamilyReloadCallback then reloads
 * account info. Failure code 1704 removes non-family members for the current uid through
 * subscribeAsync, shows the error, posts a FamilyUpdateEvent and finishes; any other failure calls
 * loadAccountInfo.
 */
package app.family.health;

import android.text.TextUtils;

import app.account.FamilyAccountDaoUtil;
import app.account.RemoveNonFamilyMembersAction;
import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;
import com.brirenia.common.net.response.FamilyMembersResult;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import org.greenrobot.eventbus.EventBus;
import settings.family.event.FamilyUpdateEvent;

public class FamilyMembersLoadCallback implements ResultCallback {
    public final boolean showRefresh;
    public final FamilyActivity activity;

    public FamilyMembersLoadCallback(FamilyActivity activity, boolean showRefresh) {
        this.activity = activity;
        this.showRefresh = showRefresh;
    }

    @Override
    public void onSuccess(Object result) {
        FamilyMembersResult s = (FamilyMembersResult) result;

        if (showRefresh) {
            // The synced string is formatted with an empty argument, so its placeholder is filled
            // with nothing.
            String startDate = activity.getString(R.string.synced, "");
            // The header is cast to CustomHeader, so any other header type throws
            // ClassCastException.
            CustomHeader customHeader = (CustomHeader) activity.familyBinding.refreshLayout.getRefreshHeader();
            customHeader.setSrl_header_refreshing(startDate);
            activity.familyBinding.refreshLayout.finishRefresh(1000);
        }
        AppLogger.logInfo("s:" + s, false);

        // A null result is only logged: the insert is skipped, so account info is not reloaded on
        // this path.
        if (s != null) {
            FamilyAccountDaoUtil.insertFamilyMembers(s,
                    new FamilyReloadCallback(this));
        }
    }

    @Override
    public void onFail(int code) {
        if (showRefresh) {
            String string =
                    activity.getString(R.string.data_sync_fail_try_again);
            CustomHeader customHeader = (CustomHeader) activity.familyBinding.refreshLayout.getRefreshHeader();
            customHeader.setSrl_header_refreshing(string);
            activity.familyBinding.refreshLayout.finishRefresh(1000);
        }
        if (code == 1704) {
            String uid = UserProfile.accountInfo.uid;
            // An empty or null uid skips the removal, but the toast, event and finish still run.
            if (!TextUtils.isEmpty(uid)) {
                CommonUtil.subscribeAsync(new RemoveNonFamilyMembersAction(uid), null);
            }
            ToastUtils.show(TimeFormatter.getErrorMessage(code));
            EventBus.getDefault().post(new FamilyUpdateEvent());
            activity.finish();
            // Returning here keeps loadAccountInfo from running on the screen that was just
            // finished.
            return;
        }
        FamilyActivity.loadAccountInfo(activity);
    }
}

/*
 * Handles the reply to a family member delete request for the adapter's row at position. On
 * success, a member with role 2 is set to status 2 in memory and in the database. Any other role
 * is deleted through FamilyAccountDaoUtil, and RemoveMemberCallback then drops the row. On
 * failure, code 1721 also drops the row after a toast; codes from 1703 upward post a refresh event
 * first.
 */
package settings.family.action;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import settings.family.event.FamilyRefreshEvent;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class DeleteAccountCallback implements ResultCallback {
    public final FamilyItemAdapter adapter;

    public DeleteAccountCallback(FamilyItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFail(int errorCode) {
        if (adapter.loadingPopup != null) {
            adapter.loadingPopup.dismiss();
        }
        if (errorCode == 1721) {
            // The nickname is read for the toast before the row is removed, because removal shifts
            // the list at position.
            ToastUtils.show(adapter.context.getString(R.string.family_46, adapter.members.members.get(adapter.position).user_info.nickName));
            adapter.members.members.remove(adapter.position);
            adapter.notifyItemRemoved(adapter.position);
            // Rebinds the rows that moved up after the removal.
            adapter.notifyItemRangeChanged(adapter.position, adapter.getItemCount());
        } else {
            if (errorCode >= 1703) {
                EventBus.getDefault().post(new FamilyRefreshEvent(true));
            }
            ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
        }
    }

    @Override
    public void onSuccess(Object result) {
        String message = (String) result;
        if (adapter.loadingPopup != null) {
            adapter.loadingPopup.dismiss();
        }
        AppUtils.setFlagConcat("删除账号:", message, false);
        // Only role 2 keeps its row with a new status; every other role leads to a local delete
        // and removal of the row.
        if (adapter.selectedMember.family_member.role == 2) {
            adapter.selectedMember.family_member.status = 2;
            FamilyAccountDaoUtil.updateAccountStatus(AppUtils.newBuilderFromString("").append(adapter.selectedMember.family_member.uid).toString(), 2);
            adapter.notifyItemChanged(adapter.position);
            EventBus.getDefault().post(new FamilyRefreshEvent());
        } else {
            FamilyAccountDaoUtil.deleteFamilyMember(AppUtils.newBuilderFromString("").append(adapter.selectedMember.family_member.familyId).toString(), adapter.selectedMember.user_info.uid, new RemoveMemberCallback(this));
        }
    }
}

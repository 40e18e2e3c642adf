/*
 * Handles the reply to a request that restores a family member account, and closes the loading
 * popup either way. A failure shows the mapped error text. A success sets status 1 in memory and
 * in the database, rebinds the adapter row and posts a FamilyRefreshEvent.
 */
package settings.family.action;

import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import settings.family.event.FamilyRefreshEvent;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class RestoreAccountCallback implements ResultCallback {
    public final FamilyItemAdapter adapter;
    public final FamilyMemberAccountBean accountBean;

    public RestoreAccountCallback(FamilyItemAdapter adapter, FamilyMemberAccountBean accountBean) {
        this.adapter = adapter;
        this.accountBean = accountBean;
    }

    @Override
    public void onFail(int errorCode) {
        ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
        if (adapter.loadingPopup != null) {
            adapter.loadingPopup.dismiss();
        }
    }

    @Override
    public void onSuccess(Object result) {
        String message = (String) result;
        if (adapter.loadingPopup != null) {
            adapter.loadingPopup.dismiss();
        }
        AppUtils.setFlagConcat("恢复子账号：", message, false);
        // The status update goes to the bean given to the constructor, while the rebind uses the
        // adapter's current position.
        accountBean.family_member.status = 1;
        FamilyAccountDaoUtil.updateAccountStatus(AppUtils.newBuilderFromString("").append(accountBean.family_member.uid).toString(), 1);
        adapter.notifyItemChanged(adapter.position);
        EventBus.getDefault().post(new FamilyRefreshEvent());
    }
}

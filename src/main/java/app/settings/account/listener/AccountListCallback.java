package app.settings.account.listener;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.account.activity.UserInfoActivity;

import java.util.List;

import app.sync.callback.AccountBeanListCallback;

/**
 * Sets option1Checked (the row shown when members exist) on the binding: true only for a non-empty list, false for null or empty.
 */
public class AccountListCallback implements AccountBeanListCallback {
    public final UserInfoActivity activity;

    public AccountListCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountListLoaded(List<AccountBean> accountList) {
        if (accountList != null && accountList.size() > 0) {
            activity.binding52.setOption1Checked(Boolean.TRUE);
        } else {
            activity.binding52.setOption1Checked(Boolean.FALSE);
        }
    }
}

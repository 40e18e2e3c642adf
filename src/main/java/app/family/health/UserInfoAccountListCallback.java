/*
 * Sets the switch on the family user info screen from a loaded account list: on when the list
 * holds at least one account, off when it is null or empty.
 */
package app.family.health;

import app.sync.callback.AccountBeanListCallback;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.family.activity.FamilyUserInfoActivity;

import java.util.List;

public class UserInfoAccountListCallback implements AccountBeanListCallback {
    public final FamilyUserInfoActivity activity;

    public UserInfoAccountListCallback(FamilyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountListLoaded(List<AccountBean> list) {
        if (list != null && list.size() > 0) {
            activity.userInfoBinding.setSwitchOn(true);
        } else {
            activity.userInfoBinding.setSwitchOn(false);
        }
    }
}

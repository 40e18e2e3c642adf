/*
 * Sets the chaperone switch on the edit screen's binding from a loaded account list: it is enabled
 * when at least one account came back and disabled when the list is null or empty.
 */
package app.family.health;

import app.sync.callback.AccountBeanListCallback;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;

import java.util.List;

public class AccountListCallback implements AccountBeanListCallback {
    public final FamilyAccountEditActivity activity;

    public AccountListCallback(FamilyAccountEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountListLoaded(List<AccountBean> list) {
        if (list != null && list.size() > 0) {
            activity.binding.setChaperoneEnabled(true);
        } else {
            activity.binding.setChaperoneEnabled(false);
        }
    }
}

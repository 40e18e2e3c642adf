/*
 * Applies an account chosen on the weight screen. It shows the account's nickname, run through
 * StringUtils.toDisplayText, in the title's right text view. It then posts an AccountHolder
 * carrying that account on the default EventBus, so subscribers elsewhere learn of the change.
 */
package app.activitydata.ui;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.WeightActivity;
import app.data.holder.AccountHolder;
import app.device6.StringUtils;
import app.sleep.ui.AccountCallback;
import org.greenrobot.eventbus.EventBus;

public class WeightAccountCallback implements AccountCallback {
    public final WeightActivity activity;

    public WeightAccountCallback(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountUpdated(AccountBean accountBean, int position) {
        activity.getRightTextView().setText(StringUtils.toDisplayText(accountBean.nickName));
        // A new holder is built for each update, so each post carries only the chosen account.
        AccountHolder accountHolder = new AccountHolder();
        accountHolder.account = accountBean;
        // Posted after the title text changes. Subscribers receive the AccountHolder type, not the
        // bare AccountBean.
        EventBus.getDefault().post(accountHolder);
    }
}

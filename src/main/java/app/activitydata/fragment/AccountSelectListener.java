/*
 * When an account is chosen, shows its nickname in the weight summary fragment's value view and
 * posts the account, wrapped in an AccountHolder, on the default EventBus. Subscribers such as
 * WeightYearFragment then reload for that account.
 */
package app.activitydata.fragment;

import com.brirenia.common.net.request.AccountBean;

import org.greenrobot.eventbus.EventBus;

import app.data.holder.AccountHolder;
import app.device6.StringUtils;
import app.sleep.ui.AccountCallback;

public class AccountSelectListener implements AccountCallback {
    public final WeightSummaryFragment fragment;

    public AccountSelectListener(WeightSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountUpdated(AccountBean accountBean, int currentPosition) {

        // A null account is ignored, so neither the label nor the event changes.
        if (accountBean != null) {
            fragment.binding.valueView.setText(StringUtils.safeString(accountBean.nickName));

            //通知切换账号
            AccountHolder payload = new AccountHolder();
            payload.account = accountBean;
            EventBus.getDefault().post(payload);
        }
    }
}

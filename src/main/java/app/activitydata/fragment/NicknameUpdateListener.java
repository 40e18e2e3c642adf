/*
 * When the account is updated, it shows the formatted nickname in the weight screen title. It also
 * wraps the account in a new AccountHolder and posts it on the default EventBus for other
 * subscribers. A null account changes nothing, and the code argument is not read.
 */
package app.activitydata.fragment;

import com.brirenia.common.net.request.AccountBean;

import app.data.holder.AccountHolder;
import app.device6.StringUtils;
import app.sleep.ui.AccountCallback;

/**
 * 监听账户更新.
 */
public class NicknameUpdateListener implements AccountCallback {
    public final WeightFragment presenter;

    public NicknameUpdateListener(WeightFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccountUpdated(AccountBean accountBean, int code) {
        if (accountBean != null) {
            presenter.binding.titleText.setText(StringUtils.formatName(accountBean.nickName));
            AccountHolder accountHolder = new AccountHolder();
            accountHolder.account = accountBean;
            // The post happens after the title is set, and each update sends a fresh holder.
            org.greenrobot.eventbus.EventBus.getDefault().post(accountHolder);
        }
    }
}

/*
 * On a successful response, saves the account's target weight locally through AccountDaoUtil with
 * a NoopCallback for completion; failures do nothing.
 */
package app.account;

import app.callback2.ResultCallback;
import com.brirenia.common.net.request.AccountBean;

public class TargetWeightCallback implements ResultCallback {
    public final AccountBean account;

    public TargetWeightCallback(Object callback, AccountBean accountBean) {
        super();
        // The account whose uid and targe_weight are written on success.
        account = accountBean;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String)obj;
        AccountBean accountBean = this.account;
        AccountDaoUtil.updateTargetWeight(accountBean.uid, accountBean.targe_weight, 1, new NoopCallback(this));
    }

    @Override
    public void onFail(int code) {

    }
}

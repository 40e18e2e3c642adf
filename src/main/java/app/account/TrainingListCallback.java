/*
 * Runs after downloaded trainings are stored. It clears the current account's shouldGetTrainings
 * flag and saves the account, then starts a weekly report check whose outcome is posted as an
 * EnabledFlag event. Finally it passes the original training list result to the owner's delegate.
 */
package app.account;

import app.device.dial.AppHelper;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.HealthTrainingListResult;
import device.callback.ResultCallback;

public class TrainingListCallback implements ResultCallback {
    public final TrainingListResultCallback owner;
    public final HealthTrainingListResult result;

    public TrainingListCallback(TrainingListResultCallback owner, HealthTrainingListResult result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(Object resultObj) {
        final Boolean result = (Boolean)resultObj;
        AccountBean accountBean = AccountManager.getInstance().getAccountInfo();
        // With no current account there is no flag to clear, but the report check and the delegate
        // call still run.
        if (accountBean != null) {
            accountBean.shouldGetTrainings = false;
            AccountDaoUtil.updateAccount(accountBean);
        }
        AppHelper.checkWeeklyReport(true, new EventPostCallback(this));
        if (owner.delegate != null) {
            owner.delegate.onSuccess(this.result);
        }
    }
}

/*
 * Registers loaded local accounts as server sub-accounts, keeping only those aged 13 or older by
 * birthday. Each account gets its own request. When a request returns a positive server uid, the
 * account's stored weight records are queried under the old uid and handed to UidUpdater to be
 * moved. The account's uid is then replaced with the server uid and saved asynchronously. Failed
 * requests change nothing.
 */
package app.account;

import app.callback2.ResultCallback;
import app.device6.DateUtils2;
import app.weight.history.WeightHistoryQuery;
import app.sync.callback.AccountBeanListCallback;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.SubAccountAddResult;

import java.util.ArrayList;
import java.util.List;

public class SubAccountSyncer implements AccountBeanListCallback {

    public final AccountManager manager;

    public SubAccountSyncer(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAccountListLoaded(List<AccountBean> list) {
        // Null or empty input leaves this list empty, so no requests are sent.
        final List<AccountBean> validRef = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // only accounts aged 13 or older are uploaded as sub-accounts
            for (final AccountBean account : list) {
                if (DateUtils2.getAge(account.birthday) >= 13) {
                    validRef.add(account);
                }
            }
        }
        if (validRef.size() > 0) {
            for (int i = 0; i < validRef.size(); i++) {
                final AccountBean account = validRef.get(i);
                // Captured before the request because the success handler overwrites account.uid.
                final String accountUid = account.uid;
                AccountHttp.getInstance().addSubAccount(account, new ResultCallback() {

                    @Override
                    public void onFail(int errorCode) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        SubAccountAddResult addResult = (SubAccountAddResult) result;
                        // A null result or a uid of 0 or below means no server id was issued, so
                        // local data stays unchanged.
                        if (addResult != null && addResult.uid > 0) {
                            if (validRef.size() > 0) {
                                // move locally stored weight records from the old uid to the new one
                                WeightHistoryQuery.queryWeightHistory(
                                        accountUid,
                                        10000,
                                        0L,
                                        new UidUpdater(SubAccountSyncer.this.manager, addResult.uid, accountUid)
                                );
                                // Runs after the query was started with the old uid; for example,
                                // server uid 5012 becomes the string "5012".
                                account.uid = new StringBuilder("").append(addResult.uid).toString();
                                AccountDaoUtil.updateAccountAsync(account);
                            }
                        }
                    }
                });
            }
        }
    }
}

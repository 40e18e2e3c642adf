/*
 * Inserts one account into the Room account table, then reports success to the callback through a
 * MainThreadCallback given to the action source.
 */
package app.account;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.sync.callback.RequestCallback;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;

public class SaveAccountAction implements ActionTask {

    public final AccountBean account;

    public final RequestCallback callback;

    public SaveAccountAction(AccountBean accountBean, RequestCallback callback) {
        this.account = accountBean;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        AccountDatabase accountDatabase = AccountDaoUtil.database;
        // Success is reported whether or not the database was set and the insert ran.
        if (accountDatabase != null) {
            accountDatabase.getAccountDao().insert(this.account);
        }
        // If the insert throws, this callback is never posted.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                RequestCallback requestCallback = SaveAccountAction.this.callback;
                if (requestCallback != null) {
                    requestCallback.onSuccess(true);
                }
            }
        });
    }
}

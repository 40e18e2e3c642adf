/*
 * Calls deleteByStatus on the account DAO with the stored status and email when the shared
 * database exists, then completes. With no database it only completes. The DAO takes status first
 * and email second, the reverse of this constructor's order.
 */
package app.account;

import com.brirenia.account.db.AccountDatabase;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Deletes the account rows of the given email that carry the given status.
 */
public class AccountStatusUpdateTask implements ObservableOnSubscribe<Object>{

    public final String email;
    public final int status;

    public AccountStatusUpdateTask(String email, int status) {
        this.email = email;
        this.status = status;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            database.getAccountDao().deleteByStatus(status, email);
        }
        s.onComplete();
    }
}

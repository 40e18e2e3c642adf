/*
 * Deletes every stored account row that matches one email on whatever thread subscribes, then
 * completes. When AccountDaoUtil.database is still null, nothing is deleted but the stream
 * completes anyway.
 */
package app.account;

import com.brirenia.account.db.AccountDatabase;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AccountDeleteTask implements ObservableOnSubscribe<Object>{

    public final String email;

    public AccountDeleteTask(String email) {
        this.email = email;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            database.getAccountDao().deleteByEmail(email);
        }
        s.onComplete();
    }
}

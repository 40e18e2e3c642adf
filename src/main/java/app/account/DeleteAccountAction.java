/*
 * When run as the source of an Observable, deletes one account row inside a Room transaction and
 * then completes. If the account database has not been set, nothing is deleted but completion is
 * still signalled.
 */
package app.account;

import app.account.dao.AccountDao;
import app.account.dao.AccountDaoImpl;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DeleteAccountAction implements ObservableOnSubscribe<Object> {

    public final AccountBean account;

    public DeleteAccountAction(AccountBean accountBean) {
        this.account = accountBean;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        AccountDatabase accountDatabase = AccountDaoUtil.database;
        if (accountDatabase != null) {
            AccountDao accountDao = accountDatabase.getAccountDao();
            // The deletion adapter takes an array, so the single account is wrapped in a
            // one-element array.
            AccountBean[] accounts = {this.account};
            AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
            // Room throws here if this thread is inside a suspending transaction, so the blocking
            // delete must run outside one.
            accountDaoImpl.__db.assertNotSuspendingTransaction();
            // The transaction is committed only after the delete; if the delete throws, it
            // ends without committing.
            accountDaoImpl.__db.beginTransaction();
            try {
                accountDaoImpl.__deletionAdapterOfAccountBean.handleMultiple(accounts);
                accountDaoImpl.__db.setTransactionSuccessful();
            } finally {
                accountDaoImpl.__db.endTransaction();
            }
        }
        emitter.onComplete();
    }
}

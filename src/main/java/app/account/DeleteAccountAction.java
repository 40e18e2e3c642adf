package app.account;

import app.account.dao.AccountDao;
import app.account.dao.AccountDaoImpl;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;
import q.b.e_2;
import q.b.f_2;

/**
 * Deletes one account row inside a transaction and then completes.
 */
public class DeleteAccountAction implements f_2<Object> {

    public final AccountBean account;

    public DeleteAccountAction(AccountBean accountBean) {
        this.account = accountBean;
    }

    @Override
    public void a(e_2<Object> emitter) throws Exception {
        AccountDatabase accountDatabase = AccountDaoUtil.database;
        if (accountDatabase != null) {
            AccountDao accountDao = accountDatabase.getAccountDao();
            AccountBean[] accounts = {this.account};
            AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
            accountDaoImpl.database.b();
            // The transaction is committed only by m() after the delete; if the delete throws, h()
            // ends it without committing.
            accountDaoImpl.database.c();
            try {
                accountDaoImpl.deleteAdapter.g(accounts);
                accountDaoImpl.database.m();
            } finally {
                accountDaoImpl.database.h();
            }
        }
        // Completes even when there is no database.
        emitter.onComplete();
    }
}

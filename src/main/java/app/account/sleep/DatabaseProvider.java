/*
 * Gives subclasses the shared AccountDatabase, built from CommonUtil's application.
 */
package app.account.sleep;

import com.brirenia.account.db.AccountDatabase;

import app.common.CommonUtil;

public abstract class DatabaseProvider {
    public AccountDatabase getDatabase() {
        return AccountDatabase.getInstance(CommonUtil.application);
    }
}

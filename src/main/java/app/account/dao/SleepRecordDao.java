package app.account.dao;

import com.brirenia.common.net.request.AccountTargetBean;

import java.util.List;

/**
 * Access to the AccountTargetBean table: the daily targets of each account.
 */
public interface SleepRecordDao {
    List<AccountTargetBean> findByUid(String uid);

    List<AccountTargetBean> findNeedUpload();

    AccountTargetBean findAccountTargetByUid(String uid);

    void insert(AccountTargetBean... items);

    void update(AccountTargetBean... items);

    void deleteAccountTarget(String uid);
}

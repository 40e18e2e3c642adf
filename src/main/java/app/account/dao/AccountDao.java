package app.account.dao;

import com.brirenia.common.net.request.AccountBean;

import java.util.List;

/**
 * Access to the AccountBean table: the accounts signed in on this phone and their sub-accounts.
 */
public interface AccountDao {
    void insert(AccountBean... accountBeans);

    void update(AccountBean... accountBeans);

    AccountBean findByUid(String uid);

    AccountBean findActiveByEmail(String email);

    List<AccountBean> findInactiveByEmail(String email);

    AccountBean getDBAccountBean();

    void deleteByEmail(String email);

    void deleteByEmailId(String email, long id);

    void deleteByEmailAndUid(String email, String uid);

    void deleteByStatus(int status, String email);

    void updatePassword(String email, String password);

    void updateStatus(String uid, int status);
}

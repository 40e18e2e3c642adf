/*
 * Builds one SubAccountBean that lists the accounts stored under an email: all inactive rows,
 * optionally preceded by the active row. It reads AccountDaoUtil.database directly. When that
 * field is null, it completes without emitting anything, so subscribers get no item at all.
 */
package app.account;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.SubAccountBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class SubAccountLoader implements ObservableOnSubscribe<SubAccountBean> {
    public final String email;
    public final boolean includeSelf;

    public SubAccountLoader(String email, boolean includeSelf) {
        this.email = email;
        this.includeSelf = includeSelf;
    }

    @Override
    public void subscribe(ObservableEmitter<SubAccountBean> emitter) throws Exception {
        if (AccountDaoUtil.database != null) {
            SubAccountBean result = new SubAccountBean();
            List<AccountBean> beanList = AccountDaoUtil.database.getAccountDao().findInactiveByEmail(email);
            if (includeSelf) {
                AccountBean bean = AccountDaoUtil.database.getAccountDao().findActiveByEmail(email);
                if (bean != null) {
                    // The active row's nickname becomes the part of the email before the last "@";
                    // for example, "name@host" gives "name". The email must therefore contain "@".
                    bean.nickName = email.substring(0, email.lastIndexOf("@"));
                    result.subAccounts.add(bean);
                }
            }
            // Inactive rows are added after the active one, so index 0 is the account itself
            // whenever includeSelf finds it.
            result.subAccounts.addAll(beanList);
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

}

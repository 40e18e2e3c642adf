/*
 * Turns the server's family list into local sub-account rows. Each entry whose is_user is not 1
 * becomes an AccountBean under the login email, with the server id as its uid. The entry with
 * is_user 1 is the main user: a positive target weight updates the stored account, and its id is
 * saved in MMKV as "account_id". The built array then goes to SubAccountSyncTask on an IO thread,
 * which prunes and rewrites the rows; errors there are only logged.
 */
package app.account;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.SubAccountListResult;
import com.brirenia.common.net.response.SubAccountResult;
import com.tencent.mmkv.MMKV;

import app.callback2.ResultCallback;
import app.log.AppLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号信息 里面包含多个子账号
 */
public class SubAccountListSuccess implements ResultCallback {

    public final AccountManager accountManager;
    public final String email;
    public SubAccountListSuccess(AccountManager accountManager, String email) {
        this.accountManager = accountManager;
        this.email = email;
    }

    @Override
    public void onSuccess(Object o) {
        //保存子账号数据
        SubAccountListResult result = (SubAccountListResult) o;
        if (result != null && result.user_family != null && result.user_family.length > 0){
            // The array keeps the server's order and length, so the main user's slot stays null;
            // SubAccountSyncTask skips null entries.
            AccountBean[] beans = new AccountBean[result.user_family.length];
            for (int i = 0; i < beans.length; i++) {
                SubAccountResult result2 = result.user_family[i];
                if (result2.is_user != 1) {
                    AccountBean bean = new AccountBean();
                    bean.email = this.email;
                    // Appending to an empty builder turns the numeric id into its decimal string;
                    // for example, id 42 gives "42".
                    bean.uid = new StringBuilder("").append(result2.id).toString();
                    bean.nickName = result2.name;
                    bean.height = result2.height;
                    bean.birthday = result2.birthday;
                    bean.gender = result2.gender;
                    bean.targe_weight = result2.t_weight;
                    // Only the 0x100 bit is added, and any bits the fresh bean already has in
                    // status are kept.
                    bean.status = bean.status | 0x100;
                    beans[i] = bean;
                } else {
                    if (result2.t_weight > 0){
                        AccountBean bean = AccountManager.getInstance().getAccountInfo();
                        bean.targe_weight = result2.t_weight;
                        AccountDaoUtil.updateAccount(bean);
                    }
                    MMKV.defaultMMKV().putInt("account_id", result2.id);
                    AppLogger.logInfo(new StringBuilder().append("保存子账号id：").append(result2.id).toString(), false);
                }
            }
            // Without a database the server list is dropped, and nothing queues it for later.
            if (AccountDaoUtil.database != null) {
                SubAccountSyncTask task = new SubAccountSyncTask(beans);
                Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object value) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppLogger.logInfo(new StringBuilder().append("子账号同步失败：").append(throwable).toString(), false);
                            }
                        });
            }
        }
    }

    @Override
    public void onFail(int code) {

    }
}

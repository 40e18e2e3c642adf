/*
 * Reconciles stored sub-accounts with a fresh server list in two passes, on the subscribing
 * thread. First, it loads the inactive rows for the logged-in email and deletes each row aged 13
 * or more whose uid is missing from the list, also queuing removal of that uid's weight records.
 * Then every list entry that has an email and a uid other than "0" is deleted and inserted again,
 * so its row matches the server. The stream completes on every path without emitting.
 */
package app.account;

import android.text.TextUtils;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;

import app.account.dao.AccountDao;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.health.weight.task.DeleteWeightItemsAction;
import app.health.weight.task.WeightTaskSingleton;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class SubAccountSyncTask implements ObservableOnSubscribe<Object> {

    public final AccountBean[] beans;

    public SubAccountSyncTask(AccountBean[] beans) {
        this.beans = beans;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            if (beans != null && beans.length != 0){
                AccountDao accountDao = database.getAccountDao();
                String registerEmail = AccountManager.getInstance().getAccountInfo().email;
                List<AccountBean> beanList = accountDao.findInactiveByEmail(registerEmail);
                if (beanList.size() != 0){
                    for (int i = 0; i < beanList.size(); i++) {
                        AccountBean bean = beanList.get(i);
                        int age = DateUtils2.calculateAge(bean.birthday);
                        // A row whose birthday gives an age under 13 is never pruned here, even
                        // when the server no longer lists it.
                        if (age >= 13){
                            boolean containsUid = false;
                            for (int j = 0; j < beans.length; j++) {
                                // A match needs a non-null entry with a non-empty email and uid,
                                // so entries that fail any of these checks never protect a row
                                // from pruning.
                                if (beans[j] != null && !TextUtils.isEmpty(beans[j].email) && !TextUtils.isEmpty(beans[j].uid) && bean.uid.equals(beans[j].uid)){
                                    containsUid = true;
                                }
                            }
                            if (!containsUid){
                                //删除不存在的子账号
                                DeviceHelper.logObject("deleteDiffSubAccounts", bean, false);
                                AccountDaoUtil.database.getAccountDao().deleteByEmailAndUid(bean.email, bean.uid);
                                WeightTaskSingleton weightTask = WeightTaskSingleton.getInstance();
                                String uid = bean.uid;
                                // The weight cleanup is only queued on WeightTaskSingleton's async
                                // flow with no callback, so this loop does not wait for it.
                                CommonUtil.runAsyncFlow(WeightTaskSingleton.class, new DeleteWeightItemsAction(weightTask, uid, null));
                            }
                        }
                    }
                }
            }

            for (AccountBean bean : beans) {
                // Deleting first and then inserting acts as a replace keyed on email and uid.
                if (bean != null && !TextUtils.isEmpty(bean.email) && !"0".equals(bean.uid)){
                    AccountDaoUtil.database.getAccountDao().deleteByEmailAndUid(bean.email, bean.uid);
                    AccountDaoUtil.database.getAccountDao().insert(new AccountBean[]{bean});
                }
            }
        }
        s.onComplete();
    }
}

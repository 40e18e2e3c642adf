/*
 * Loads, saves and re-owns a user's activity targets in the local database. Each piece of work
 * runs as a background task under CommonUtil.runAsyncFlow, and results are posted back on the main
 * thread through the action source. Loading fills weak or missing values with defaults before
 * handing the bean out, while saving updates the first stored row for the current account or
 * inserts a new one. loadTarget and saveTarget check the inherited getDatabase both before queuing
 * and again inside the task, so a database gone by the time the task runs is also skipped.
 */
package app.account.sleep;

import device.callback.ResultCallback;
import android.text.TextUtils;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.account.AccountDaoUtil;
import app.account.AccountManager;
import app.sync.callback.RequestCallback;
import app.account.dao.SleepRecordDao;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;

import java.util.List;
import java.util.Objects;

public class UserTargetManager extends DatabaseProvider {
    public static UserTargetManager instant;

    /**
     * Lazily creates the shared instance, synchronized so two first callers get the same object.
     */
    public static synchronized UserTargetManager getInstance() {
        if (instant == null) {
            instant = new UserTargetManager();
        }
        return instant;
    }

    /**
     * Reads the first stored target for uid and the account row on the background task, then on
     * the main thread applies defaults and passes the bean to callback.onSuccess. When no database
     * is available the callback is never called, so callers must not wait on it.
     */
    public void loadTarget(String uid, RequestCallback<AccountTargetBean> callback) {
        if (getDatabase() == null) {
            return;
        }
        CommonUtil.runAsyncFlow(AccountDaoUtil.class, new ActionTask() {
            @Override
            public void doAction(ActionSource asyncActionSource) {
                if (UserTargetManager.this.getDatabase() != null) {
                    final List targets = UserTargetManager.this.getDatabase().getFamilyDao().findByUid(uid);
                    final AccountBean account = UserTargetManager.this.getDatabase().getAccountDao().findByUid(uid);
                    asyncActionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            boolean isFemale = false;
                            AccountTargetBean accountTargetBean = new AccountTargetBean();
                            // Only the first stored target is used, and with none a new bean goes
                            // through the default rules below.
                            if (targets != null && targets.size() > 0) {
                                accountTargetBean = (AccountTargetBean) targets.get(0);
                            }
                            // Each goal below its floor is replaced by a default, for example
                            // exercise 5 becomes 30, standing 4 becomes 12, and stepCount 800
                            // becomes 10000.
                            if (accountTargetBean.exercise < 10) {
                                accountTargetBean.exercise = 30;
                            }
                            if (accountTargetBean.standing < 6) {
                                accountTargetBean.standing = 12;
                            }
                            if (accountTargetBean.stepCount < 1000) {
                                accountTargetBean.stepCount = 10000;
                            }
                            // Activity is recomputed only when an account row exists. Gender 2
                            // passes isFemale true, and the calculateMetric result from the weight
                            // is truncated to int, so 245.7 becomes 245.
                            if (accountTargetBean.activity < 10 && account != null) {
                                AccountBean accountBean = account;
                                if (accountBean.gender == 2) {
                                    isFemale = true;
                                }
                                accountTargetBean.activity = (int) CommonUtil.calculateMetric(accountBean.weight, isFemale);
                            }
                            // A bean without a uid takes the uid of UserProfile.accountInfo, and
                            // requireNonNull throws if AccountManager.getInstance returns null.
                            if (TextUtils.isEmpty(accountTargetBean.uid)) {
                                Objects.requireNonNull(AccountManager.getInstance());
                                accountTargetBean.uid = UserProfile.accountInfo.uid;
                            }
                            if (callback != null) {
                                callback.onSuccess(accountTargetBean);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes target for the current account: with a stored row, its fields are copied over when
     * allowed, and with none, target itself is inserted. callback.onSuccess(true) follows either
     * way, including when a non-uploaded row is left untouched, and is skipped only when the
     * database is missing.
     */
    public void saveTarget(AccountTargetBean target, boolean force, RequestCallback<Boolean> callback) {
        if (getDatabase() == null) {
            return;
        }
        final boolean forceUpdate = force;
        final AccountTargetBean newTarget = target;
        final RequestCallback<Boolean> requestCallback = callback;
        CommonUtil.runAsyncFlow(AccountDaoUtil.class, new ActionTask() {
            @Override
            public void doAction(ActionSource asyncActionSource) {
                if (UserTargetManager.this.getDatabase() != null) {
                    // Sets the caller's own bean id to 0 before either path, so an inserted row
                    // carries id 0 whatever the caller passed. The update path writes the stored
                    // row instead, which keeps its id and uid.
                    newTarget.id = 0;
                    SleepRecordDao dao = UserTargetManager.this.getDatabase().getFamilyDao();
                    Objects.requireNonNull(AccountManager.getInstance());
                    // The uid to search comes from UserProfile.accountInfo, not from target.uid,
                    // so saving applies to the current account.
                    AccountBean accountBean = UserProfile.accountInfo;
                    String uid = accountBean.uid;
                    List<AccountTargetBean> targets = dao.findByUid(uid);
                    if (targets.size() > 0) {
                        AccountTargetBean current = targets.get(0);
                        // The stored target is only overwritten once uploaded, unless forced
                        if (current.isUpload != 0 || forceUpdate) {
                            AccountTargetBean source = newTarget;
                            current.activity = source.activity;
                            current.exercise = source.exercise;
                            current.standing = source.standing;
                            current.stepCount = source.stepCount;
                            current.activity = source.activity;
                            current.t_weight = source.t_weight;
                            current.exerciseweek = source.exerciseweek;
                            current.expand = source.expand;
                            // isUpload is taken from the new bean too, so its value decides
                            // whether a later non-forced save may overwrite this row.
                            current.isUpload = source.isUpload;
                            UserTargetManager.this.getDatabase().getFamilyDao().update(current);
                            DeviceHelper.logObject("UserTargetDaoupdateDbUserTarget update", newTarget, false);
                        }
                    } else {
                        // A new row with an empty uid is given the current account uid before
                        // insert.
                        if (TextUtils.isEmpty(newTarget.uid)) {
                            AccountTargetBean bean = newTarget;
                            Objects.requireNonNull(AccountManager.getInstance());
                            bean.uid = accountBean.uid;
                        }
                        UserTargetManager.this.getDatabase().getFamilyDao().insert(newTarget);
                        DeviceHelper.logObject("UserTargetDaoupdateDbUserTarget insert", newTarget, false);
                    }
                    asyncActionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (requestCallback != null) {
                                requestCallback.onSuccess(true);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Moves the targets stored under the offline uid to the uid the server assigned.
     */
    public void updateUserTargetUid(String uid, ResultCallback callback) {
        CommonUtil.runAsyncFlow(AccountDaoUtil.class, new UserTargetUidUpdateTask(this, uid, callback));
    }
}

/*
 * Keeps the local account table and the MMKV account values in step with AccountBean objects,
 * doing each database write off the main thread. Every method reads the shared static database
 * field inside its background work and skips all table access while it is null, so that field must
 * be set before writes take effect. The work runs through RxJava on the io scheduler, through
 * CommonUtil helpers, or through CommonUtil.runAsyncFlow. Results come back only through the
 * callbacks given to updateTargetWeight and getAccount. Nothing orders separate calls against each
 * other, so two writes for the same email run as independent tasks.
 */
package app.account;

import android.text.TextUtils;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.tencent.mmkv.MMKV;

import app.account.dao.AccountDao;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.log.AppLogger;
import app.sync.callback.AccountBeanCallback;
import app.sync.callback.RequestCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class AccountDaoUtil {

    /**
     * SubAccountLoader reads this field directly as well. While it is null, every method here
     * skips its table work.
     */
    public static AccountDatabase database;

    public static boolean initialized;

    /**
     * 先按邮箱删除，再将此账号信息异步保存至数据库
     */
    public static void insertAccount(AccountBean bean) {
        if (bean == null) return;
        AppLogger.logInfo("AccountDaoUtil insertAccount:" + bean, false);

        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (database != null) {
                    // The rows for bean.email are deleted before the insert, so the new bean
                    // replaces them instead of being added beside them.
                    database.getAccountDao().deleteByEmail(bean.email);
                    database.getAccountDao().insert(bean);
                }
                emitter.onComplete();
            }
        };
        // Subscribing with no observer only starts the work on an io thread, and nothing is
        // reported back to the caller.
        new ObservableCreate<>(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 更新用户信息，并保存至MMKV
     */
    public static void updateAccount(AccountBean bean) {
        AppLogger.logInfo("local updateAccount:" + bean, false);
        if (bean == null) return;
        // The bean's JSON goes under bean.email (AccountManager reads it back from there); the
        // single values go under their own keys so they do not replace that JSON.
        if (bean.height > 0 && bean.weight > 0 && TextUtils.isEmpty(bean.birthday)) {
            MMKV.defaultMMKV().putString(bean.email, bean.toString());
        }
        AppLogger.logInfo("saveInfo2MMKV account:" + bean, false);
        // Each single value is written only when it carries data, meaning a positive number or a
        // non-empty birthday. A zero or empty field leaves the value stored earlier in place.
        if (bean.weight > 0) {
            MMKV.defaultMMKV().putFloat(bean.email + "_weight", bean.weight);
        }
        if (bean.height > 0) {
            MMKV.defaultMMKV().putFloat(bean.email + "_height", bean.height);
        }
        if (bean.status > 0) {
            MMKV.defaultMMKV().putInt(bean.email + "_status", bean.status);
        }
        if (!TextUtils.isEmpty(bean.birthday)) {
            MMKV.defaultMMKV().putString(bean.email + "_birthday", bean.birthday);
        }
        // On the database side the bean is merged into the stored active row for its email, or
        // inserted when no such row exists. Each check below ends the work early and leaves the
        // row as it was.
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (database != null) {
                    AccountDao accountDao = database.getAccountDao();
                    AccountBean saveBean = accountDao.findActiveByEmail(bean.email);
                    if (saveBean != null) {
                        // Other rows for this email are deleted first; the stored row itself
                        // (id saveBean.id) stays.
                        accountDao.deleteByEmailId(bean.email, saveBean.id);
                        // A stored real uid (non-empty and not "0") is never replaced by an
                        // incoming empty or "0" uid. For example, a stored "123" with an incoming
                        // "0" stops here.
                        if (!TextUtils.isEmpty(saveBean.uid) && !"0".equals(saveBean.uid)
                                && (TextUtils.isEmpty(bean.uid) || "0".equals(bean.uid))) {
                            //原来有id,新来没有id,不更新
                            AppLogger.logInfo("no need to updateAccount", false);
                            return;
                        }

                        // An incoming zero height or weight does not overwrite a positive stored
                        // value. The whole update is dropped instead of being merged field by
                        // field.
                        if ((saveBean.height > 0 && bean.height == 0)
                                || (saveBean.weight > 0 && bean.weight == 0)) {
                            //原来有身高体重,新来没有身高体重，不需要更新
                            return;
                        }
                        // AccountBean.equals decides whether the incoming data is identical to the
                        // stored row; if so, nothing is written.
                        if (saveBean.equals(bean)) {
                            AppLogger.logInfo("no need to updateAccount", false);
                            return;
                        }
                        AppLogger.logInfo("updateAccount update info:" + bean + ",database info:"
                                + saveBean, false);

                        // As judged by AccountStatus.isActive, an active stored row is never
                        // downgraded by an inactive incoming bean.
                        if (AccountStatus.isActive(saveBean.status)
                                && !AccountStatus.isActive(bean.status)) {
                            //生效->抛弃生效，添加失败
                            AppLogger.logInfo("updateAccount databaseInfo isActive,update info is not active,reject update", false);
                            return;
                        }


                        // Taking the stored id makes update() target the existing row. A zero
                        // incoming target weight keeps the stored one, and the stored password
                        // always replaces the incoming one, so this path never changes the
                        // password.
                        bean.id = saveBean.id;
                        if (bean.targe_weight == 0 && saveBean.targe_weight != 0) {
                            bean.targe_weight = saveBean.targe_weight;
                        }
                        bean.password = saveBean.password;
                        accountDao.update(bean);
                    } else {
                        // With no active row for the email, the bean is inserted as it is.
                        accountDao.insert(bean);
                    }
                }
                emitter.onComplete();
            }
        };
        new ObservableCreate<>(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void updatePassword(final String email, final String password) {
        // Both the email and the password must be non-empty, or nothing is scheduled.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password))
            return;
        // Passing null as the observer means the caller is not told when the write finishes.
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (database != null) {
                    // A password of exactly 32 characters goes through AppUtils.encrypt before it
                    // is stored; any other length is stored as given.
                    if (password.length() == 32) {
                        database.getAccountDao().updatePassword(email, AppUtils.encrypt(password));
                    } else {
                        database.getAccountDao().updatePassword(email, password);
                    }
                }
                emitter.onComplete();

            }
        }, null);

    }

    /**
     * 更新账号,异步
     */
    public static void updateAccountAsync(AccountBean bean) {
        // The early check avoids scheduling work when no database is set. The second check inside
        // the task covers a field that is cleared before the io thread runs.
        if (database == null)
            return;
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                if (database != null) {
                    database.getAccountDao().update(bean);
                }
                emitter.onComplete();

            }
        };
        new ObservableCreate<>(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * 更新缓存数据库用户目标体重
     */
    public static void updateTargetWeight(final String uid, final float targetWeight, final int status, final RequestCallback<Boolean> callback) {
        // With no database the method returns without ever calling the callback, so a caller
        // cannot count on hearing back.
        if (database == null)
            return;
        AppLogger.logInfo("updateTargetWeight uid=" + uid + ";targetWeight=" + targetWeight + ";status=" + status, false);
        CommonUtil.runAsyncFlow(AccountDaoUtil.class, new ActionTask() {
            @Override
            public void doAction(ActionSource scheduler) {
                if (database != null) {
                    // An unknown uid has no stored row, so nothing is updated for it.
                    AccountBean accountBean = database.getAccountDao().findByUid(uid);
                    if (accountBean != null) {
                        accountBean.targe_weight = targetWeight;
                        // The status argument is stored in isUpdate, not in the row's status
                        // field.
                        accountBean.isUpdate = status;
                        AppLogger.logInfo("updateTargetWeight:" + accountBean.toString(), false);
                        database.getAccountDao().update(accountBean);
                    }
                }
                // The callback gets true on the main thread whether or not a row was found.
                scheduler.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onSuccess(true);   //处理后回调
                        }
                    }
                });
            }
        });
    }


    /**
     * 将用户信息设置到缓存数据库
     *
     * @param info 用户信息
     * @param encryptPassword 是否加密密码
     */
    public static void saveAccount(AccountBean info, boolean encryptPassword) {
        if (info == null)
            return;

        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (database != null) {
                    // The work is done on a new bean filled by clone. Assigning the encrypted
                    // password to it therefore leaves the caller's info.password field untouched.
                    AccountBean bean = new AccountBean();
                    bean.clone(info, true);
                    if (encryptPassword) {
                        // With encryptPassword true, the stored value is AppUtils.encrypt applied
                        // to AppUtils.md5 of the given password. With false, the cloned password
                        // is stored as it is.
                        bean.password = AppUtils.encrypt(AppUtils.md5(bean.password));
                    }
                    // A positive id updates that row directly. Otherwise the active row for the
                    // email, if there is one, lends its id, so the save becomes an update instead
                    // of a second row.
                    if (bean.id > 0) {
                        database.getAccountDao().update(bean);
                    } else {
                        AccountBean findAccountBean = database.getAccountDao().findActiveByEmail(bean.email);
                        if (findAccountBean == null) {
                            database.getAccountDao().insert(bean);
                        } else {
                            bean.id = findAccountBean.id;
                            database.getAccountDao().update(bean);
                        }
                    }
                }
                emitter.onComplete();
            }
        };
        new ObservableCreate<>(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Loads the active row for email, or the row from getDBAccountBean when email is empty, and
     * hands it to the callback on the observer's thread.
     */
    public static void getAccount(final String email, final AccountBeanCallback callback) {
        // Without a database the callback is called at once, on the caller's thread. Here callback
        // must not be null, although the later paths do check it for null.
        if (database == null) {
            callback.onAccountLoaded(null);
            return;
        }
        ObservableOnSubscribe<AccountBean> source = new ObservableOnSubscribe<AccountBean>() {
            @Override
            public void subscribe(ObservableEmitter<AccountBean> emitter) throws Exception {
                if (database != null) {
                    if (!TextUtils.isEmpty(email)) {
                        // When the DAO returns null, RxJava 2 rejects the null item with an error,
                        // so the callback still receives null, through onError. If database is
                        // null when this runs, only onComplete fires and the callback is never
                        // called.
                        emitter.onNext(database.getAccountDao().findActiveByEmail(email));
                    } else {
                        emitter.onNext(database.getAccountDao().getDBAccountBean());
                    }
                }
                emitter.onComplete();
            }
        };
        CommonUtil.subscribeAsync(source, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                AccountBean result = (AccountBean) o;
                if (callback != null) {
                    callback.onAccountLoaded(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logInfo("AccountDaoUtil getAccount onError:" + e, false);
                if (callback != null) {
                    callback.onAccountLoaded(null);
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }


}

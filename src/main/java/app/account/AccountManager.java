/*
 * Keeps the signed-in account for the app. When the singleton is built it restores the saved
 * email, password, token and install uuid from MMKV, loads the account row and starts an automatic
 * login. Login, registration, logoff cancellation and profile updates go through AccountHttp, and
 * their results are copied into the inherited accountInfo, the account database and MMKV keys.
 * saveAccountInfo is the shared step after any change: it refreshes the request account BaseHttp
 * sends and switches the device and scale databases when the uid changes. After login,
 * scheduleHealthDataDownload debounces a delayed pull of activities, trainings and weights,
 * followed by an upload.
 */
package app.account;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.StepTools;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.brirenia.common.bean.StrideCheckEntity;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.response.FamilyMembersResult;
import com.brirenia.common.net.response.HealthTrainingListResult;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.common.net.response.WeightInfosResult;
import com.brirenia.common.net.response.HttpErrorCode;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.sync.callback.AccountBeanCallback;
import app.sync.callback.AccountBeanListCallback;
import app.sync.callback.RequestCallback;
import app.account.dao.AccountDao;
import app.account.sleep.UserTargetManager;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.sleep.feel.sync.MedalSyncTask;
import app.sleep.feel.sync.SleepSyncTask;
import app.sleep.feel.sync.SyncDataObserver;
import app.sleep.feel.sync.TrendSyncTask;
import app.sleep.feel.sync.UserConfigSync;
import app.account2.UserProfile;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.DailyActivityQuery;
import app.ble.scan.DeviceHelper;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.connect.ConnectManager;
import app.device2.DeviceManager;
import app.device.dial.BleConnectHelper;
import app.device.dial.DailyActivityCallback;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.feedback.model.ChangeState;
import app.feedback.model.FailureFlag;
import app.feedback.model.IntHolder;
import app.feedback.model.LoadingFlag;
import app.feedback.model.SyncState;
import app.livechat.ChatManager;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.permission.PermissionHelper;
import app.scale.ScaleConnector;
import app.health.weight.task.WeightRepository;
import scale.cache.ScaleCache;
import app.scale.connect.ScaleConnectHelper;
import app.sport.SportTypeUtils;
import app.sync.device.HealthSyncHelper;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import device.callback.NamedIntCallback;
import device.callback.ResultListener;

public class AccountManager extends UserProfile {

    /**
     * Created lazily by getInstance; building it runs the constructor's restore, which may start
     * an auto-login.
     */
    public static AccountManager instance;
    public AccountHttp accountHttp = AccountHttp.getInstance();

    /**
     * Session token from the last successful login or registration; persisted as hb_token and
     * passed into buildRequestAccount by saveAccountInfo and loginInternal.
     */
    public String token = "";
    /**
     * Receives auto-login results only for tryAutoLogin or doAutoLogin calls made with
     * isNeedCallback true; reset clears it.
     */
    public RequestCallback<LoginResult> loginCallback;

    /**
     * The uuid the server returned at the last login, persisted as hb_last_login_uuid and compared
     * with uuid by isUuidChanged.
     */
    public String lastLoginUuid = "";
    /**
     * Read in the constructor from the key <email>_hb_update. updateAccount sets that key before
     * uploading and clears it once the upload succeeds, so an interrupted update is retried on the
     * next start.
     */
    public boolean shouldUpdate = false;
    /**
     * Read by saveAccountInfo and by the storage permission check in scheduleHealthDataDownload;
     * nothing in this class assigns it, so it has to be set before those run.
     */
    public static Context appContext;
    public static boolean sessionReady;
    /**
     * Per-install id kept as hb_uuid; created on first start and replaced after a logoff
     * cancellation.
     */
    public String uuid = "";
    //是否正在自动登录
    public boolean autoLoginRunning = false;
    //登录成功标记
    public boolean authenticating = false;

    //防止频繁请求,延迟后再执行下载
    public Disposable refreshDisposable;

    /**
     * If set before the constructor's database lookup returns, it receives true once the restored
     * account is applied, without waiting for the auto-login started just before. It is not called
     * when no email or no password was stored.
     */
    public ResultListener<Boolean> readyCallback;

    public String pendingPassword = "";

    public AccountManager() {
        HealthDataHttp.getInstance();

        // The MMKV values are read synchronously here; the account row itself arrives later in the
        // getAccount callback.
        String email = MMKV.defaultMMKV().getString("hb_email", "");
        String password = MMKV.defaultMMKV().getString("hb_password", "");

        uuid = MMKV.defaultMMKV().getString("hb_uuid", "");
        lastLoginUuid = MMKV.defaultMMKV().getString("hb_last_login_uuid", "");
        token = MMKV.defaultMMKV().getString("hb_token", "");
        // A missing uuid means first start, so a random one is generated and persisted. Because
        // lastLoginUuid is still empty, isUuidChanged then reports true and the first sync
        // downloads all data.
        if (TextUtils.isEmpty(uuid)) {
            regenerateUuid();
        }

        authenticating = false;

        // Registers the sync observers that later receive getServerData and notifyLoginSuccess;
        // exitLogin calls clear on the same hub.
        SyncDataObserver.getInstance().addObserver(new SleepSyncTask());
        SyncDataObserver.getInstance().addObserver(UserConfigSync.getInstance());
        SyncDataObserver.getInstance().addObserver(new TrendSyncTask());
        SyncDataObserver.getInstance().addObserver(new MedalSyncTask());

        // With no stored email nothing is restored, and accountInfo keeps its defaults.
        if (!TextUtils.isEmpty(email)) {
            shouldUpdate = MMKV.defaultMMKV().getBoolean(email + "_hb_update", false);
            accountInfo.email = email;
            // When no password is stored and the server switch flag is on, a password is read from
            // the config file. It is stored in MMKV as encrypt(md5(value)), while the raw value
            // stays in the local variable used below.
            if (TextUtils.isEmpty(password) && LetsfitInfo.serverSwitchEnabled) {
                password = FileUtil.getCfgProperty("password");

                if (!TextUtils.isEmpty(password)) {
                    MMKV.defaultMMKV().putString("hb_password", AppUtils.encrypt(AppUtils.md5(password)));
                }
            }

            // The password and status 0 are saved before the row is read; the callback below then
            // overwrites accountInfo with the stored row.
            if (!TextUtils.isEmpty(password)) {
                accountInfo.password = password;
                accountInfo.status = 0;

                saveAccountInfo(accountInfo);

                //查询账户
                AccountDaoUtil.getAccount(email, new AccountBeanCallback() {
                    @Override
                    public void onAccountLoaded(AccountBean entity) {
                        AppLogger.logInfo("get Account from database:" + entity, false);
                        // Targets are loaded by uid alongside the rest of the restore and copied
                        // into the shared accountTarget when one exists; a failure leaves the
                        // current target unchanged.
                        if (entity != null) {
                            UserTargetManager.getInstance().loadTarget(entity.uid, new RequestCallback<AccountTargetBean>() {
                                @Override
                                public void onSuccess(AccountTargetBean accountTargetBean) {
                                    if (accountTargetBean != null) {
                                        accountTarget.clone(accountTargetBean);
                                    }
                                }

                                @Override
                                public void onFail(int code, String info) {

                                }
                            });
                        }

                        // Fallback when the database has no row: the snapshot string that
                        // onLoginSuccess and register store under the email key, parsed here with
                        // Gson. Malformed text is printed and skipped.
                        if (entity == null) {
                            //查询不到用户
                            String info = MMKV.defaultMMKV().getString(email, "");
                            AppLogger.logInfo("get Account from mmkv str:" + info, false);
                            if (!TextUtils.isEmpty(info)) {
                                try {
                                    AccountBean account = new Gson().fromJson(info, AccountBean.class);
                                    if (account != null) {
                                        entity = account;
                                    }

                                    AppLogger.logInfo("get Account from mmkv:" + entity, false);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Last fallback is a blank bean that carries only the email.
                        if (entity == null) {
                            entity = new AccountBean();
                            entity.email = email;
                        }

                        AppLogger.logInfo("getInfoFromMMKV before account:" + entity, false);
                        // Missing body data gets fixed defaults, 75 for weight and 175 for height,
                        // plus a default birthday, so later uses such as getActivityTarget receive
                        // nonzero input.
                        if (entity.weight <= 0) {
                            entity.weight = 75;
                        }

                        if (entity.height <= 0) {
                            entity.height = 175;
                        }
                        if (TextUtils.isEmpty(entity.birthday)) {
                            entity.birthday = "1990-12-12";
                        }

                        AppLogger.logInfo("getInfoFromMMKV after account:" + entity, false);
                        if (TextUtils.isEmpty(entity.birthday)) {
                            AppLogger.logInfo("account info is null,goto login", false);
                            entity.status = -2;
                            MMKV.defaultMMKV().putString("hb_password", "");
                            saveAccountInfo(accountInfo);
                            return;
                        }

                        // The two download flags are copied explicitly next to the clone, so a
                        // download marked as due on the stored row survives the restore.
                        accountInfo.clone(entity);
                        accountInfo.shouldGetTrainings = entity.shouldGetTrainings;
                        accountInfo.shouldGetActivities = entity.shouldGetActivities;

                        saveAccountInfo(accountInfo);
                        AppLogger.logInfo("get Account:" + entity, false);

                        //如果需要上传,上传本次修改的结果
                        if (shouldUpdate && !AccountStatus.isOfflineAccount(entity.status)) {
                            // A change whose upload did not finish is pushed first. Auto-login
                            // starts only after that upload succeeds; a failed upload leaves the
                            // flag set and starts no login.
                            AccountManager.getInstance().updateAccount(entity, new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    AppLogger.logInfo(s, false);
                                    MMKV.defaultMMKV().putBoolean(accountInfo.email + "_hb_update", false);
                                    tryAutoLogin(true);
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    AppLogger.logInfo("updateAccount:" + accountInfo + "---------fail", false);
                                }

                            });
                        } else {
                            // With no pending change, login starts straight away with callbacks
                            // enabled.
                            tryAutoLogin(true);
                        }

                        // Fires right after the auto-login is started, not after it finishes.
                        if (readyCallback != null) {
                            readyCallback.onResult(true);
                        }

                    }
                });
            } else {
                // An email without a password records status -2 and attempts no login.
                accountInfo.status = -2;
                saveAccountInfo(accountInfo);
            }
        }
    }


    /**
     * 设置具体的目标值， 设置后直接同步到本地， 且进行【同步计步目标值】
     *
     * @param accountTarget
     */
    public static void setTargetValue(AccountTargetBean accountTarget, RequestCallback<Boolean> callback) {
        // Applies the new target in memory first, then sends the step target to the device without
        // a callback, then saves it. The caller's callback reports only the save, and a successful
        // save triggers an upload of local config.
        DeviceHelper.logObject("设置目标值", accountTarget, false);

        UserProfile.accountTarget.clone(accountTarget);

        DeviceFacade.setTargetStep(accountTarget, null);
        // Set to 0 on the bean that is saved, after it has been cloned into the shared target, so
        // the saved record is flagged as not yet uploaded.
        accountTarget.isUpload = 0;

        UserTargetManager.getInstance().saveTarget(accountTarget, true, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                UserConfigSync.getInstance().uploadLocalData();
            }

            @Override
            public void onFail(int code, String info) {
                if (callback != null) {
                    callback.onFail(code, info);
                }
            }
        });
    }


    /**
     * 设置单位
     */
    public static void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        // The unit goes to the device, then the shared target is saved again with isUpload 0 and
        // uploaded on success. Save failures are ignored, and the device callback is the only
        // result the caller sees.
        DeviceManager.getInstance().setUnit(unitBean, callback);
        accountTarget.isUpload = 0;
        UserTargetManager.getInstance().saveTarget(accountTarget, true, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                UserConfigSync.getInstance().uploadLocalData();
            }

            @Override
            public void onFail(int code, String info) {
            }
        });
    }


    /**
     * The signed-in account (empty fields when nobody is signed in).
     */
    public AccountBean getAccountInfo() {
        return accountInfo;
    }

    /**
     * Creating the instance runs the constructor, which reads MMKV and may start a network login,
     * so the first call has side effects.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                instance = new AccountManager();
            }
        }
        return instance;
    }

    /**
     * Copies the profile fields into a request bean; a null account yields an empty bean. The
     * password sent is encrypt(x), where x is the given password only when both it and
     * account.password are non-empty, and otherwise the stored hb_password. For example,
     * saveAccountInfo passes an empty string, so it always sends encrypt of the stored value.
     */
    public static RequestAccountBean buildRequestAccount(AccountBean account, String password, String token, String uuid) {
        RequestAccountBean requestAccount = new RequestAccountBean();
        if (account != null) {
            requestAccount.birthday = account.birthday;
            // The email is trimmed before it is sent.
            requestAccount.email = account.email.trim();
            requestAccount.nickName = account.nickName;
            //没有传入密码时使用本地保存的密码
            requestAccount.password = AppUtils.encrypt(TextUtils.isEmpty(password) || TextUtils.isEmpty(account.password)
                    ? MMKV.defaultMMKV().getString("hb_password", "") : password);
            requestAccount.status = account.status;
            requestAccount.uid = account.uid;
            requestAccount.gender = account.gender;
            requestAccount.weight = account.weight;
            requestAccount.height = account.height;
            requestAccount.subscribe = account.subscribe;
            requestAccount.token = token;
            requestAccount.uuid = uuid;
        }
        return requestAccount;
    }

    public void updateAccount(AccountBean account, RequestCallback<String> callback) {
        if (account == null) {
            return;
        }

        // The pending-update flag is set before any other work, so if the upload fails or never
        // runs, the constructor sees the flag on the next start and retries.
        MMKV.defaultMMKV().putBoolean(account.email + "_hb_update", true);

        // With no accountHttp, nothing after the flag runs and the callback never fires.
        if (accountHttp != null) {
            saveAccountInfo(account);
            AccountDaoUtil.updateAccount(account);
            // Offline accounts are stored only locally; the flag is cleared at once and success is
            // reported with a null message.
            if (AccountStatus.isOfflineAccount(account.status)) {
                MMKV.defaultMMKV().putBoolean(account.email + "_hb_update", false);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                saveAccountInfo(accountInfo);
            } else {
                // The request takes no account argument; saveAccountInfo above has just set
                // BaseHttp's request account from this bean.
                accountHttp.updateAccount(new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        MMKV.defaultMMKV().putBoolean(account.email + "_hb_update", false);
                        if (callback != null) {
                            callback.onSuccess(s);
                        }

                        saveAccountInfo(accountInfo);
                    }

                    @Override
                    public void onFail(int code) {
                        // On failure the flag stays set, so the constructor retries on the next
                        // start.
                        if (callback != null) {
                            callback.onFail(code, TimeFormatter.getErrorMessage(code));
                        }
                    }
                });
            }
        }
    }


    /**
     * @param targetWeight 目标重量
     */

    public void updateTargetWeight(String uid, float targetWeight) {
        AppLogger.logInfo("updateTargetWeight uid=" + uid + ";targetWeight=" + targetWeight, false);
        // The string "-1" stands for the current account's uid.
        if ("-1".equals(uid)) {
            uid = getInstance().accountInfo.uid;
        }
        // The new weight is written to the database first, with 0 as the third argument, and only
        // a successful write starts the upload of all pending target weights.
        AccountDaoUtil.updateTargetWeight(uid, targetWeight, 0, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateTargetWeightToHttp();
            }

            @Override
            public void onFail(int errId, String errMsg) {

            }
        });
    }


    //把本地数据库的目标体重上传
    public final void updateTargetWeightToHttp() {
        AppLogger.logInfo("updateTargetWeightToHttp", false);
        // For each account row the asynchronous query returns, the target weight is sent with
        // updateSubAccount, and a TargetWeightCallback receives each result together with its
        // bean.
        RequestCallback<List<AccountBean>> httpCallback = new RequestCallback<List<AccountBean>>() {
            @Override
            public void onSuccess(List<AccountBean> accountBeans) {
                if (accountBeans != null && accountBeans.size() > 0) {
                    for (int i = 0; i < accountBeans.size(); i++) {
                        AccountBean accountBean = accountBeans.get(i);
                        DeviceHelper.logObject("updateTargetWeightToHttp", accountBean, false);
                        //判断一下用户id是否是当前用户的，如果是的话 做特殊处理
                        String uid = accountBean.uid;
                        // The current account's row is sent under the numeric account_id from MMKV
                        // when a value above 0 is stored; for example, uid "abc" with account_id
                        // 42 is sent as "42". Other rows keep their own uid, and rows with an
                        // empty uid are skipped.
                        if (uid.equals(getInstance().accountInfo.uid)) {
                            int userId = MMKV.defaultMMKV().getInt("account_id", 0);
                            if (userId > 0) {
                                uid = userId + "";
                            }
                        }

                        if (!TextUtils.isEmpty(uid)) {
                            AccountHttp.getInstance().updateSubAccount(uid, accountBean, new TargetWeightCallback(this, accountBean));
                        }
                    }
                }
            }

            @Override
            public void onFail(int errId, String errMsg) {

            }
        };

        // Without an open database nothing is queried or sent.
        if (AccountDaoUtil.database != null) {
            CommonUtil.runAsyncFlow(AccountDaoUtil.class, new LoadUnupdatedAccountsAction(httpCallback));
        }
    }


    //自动登录
    public void tryAutoLogin(boolean isNeedCallback) {
        // With no stored password, the database row's password is used instead, and if there is no
        // row nothing happens. The logoff check below applies only when a password is stored in
        // MMKV.
        if (isPasswordEmpty()) {
            AccountDaoUtil.getAccount(accountInfo.email, new AccountBeanCallback() {
                @Override
                public void onAccountLoaded(AccountBean entity) {
                    if (entity != null) {
                        AppLogger.logInfo("使用数据库保存的密码登录", false);
                        accountInfo.password = entity.password;
                        doAutoLogin(isNeedCallback);
                    }
                }
            });
        } else if (!isPasswordEmpty() && !AccountStatus.isLogoff(accountInfo.status)) {
            // A stored password and a status that is not logoff start the login directly.
            doAutoLogin(isNeedCallback);
        }
    }

    public final void doAutoLogin(boolean isNeedCallback) {
        // autoLoginRunning drops calls while an attempt is in flight; the offline branch and both
        // login callbacks reset it.
        if (!autoLoginRunning) {
            AppLogger.logInfo("autoLogin", false);

            autoLoginRunning = true;
            syncing = true;
            authenticating = false;

            FamilyAccountDaoUtil.refreshFamilyRole();

            final AccountBean account = accountInfo;
            // Offline accounts never reach the server; they report success with a null result.
            if (AccountStatus.isOfflineAccount(account.status)) {
                autoLoginRunning = false;
                if (isNeedCallback) {
                    if (loginCallback != null) {
                        loginCallback.onSuccess(null);
                    }
                }
            } else {
                // Type 1 goes through loginInternal with needParse true and shouldCheckBind false.
                // On failure, LoginResponseHandler therefore reports the error directly instead of
                // trying the local password check, which only type 0 does.
                getInstance().login(1, account, new RequestCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        autoLoginRunning = false;
                        //密码也需要保存
                        AccountBean account = accountInfo;
                        // The password that logged in is kept in hb_password for the next start; a
                        // result with state 2 clears it again.
                        if (!TextUtils.isEmpty(account.password)) {
                            MMKV.defaultMMKV().putString("hb_password", account.password);
                        }
                        if (loginResult != null && loginResult.state == 2) {
                            MMKV.defaultMMKV().putString("hb_password", "");
                        }

                        if (isNeedCallback) {
                            if (loginCallback != null) {
                                loginCallback.onSuccess(loginResult);
                            }
                        }

                        // Success posts a FailureFlag event and queues the delayed health sync.
                        EventBus.getDefault().post(new FailureFlag());
                        scheduleHealthSync();
                    }

                    @Override
                    public void onFail(int code, String info) {
                        authenticating = false;
                        // A wrong-password error clears the stored password, so the next
                        // tryAutoLogin falls back to the password in the database row.
                        if (code == HttpErrorCode.EMAIL_PASSWORD_ERROR) {
                            MMKV.defaultMMKV().putString("hb_password", "");
                        }


                        autoLoginRunning = false;

                        if (isNeedCallback) {
                            if (loginCallback != null) {
                                loginCallback.onFail(code, info);
                            }
                        }


                        // An unregistered email or missing parameters post ChangeState, and the
                        // email-confirm code posts SyncState; other codes post no event.
                        if (code == HttpErrorCode.EMAIL_UN_REGISTERED || code == HttpErrorCode.PARAM_LOST) {
                            EventBus.getDefault().post(new ChangeState(true, info, code));
                        } else if (code == HttpErrorCode.EMAIL_HAS_CONFIRM) {
                            EventBus.getDefault().post(new SyncState(true, info, code));
                        }
                    }
                });
            }
        }
    }


    //查看本地是否有子账户，没有的话就获取一下;
    public void checkSubAccounts() {
        //子账户号
        int userId = MMKV.defaultMMKV().getInt("account_id", -1);
        AppLogger.logInfo("checkGetSubAccounts 子账号id：" + userId, false);
        // account_id defaults to -1, so the list is fetched only when no id, or a negative one, is
        // stored; the email captured now goes to SubAccountListSuccess.
        if (userId <= -1) {
            final String currentEmail = accountInfo.email;
            AccountHttp.getInstance().getSubAccounts(new SubAccountListSuccess(this, currentEmail));
        }
    }


    /**
     * Reads the sub-account rows for this email asynchronously through SubAccountLoader, passing
     * containsSub through, and hands them to the callback through a logging subscriber. With no
     * database the callback is never called.
     */
    public void fetchHealthData(boolean containsSub, AccountBeanListCallback callback) {
        String email = accountInfo.email;

        if (AccountDaoUtil.database != null) {
            CommonUtil.subscribeAsync(new SubAccountLoader(email, containsSub), new LoggingSubAccountSubscriber(callback));
        }
    }


    /**
     * 子账户保存到本地数据库 (the uid given by the server)
     */
    public void addLocalAccount(AccountBean account, RequestCallback<Boolean> callback) {
        // Sub-accounts share the parent's email and get the sub-account status bit; the uid
        // already in the bean is kept.
        account.email = accountInfo.email;
        account.status |= AccountStatus.STATUS_BIT_SUB_ACCOUNT;
        saveLocalAccount(account, false, callback);
    }

    /**
     * 未满13岁的子账户只保存在本地: it takes the next free local uid (-3, -4, ...)
     */
    public void addLocalOnlyAccount(AccountBean account, RequestCallback<Boolean> callback) {
        account.email = accountInfo.email;
        // Also adds the offline bit, and saveLocalAccount assigns a fresh negative uid that
        // replaces any uid already in the bean.
        account.status |= AccountStatus.STATUS_BIT_SUB_ACCOUNT | AccountStatus.STATUS_BIT_OFFLINE_ACCOUNT;
        saveLocalAccount(account, true, callback);
    }

    /**
     * Rewrites the row keyed by the bean's email and uid, with no callback.
     */
    public void updateLocalAccount(AccountBean account) {
        saveLocalAccount(account, false, null);
    }

    public void deleteLocalAccount(final AccountBean account) {
        // Runs off the main thread; with no database it does nothing and gives no notice.
        CommonUtil.runAsyncFlow(AccountManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (AccountDaoUtil.database != null) {
                    AccountDaoUtil.database.getAccountDao().deleteByEmailAndUid(account.email, account.uid);
                }
            }
        });
    }

    public final void saveLocalAccount(final AccountBean account, final boolean newLocalUid, final RequestCallback<Boolean> callback) {
        CommonUtil.runAsyncFlow(AccountManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                // Runs asynchronously; with no database it returns here and the callback is never
                // called.
                if (AccountDaoUtil.database == null) {
                    return;
                }
                AccountDao accountDao = AccountDaoUtil.database.getAccountDao();
                if (newLocalUid) {
                    // Local-only uids start at -3 and count down to the first one that has no row:
                    // with -3 and -4 taken, the bean gets -5. The bean's uid field is changed in
                    // place.
                    int uid = -3;
                    while (accountDao.findByUid(String.valueOf(uid)) != null) {
                        uid--;
                    }
                    account.uid = String.valueOf(uid);
                }
                // Deleting and then inserting acts as an upsert keyed by email and uid.
                accountDao.deleteByEmailAndUid(account.email, account.uid);
                accountDao.insert(account);
                // The callback is posted to the main thread and receives true once the insert has
                // run.
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Accepts the input when hb_password equals it hashed and encrypted, only hashed, or as given.
     * Failing that, BaseHttp's password is checked against the first two forms. Empty input
     * returns false.
     */
    public boolean checkPassword(String password) {
        String currentPassword = MMKV.defaultMMKV().getString("hb_password", "");
        boolean result = false;
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        if (currentPassword.equals(AppUtils.encrypt(AppUtils.md5(password)))
                || currentPassword.equals(AppUtils.md5(password))
                || currentPassword.equals(password)
        ) {
            result = true;
        }

        if (!result) {
            if (BaseHttp.getPassword().equals(AppUtils.encrypt(AppUtils.md5(password)))
                    || BaseHttp.getPassword().equals(AppUtils.md5(password))
            ) {
                result = true;
            }
        }

        return result;

    }

    //重置所有状态,
    public void reset() {
        // Clears only the ready flag and the login callback; account data and tokens stay.
        sessionReady = false;
        loginCallback = null;
    }


    public void exitLogin() {

        AppLogger.logInfo("************* 用户:退出登录了 ********************", true);

        //退出登录了  重置 是否要重新设置设备参数
        DeviceSetCache.setIsNeedModifyDeviceParam(true);

        // Bands, the auxiliary device and the scale are disconnected and released before the
        // account data is cleared.
        BleConnectHelper.refreshBindDevice();
        DeviceCache.exitAction();
        DeviceManager.getInstance().stopScan();
        if (DeviceManager.auxDevice != null) {
            DeviceManager.auxDevice.cancelConnect();
        }
        DeviceManager.getInstance().stopScan();
        if (DeviceManager.currentDevice != null) {
            DeviceManager.currentDevice.release();
        }


        AppLogger.logTagInfo("【Scale】", "************* 用户:退出登录了 ********************", false);

        AppUtils.saveTargetUserInfo(true);

        ScaleConnectHelper.disconnectDevice();
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", "");

        ScaleConnector.getInstance().release();
        ConnectManager.getInstance().removeConnectListener(ScaleConnector.getInstance());
        if (ScaleConnector.scaleDevice != null) {
            ScaleConnector.scaleDevice.clearCallbacks();
        }

        // Every account field is reset except the email. Because hb_password is also cleared
        // below, the constructor's next run finds an email but no password and, unless a config
        // password is picked up, records status -2.
        if (accountInfo != null) {
            String email = accountInfo.email;
            AccountBean emptyAccount = new AccountBean();
            accountInfo.clone(emptyAccount);
            accountInfo.email = email;

            saveAccountInfo(accountInfo);
        }
        // Clearing the stored password and token also changes what buildRequestAccount sends from
        // now on.
        MMKV.defaultMMKV().putString("hb_password", "");
        MMKV.defaultMMKV().putString("hb_token", "");

        MMKV.defaultMMKV().putBoolean("init_firebase_before_login", false);

        // The uploader's attempt count and the sync observers are reset before the next account
        // signs in.
        HealthDataUploader.getInstance().resetAttempts();

        SyncDataObserver.getInstance().clear();

        ChatManager.getInstance().logout(CommonUtil.application);

        syncing = false;
        authenticating = false;
    }


    //健康云同步
    public void scheduleHealthSync() {
        // Uses a fixed 5 second delay with upload enabled.
        scheduleHealthDataDownload(5, true);
    }


    public void scheduleHealthDataDownload(final int delayInSecond, final boolean shouldUpload) {
        // Works as a debounce: while a timer is pending (refreshDisposable set), further calls are
        // ignored, so the first call's delay and shouldUpload win. For example, a call at 0s with
        // 5s and another at 2s with 1s lead to a single run at 5s.
        if (refreshDisposable == null) {
            Observable.timer(delayInSecond, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs during subscribe, so the guard is set before this
                            // call returns.
                            refreshDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The guard is cleared before the downloads start, so a call made from
                            // a callback below schedules a new timer.
                            if (refreshDisposable != null) {
                                refreshDisposable.dispose();
                                refreshDisposable = null;
                            }
                            // All three downloads use the same rule: when this install's uuid
                            // differs from the last login's, any active account downloads;
                            // otherwise the flag for that data must also be set.
                            boolean hasLogin = false;
                            if (isUuidChanged()) {
                                hasLogin = AccountStatus.isActive(accountInfo.status);
                            } else {
                                hasLogin = accountInfo != null && accountInfo.shouldGetActivities && AccountStatus.isActive(accountInfo.status);
                            }

                            if (hasLogin) {
                                AppLogger.logTagInfo("HealthData", "download activities", false);
                                ResultListener<Boolean> downloadActivityCallback = new ResultListener<Boolean>() {
                                    @Override
                                    public void onResult(Boolean success) {
                                        if (success) {
                                            AppLogger.logTagInfo("HealthData", "downloadHealthData onGetAllActivity,check permission first", false);
                                            // The flag is cleared only when no storage permission
                                            // request is needed, so without that permission the
                                            // activities are downloaded again on the next sync.
                                            boolean enableSaveActivity = !PermissionHelper.needsPermissionRequest(appContext, PermissionHelper.storagePermissions, false);

                                            if (enableSaveActivity) {
                                                final AccountBean entity = accountInfo;
                                                if (entity != null) {
                                                    entity.shouldGetActivities = false;
                                                    AccountDaoUtil.updateAccount(entity);
                                                }
                                            }
                                        }


                                    }
                                };

                                // An account that is not activated reports false, which leaves the
                                // flag set.
                                if (!HealthSyncHelper.isActivated()) {
                                    AppLogger.logInfo("大补缺: 用户在账号还没有激活，不能进行数据下载！", false);
                                    downloadActivityCallback.onResult(false);
                                } else {
                                    // DailyActivityQuery runs asynchronously and reports through
                                    // DailyActivityCallback to the listener above.
                                    CommonUtil.runAsyncFlow(DailyActivityManager.class, new DailyActivityQuery(DailyActivityManager.getInstance(), new DailyActivityCallback(downloadActivityCallback)));
                                }
                            } else {
                                AppLogger.logTagInfo("HealthData", "no need to download activities", false);
                            }

                            if (isUuidChanged()) {
                                hasLogin = AccountStatus.isActive(accountInfo.status);
                            } else {
                                hasLogin = accountInfo != null && accountInfo.shouldGetTrainings && AccountStatus.isActive(accountInfo.status);
                            }

                            if (hasLogin) {
                                AppLogger.logTagInfo("HealthData", "download trainings", false);
                                ResultCallback<HealthTrainingListResult> downloadTrainingsCallback = new ResultCallback<HealthTrainingListResult>() {
                                    @Override
                                    public void onSuccess(HealthTrainingListResult healthTrainingListResult) {
                                        AppLogger.logTagInfo("HealthData", "getTrainings onSuccess:" + healthTrainingListResult, false);
                                        EventBus.getDefault().post(new LoadingFlag(true));
                                        // The trainings flag is cleared only when at least one
                                        // training came back; an empty list keeps it for the next
                                        // sync.
                                        if (healthTrainingListResult != null && healthTrainingListResult.data != null && healthTrainingListResult.data.length > 0) {
                                            final AccountBean entity = accountInfo;
                                            if (entity != null) {
                                                entity.shouldGetTrainings = false;
                                                AccountDaoUtil.updateAccount(entity);
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFail(int code) {
                                        AppLogger.logTagInfo("HealthData", "getTrainings onFail", false);
                                    }
                                };

                                HealthDataUploader.getInstance().getLast1000Trainings(downloadTrainingsCallback);
                            } else {
                                AppLogger.logTagInfo("HealthData", "no need to download trainings", false);
                            }

                            if (isUuidChanged()) {
                                hasLogin = AccountStatus.isActive(accountInfo.status);
                            } else {
                                // Weights use a per-uid MMKV flag that defaults to true, so an
                                // account that has never synced here downloads them.
                                hasLogin = accountInfo != null && MMKV.defaultMMKV().getBoolean("should_get_weights" + accountInfo.uid, true) && AccountStatus.isActive(accountInfo.status);
                            }
                            if (hasLogin) {
                                AppLogger.logTagInfo("HealthData", "download weights", false);
                                ResultCallback<WeightInfosResult> downloadWeightsCallback = new ResultCallback<WeightInfosResult>() {
                                    @Override
                                    public void onSuccess(WeightInfosResult weightInfosResult) {
                                        AppLogger.logTagInfo("HealthData", "getWeights onSuccess:" + weightInfosResult, false);
                                        EventBus.getDefault().post(new LoadingFlag(true));
                                        // Any non-null data, even an empty one, clears the weights
                                        // flag.
                                        if (weightInfosResult != null && weightInfosResult.data != null) {
                                            setShouldGetWeights(false);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code) {
                                        AppLogger.logTagInfo("HealthData", "getWeights onFail", false);
                                    }
                                };

                                HealthDataUploader.getInstance().getLast1000Weights(AccountManager.getInstance().accountInfo.uid, downloadWeightsCallback);
                            } else {
                                AppLogger.logTagInfo("HealthData", "no need to download weights", false);
                            }


                            // Observers then fetch their own server data, and the upload runs only
                            // when shouldUpload is set.
                            SyncDataObserver.getInstance().getServerData();

                            if (shouldUpload) {
                                HealthDataUploader.getInstance().startUpload();
                            }
                        }
                    });
        }
    }


    /**
     * 获取活动的目标  如果AccountTargetBean中有的话但优先使用；如果AccountTargetBean中没有的话，就按体重和性别计算
     *
     * @return
     */
    public int getActivityTarget() {
        // A stored activity target wins when it is above 0. Otherwise the result is
        // CommonUtil.calculateStride of the weight and of whether gender equals 2, truncated to
        // int.
        if (accountTarget.activity > 0) {
            return accountTarget.activity;
        }
        return (int) CommonUtil.calculateStride(getInstance().accountInfo.weight, getInstance().accountInfo.gender == 2);
    }


    public void onLoginSuccess(String password, LoginResult entity, RequestCallback<LoginResult> callback) {
        // A null result skips all state changes and passes null to the callback.
        if (entity != null) {
            authenticating = true;
            AccountBean accountEntity = new AccountBean();
            accountEntity.email = entity.email;
            accountEntity.nickName = entity.name;
            accountEntity.birthday = entity.birthday;
            accountEntity.gender = entity.gender;
            accountEntity.height = entity.height;
            accountEntity.weight = entity.weight;
            // For state 2 the status gets bit 0x10 added; cancelLogoff sets the same bit.
            if (entity.state == 2) {
                accountEntity.status = (entity.status | 0x10);
            } else {
                accountEntity.status = entity.status;
            }
            accountEntity.uid = entity.uid;

            // Token and last-login uuid are replaced and persisted before the account is saved, so
            // saveAccountInfo below builds the request account with the new token.
            lastLoginUuid = entity.uuid;

            token = entity.token;

            accountEntity.subscribe = entity.subscribe;
            accountEntity.isUpdate = 1;
            MMKV.defaultMMKV().putString("hb_token", token);
            //重新设置最后一个登录uuid
            MMKV.defaultMMKV().putString("hb_last_login_uuid", lastLoginUuid);
            AppLogger.logInfo("account login last uuid:" + lastLoginUuid + ",current uuid:" + uuid, false);
            // A password is placed into the bean cloned into accountInfo only when one is given.
            if (!TextUtils.isEmpty(password)) {
                accountEntity.password = password;
            }
            accountInfo.clone(accountEntity, false);
            // When the server's uuid differs from this install's, activities, trainings and
            // weights are all marked as due. The observers are told whether the two uuids matched.
            if (!lastLoginUuid.equals(uuid)) {
                accountInfo.shouldGetActivities = true;
                accountInfo.shouldGetTrainings = true;
                setShouldGetWeights(true);
            }
            SyncDataObserver.getInstance().notifyLoginSuccess(lastLoginUuid.equals(uuid));

            AccountDaoUtil.updateAccount(accountInfo);
            saveAccountInfo(accountInfo);

            ChatManager.getInstance().login(accountEntity.uid);

            // Sub-accounts are fetched only while activities are still due, which includes every
            // login where the uuids differed.
            if (accountInfo.shouldGetActivities) {
                //拉取子账户信息
                final String currentEmail = accountInfo.email;
                AccountHttp.getInstance().getSubAccounts(new SubAccountListSuccess(this, currentEmail));
            }


            //处理登录服务器获取的步长
            if (!TextUtils.isEmpty(entity.strideRun)) {
                // Run stride uses type 2 and walk stride type 1. A positive server value is saved
                // with action 3 by default, the stored record's action if a record exists, or the
                // server's action when it sends one. The stored last time is kept, or 0 when there
                // is no record.
                if (StringUtils.parseFloatSafe(entity.strideRun) > 0) {
                    int action = 3;
                    StrideCheckEntity saveStrideBean = StepTools.getStepLength(entity.uid, 2);
                    if (saveStrideBean != null) {
                        action = saveStrideBean.getAction();
                    }
                    if (!TextUtils.isEmpty(entity.strideRunAction)) {
                        action = StringUtils.parseIntSafe(entity.strideRunAction);
                    }
                    StepTools.setStepLength(entity.uid,
                            StringUtils.parseFloatSafe(entity.strideRun),
                            2,
                            action,
                            false, (saveStrideBean == null)
                                    ? 0
                                    : saveStrideBean.getLastTime());
                }
            }

            if (!TextUtils.isEmpty(entity.strideWalk)) {
                if (StringUtils.parseFloatSafe(entity.strideWalk) > 0) {
                    int action = 3;
                    StrideCheckEntity saveStrideBean = StepTools.getStepLength(entity.uid, 1);
                    if (saveStrideBean != null) {
                        action = saveStrideBean.getAction();
                    }
                    if (!TextUtils.isEmpty(entity.strideWalkAction)) {
                        action = StringUtils.parseIntSafe(entity.strideWalkAction);
                    }
                    StepTools.setStepLength(entity.uid,
                            StringUtils.parseFloatSafe(entity.strideWalk),
                            1,
                            action,
                            false, (saveStrideBean == null)
                                    ? 0
                                    : saveStrideBean.getLastTime());
                }
            }

            // For accounts not in logoff, the email, the snapshot string keyed by the email and
            // the password are persisted for the constructor's restore.
            if (!AccountStatus.isLogoff(accountEntity.status)) {
                MMKV.defaultMMKV().putString("hb_email", accountInfo.email);
                MMKV.defaultMMKV().putString(accountInfo.email, accountInfo.toString());
                if (!TextUtils.isEmpty(accountInfo.password)) {
                    MMKV.defaultMMKV().putString("hb_password", accountInfo.password);
                }

                syncing = true;

                final String email = accountInfo.email;
                AppLogger.logInfo("AccountDaoUtil delete:" + email + ",status:-1", false);
                // AccountStatusUpdateTask runs on the io scheduler for this email with -1; nothing
                // waits on its result.
                Observable.create(new AccountStatusUpdateTask(email, -1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();


                // When a callback is supplied, scheduling the health sync is left to it, and
                // doAutoLogin's callback does so; without a callback the sync is queued here.
                if (callback != null) {
                    callback.onSuccess(entity);
                } else {
                    scheduleHealthSync();
                }
            } else {
                // A logoff status clears the stored password, so the next start finds no password
                // in MMKV.
                MMKV.defaultMMKV().putString("hb_password", "");

                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }

            // The steps from here run for every non-null result, logoff or not: sub-account sync,
            // pending target weights, the sport cache and family data.
            final String email = accountInfo.email;
            SubAccountSyncer syncer = new SubAccountSyncer(this);
            if (AccountDaoUtil.database != null) {
                CommonUtil.subscribeAsync(new SubAccountQuery(email), new SubAccountListSubscriber(syncer));
            }

            updateTargetWeightToHttp();

            SportTypeUtils.clearCache(null);
            FamilyAccountDaoUtil.refreshFamilyRole();

            // Family members are fetched and stored, and the family role is refreshed again once
            // the insert reports back; failures are ignored.
            FamilyHttp.getInstance().getMyFamily(new ResultCallback<FamilyMembersResult>() {
                @Override
                public void onSuccess(FamilyMembersResult familyMembersResult) {
                    AppLogger.logInfo("s:" + familyMembersResult, false);
                    if (familyMembersResult != null) {
                        FamilyAccountDaoUtil.insertFamilyMembers(familyMembersResult, new ResultListener<String>() {
                            @Override
                            public void onResult(String resultSuc) {
                                FamilyAccountDaoUtil.refreshFamilyRole();
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code) {

                }
            });


        } else {
            if (callback != null) {
                callback.onSuccess(entity);
            }
        }
    }


    /**
     * The server call is not awaited: exitLogin runs at once, and the in-memory token is cleared
     * only if the server later answers with a non-null message.
     */
    public void logout() {
        if (accountHttp != null) {
            accountHttp.logout(new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AppLogger.logInfo(s, false);
                    if (s != null) {
                        token = "";
                    }
                }

                @Override
                public void onFail(int code) {

                }
            });
        }

        exitLogin();
    }


    /**
     * 登录
     *
     * @param account
     * @param callback
     */
    public void login(int type, AccountBean account, RequestCallback<LoginResult> callback) {
        // Public entry point: parsed response and no bind check.
        loginInternal(type, account, true, false, callback);
    }

    //登录
    public void loginInternal(final int type, AccountBean account, boolean needParse, boolean shouldCheckBind, final RequestCallback<LoginResult> callback) {

        // A null account returns without calling the callback.
        if (account == null) {
            return;
        }

        // All work is done on a new bean, so the caller's account object is not changed.
        final AccountBean newAccount = new AccountBean();
        newAccount.clone(account, true);


        // With shouldCheckBind, the given password is treated as raw input and is hashed and
        // encrypted first.
        if (shouldCheckBind) {
            newAccount.password = AppUtils.encrypt(AppUtils.md5(account.password));
        }

        if (accountHttp != null) {
            authenticating = false;

            // buildRequestAccount encrypts the password again and falls back to hb_password when
            // the bean's password is empty.
            RequestAccountBean requestAccount = buildRequestAccount(newAccount, newAccount.password, token, uuid);

            // The MAC, type and name lists are built separately from the band, scale and
            // jump-device caches and skip empty values, so their entries need not line up by index
            // when one value is missing.
            ArrayList<String> macList = new ArrayList<>();
            if (!TextUtils.isEmpty(DeviceCache.getBindMac())) {
                macList.add(DeviceCache.getBindMac());
            }
            if (!TextUtils.isEmpty(ScaleCache.getBindMac())) {
                macList.add(ScaleCache.getBindMac());
            }
            ArrayList<String> deviceTypeList = new ArrayList<>();
            if (!TextUtils.isEmpty(DeviceCache.getBindDeviceType())) {
                deviceTypeList.add(DeviceCache.getBindDeviceType());
            }
            if (!TextUtils.isEmpty(ScaleCache.getBindType())) {
                deviceTypeList.add(ScaleCache.getBindType());
            }
            if (!TextUtils.isEmpty(MachineCache.getBindJumpDevice().getDeviceType())) {
                deviceTypeList.add(MachineCache.getBindJumpDevice().getDeviceType());
            }

            ArrayList<String> deviceNameList = new ArrayList<>();
            if (!TextUtils.isEmpty(DeviceCache.getBindDevice().getDeviceName())) {
                deviceNameList.add(DeviceCache.getBindDevice().getDeviceName());
            }
            if (!TextUtils.isEmpty(ScaleCache.getBindDevice().getDeviceName())) {
                deviceNameList.add(ScaleCache.getBindDevice().getDeviceName());
            }
            if (!TextUtils.isEmpty(MachineCache.getBindJumpDevice().getDeviceName())) {
                deviceNameList.add(MachineCache.getBindJumpDevice().getDeviceName());
            }


            // LoginResponseHandler carries the copy, the callback and the type, and its onSuccess
            // runs onLoginSuccess. With no accountHttp the callback is never called.
            accountHttp.login(type, macList, deviceTypeList, deviceNameList, requestAccount, needParse,
                    new LoginResponseHandler(this, newAccount, callback, type));
        }
    }


    /**
     * 注册
     *
     * @param account
     * @param shouldFix 为true时只在本地注册
     * @param callback
     */
    public void register(AccountBean account, boolean shouldFix, final RequestCallback<RegisterResult> callback) {
        if (account == null) {
            return;
        }

        final AccountBean newAccount = new AccountBean();
        newAccount.clone(account, true);

        final String password = AppUtils.encrypt(AppUtils.md5(account.password));
        newAccount.password = password;

        // shouldFix registers only locally, with uid "0", empty nickname and token, and status
        // 4096, then does the same database and MMKV writes as a server registration. On both
        // success paths the callback is used without a null check.
        if (shouldFix) {
            syncing = true;
            token = "";
            newAccount.uid = "0";
            newAccount.nickName = "";
            newAccount.status = 4096;
            accountInfo.clone(newAccount);
            AccountDaoUtil.insertAccount(newAccount);
            MMKV.defaultMMKV().putString("hb_email", newAccount.email);
            MMKV.defaultMMKV().putString("hb_password", password);
            //保存账号
            MMKV.defaultMMKV().putString(newAccount.email, newAccount.toString());
            callback.onSuccess(null);

            // saveAccountInfo skips the database switch for uid "0" unless the status counts as
            // offline.
            saveAccountInfo(accountInfo);
        } else {
            if (accountHttp != null) {
                accountHttp.register(buildRequestAccount(newAccount, password, token, uuid), false, new ResultCallback<RegisterResult>() {
                    @Override
                    public void onSuccess(RegisterResult result) {
                        // A null result reports success with null and stores nothing.
                        if (result != null) {
                            syncing = true;
                            token = result.token;
                            authenticating = true;
                            newAccount.uid = result.uid;
                            newAccount.nickName = result.name;
                            newAccount.status = 0;
                            accountInfo.clone(newAccount);
                            AccountDaoUtil.insertAccount(newAccount);
                            MMKV.defaultMMKV().putString("hb_email", newAccount.email);
                            MMKV.defaultMMKV().putString("hb_password", password);

                            //保存账号
                            MMKV.defaultMMKV().putString(newAccount.email, newAccount.toString());
                            AppLogger.logInfo("account password22222222222: ***", false);
                            saveAccountInfo(accountInfo);
                            callback.onSuccess(result);

                            //上传注册时填写的体重
                            WeightingItem weightingEntity = new WeightingItem();
                            // The weight entered at registration is saved as a weight record for
                            // uid "-1", stamped with the current time in milliseconds.
                            weightingEntity.uid = "-1";
                            weightingEntity.wId = StringUtils.generateWeightId();
                            weightingEntity.date = "" + new Date().getTime();
                            weightingEntity.weight = newAccount.weight;


                            WeightRepository.getInstance().saveWeightItem(weightingEntity, new WeightUpdateCallback(this));
                        } else {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        if (callback != null) {
                            callback.onFail(code, TimeFormatter.getErrorMessage(code));
                        }
                    }
                });
            }
        }
    }


    /**
     * Checks only MMKV, not accountInfo.password.
     */
    public boolean isPasswordEmpty() {
        String password = MMKV.defaultMMKV().getString("hb_password", "");
        return TextUtils.isEmpty(password);
    }

    /**
     * True when the last server login returned a uuid other than this install's, and also before
     * any login, while lastLoginUuid is still empty. scheduleHealthDataDownload uses it to gate
     * its downloads.
     */
    public boolean isUuidChanged() {
        return !uuid.equals(lastLoginUuid);
    }

    /**
     * Called on first start and after a logoff cancellation; with a new uuid, isUuidChanged
     * becomes true, so the next sync downloads everything for an active account.
     */
    public void regenerateUuid() {
        uuid = UUID.randomUUID().toString();
        MMKV.defaultMMKV().putString("hb_uuid", uuid);
    }

    public void cancelLogoff(final RequestCallback<String> callback) {
        // A null accountInfo returns silently without calling the callback.
        if (this.accountInfo == null) {
            return;
        }

        if (accountHttp != null) {
            accountHttp.logoffCancel(new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AppLogger.logInfo(s != null ? s : "", false);
                    // On success a new uuid is created and bit 0x10 is added to the status; the
                    // status change is not saved here.
                    regenerateUuid();
                    accountInfo.status = (accountInfo.status | 0x10);
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onFail(int code) {
                    if (callback != null) {
                        callback.onFail(code, TimeFormatter.getErrorMessage(code));
                    }
                }
            });
        }
    }

    //发送激活邮箱
    public void sendActivationEmail(final AccountBean account, final RequestCallback<String> callback) {
        if (accountHttp != null) {
            accountHttp.sendActUserEmail(new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AppLogger.logInfo(s != null ? s : "", false);
                    if (callback != null) {
                        callback.onSuccess(s);
                        // The database row is updated only when a callback is given, both here and
                        // for the already-active code, which also sets status bit 1 first.
                        AccountDaoUtil.updateAccount(account);
                    }
                }

                @Override
                public void onFail(int code) {
                    if (code == HttpErrorCode.EMAIL_HAS_ACTIVE) {
                        if (callback != null) {
                            account.status = (account.status | 1);
                            AccountDaoUtil.updateAccount(account);
                            callback.onFail(code, TimeFormatter.getErrorMessage(code));
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, TimeFormatter.getErrorMessage(code));
                        }
                    }
                }
            });
        }
    }


    /**
     * Runs after every account change. BaseHttp's request account is refreshed first, even for
     * null (which gives an empty bean), using the stored password and the current token and uuid.
     */
    public final void saveAccountInfo(AccountBean account) {

        BaseHttp.setRequestAccount(buildRequestAccount(
                account,
                "",
                token, uuid
        ));

        // An empty uid stops here.
        if (account != null && !TextUtils.isEmpty(account.uid)) {
            //uid为0时只保存离线账号
            if ("0".equals(account.uid) && !AccountStatus.isOfflineAccount(account.status)) {
                // Uid "0" reaches the databases only when the status counts as offline.
                return;
            }
            final Context context = appContext;
            final String new_uId = account.uid;
            String old_userId = DeviceCache.getUserId();
            AppLogger.logInfo(old_userId + "需要保存的uId为---> " + new_uId, false);
            // A new uid resets the device database and reopens it for that user; the same uid is
            // just saved again.
            if (old_userId.equals(new_uId)) {
                AppLogger.logInfo("提示： 需要保存的 新uId 和 旧uId一致！", false);
                DeviceCache.saveUserId(new_uId);
            } else {
                DeviceCache.saveUserId(new_uId);
                DeviceDbHelp.resetForCurrentUser();
                DeviceDbHelp.getInstance(context);
                AppLogger.logError("====================设备层数据库: 初始化----完毕......................", true);
            }

            final Context scaleContext = appContext;
            final String scale_new_uId = account.uid;
            // The scale database follows the same rule, keyed by ScaleCache's login user id: on a
            // change the MMKV key is updated and the DAO cache reset.
            String scale_old_userId = ScaleCache.getLoginUserId();
            AppLogger.logTagInfo("【Scale】", scale_old_userId + "需要保存的uId为---> " + scale_new_uId, false);
            if (scale_old_userId.equals(scale_new_uId)) {
                AppLogger.logTagInfo("【Scale】", "提示： 需要保存的 新uId 和 旧uId一致，无需再次保存！", false);
                ScaleDeviceDbHelp.getInstance(scaleContext);
            } else {
                MMKV.defaultMMKV().putString("scale_cache_login_user_id", scale_new_uId);

                ScaleDeviceDbHelp.getInstance(scaleContext).resetDaoCache();
                ScaleDeviceDbHelp.getInstance(scaleContext);
                AppLogger.logTagInfo("【Scale】", "........................scale数据库: 初始化----完毕......................", false);
            }
        }
    }


    /**
     * Null input does nothing. Type 5 also sends the target to the device with the caller's
     * callback; setTargetValue then sends it again without one, saves it, and after a successful
     * save IntHolder(type) is posted.
     */
    public static void syncStepTarget(AccountTargetBean accountTargetBean, final int type, NamedIntCallback callback) {
        if (accountTargetBean == null) {
            return;
        }

        if (type == 5) {
            app.device.dial.DeviceFacade.setTargetStep(accountTargetBean, callback);
        }

        //成功后 更新缓存+上传
        setTargetValue(accountTargetBean, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(new IntHolder(type));

            }

            @Override
            public void onFail(int code, String info) {
            }
        });
    }


    public void setShouldGetWeights(boolean shouldGetWeights) {
        AccountBean account = accountInfo;
        if (account != null) {
            // The weight download flag is keyed by the current uid and read back in
            // scheduleHealthDataDownload; the account row is also rewritten.
            MMKV.defaultMMKV().putBoolean("should_get_weights" + account.uid, shouldGetWeights);
            AccountDaoUtil.updateAccount(account);
        }
    }

}

/*
 * Keeps the account's activity targets and display units in step with the server as a SyncTask.
 * downloadServerData fetches the server config only when isSyncable allows it;
 * ServerConfigCallback applies that config and then clears the sync flag. When no download is due,
 * an account that is not activated only reloads its stored target. uploadLocalData queries the
 * stored targets off the calling thread and sends those of the current uid, together with the
 * device units. A per-uid MMKV boolean records whether the weekly exercise target was set by the
 * user: setWeekExerciseUserSet writes it, and uploadLocalData reads it.
 */
package app.sleep.feel.sync;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.request.RequestUserConfigBean;
import com.tencent.mmkv.MMKV;

import app.device.dial.DeviceFacade;
import app.util.AppUtils;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.account.AccountManager;
import app.account.AccountDaoUtil;
import app.sync.callback.RequestCallback;
import app.account.sleep.UserTargetManager;
import app.account.sleep.UserTargetQueryTask;

import java.util.List;

public class UserConfigSync extends SyncTask {
    public static UserConfigSync instance;

    /**
     * Lazily creates the single instance. It checks again under the class lock, so two threads
     * arriving together cannot both create one.
     */
    public static UserConfigSync getInstance() {
        if (instance == null) {
            synchronized (UserConfigSync.class) {
                if (instance == null) {
                    instance = new UserConfigSync();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearSyncCache() {
    }

    @Override
    public String getPrefKey() {
        // Preference key handed to SyncTask for this task's sync flag.
        return "should_get_usertarget";
    }

    @Override
    public void downloadServerData() {
        if (isSyncable()) {
            AppLogger.logTagInfo("UserConfigSyncHttp ", "download getServerData", false);
            AccountHttp.getInstance().getUserConfig(new ServerConfigCallback(this, new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    RequestUserConfigBean resetTarget = (RequestUserConfigBean) obj;
                    // Only success clears the flag; a failure leaves it as it was.
                    UserConfigSync.this.saveSyncFlag(false);
                }

                @Override
                public void onFail(int errCode) {
                }
            }));
            return;
        }
        AppLogger.logTagInfo("UserConfigSyncHttp ", "no need getServerData", false);
        AccountBean accountInfo = AccountManager.getInstance().getAccountInfo();
        // A known account that is not activated still gets its stored target copied into
        // UserProfile.accountTarget; a null account info skips this.
        if (accountInfo != null && !accountInfo.isActivation()) {
            UserTargetManager.getInstance().loadTarget(AccountManager.getInstance().getAccountInfo().uid, new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    AccountTargetBean accountTargetBean = (AccountTargetBean) obj;
                    if (accountTargetBean != null) {
                        UserProfile.accountTarget.clone(accountTargetBean);
                    }
                }

                @Override
                public void onFail(int errCode, String originCode) {
                }
            });
        }
    }

    @Override
    public void onLoginSuccess(boolean isSync) {
        // A login that did not sync sets the flag so that a later download is due; in both cases
        // the weekly target is validated afterwards.
        if (!isSync) {
            saveSyncFlag(true);
        }
        checkWeekExercise();
    }

    @Override
    public void uploadLocalData() {
        UserTargetManager targetManager = UserTargetManager.getInstance();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The query result is a list of targets; a null or empty list ends the upload with
                // a log line.
                List<AccountTargetBean> dataRequest = (List) obj;
                if (dataRequest == null || dataRequest.size() == 0) {
                    AppLogger.logInfo("UserConfigSyncHttp  data null", false);
                    return;
                }
                for (int i = 0; i < dataRequest.size(); i++) {
                    final AccountTargetBean targetBean = dataRequest.get(i);
                    // Only the targets of the logged-in account are uploaded
                    if (targetBean.uid.equals(AccountManager.getInstance().getAccountInfo().uid)) {
                        RequestUserConfigBean requestBean = new RequestUserConfigBean();
                        requestBean.activity = dataRequest.get(i).activity;
                        requestBean.standing = dataRequest.get(i).standing;
                        requestBean.exercise = dataRequest.get(i).exercise;
                        requestBean.stepCount = dataRequest.get(i).stepCount;
                        // A weekly target the user did not set is sent as 0, the same value that
                        // ServerConfigCallback reads back as not set.
                        if (MMKV.defaultMMKV().getBoolean(AccountManager.getInstance().getAccountInfo().uid + "week_exercise_type_is_user", false)) {
                            requestBean.exerciseweek = dataRequest.get(i).exerciseweek;
                        } else {
                            requestBean.exerciseweek = 0;
                        }
                        // Units are taken from the device facade, not from the stored target.
                        UnitBean unit = DeviceFacade.getUnit();
                        requestBean.distance_unit = unit.distance;
                        requestBean.height_unit = unit.height;
                        requestBean.weekStart_unit = unit.weekStart;
                        requestBean.weight_unit = unit.weight;
                        // Each matching target sends its own update request, and
                        // UserTargetCallback receives both this callback and that target.
                        AccountHttp.getInstance().updateUserConfig(requestBean, new UserTargetCallback(this, targetBean));
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                AppUtils.setFlagWithInt("queryUpdateUserTargets onFail ", errCode, false);
            }
        };
        // Without a database nothing is queried or uploaded.
        if (targetManager.getDatabase() != null) {
            CommonUtil.runAsyncFlow(AccountDaoUtil.class, new UserTargetQueryTask(targetManager, callback));
        }
    }

    /**
     * Validates the shared weekly exercise target. For example, exerciseweek 0 only marks the
     * target as not user-set and returns. For a minor, a value below getMinorLimit is reset to 0,
     * marked not set and synced. For an adult, a value above getAdultLimit gets the same reset.
     */
    public void checkWeekExercise() {
        AccountTargetBean aut = UserProfile.accountTarget;
        int exerciseweek = aut.exerciseweek;
        if (exerciseweek == 0) {
            AppLogger.logInfo("UserConfigSyncHttp checkWeekExercise 0", false);
            setWeekExerciseUserSet(false);
            return;
        }
        AppLogger.logInfo("UserConfigSyncHttp checkWeekExercise" + CommonUtil.isMinor() + ";exerciseweek=" + exerciseweek, false);
        // A weekly exercise target outside the allowed range is reset to 0 and synced
        if (CommonUtil.isMinor()) {
            if (exerciseweek < CommonUtil.getMinorLimit()) {
                aut.exerciseweek = 0;
                setWeekExerciseUserSet(false);
                AccountManager.syncStepTarget(aut, 6, null);
                return;
            }
            // For a minor, a value at or above the minor limit is kept as it is; no upper bound is
            // checked.
            return;
        }
        if (exerciseweek > CommonUtil.getAdultLimit()) {
            aut.exerciseweek = 0;
            setWeekExerciseUserSet(false);
            AccountManager.syncStepTarget(aut, 6, null);
        }
    }

    /**
     * The key is the uid from UserProfile.accountInfo followed by a fixed suffix, while
     * uploadLocalData builds it from AccountManager's account info; both must name the same
     * account for the flag to be found.
     */
    public void setWeekExerciseUserSet(boolean isSet) {
        AppLogger.logInfo("UserConfigSyncHttp  setWeekExerciseUserSet", isSet);
        MMKV.defaultMMKV().putBoolean(UserProfile.accountInfo.uid + "week_exercise_type_is_user", isSet);
    }
}

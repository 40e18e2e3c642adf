/*
 * Base for the per-feature sync tasks that SyncDataObserver drives through login, upload, download
 * and cache clearing.
 */
package app.sleep.feel.sync;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.account.AccountManager;
public abstract class SyncTask {
    public long lastSyncTime = 0;
    /**
     * Set false by MedalUploadListener and SleepUploadListener at the end of each upload pass.
     */
    public boolean syncing;

    public SyncTask() {

    }

    public abstract String getPrefKey();

    public abstract void onLoginSuccess(boolean isStartUp);

    public abstract void uploadLocalData();

    public abstract void downloadServerData();

    public abstract void clearSyncCache();

    /**
     * The key is getPrefKey() followed by the account uid, so each user keeps a separate flag;
     * nothing is written when no account is loaded.
     */
    public void saveSyncFlag(boolean isStartUp) {
        AccountBean userInfo = UserProfile.accountInfo;
        if (userInfo != null) {
            MMKV.defaultMMKV().putBoolean(getPrefKey() + userInfo.uid, isStartUp);
        }
    }

    /**
     * Both conditions must hold: AccountManager reports a changed uuid and the current account's
     * status is active.
     */
    public boolean isSyncable() {
        AccountBean accountBean = UserProfile.accountInfo;
        return AccountManager.getInstance().isUuidChanged() && AccountStatus.isActive(accountBean.status);
    }

}

/*
 * Starts the sleep-data step of the account sync: on a result it queues SleepDataSyncAction for
 * the current uid on the SyncRepository flow, with an EncryptedParser as its completion callback.
 * The Boolean given at construction is kept for that parser, which ANDs it with the account
 * callback's flag before continuing the chain.
 */
package app.account;

import app.account.sleep.SleepDataSyncAction;
import app.account.sleep.SleepRecordHelper;
import app.activity.sync.SyncRepository;
import app.common.CommonUtil;

import device.callback.ResultCallback;

public class ProtocolConstants implements ResultCallback<Boolean> {

    public final AccountSyncCallback accountCallback;
    public final Boolean flag;

    public ProtocolConstants(AccountSyncCallback accountCallback, Boolean obj) {
        this.accountCallback = accountCallback;
        this.flag = obj;
    }

    @Override
    public void onResult(Boolean obj) {
        Boolean status = obj;

        SleepRecordHelper instance = SleepRecordHelper.getInstance();
        String uid = accountCallback.parent.result.uid;
        EncryptedParser encryptedParser = new EncryptedParser(this);

        CommonUtil.runAsyncFlow(
                SyncRepository.class, new SleepDataSyncAction(instance, uid, encryptedParser));
    }
}

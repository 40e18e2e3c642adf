/*
 * Reassigns every target row stored under the offline uid to a given uid, one row at a time, then
 * reports true on the main thread.
 */
package app.account.sleep;

import com.brirenia.common.net.request.AccountTargetBean;

import app.account.dao.SleepRecordDao;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

import java.util.List;

public class UserTargetUidUpdateTask implements ActionTask {
    public final ResultCallback callback;
    public final UserTargetManager manager;
    public final String uid;

    public UserTargetUidUpdateTask(UserTargetManager userTargetManager, String uid, ResultCallback resultCallback) {
        this.manager = userTargetManager;
        this.uid = uid;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource asyncActionSource) {
        // No database means no update and no callback.
        if (this.manager.getDatabase() == null) {
            return;
        }
        // Targets saved while offline are stored under uid "0"
        SleepRecordDao dao = this.manager.getDatabase().getFamilyDao();
        final List targets = dao.findByUid("0");
        if (targets.size() > 0) {
            // Each row gets its own update call, and rows under other uids are not touched. For
            // example, three offline rows give three updates, all with the new uid.
            for (int i = 0; i < targets.size(); i++) {
                AccountTargetBean accountTargetBean = (AccountTargetBean) targets.get(i);
                accountTargetBean.uid = this.uid;
                SleepRecordDao updateDao = this.manager.getDatabase().getFamilyDao();
                updateDao.update(accountTargetBean);
            }
        }
        // The log runs after the loop, so it shows the rows with their new uid. The callback
        // reports true even when no offline rows were found.
        DeviceHelper.logObject("离线用户转在线更新目标值数据:", targets, false);
        asyncActionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (UserTargetUidUpdateTask.this.callback != null) {
                    UserTargetUidUpdateTask.this.callback.onResult(true);
                }
            }
        });
    }
}

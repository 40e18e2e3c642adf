/*
 * Starts a silent heart-rate query whose result goes to the caller's callback, and in parallel
 * fills missing activity data for the user and device type. When filling reports true, the whole
 * task is scheduled to run again asynchronously.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import device.callback.ResultCallback;

public class SessionNotifyTask implements ActionTask {

    public final DailyActivityManager owner;
    public final String userId;
    public final String deviceType;
    public final ResultCallback callback;

    public SessionNotifyTask(DailyActivityManager owner, String userId, String deviceType, ResultCallback callback) {
        this.owner = owner;
        this.userId = userId;
        this.deviceType = deviceType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource ref) {
        DailyActivityManager.querySilentHeartRates(owner, userId, deviceType, ref, callback);
        // The fill result must be a Boolean. On true, the task is wrapped in a DelegatingTask and
        // run through CommonUtil.runAsync, which repeats both steps.
        DailyActivityRepository.fillMissingData(owner.getDeviceDb(), userId, deviceType, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                if ((Boolean)data) {
                    CommonUtil.runAsync(new DelegatingTask(SessionNotifyTask.this));
                }
            }
        });
    }
}

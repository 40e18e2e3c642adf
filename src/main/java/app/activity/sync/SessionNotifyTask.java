package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import device.callback.ResultCallback;

public class SessionNotifyTask implements ActionTask {

    public final ActivityRepository owner;
    public final String userId;
    public final String deviceType;
    public final ResultCallback callback;

    public SessionNotifyTask(ActivityRepository owner, String userId, String deviceType, ResultCallback callback) {
        this.owner = owner;
        this.userId = userId;
        this.deviceType = deviceType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource ref) {
        // Runs the silent heart rate query and the missing-data fill together. The fill result
        // does not wait for the query.
        ActivityRepository.querySilentHeartRates(owner, userId, deviceType, ref, callback);
        DailyActivityRepository.fillMissingData(owner.getDeviceDb(), userId, deviceType, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                // The callback data must be a Boolean, since a non-Boolean throws on the cast.
                // Only true schedules the follow-up async task.
                if ((Boolean)data) {
                    CommonUtil.runAsync(new DelegatingTask(this));
                }
            }
        });
    }
}

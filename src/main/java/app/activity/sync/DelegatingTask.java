package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import app.action.ActionSource;
import app.action.ActionTask;

/**
 * Runs the silent heart rate query with the owner, user, device type and callback held by
 * wrapper. It passes this task's source so the result follows the same main-thread hand-off.
 */
public class DelegatingTask implements ActionTask {

    public final SessionNotifyTask wrapper;

    public DelegatingTask(SessionNotifyTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void doAction(ActionSource source) {
        DailyActivityManager.querySilentHeartRates(
                wrapper.owner,
                wrapper.userId,
                wrapper.deviceType, source, wrapper.callback);
    }
}

package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import app.action.ActionSource;
import app.action.ActionTask;

/**
 * Runs the silent heart rate query with the owner, user, device type and callback held by
 * wrapper.outer. It passes this task's source so the result follows the same main-thread hand-off.
 */
public class DelegatingTask implements ActionTask {

    public final SessionNotifyTask$QueryAction wrapper;

    public DelegatingTask(SessionNotifyTask$QueryAction wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void doAction(ActionSource source) {
        DailyActivityManager.querySilentHeartRates(
                wrapper.outer.owner,
                wrapper.outer.userId,
                wrapper.outer.deviceType, source, wrapper.outer.callback);
    }
}

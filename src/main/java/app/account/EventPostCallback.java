/*
 * Receives a Boolean result and posts it on the default EventBus inside an EnabledFlag event.
 */
package app.account;

import app.feedback.model.EnabledFlag;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class EventPostCallback implements ResultCallback {

    public EventPostCallback(TrainingListCallback trainingListCallback) {
    }

    @Override
    public void onResult(Object o) {
        // Non-Boolean input throws ClassCastException here.
        final Boolean result = (Boolean)o;
        EventBus.getDefault().post(new EnabledFlag(result));
    }
}

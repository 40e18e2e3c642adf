/*
 * Extra-button callback that posts a new OpenHelpEvent on the default EventBus; the fragment
 * passed to the constructor is not kept.
 */
package app.healthcard;

import org.greenrobot.eventbus.EventBus;

import app.feedback.model.OpenHelpEvent;
import app.ui.widget.popup.callback.ExtraClickCallback;

public class EventPostAction implements ExtraClickCallback {
    public EventPostAction(HealthCardFragment activity){}
    @Override
    public void onClick() {
        EventBus.getDefault().post(new OpenHelpEvent());
    }
}

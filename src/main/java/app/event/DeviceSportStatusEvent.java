package app.event;

/** Posted when the watch reports a change of its sport state. */
public class DeviceSportStatusEvent {
    public final int state;

    public DeviceSportStatusEvent(int state) {
        this.state = state;
    }
}

package app.event;

/** Posted with the watch's answer to an OTA prepare request; status 0 means ready. */
public class OtaPrepareStatusEvent {
    public final int status;

    public OtaPrepareStatusEvent(int status) {
        this.status = status;
    }
}

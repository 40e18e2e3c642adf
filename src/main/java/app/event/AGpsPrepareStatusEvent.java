package app.event;

/** Posted with the watch's answer to an AGPS file prepare request; status 0 means ready. */
public class AGpsPrepareStatusEvent {
    public final int status;

    public AGpsPrepareStatusEvent(int status) {
        this.status = status;
    }
}

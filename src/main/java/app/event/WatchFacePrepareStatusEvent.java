package app.event;

/** Posted with the watch's answer to a watch face prepare request; status 0 means ready. */
public class WatchFacePrepareStatusEvent {
    public final int status;

    public WatchFacePrepareStatusEvent(int status) {
        this.status = status;
    }
}

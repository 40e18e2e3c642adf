package stat.sdk.core.log.event.model;

/**
 * STAND-IN (the band SDK's statistics library, not served): a log record, its time and its text.
 * The band SDK keeps records that failed to send and resends them with their first time.
 */
public abstract class BaseEvent {
    private long time = System.currentTimeMillis();

    public abstract String getContent();

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

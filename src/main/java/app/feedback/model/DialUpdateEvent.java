package app.feedback.model;

/**
 * Posted after the cloud dial count was saved, so the device and message tabs refresh their badges.
 */
public class DialUpdateEvent {
    public DialUpdateEvent() {
    }
}

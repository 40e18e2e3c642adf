package app.feedback.model;

/**
 * Posted when a tracked training starts, so the application can check background location and notifications.
 */
public class TrainBeginEvent {
    public TrainBeginEvent() {
    }
}

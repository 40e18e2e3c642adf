package app.feedback.model;

/**
 * Posted after a walking or running stride length was saved.
 */
public class StepLengthChangedEvent {
    public StepLengthChangedEvent() {
    }
}

package app.feedback.model;

/**
 * Asks the application to explain and request background location access.
 */
public class BackgroundLocationEvent {
    public BackgroundLocationEvent() {
    }
}

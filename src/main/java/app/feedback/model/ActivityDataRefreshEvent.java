package app.feedback.model;

/**
 * Posted after activity data was downloaded and stored, so the main screen refreshes what depends on it.
 */
public class ActivityDataRefreshEvent {
    public ActivityDataRefreshEvent() {
    }
}

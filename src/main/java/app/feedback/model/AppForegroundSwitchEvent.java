package app.feedback.model;

/**
 * Posted when the app comes back to the foreground (the first activity starts again).
 */
public class AppForegroundSwitchEvent {
    public AppForegroundSwitchEvent() {
    }
}

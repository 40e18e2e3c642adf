package app.feedback.model;

/**
 * Asks the device page to open the feedback help.
 */
public class OpenHelpEvent {
    public OpenHelpEvent() {
    }
}

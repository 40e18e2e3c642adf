package app.feedback.model;

/**
 * Posted when the 12/24-hour setting or a unit changes; subscribers redraw their time and value labels.
 */
public class TimeHoursChangeEvent {
    public TimeHoursChangeEvent() {
    }

    public TimeHoursChangeEvent(int type) {
    }
}

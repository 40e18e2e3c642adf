package app.feedback.model;

/**
 * Posted when the server answers 1303 (a request parameter is lost); the application tries to log in again.
 */
public class ParamLostEvent {
    public ParamLostEvent() {
    }
}

/*
 * Has no fields, so only its type carries meaning.
 */
package app.feedback.model;

public class PingEvent {
    public PingEvent() {
    }
}

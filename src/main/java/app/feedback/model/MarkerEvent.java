/*
 * No fields or state; only the type of an instance carries meaning.
 */
package app.feedback.model;

public class MarkerEvent {
    public MarkerEvent() {
    }
}

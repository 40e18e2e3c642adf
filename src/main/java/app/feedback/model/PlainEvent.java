/*
 * Field-free type; an instance conveys only its class.
 */
package app.feedback.model;

public class PlainEvent {
    public PlainEvent() {
    }
}

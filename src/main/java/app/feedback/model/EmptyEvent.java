/*
 * Has no fields, so an instance conveys only its type.
 */
package app.feedback.model;

public class EmptyEvent {
    public EmptyEvent() {
    }
}

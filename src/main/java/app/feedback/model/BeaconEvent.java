/*
 * Has no fields; only the type of an instance tells anything.
 */
package app.feedback.model;

public class BeaconEvent {
    public BeaconEvent() {
    }
}

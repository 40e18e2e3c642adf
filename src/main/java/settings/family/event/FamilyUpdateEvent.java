/*
 * Event with no fields; its type alone is the signal.
 */
package settings.family.event;

public class FamilyUpdateEvent {
}

package app.common.lib.event;

/**
 * Posted when the notification listener service connects, i.e. once the user has granted the
 * notification access in the system settings; the notification settings screen comes back then.
 */
public class NotifyListenerConnectedEvent {
}

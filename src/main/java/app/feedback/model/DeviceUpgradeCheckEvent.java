package app.feedback.model;

/**
 * Posted after the first successful sync of a bound device, so the main screen checks for firmware updates.
 */
public class DeviceUpgradeCheckEvent {
    public DeviceUpgradeCheckEvent() {
    }
}

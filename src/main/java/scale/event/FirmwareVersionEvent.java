package scale.event;

/**
 * Posted on the EventBus by ScaleCache.saveFirmwareVersion when the bound scale reports a firmware
 * version other than the stored one.
 */
public class FirmwareVersionEvent {
}

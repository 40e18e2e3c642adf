package app.activitydata.event;

/**
 * Posted when the sleep alarm or get-up alarm switch of the sleep monitor changes.
 */
public class SleepMonitorChangedEvent {
}

package app.common.lib.event;

/**
 * Posted on the EventBus by DateTimeReceive after the phone's time or time zone changed and the
 * device clock was set again.
 */
public class TimeChangedEvent {
}
